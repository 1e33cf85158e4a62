/*
 * Stand-in for com.afollestad:material-dialogs (core), which needs the old support library that is
 * not served here: a dialog with a message, a negative and a positive button, built through
 * MaterialDialog.Builder. Only the members the app calls.
 */
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class MaterialDialog extends Dialog implements View.OnClickListener {
    protected final Builder builder;
    protected final Button positiveButton;
    protected final Button negativeButton;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = (int) (24 * builder.context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding / 3);
        TextView content = new TextView(builder.context);
        content.setText(builder.content);
        root.addView(content);
        LinearLayout buttons = new LinearLayout(builder.context);
        buttons.setGravity(Gravity.END);
        negativeButton = addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        positiveButton = addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private Button addButton(LinearLayout buttons, CharSequence text, DialogAction which) {
        Button button = new Button(builder.context);
        button.setText(text);
        button.setTag(which);
        button.setOnClickListener(this);
        buttons.addView(button);
        return button;
    }

    public final Button getActionButton(@NonNull DialogAction which) {
        return which == DialogAction.POSITIVE ? positiveButton : negativeButton;
    }

    /** Either button closes the dialog; the positive one first calls onPositive's callback. */
    @Override
    public final void onClick(View v) {
        DialogAction which = (DialogAction) v.getTag();
        if (which == DialogAction.POSITIVE && builder.onPositiveCallback != null) {
            builder.onPositiveCallback.onClick(this, which);
        }
        // Dismisses every time; the library's Builder offers autoDismiss(false) to keep the dialog
        // open and onNegative to run on the negative button, and this stub has neither.
        dismiss();
    }

    public interface SingleButtonCallback {
        void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which);
    }

    public static class Builder {
        protected final Context context;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected SingleButtonCallback onPositiveCallback;

        public Builder(@NonNull Context context) {
            this.context = context;
        }

        public Builder content(@NonNull CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(@NonNull CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(@NonNull CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onPositive(@NonNull SingleButtonCallback callback) {
            this.onPositiveCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
