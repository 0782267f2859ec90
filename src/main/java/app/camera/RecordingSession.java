package app.camera;

import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.net.Uri;

import app.timecode.Timecode;

/**
 * Stratum to encapsulate parts of MediaMuxer and add some statistics
 */
public final class RecordingSession {
    public final Uri outputUri;
    public final String outputPath;
    public MediaMuxer muxer;
    /**
     * Track indices stay -1 until the matching add method runs with a non-null muxer.
     */
    public int videoTrack = -1;
    public int spareTrack = -1;
    public int sideTrack = -1;
    public int audioTrack = -1;
    public int extraTrack = -1;
    public long totalDuration = 0;
    public long startTimeUs = 0;
    public long endTimeUs = 0;
    public long firstSampleUs = 0;
    public long lastSampleUs = 0;
    public long sampleCount = 0;
    public long averageDuration = 0;
    public boolean videoAdded = false;
    public boolean audioAdded = false;
    public boolean awaitingKeyFrame = true;
    public int writtenFrames = 0;
    public int writtenSamples = 0;
    public Timecode listener;

    public RecordingSession(MediaMuxer muxer, Uri outputUri, String outputPath) {
        this.muxer = muxer;
        this.outputUri = outputUri;
        this.outputPath = outputPath;
    }

    /**
     * Add Extra video track.
     *
     * @param format Track MediaFormat
     */
    public final void addExtraTrack(MediaFormat format) {
        if (muxer != null) {
            // MediaMuxer accepts addTrack only before start(), and after that it throws
            // IllegalStateException.
            extraTrack = muxer.addTrack(format);
        }
    }

    /**
     * Add audio track.
     *
     * @param format Track MediaFormat
     */
    public final void addAudioTrack(MediaFormat format) {
        // With a null muxer nothing happens and audioAdded stays false.
        if (muxer != null) {
            audioTrack = muxer.addTrack(format);
            audioAdded = true;
        }
    }

    /**
     * Record frame duration.
     *
     * @param duration Frame duration
     */
    public final void recordDuration(long duration) {
        //Record average duration
        if (averageDuration <= 0) {
            // Any duration seeds the average while the average is not positive. Later values halve
            // towards the new one: 40 then 20 gives 30, and then 10 gives 20, so recent frames
            // weigh most.
            averageDuration = duration;
        } else if (duration > 0) {
            // Non-positive durations leave the average alone but are still added to totalDuration.
            averageDuration = (averageDuration + duration) / 2L;
        }

        //Calculate total duration
        totalDuration += duration;
    }

    /**
     * Add side video track.
     *
     * @param format Track MediaFormat
     */
    public final void addSideTrack(MediaFormat format) {
        if (muxer != null) {
            sideTrack = muxer.addTrack(format);
        }
    }

    /**
     * Add video track.
     *
     * @param format Track MediaFormat
     */
    public final void addVideoTrack(MediaFormat format) {
        if (muxer != null) {
            videoTrack = muxer.addTrack(format);
            videoAdded = true;
        }
    }
}
