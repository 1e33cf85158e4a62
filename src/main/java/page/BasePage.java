package page;

import android.inputmethodservice.InputMethodService;
import android.view.View;

/**
 * One layer of the keyboard. The host gives it pageView and calls onBind when it is shown and
 * onUnbind when it is hidden, on the UI thread.
 */
public abstract class BasePage {
    public Host host;
    public View pageView;

    /** The keyboard service and its input view. */
    public static final class Host {
        public final InputMethodService service;
        public final View kbd;

        public Host(InputMethodService service, View kbd) {
            this.service = service;
            this.kbd = kbd;
        }

        public InputMethodService getService() {
            return service;
        }
    }

    public final void bind(Host host, View pageView, Object data) {
        this.host = host;
        this.pageView = pageView;
        onBind(data);
    }

    public void onBind(Object data) {
    }

    public void onUnbind() {
    }
}
