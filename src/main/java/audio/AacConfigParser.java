/*
 * Turns an AAC AudioSpecificConfig into a sample rate, channel count and channel labels using
 * org.jcodec's parser; any failure gives null instead of an exception.
 */
package audio;

import java.nio.ByteBuffer;

import org.jcodec.codecs.aac.AACUtils;
import org.jcodec.common.AudioFormat;

import app.store.AppStorage;
import media.AudioSpec;

/** Reads an AAC AudioSpecificConfig (the encoder's csd-0). */
public final class AacConfigParser {

    private AacConfigParser() {
    }

    /**
     * Returns a pair whose value is the AudioSpec (sample rate and channel count) and whose extra is
     * the channel labels, or null when the config does not parse.
     */
    public static AppStorage parse(ByteBuffer config) {
        AACUtils.AACMetadata metadata;
        try {
            // duplicate() lets the parser move its own position, so the caller's buffer keeps its
            // position and limit.
            metadata = AACUtils.parseAudioInfo(config.duplicate());
        } catch (RuntimeException exception) {
            return null;
        }
        if (metadata == null) {
            return null;
        }
        AudioFormat format = metadata.getFormat();
        return new AppStorage(new AudioSpec(format.getSampleRate(), format.getChannels()), metadata.getLabels(), 0);
    }
}
