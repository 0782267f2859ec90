// Stands in for the muxer fork's sps.HevcSpsParser (org.jcodec has no HEVC): reads an HEVC SPS up
// to its bit depths, as the callers and the hvcC sample entry need.
package sps;

import java.nio.ByteBuffer;

import org.jcodec.common.io.BitReader;

public final class HevcSpsParser {
    public int maxSubLayersMinus1;
    public boolean temporalIdNesting;
    /** general_profile_space .. general_level_idc, the 12 bytes hvcC copies. */
    public final byte[] generalProfileTierLevel = new byte[12];
    public int chromaFormatIdc;
    public int bitDepthLumaMinus8;
    public int bitDepthChromaMinus8;

    /** Reads an unescaped HEVC SPS that starts after its two-byte NAL header. */
    public static HevcSpsParser read(ByteBuffer sps) {
        HevcSpsParser parser = new HevcSpsParser();
        ByteBuffer profile = sps.duplicate();
        profile.get();
        profile.get(parser.generalProfileTierLevel);
        BitReader reader = BitReader.createBitReader(sps.duplicate());
        reader.readNBit(4);
        parser.maxSubLayersMinus1 = reader.readNBit(3);
        parser.temporalIdNesting = reader.read1Bit() == 1;
        reader.skip(96);
        int subLayers = parser.maxSubLayersMinus1;
        boolean[] profilePresent = new boolean[subLayers];
        boolean[] levelPresent = new boolean[subLayers];
        for (int index = 0; index < subLayers; index++) {
            profilePresent[index] = reader.read1Bit() == 1;
            levelPresent[index] = reader.read1Bit() == 1;
        }
        if (subLayers > 0) {
            reader.skip(2 * (8 - subLayers));
        }
        for (int index = 0; index < subLayers; index++) {
            reader.skip((profilePresent[index] ? 88 : 0) + (levelPresent[index] ? 8 : 0));
        }
        readUnsignedExpGolomb(reader);
        parser.chromaFormatIdc = readUnsignedExpGolomb(reader);
        if (parser.chromaFormatIdc == 3) {
            reader.read1Bit();
        }
        readUnsignedExpGolomb(reader);
        readUnsignedExpGolomb(reader);
        if (reader.read1Bit() == 1) {
            for (int index = 0; index < 4; index++) {
                readUnsignedExpGolomb(reader);
            }
        }
        parser.bitDepthLumaMinus8 = readUnsignedExpGolomb(reader);
        parser.bitDepthChromaMinus8 = readUnsignedExpGolomb(reader);
        return parser;
    }

    private static int readUnsignedExpGolomb(BitReader reader) {
        int zeros = 0;
        while (reader.read1Bit() == 0 && zeros < 31) {
            zeros++;
        }
        return zeros == 0 ? 0 : (1 << zeros) - 1 + reader.readNBit(zeros);
    }
}
