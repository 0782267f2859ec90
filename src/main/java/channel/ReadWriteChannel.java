/*
 * Gathers the standard readable, writable and closeable channel interfaces into one type, and adds
 * absolute repositioning that returns the channel itself for chaining.
 */
package channel;

import java.io.Closeable;
import java.io.IOException;
import java.nio.channels.ByteChannel;
import java.nio.channels.Channel;
import java.nio.channels.ReadableByteChannel;
import java.nio.channels.WritableByteChannel;

public interface ReadWriteChannel extends ByteChannel, Channel, Closeable, ReadableByteChannel, WritableByteChannel {

    /** Moves the channel to the given byte offset; the box rewriting seeks each box through it. */
    ReadWriteChannel setPosition(long position) throws IOException;
}
