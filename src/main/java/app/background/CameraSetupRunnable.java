package app.background;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.Preview;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import camera.CameraBinding;

/**
 * A runnable that carries a single [target] object as context.
 */
public final class CameraSetupRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public CameraSetupRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: { // VideoBackgroundView, once its PreviewView is attached
                VideoBackgroundView self = (VideoBackgroundView) target;
                // Unbound meanwhile, or no camera permission, which an input method cannot ask for.
                if (self.previewView == null || ContextCompat.checkSelfPermission(self.pageView.getContext(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                self.cameraPreview = new Preview.Builder().build();
                self.cameraPreview.setSurfaceProvider(self.previewView.getSurfaceProvider());
                self.cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA;
                self.cameraBinding = new CameraBinding(self.pageView.getContext(), self.cameraPreview);
                self.showCamera();
                // Frames flow only once the owner is started.
                self.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
                return;
            }
        }
    }
}
