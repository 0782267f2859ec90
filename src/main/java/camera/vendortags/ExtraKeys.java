/*
 * Holds one vendor characteristic key, read as an int array and created once when the class first
 * loads, from the literal tag name below.
 */
package camera.vendortags;

import android.hardware.camera2.CameraCharacteristics;

import app.camera.keys.CameraCharacteristicsKeys;

/**
 * Vendor characteristic read beside the MFNR tags when vendor tags are in use. The tag name is not
 * in the first commit; it follows the field name under a vendor prefix.
 */
public abstract class ExtraKeys {

    public static final CameraCharacteristics.Key<int[]> extraInts = CameraCharacteristicsKeys.newCharacteristicsKey(int[].class, "vendor.camera.extraInts");
}
