/*
 * Declares three vendor CameraCharacteristics keys, each made by
 * CameraCharacteristicsKeys.newCharacteristicsKey with its array type, for reading per-device
 * values from a camera's characteristics.
 */
package keys;

import android.hardware.camera2.CameraCharacteristics;

import app.camera.keys.CameraCharacteristicsKeys;

/**
 * Vendor characteristics read when the camera opens. sizeDurations holds groups of four entries
 * (unused, width, height, frame duration in ns). The tag names are not in the first commit; they
 * follow the field names under a vendor prefix, so a device without them reports none.
 */
public abstract class CharacteristicKeys {

    public static final CameraCharacteristics.Key<float[]> floatValues = CameraCharacteristicsKeys.newCharacteristicsKey(float[].class, "vendor.camera.floatValues");
    public static final CameraCharacteristics.Key<int[]> externalValues = CameraCharacteristicsKeys.newCharacteristicsKey(int[].class, "vendor.camera.externalValues");
    /**
     * Group k takes indexes 4k to 4k+3, so in the second group the width is at 5, the height at 6
     * and the duration at 7.
     */
    public static final CameraCharacteristics.Key<long[]> sizeDurations = CameraCharacteristicsKeys.newCharacteristicsKey(long[].class, "vendor.camera.sizeDurations");
}
