/*
 * Joins this program's read/write channel with org.jcodec's seekable channel.
 */
package channel;

import java.io.IOException;

/**
 * A {@link ReadWriteChannel} that knows its position and size: the channel the MP4 code reads and
 * rewrites boxes through. It is org.jcodec's SeekableByteChannel, so a FileChannelAdapter can be
 * handed to org.jcodec's MP4 reader and muxer as it is.
 */
public interface SeekableChannel extends ReadWriteChannel, org.jcodec.common.io.SeekableByteChannel {

    /**
     * Narrows setPosition's return type, so chained calls keep this interface.
     */
    @Override
    SeekableChannel setPosition(long position) throws IOException;
}
