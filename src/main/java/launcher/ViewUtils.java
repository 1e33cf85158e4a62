/*
 * Starts an intent through a registered result launcher, whose callback receives the outcome.
 */
package launcher;

import android.content.Intent;

import androidx.activity.result.ActivityResultLauncher;

/** Launch helpers. */
public final class ViewUtils {
    public static void launch(ActivityResultLauncher<Intent> launcher, Intent intent) {
        launcher.launch(intent);
    }
}
