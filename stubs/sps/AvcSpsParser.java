// Stands in for the muxer fork's sps.AvcSpsParser: org.jcodec's SeqParameterSet reader, with the
// fields the callers read.
package sps;

import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.io.model.SeqParameterSet;

public final class AvcSpsParser {
    public int bitDepthLumaMinus8;
    public int bitDepthChromaMinus8;

    /** Reads an H.264 SPS that starts after its one-byte NAL header. */
    public static AvcSpsParser read(ByteBuffer sps) {
        SeqParameterSet set = SeqParameterSet.read(sps);
        AvcSpsParser parser = new AvcSpsParser();
        parser.bitDepthLumaMinus8 = set.bitDepthLumaMinus8;
        parser.bitDepthChromaMinus8 = set.bitDepthChromaMinus8;
        return parser;
    }
}
