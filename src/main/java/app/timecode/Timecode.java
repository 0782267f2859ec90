/*
 * Passes its six values straight to TapeTimecode and adds nothing, so the settings' start timecode
 * can go to the muxer as it is.
 */
package app.timecode;

import org.jcodec.common.model.TapeTimecode;

/**
 * A start timecode (hours, minutes, seconds, frames, drop-frame flag, timecode frame rate), as the
 * recording settings give it; the muxer's timecode track takes it as org.jcodec's TapeTimecode.
 */
public final class Timecode extends TapeTimecode {

    public Timecode(short hour, byte minute, byte second, byte frame, boolean dropFrame, int fps) {
        super(hour, minute, second, frame, dropFrame, fps);
    }
}
