// Stands in for the muxer fork's nio.NioUtils: the few org.jcodec NIOUtils helpers the MP4 code
// calls, over the project's channels.
package nio;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.jcodec.common.io.NIOUtils;

import channel.FileChannelAdapter;
import channel.ReadWriteChannel;

public final class NioUtils {

    private NioUtils() {
    }

    /** Reads up to size bytes from the channel's position into a new buffer. */
    public static ByteBuffer fetchFrom(ReadWriteChannel channel, int size) throws IOException {
        return NIOUtils.fetchFromChannel(channel, size);
    }

    public static void closeQuietly(Closeable closeable) {
        NIOUtils.closeQuietly(closeable);
    }

    public static FileChannelAdapter readableChannel(File file) throws FileNotFoundException {
        return new FileChannelAdapter(new FileInputStream(file).getChannel());
    }
}
