/*
 * Declares two Integer request keys, sharpness and denoise, each created once when the class first
 * loads from its literal tag name; callers set them per device.
 */
package app.motorola;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * Per-device sharpness and denoise request keys. The tag names are not in the first commit; they
 * follow the field names under the vendor's prefix.
 */
public abstract class MotorolaKeys {

    public static final CaptureRequest.Key<Integer> sharpnessKey = CaptureRequestKeys.newRequestKey(int.class, "com.motorola.camera.sharpness");
    public static final CaptureRequest.Key<Integer> denoiseKey = CaptureRequestKeys.newRequestKey(int.class, "com.motorola.camera.denoise");
}
