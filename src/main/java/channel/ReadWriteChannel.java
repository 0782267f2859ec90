package channel;

import java.io.Closeable;
import java.nio.channels.ByteChannel;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public interface ReadWriteChannel extends ByteChannel, Channel, Closeable, ReadableByteChannel, WritableByteChannel {
}
