/*
 * Acts on the controller's encoder field rather than on one of its own, so reset, release and
 * prepare always use the encoder the controller holds at that moment. After release, both encoder
 * fields are null and prepare does nothing until a new encoder is assigned.
 */
package app.camera;

import android.media.MediaCodec;

/**
 * The video encoder of the recordings: when a recording ends it is reset (ModeSwitchTask) or
 * released (DispatchRunnable 7) and prepared again for the next one.
 */
public final class MediaPipeline {
    public final CameraController controller;

    public MediaPipeline(CameraController controller) {
        this.controller = controller;
    }

    /** Returns the encoder to its unconfigured state. */
    public void reset() {
        if (controller.encoder != null) {
            controller.encoder.reset();
        }
    }

    /** Frees the encoder; the next preview session makes a new one. */
    public void release() {
        if (controller.encoder != null) {
            controller.encoder.release();
        }
        controller.encoder = null;
        controller.videoEncoder = null;
    }

    /** Configures the encoder, its callback set first, for the next recording (none after release). */
    public void prepare() {
        MediaCodec encoder = controller.encoder;
        if (encoder != null) {
            // The callback is set before configure, as MediaCodec's asynchronous mode requires.
            encoder.setCallback(new EncoderCallback(controller, true), controller.encoderHandler);
            encoder.configure(controller.outputProfile, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
        }
    }
}
