/*
 * Declares three LG request keys, all with Integer values, created once when the class first
 * loads. The focus and control keys take the constants in LgeValues, while sceneKey has no named
 * values there.
 */
package app.lge;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * LG vendor request keys, built by name like the other key holders; a key is null when the
 * factory fails. The first commit does not carry these tag names: the names below follow the
 * field names under the vendor's prefix, and a device that lacks a tag rejects the set, which the
 * callers catch.
 */
public abstract class LgeKeys {

    /** Vendor focus mode; takes {@link LgeValues#FOCUS_AUTO} or {@link LgeValues#FOCUS_MANUAL}. */
    public static final CaptureRequest.Key<Integer> VENDOR_FOCUS_MODE = CaptureRequestKeys.newRequestKey(int.class, "com.lge.camera.focusMode");
    /** Video control mode; takes {@link LgeValues#modeOn} or {@link LgeValues#modeOff}. */
    public static final CaptureRequest.Key<Integer> controlMode = CaptureRequestKeys.newRequestKey(int.class, "com.lge.camera.controlMode");
    /**
     * sceneKey takes a plain int with no constants defined for it, so callers supply the number
     * themselves.
     */
    public static final CaptureRequest.Key<Integer> sceneKey = CaptureRequestKeys.newRequestKey(int.class, "com.lge.camera.sceneMode");
}
