/*
 * Background page whose bind and unbind callbacks do nothing, leaving the page with no content to
 * show.
 */
package app.background;

import listeners.BackgroundListeners;
import page.BasePage;

/**
 * Background page that displays nothing.
 */
public final class EmptyBackgroundPage extends BasePage implements BackgroundListeners.Listener {

	@Override
	public void onBind(Object data) {
	}

	@Override
	public void onUnbind() {
	}
}
