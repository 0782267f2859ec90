/*
 * Holds one Xiaomi request key with Integer values, created once when the class first loads, under
 * a tag name in the video group.
 */
package app.camera.xiaomi;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * Xiaomi vendor request key set by the capture settings; null when the factory fails. The tag name
 * is not in the first commit; it follows the field name under the "xiaomi." prefix.
 */
public abstract class XiaomiKeys {

    public static final CaptureRequest.Key<Integer> featureMode = CaptureRequestKeys.newRequestKey(int.class, "xiaomi.video.featureMode");
}
