/*
 * GONE, unlike INVISIBLE, also gives up the view's layout space.
 */
package j2;

import android.view.View;

/** View helpers. */
public final class ViewUtils {
    public static void hide(View view) {
        view.setVisibility(View.GONE);
    }
}
