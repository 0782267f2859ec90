/*
 * For each completed capture, queues a BackgroundTask holding this callback, the result and its
 * request onto CameraController's shared static executor, the same executor SessionCreator hands
 * to SessionConfiguration. Lost buffers and failed captures only go to the base class.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.view.Surface;

import app.job.BackgroundTask;

public final class CaptureCallbackImpl extends CameraCaptureSession.CaptureCallback {

    public final CameraController owner;

    public CaptureCallbackImpl(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public final void onCaptureBufferLost(CameraCaptureSession session,
                                          CaptureRequest request,
                                          Surface target,
                                          long frameNumber) {
        super.onCaptureBufferLost(session, request, target, frameNumber);
    }

    /**
     * Hands the completed result to the session executor unless it has been shut down.
     */
    @Override
    public final void onCaptureCompleted(CameraCaptureSession session, CaptureRequest request, TotalCaptureResult result) {
        try {
            // execute on a shut-down executor throws RejectedExecutionException; the check skips
            // that case, and the catch covers a shutdown between check and call.
            if (!CameraController.executor.isShutdown()) {
                CameraController.executor.execute(new BackgroundTask(this, result, request, 18));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs whether or not the hand-off succeeded.
        super.onCaptureCompleted(session, request, result);
    }

    @Override
    public final void onCaptureFailed(
            CameraCaptureSession session,
            CaptureRequest request,
            CaptureFailure failure) {

        super.onCaptureFailed(session, request, failure);
    }
}
