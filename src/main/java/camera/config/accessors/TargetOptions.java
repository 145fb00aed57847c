package camera.config.accessors;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.core.internal.TargetConfig;

/** Helper accessors for {@link TargetConfig}. */
public final class TargetOptions {

    /**
     * @param config The target config to lookup the class
     * @return The target class of the use case.
     */
    @NonNull
    public static Class getTargetClass(TargetConfig config) {
        // Throws IllegalArgumentException if the target class was never set; use
        // getTargetClassOrDefault when it may be absent.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS);
    }

    /**
     * @param config The target config to lookup the class
     * @param valueIfMissing The value to return if this option list does not contain the
     *     requested option.
     * @return The current class of the use case, or the valueIfMissing if not found.
     */
    @Nullable
    public static Class getTargetClassOrDefault(
            TargetConfig config, Class valueIfMissing) {
        return config.retrieveOption(TargetConfig.OPTION_TARGET_CLASS, valueIfMissing);
    }

    /**
     * @param config The target config to lookup the name
     * @return The use case's target name.
     */
    @NonNull
    public static String getTargetName(TargetConfig config) {
        // Throws if the target name was never set; use getTargetNameOrDefault when it may be
        // absent.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME);
    }

    /**
     * @param config The target config to lookup the name
     * @param valueIfMissing The value to return if this option list does not contain the
     *     requested option.
     * @return The current name of the use case, or the valueIfMissing if not found.
     */
    @Nullable
    public static String getTargetNameOrDefault(
            TargetConfig config, String valueIfMissing) {
        // valueIfMissing may be null, hence @Nullable.
        return config.retrieveOption(TargetConfig.OPTION_TARGET_NAME, valueIfMissing);
    }
}
