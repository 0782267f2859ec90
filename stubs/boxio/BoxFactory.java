// Stands in for the muxer fork's boxio.BoxFactory: org.jcodec's default box factory.
package boxio;

import org.jcodec.containers.mp4.IBoxFactory;

public final class BoxFactory {
    public static final IBoxFactory DEFAULT = org.jcodec.containers.mp4.BoxFactory.getDefault();

    private BoxFactory() {
    }
}
