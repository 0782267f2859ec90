package compat;

import android.hardware.camera2.params.OutputConfiguration;

/**
 * API 33 output-configuration quirk applied to each output of the listed models when the feature
 * value is 10.
 */
public final class OutputConfigHelper {

    private OutputConfigHelper() {
    }

    public static void applyQuirk(OutputConfiguration outputConfiguration) {
        throw new UnsupportedOperationException("Camera opens, preview session runs, capture settings reach the request");
    }
}
