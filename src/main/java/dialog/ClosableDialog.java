/*
 * Builds the whole dialog in its constructor, so it is ready to show as soon as it is created.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.TaggedClickListener;

/** A tip with a close button. */
public final class ClosableDialog extends AppCompatDialog {
    public ClosableDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_closable);
        // This must follow setContentView, since the close view exists only once the layout is
        // set.
        findViewById(R.id.closable_close).setOnClickListener(new TaggedClickListener(this, 1));
    }
}
