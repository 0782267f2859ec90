/*
 * Forwards every channel operation straight to the wrapped FileChannel, so reads, writes, position
 * and size all act on that one channel, and closing the adapter closes it.
 */
package channel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Wraps a {@link FileChannel} as a {@link ReadWriteChannel}.
 */
public final class FileChannelAdapter implements SeekableChannel {

  public final FileChannel channel;

  public FileChannelAdapter(final FileChannel channel) {
    this.channel = channel;
  }

  /**
   * Moves the underlying file position and returns this adapter rather than the FileChannel, so
   * calls can be chained on the adapter type.
   */
  public FileChannelAdapter setPosition(long position) throws IOException {
    channel.position(position);
    return this;
  }

  @Override
  public void close() throws IOException {
    channel.close();
  }

  @Override
  public boolean isOpen() {
    return channel.isOpen();
  }

  @Override
  public int read(ByteBuffer dst) throws IOException {
    return channel.read(dst);
  }

  @Override
  public int write(ByteBuffer src) throws IOException {
    return channel.write(src);
  }

  @Override
  public long position() throws IOException {
    return channel.position();
  }

  @Override
  public long size() throws IOException {
    return channel.size();
  }

  @Override
  public FileChannelAdapter truncate(long size) throws IOException {
    channel.truncate(size);
    return this;
  }
}
