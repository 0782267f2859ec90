// Stands in for the muxer fork's nal.NalUtil: org.jcodec's H264Utils NAL helpers.
package nal;

import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.H264Utils;

public final class NalUtil {

    private NalUtil() {
    }

    /** Removes the emulation prevention bytes (00 00 03) of a NAL unit in place. */
    public static void unescape(ByteBuffer nal) {
        H264Utils.unescapeNAL(nal);
    }
}
