package com.bralerix.ui;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.ikeyboard.theme.neon.heart.love.R;

/** Base of the app's screens. */
public class BaseActivity extends AppCompatActivity {

    /** Says why a permission is asked for; only the positive button calls onConfirm. */
    public void showRationaleDialog(String message, MaterialDialog.SingleButtonCallback onConfirm) {
        new MaterialDialog.Builder(this).content(message).positiveText(getString(R.string.dialog_yes))
                .negativeText(getString(R.string.dialog_cancel)).onPositive(onConfirm).show();
    }
}
