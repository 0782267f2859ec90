// Stands in for the muxer fork's model.MediaPacket: org.jcodec's Packet with an int frame type.
// The frame type is MediaCodec's buffer flags: bit 1 (BUFFER_FLAG_KEY_FRAME) marks a key frame.
package model;

import java.nio.ByteBuffer;

import org.jcodec.common.model.Packet;
import org.jcodec.common.model.TapeTimecode;

public class MediaPacket extends Packet {

    public MediaPacket(ByteBuffer data, long pts, int timescale, long duration, long frameNo, int frameType,
                       TapeTimecode timecode, int displayOrder) {
        super(data, pts, timescale, duration, frameNo, (frameType & 1) != 0 ? FrameType.KEY : FrameType.INTER,
                timecode, displayOrder);
    }
}
