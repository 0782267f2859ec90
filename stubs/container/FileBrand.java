// Stands in for the muxer fork's container.FileBrand (the file brands the muxer writes), handing
// on to org.jcodec's Brand.
package container;

import org.jcodec.containers.mp4.Brand;

public enum FileBrand {
    MP4(Brand.MP4),
    MOV(Brand.MOV);

    public final Brand brandValue;

    FileBrand(Brand brandValue) {
        this.brandValue = brandValue;
    }
}
