/*
 * Shows a message with positive and negative buttons. The dialog is itself a Function1 of the
 * answer: invoke closes it and passes the answer on to callback. The positive button calls invoke
 * with true. The negative button's click goes to an ActionClickListener that has this dialog as
 * its target.
 */
package choice;

import android.content.Context;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.ikeyboard.theme.neon.heart.love.R;

import clipboard.popup.ActionClickListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Asks a yes-or-no question; the answer goes to the callback and closes the dialog. */
public final class ChoiceDialog extends AppCompatDialog implements Function1<Boolean, Unit> {
    public final Function1<Boolean, Unit> callback;

    public ChoiceDialog(Context context, String message, Function1<Boolean, Unit> callback) {
        super(context);
        this.callback = callback;
        setContentView(R.layout.dialog_choice);
        ((TextView) findViewById(R.id.choice_message)).setText(message);
        findViewById(R.id.positive_button).setOnClickListener(v -> invoke(Boolean.TRUE));
        findViewById(R.id.negative_button).setOnClickListener(new ActionClickListener(this, 6));
    }

    @Override
    public Unit invoke(Boolean choice) {
        // Dismissed first, so the callback runs after the dialog has started closing. Its return
        // value is passed back unchanged.
        dismiss();
        return callback.invoke(choice);
    }
}
