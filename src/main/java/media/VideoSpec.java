/*
 * A mutable holder that pairs a track's frame size with its pixel aspect ratio.
 */
package media;

import model.FrameSize;
import model.Ratio;

/** The coded size and pixel aspect ratio of a video track, filled in by MuxerController. */
public final class VideoSpec {
    public FrameSize size;
    public Ratio pixelAspect;
}
