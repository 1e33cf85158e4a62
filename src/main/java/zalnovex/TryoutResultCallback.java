package zalnovex;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of the screen HomeFragment launches through its activity launcher.
 */
public final class TryoutResultCallback implements ActivityResultCallback {
    public final HomeFragment fragment;

    public TryoutResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onActivityResult(Object obj) {
        HomeFragment homeFragment = this.fragment;
        ActivityResult activityResult = (ActivityResult) obj;
        // -1 is Activity.RESULT_OK. Any other result, including cancel, leaves the user on the
        // home page without opening try-out.
        if (activityResult.getResultCode() == -1) {
            homeFragment.openTryout();
        }
    }
}
