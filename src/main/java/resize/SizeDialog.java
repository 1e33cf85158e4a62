/*
 * A dialog whose seek bar maps 0..60 onto 70%..130% of the keyboard_height dimension. Every move
 * stores the resulting pixel height under "keyboard_height" and has the keyboard resize at once.
 */
package resize;

import android.app.Dialog;
import android.view.View;
import android.widget.SeekBar;

import com.android.inputmethod.latin.LatinIME;
import com.ikeyboard.theme.neon.heart.love.R;

import keyboard.FeatureFlags;
import utils.PreferenceStore;

/** Sets the height of the keys, from 70% to 130% of the usual, and keeps it. */
public final class SizeDialog extends Dialog {
    public final LatinIME ime;

    public SizeDialog(LatinIME ime, View keyboardView) {
        super(ime);
        this.ime = ime;
        setContentView(R.layout.dialog_size);
        int usual = ime.getResources().getDimensionPixelSize(R.dimen.keyboard_height);
        SeekBar bar = findViewById(R.id.size_bar);
        bar.setMax(60);
        // The current height as a percentage of the usual one, shifted down by 70. A height equal
        // to the usual gives progress 30.
        bar.setProgress(Math.round(FeatureFlags.toKeyboardHeight(0) * 100F / usual) - 70);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer maths: with a usual height of 600 px and progress 15, 600 * 85 / 100
                // gives 510 px.
                PreferenceStore.prefs().edit().putInt("keyboard_height", usual * (70 + progress) / 100).apply();
                ime.resizeKeyboard();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.size_done).setOnClickListener(v -> dismiss());
    }
}
