/*
 * Gathers the vendor request keys the capture settings write, all under one name prefix. Each key
 * is a static final field, so all of them are built together the first time the class is used, and
 * a failing factory call can only happen then.
 */
package app.camera.vendor;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * Vendor request keys the capture settings write when vendor keys are enabled. Each is null when
 * the factory fails. The first commit does not carry these tag names: the names below follow the
 * field names under one vendor prefix; callers catch the set a device rejects.
 */
public abstract class CameraKeys {

    /**
     * Every key here names a primitive class, and the key's value type is its boxed form, so
     * values set through these keys are Integer unless noted.
     */
    public static final CaptureRequest.Key<Integer> featureMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.featureMode");
    public static final CaptureRequest.Key<Integer> optionalFeatureMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.optionalFeatureMode");
    public static final CaptureRequest.Key<Integer> filterMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.filterMode");
    public static final CaptureRequest.Key<Integer> controlledMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.controlledMode");
    public static final CaptureRequest.Key<Integer> enhanceMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.enhanceMode");
    public static final CaptureRequest.Key<Integer> extraMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.extraMode");
    public static final CaptureRequest.Key<Integer> sensitivity = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.sensitivity");
    /**
     * exposureTime is the one key here whose values are Long, built from long.class; a caller must
     * put a long, not an int.
     */
    public static final CaptureRequest.Key<Long> exposureTime = CaptureRequestKeys.newRequestKey(long.class, "vendor.camera.exposureTime");
    /**
     * highFpsMode and the two processing keys follow the same pattern; adding a key means one more
     * line of this shape with its own tag name.
     */
    public static final CaptureRequest.Key<Integer> highFpsMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.highFpsMode");
    public static final CaptureRequest.Key<Integer> processingMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.processingMode");
    public static final CaptureRequest.Key<Integer> optionalProcessingMode = CaptureRequestKeys.newRequestKey(int.class, "vendor.camera.optionalProcessingMode");
}
