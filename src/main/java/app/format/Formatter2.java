/*
 * Pulls the bit rate out of an encoder MediaFormat so the recording buffer can be sized from it.
 */
package app.format;

import android.media.MediaFormat;

/**
 * Reads the recording's output settings for sizing the recording buffer.
 */
public final class Formatter2 {

    private Formatter2() {
    }

    /** The video bit rate in bit/s the encoder format asks for, or 0 when it names none. */
    public static int format(MediaFormat outputProfile) {
        // containsKey is checked first because getInteger throws when the key is absent.
        return outputProfile != null && outputProfile.containsKey(MediaFormat.KEY_BIT_RATE)
                ? outputProfile.getInteger(MediaFormat.KEY_BIT_RATE) : 0;
    }
}
