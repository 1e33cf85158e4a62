package resize;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/** Shows dialogs over the keyboard. */
public final class SizeDialogs {

    public static final class Shower {
        /** Attaches dialog to the keyboard window of view, then shows it. */
        public static void show(View view, SizeDialog dialog) {
            Window window = dialog.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.token = view.getWindowToken();
            params.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
            window.setAttributes(params);
            window.addFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
            dialog.show();
        }
    }
}
