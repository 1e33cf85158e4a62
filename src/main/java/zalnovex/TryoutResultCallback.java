package zalnovex;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

/**
 * Receives the result of the screen HomeFragment launches through its activity launcher.
 */
public final class TryoutResultCallback implements ActivityResultCallback<ActivityResult> {
    public final HomeFragment fragment;

    public TryoutResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        // Any result but RESULT_OK, including cancel, leaves the user on the home page without
        // opening try-out.
        if (result.getResultCode() == Activity.RESULT_OK) {
            this.fragment.openTryout();
        }
    }
}
