/*
 * Holds one LG request key with Integer values, created once when the class first loads, from the
 * literal tag name below.
 */
package app.camera.lge;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * LG vendor request key set by the capture settings. The tag name is not in the first commit; it
 * follows the field name under the vendor's prefix.
 */
public abstract class LgeKeys {

    public static final CaptureRequest.Key<Integer> featureMode = CaptureRequestKeys.newRequestKey(int.class, "com.lge.camera.featureMode");
}
