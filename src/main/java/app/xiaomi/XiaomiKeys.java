/*
 * Declares the Xiaomi request keys that are set when a session is configured, each created once
 * when the class first loads. Their value types differ, and whatever callers put must match: int
 * arrays, Byte, Integer or Boolean.
 */
package app.xiaomi;

import android.hardware.camera2.CaptureRequest;

import app.camera.keys.CaptureRequestKeys;

/**
 * Xiaomi vendor request keys written when a session is configured. Each is null when the factory
 * fails, which the callers check. The first commit does not carry these tag names: the names below
 * follow the field names under the "xiaomi." prefix the other holders use.
 */
public abstract class XiaomiKeys {

    /**
     * sensorKey and edgeKey carry int arrays, built from int[].class; faceKey and zslKey carry a
     * single Byte.
     */
    public static final CaptureRequest.Key<int[]> sensorKey = CaptureRequestKeys.newRequestKey(int[].class, "xiaomi.sensor.mode");
    public static final CaptureRequest.Key<Byte> faceKey = CaptureRequestKeys.newRequestKey(byte.class, "xiaomi.face.mode");
    public static final CaptureRequest.Key<Byte> zslKey = CaptureRequestKeys.newRequestKey(byte.class, "xiaomi.zsl.mode");
    public static final CaptureRequest.Key<Integer> hdrMode = CaptureRequestKeys.newRequestKey(int.class, "xiaomi.video.hdrMode");
    /**
     * noiseKey is the only Boolean key here.
     */
    public static final CaptureRequest.Key<Boolean> noiseKey = CaptureRequestKeys.newRequestKey(boolean.class, "xiaomi.video.noiseReduction");
    public static final CaptureRequest.Key<int[]> edgeKey = CaptureRequestKeys.newRequestKey(int[].class, "xiaomi.video.edgeMode");
    public static final CaptureRequest.Key<Integer> shutterKey = CaptureRequestKeys.newRequestKey(int.class, "xiaomi.video.shutterMode");
}
