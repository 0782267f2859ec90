/*
 * Holds a fixed description of an audio track's sample format, for the muxer.
 */
package media;

/**
 * The format of an audio track as the muxer is told it: sample rate, bits per sample, channel
 * count, byte order and whether samples are 32-bit floats. Compressed (AAC) tracks give only the
 * rate and channel count.
 */
public final class AudioSpec {
    public final int sampleRate;
    public final int bits;
    public final int channels;
    public final boolean bigEndian;
    public final boolean isFloat;

    public AudioSpec(int sampleRate, int bits, int channels, boolean bigEndian, boolean isFloat) {
        this.sampleRate = sampleRate;
        this.bits = bits;
        this.channels = channels;
        this.bigEndian = bigEndian;
        this.isFloat = isFloat;
    }

    /**
     * The short form fills in 16-bit, little-endian integer samples; for example, (48000, 2)
     * describes 16-bit stereo at 48 kHz.
     */
    public AudioSpec(int sampleRate, int channels) {
        this(sampleRate, 16, channels, false, false);
    }
}
