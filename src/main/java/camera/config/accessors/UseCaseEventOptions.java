/*
 * Static accessors that read the use-case event callback option from a CameraX UseCaseEventConfig.
 * One expects the option to be present; the other returns valueIfMissing when the config lacks it.
 */
package camera.config.accessors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.UseCase;
import androidx.camera.core.internal.UseCaseEventConfig;

public final class UseCaseEventOptions {

    @NonNull
    public static UseCase.EventCallback getUseCaseEventCallback(UseCaseEventConfig eventConfig) {
        return eventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK);
    }

    @Nullable
    public static UseCase.EventCallback getUseCaseEventCallbackOrDefault(UseCaseEventConfig eventConfig, UseCase.EventCallback valueIfMissing) {
        return eventConfig.retrieveOption(UseCaseEventConfig.OPTION_USE_CASE_EVENT_CALLBACK, valueIfMissing);
    }
}
