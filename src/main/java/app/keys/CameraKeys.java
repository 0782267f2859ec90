/*
 * Holds one Integer vendor request key, created once when the class first loads, under the literal
 * tag name below.
 */
package app.keys;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * Vendor stabilisation request key, cleared together with the platform stabilisation keys. The tag
 * name is not in the first commit; it follows the field name under a vendor prefix.
 */
public abstract class CameraKeys {

    public static final CaptureRequest.Key<Integer> vendorStabilization = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.videoStabilization");
}
