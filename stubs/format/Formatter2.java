// Stands in for the muxer fork's format.Formatter2: org.jcodec's H264Utils start-code search.
package format;

import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.H264Utils;

public final class Formatter2 {

    private Formatter2() {
    }

    /** Moves the buffer's position past the next start code (00 00 01), to the NAL header. */
    public static void skipToNalUnit(ByteBuffer buffer) {
        H264Utils.skipToNALUnit(buffer);
    }
}
