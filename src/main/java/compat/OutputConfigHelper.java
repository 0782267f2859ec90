/*
 * Sets an output configuration's dynamic range profile to HLG10. setDynamicRangeProfile exists
 * only from API 33, so callers must check the API level first.
 */
package compat;

import android.hardware.camera2.params.DynamicRangeProfiles;
import android.hardware.camera2.params.OutputConfiguration;

/**
 * API 33 output-configuration quirk applied to each output of the listed models when the feature
 * value is 10.
 */
public final class OutputConfigHelper {

    private OutputConfigHelper() {
    }

    public static void applyQuirk(OutputConfiguration outputConfiguration) {
        // Feature value 10 is 10-bit output: these devices record it as HLG.
        outputConfiguration.setDynamicRangeProfile(DynamicRangeProfiles.HLG10);
    }
}
