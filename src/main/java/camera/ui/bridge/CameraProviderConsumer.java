/*
 * Function adapter that casts its input to ProcessCameraProvider, passes it to method a of the
 * wrapped CameraController and returns null.
 */
package camera.ui.bridge;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;

public final class CameraProviderConsumer implements Function {

    public final CameraController camera;

    public CameraProviderConsumer(CameraController camera) {
        this.camera = camera;
    }

    @Override
    public final Object apply(Object obj) {
        // Any input that is not a ProcessCameraProvider throws ClassCastException here.
        this.camera.a((ProcessCameraProvider) obj); // 初始化CameraProvider
        return null;
    }
}
