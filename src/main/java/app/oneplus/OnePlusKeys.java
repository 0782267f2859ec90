/*
 * Holds one OnePlus request key whose values are Byte, built from byte.class, so callers set it
 * with a byte rather than an int.
 */
package app.oneplus;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * OnePlus vendor request key written when a session is configured. The tag name is not in the
 * first commit; it follows the field name under the vendor's prefix.
 */
public abstract class OnePlusKeys {

    public static final CaptureRequest.Key<Byte> oneplusKey = CaptureRequestKeys.newRequestKey(byte.class, "com.oneplus.camera.videoMode");
}
