// Stands in for the muxer fork's boxio.BoxLocation: org.jcodec's MP4Util.Atom (a top-level box
// header and its file offset) with public fields.
package boxio;

import org.jcodec.containers.mp4.boxes.Header;

public final class BoxLocation {
    public final Header header;
    public final long offset;

    public BoxLocation(Header header, long offset) {
        this.header = header;
        this.offset = offset;
    }
}
