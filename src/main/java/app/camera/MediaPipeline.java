package app.camera;

/**
 * The video encoder of the recordings: when a recording ends it is reset (ModeSwitchTask) or
 * released (DispatchRunnable 7) and prepared again for the next one.
 */
public final class MediaPipeline {

    /** Returns the encoder to its unconfigured state. */
    public void reset() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    /** Frees the encoder. */
    public void release() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }

    /** Configures an encoder for the next recording. */
    public void prepare() {
        throw new UnsupportedOperationException("Record video: start/stop recording writes an MP4 or MOV file with video, audio and timecode; snapshot");
    }
}
