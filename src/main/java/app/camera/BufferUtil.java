/*
 * Holds one static ByteBuffer copy helper and keeps no state.
 */
package app.camera;

import java.nio.ByteBuffer;

/** Buffer helpers of the muxer path. */
public final class BufferUtil {

    private BufferUtil() {
    }

    /**
     * Copies the remaining bytes into a new heap buffer whose array holds exactly them, leaving the
     * source's position unchanged.
     */
    public static ByteBuffer copy(ByteBuffer source) {
        ByteBuffer copy = ByteBuffer.allocate(source.remaining());
        // Reading from a duplicate advances only the duplicate; flip then sets the copy's limit to
        // the byte count and its position to 0.
        copy.put(source.duplicate());
        copy.flip();
        return copy;
    }
}
