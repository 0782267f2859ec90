// Stands in for the muxer fork's boxio.BoxParser: org.jcodec's BoxUtil.parseBox.
package boxio;

import java.nio.ByteBuffer;

import org.jcodec.containers.mp4.BoxUtil;
import org.jcodec.containers.mp4.IBoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;

public final class BoxParser {

    private BoxParser() {
    }

    public static Box parseBox(ByteBuffer buffer, Header header, IBoxFactory factory) {
        return BoxUtil.parseBox(buffer, header, factory);
    }
}
