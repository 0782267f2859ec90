/*
 * Thin static pass-throughs to the Camera2 executor-based APIs. One method builds a session
 * configuration from a session type, a raw list of outputs, an executor and the preview state
 * callback. The other starts a repeating capture on an existing session, so callbacks run on the
 * given ExecutorService rather than on a Handler thread.
 */
package app.camera;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.SessionConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Static helpers around Camera2 session construction and repeating-request
 * issue.
 */
public abstract class CameraSessionHelper {

    /**
     * Builds a Camera2 {@link SessionConfiguration}.
     */
    public static SessionConfiguration createSessionConfiguration(int sessionType,
                                                                  List surfaceConfigs,
                                                                  ExecutorService executor,
                                                                  PreviewSessionCallback callback) {
        // The raw List is passed unchecked, and the SessionConfiguration constructor expects
        // OutputConfiguration elements in it.
        return new SessionConfiguration(sessionType, surfaceConfigs, executor, callback);
    }

    /**
     * Sets a single repeating capture request on the session.
     */
    public static void setRepeatingRequest(CameraCaptureSession session,
                                           CaptureRequest request,
                                           ExecutorService executor,
                                           CameraCaptureSession.CaptureCallback callback)
            throws CameraAccessException {
        // This replaces any repeating request already set on the session, and a
        // CameraAccessException is not caught here, so it reaches the caller.
        session.setSingleRepeatingRequest(request, executor, callback);
    }
}
