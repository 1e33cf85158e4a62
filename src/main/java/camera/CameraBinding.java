/*
 * Holds the Preview that a camera background bound and the Context used to reach the camera
 * provider. release detaches the preview's surface, then unbinds the preview from the process
 * camera provider.
 */
package camera;

import android.content.Context;

import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

/** The camera preview that a keyboard background bound; release undoes the binding. */
public final class CameraBinding {
    public final Context context;
    public final Preview preview;

    public CameraBinding(Context context, Preview preview) {
        this.context = context;
        this.preview = preview;
    }

    public void release() {
        // The surface is detached first, so frames stop reaching the view even if the unbind below
        // fails.
        preview.setSurfaceProvider(null);
        try {
            // get() blocks until the provider is ready; any failure is printed and not rethrown.
            ProcessCameraProvider.getInstance(context).get().unbind(preview);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
