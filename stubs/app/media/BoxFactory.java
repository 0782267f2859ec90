// Stands in for the box factory interface the first commit's AppStorage implements: org.jcodec's
// IBoxFactory, whose newBox is called parseBox here.
package app.media;

import org.jcodec.containers.mp4.IBoxFactory;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;

public interface BoxFactory extends IBoxFactory {

    Box parseBox(Header header);

    @Override
    default Box newBox(Header header) {
        return parseBox(header);
    }
}
