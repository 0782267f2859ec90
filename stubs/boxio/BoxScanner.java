// Stands in for the muxer fork's boxio.BoxScanner: lists a file's top-level boxes through
// org.jcodec's MP4Util.getRootAtoms.
package boxio;

import java.io.IOException;
import java.util.ArrayList;

import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.containers.mp4.MP4Util;

import channel.ReadWriteChannel;

public final class BoxScanner {

    private BoxScanner() {
    }

    /** The channel must be a seekable one (a FileChannelAdapter). */
    public static ArrayList<BoxLocation> scan(ReadWriteChannel channel) throws IOException {
        ArrayList<BoxLocation> boxes = new ArrayList<>();
        for (MP4Util.Atom atom : MP4Util.getRootAtoms((SeekableByteChannel) channel)) {
            boxes.add(new BoxLocation(atom.getHeader(), atom.getOffset()));
        }
        return boxes;
    }
}
