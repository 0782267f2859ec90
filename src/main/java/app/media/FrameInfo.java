/*
 * Wraps one encoded sample as a MediaPacket and passes 1000000 units per second, so its
 * microsecond times need no conversion.
 */
package app.media;

import model.MediaPacket;

/**
 * One encoded sample taken out of the recording buffer for the muxer: its bytes, time and duration
 * in microseconds, frame number and MediaCodec buffer flags.
 */
public final class FrameInfo extends MediaPacket {

    public FrameInfo(java.nio.ByteBuffer data, long timeUs, long durationUs, long frameNo, int flags) {
        super(data, timeUs, 1000000, durationUs, frameNo, flags, null, 0);
    }
}
