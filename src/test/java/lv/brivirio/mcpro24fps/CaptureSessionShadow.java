/*
 * Stands in for Robolectric's capture session shadow through @Implements on the session
 * implementation. It appends every one-shot capture request to a static list before passing it on
 * unchanged. The list is shared by all sessions and tests, and nothing here clears it.
 */
package lv.brivirio.mcpro24fps;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraCaptureSessionImpl;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl;

/**
 * Robolectric's capture session, which also remembers the one-shot requests it was given (a
 * focus trigger goes only into those), as the camera would receive them.
 */
@Implements(CameraCaptureSessionImpl.class)
public class CaptureSessionShadow extends ShadowCameraCaptureSessionImpl {

    public static final List<CaptureRequest> captured = new ArrayList<>();

    @Override
    @Implementation
    protected int capture(CaptureRequest request, CameraCaptureSession.CaptureCallback callback, Handler handler)
            throws CameraAccessException {
        // Recorded before the call is passed on, so a request is listed even if the session's
        // capture throws.
        synchronized (captured) {
            captured.add(request);
        }
        return super.capture(request, callback, handler);
    }
}
