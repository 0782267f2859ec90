// Stands in for the muxer fork's model.FrameSize: org.jcodec's Size under the fork's name.
package model;

import org.jcodec.common.model.Size;

public final class FrameSize extends Size {

    public FrameSize(int width, int height) {
        super(width, height);
    }
}
