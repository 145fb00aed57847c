/*
 * Function adapter that casts its input to Void, hands it to method b of the wrapped
 * PreviewStreamStateObserver and returns null.
 */
package camera.ui.bridge;

import androidx.arch.core.util.Function;
import androidx.camera.view.PreviewStreamStateObserver;

public final class PreviewStateBinder implements Function {

    public final PreviewStreamStateObserver observeLiveData;

    public PreviewStateBinder(PreviewStreamStateObserver observeLiveData) {
        this.observeLiveData = observeLiveData;
    }

    @Override
    public final Object apply(Object obj) {
        // Void has no instances, so only null gets past this cast.
        observeLiveData.b((Void) obj); // 预览状态绑定
        return null;
    }
}
