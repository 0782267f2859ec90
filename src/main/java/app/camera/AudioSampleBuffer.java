/*
 * Holds encoded or PCM audio in two heap buffers that mirror the video muxer's two slots. write
 * picks a slot by comparing the sample time with the muxer's bufferStartUs and bufferSwitchUs,
 * copies the bytes, and records size, flags and time per entry; drain later replays one slot's
 * entries as FrameInfo slices. The muxer's slotAFirstReady / slotBFirstReady flags are the shared
 * state: write sets a slot's flag when it leaves that slot, drain clears it, and write refuses a
 * slot while its flag is still set. The alias methods only forward to their counterparts.
 */
package app.camera;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import app.media.FrameInfo;

/**
 * The audio part of the recording's RAM buffer, beside the video slots of a BufferMuxer. Encoded
 * audio samples (AudioEncoderCallback, the "A-Buffers") or PCM blocks (RecordingTask, the
 * "PCM-Buffers") go into the buffer of the slot whose time span they fall in, by the same rule as
 * the gyro samples. When the samples move on to the other slot, the finished buffer is marked with
 * the muxer's slotAFirstReady / slotBFirstReady, which EncoderCallback waits for before handing a
 * slot to the muxer thread; drain frees the buffer again.
 */
public final class AudioSampleBuffer {
    public final BufferMuxer muxer;
    /** Seconds of audio each buffer was sized for. */
    public final float durationSeconds;
    /** durationSeconds under the name the PCM path reads. */
    public final float seconds;

    /**
     * Index 0 and 1 are the two slots; both buffers have the same capacity, which is why write
     * checks sizes against buffers[0] only.
     */
    private final ByteBuffer[] buffers = new ByteBuffer[2];
    /**
     * Per slot, the size, codec flags and presentation time of each stored sample, in write order;
     * counts holds how many entries are used.
     */
    private final int[][] sizes;
    private final int[][] flags;
    private final long[][] times;
    private final int[] counts = new int[2];
    private int writeSlot;
    private int chunkBytes;

    /**
     * Sized as BufferMuxer counted the audio in its memory check.
     *
     * @param muxer      the video buffer whose slots and time spans this buffer follows
     * @param audioKbps  audio bit rate in kbit/s (for PCM: sample rate × bits × channels / 1000)
     * @param pcmBytes   PCM bytes per audio read when PCM is buffered (0 otherwise)
     */
    public AudioSampleBuffer(BufferMuxer muxer, int audioKbps, int pcmBytes) {
        this.muxer = muxer;
        this.durationSeconds = muxer.bufferSeconds;
        this.seconds = muxer.bufferSeconds;
        // audioKbps × 128 is bytes a second, counting a kilobit as 1024 bits: 128 kbit/s over 2 s
        // gives 128 × 128 × 2 = 32768 bytes, and pcmBytes × 4 adds room for four PCM reads.
        int bytes = (int) (audioKbps * 128L * muxer.bufferSeconds) + pcmBytes * 4;
        // Up to 400 samples a second: AAC frames and PCM reads come at well under that.
        int entries = (int) (muxer.bufferSeconds * 400) + 64;
        // For 2 seconds that is 2 × 400 + 64 = 864 entries per slot.
        sizes = new int[2][entries];
        flags = new int[2][entries];
        times = new long[2][entries];
        buffers[0] = ByteBuffer.allocate(bytes);
        buffers[1] = ByteBuffer.allocate(bytes);
    }

    /**
     * Stores one sample (the buffer's remaining bytes at info.presentationTimeUs). Returns 1 when
     * stored, 11 when the first buffer is full or not yet drained, 12 the same for the second, and
     * 13 when the sample is larger than a buffer.
     */
    public int write(ByteBuffer data, MediaCodec.BufferInfo info) {
        int size = data.remaining();
        if (size > buffers[0].capacity()) {
            return 13;
        }
        long time = info.presentationTimeUs;
        long start = muxer.bufferStartUs;
        long switchUs = muxer.bufferSwitchUs;
        // With no switch time yet (switchUs 0), every sample goes to slot 0. Once slot 1 has
        // started after slot 0 (switchUs > start), samples at or after switchUs go to slot 1. Once
        // slot 0 has restarted after the switch, samples before that new start still belong to
        // slot 1. Example: start 0 and switch 2,000,000 put time 1,500,000 in slot 0 and time
        // 2,100,000 in slot 1.
        int slot = switchUs > 0L && (switchUs > start ? time >= switchUs : time < start) ? 1 : 0;
        // Leaving a slot marks its audio part finished so EncoderCallback may hand it on; the flag
        // is set even if nothing was stored in that slot.
        if (slot != writeSlot) {
            // This buffer's part of the slot is complete.
            if (writeSlot == 0) {
                muxer.slotAFirstReady = true;
            } else {
                muxer.slotBFirstReady = true;
            }
            writeSlot = slot;
        }
        int index = counts[slot];
        // drained is true while the slot's flag is clear. A slot already marked finished but not
        // yet drained takes no more samples, and neither does a slot whose entry table or buffer
        // is full.
        boolean drained = slot == 0 ? !muxer.slotAFirstReady : !muxer.slotBFirstReady;
        if (!drained || index >= sizes[slot].length || buffers[slot].remaining() < size) {
            return slot == 0 ? 11 : 12;
        }
        sizes[slot][index] = size;
        flags[slot][index] = info.flags;
        times[slot][index] = time;
        // put consumes the source and advances the slot buffer, whose position is the running byte
        // offset that drain walks through again.
        buffers[slot].put(data);
        counts[slot] = index + 1;
        chunkBytes = size;
        return 1;
    }

    /** write under the name the PCM path uses. */
    public int put(ByteBuffer data, MediaCodec.BufferInfo info) {
        return write(data, info);
    }

    /**
     * Hands the samples of a slot, in order, to the sink on the calling (muxer) thread, each a
     * slice of the buffer valid during the call, with its duration up to the next sample; then
     * frees the buffer.
     */
    public void drain(int slot, Consumer<FrameInfo> sink) {
        ByteBuffer buffer = buffers[slot];
        int count = counts[slot];
        int other = 1 - slot;
        long duration = 0L;
        for (int index = 0, offset = 0; index < count; index++) {
            int size = sizes[slot][index];
            long time = times[slot][index];
            // A duration runs to the next stored sample, else to the other slot's first sample,
            // else the previous duration is repeated. Example: times 0, 21333 and 42666 with the
            // other slot empty give 21333 for each sample; a lone sample with nothing after it
            // gets 0.
            long next = index + 1 < count ? times[slot][index + 1]
                    : counts[other] > 0 ? times[other][0] : time + duration;
            // A next time that is not later keeps the previous duration rather than producing a
            // zero or negative one.
            duration = next > time ? next - time : duration;
            // duplicate shares the bytes but has its own position and limit, so slicing never
            // moves the stored buffer; the slice's bytes are overwritten by writes after the clear
            // below.
            ByteBuffer sample = buffer.duplicate();
            ((Buffer) sample).position(offset);
            ((Buffer) sample).limit(offset + size);
            sink.accept(new FrameInfo(sample.slice(), time, duration, index, flags[slot][index]));
            offset += size;
        }
        ((Buffer) buffer).clear();
        counts[slot] = 0;
        if (slot == 0) {
            muxer.slotAFirstReady = false;
        } else {
            muxer.slotBFirstReady = false;
        }
    }

    public float getSeconds() {
        return seconds;
    }

    /** Size of the last sample stored. */
    public int getChunkBytes() {
        return chunkBytes;
    }

    /** Bytes stored in buffer 1 or 2. */
    public int getPendingBytes(int buffer) {
        // Writes only append, so the position equals the bytes stored; the number is 1-based, and
        // 0 or 3 throws ArrayIndexOutOfBoundsException.
        return buffers[buffer - 1].position();
    }

    /** getPendingBytes under the name the PCM path uses. */
    public int used(int buffer) {
        return getPendingBytes(buffer);
    }

    /** Bytes stored in both buffers. */
    public int totalUsed() {
        return used(1) + used(2);
    }

    /** Size of buffer 1 or 2. */
    public int getBufferMemory(int buffer) {
        return buffers[buffer - 1].capacity();
    }

    /** getBufferMemory under the name the PCM path uses. */
    public int size(int buffer) {
        return getBufferMemory(buffer);
    }

    /** Size of both buffers. */
    public int getTotalMemory() {
        return getBufferMemory(1) + getBufferMemory(2);
    }

    /** getTotalMemory under the name the PCM path uses. */
    public int totalSize() {
        return getTotalMemory();
    }
}
