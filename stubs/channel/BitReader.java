// Stands in for the muxer fork's channel.BitReader: org.jcodec's BitReader under the fork's names.
package channel;

import java.nio.ByteBuffer;

public final class BitReader {
    private final org.jcodec.common.io.BitReader reader;

    private BitReader(org.jcodec.common.io.BitReader reader) {
        this.reader = reader;
    }

    /** Reads from a duplicate, so the buffer's own position stays where it is. */
    public static BitReader create(ByteBuffer buffer) {
        return new BitReader(org.jcodec.common.io.BitReader.createBitReader(buffer.duplicate()));
    }

    public int readBits(int count) {
        return reader.readNBit(count);
    }

    public void skipBits(int count) {
        reader.skip(count);
    }
}
