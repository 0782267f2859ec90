/*
 * Keeps two byte buffers of 12-byte gyro samples, one per buffer slot, with per-sample offset,
 * flag, time and size tables indexed [slot][index]. allocateSamples sizes all of these once. The
 * sensor side fills a slot and sets its ready flag; drainSamples later walks that slot's tables,
 * hands each sample to a sink as a FrameInfo and resets the slot for reuse. The volatile fields
 * are shared between those threads.
 */
package app.camera;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import app.media.FrameInfo;

/**
 * The gyroscope part of the recording buffer: two buffers, one per buffer slot, that
 * GyroSensorListener fills with 12-byte samples. A sample goes to the second buffer when it falls
 * into slot 1's time span (from bufferSwitchUs while slot 1 is written, before bufferStartUs once
 * slot 0 is written again); finishing a buffer flips it for reading and sets its ready flag.
 */
public class SampleMuxer {
    public volatile boolean active;
    public volatile boolean stopped;
    /** Start time of slot 0's current span; 0 until the first video sample. */
    public volatile long bufferStartUs;
    /** Start time of slot 1's current span; 0 until the first switch. */
    public volatile long bufferSwitchUs;
    public int activeBuffer;
    public ByteBuffer firstBuffer;
    public ByteBuffer secondBuffer;
    public volatile boolean firstBufferReady;
    public volatile boolean secondBufferReady;
    public int firstSampleCount;
    public int secondSampleCount;
    public long firstLastTimeUs;
    public long secondLastTimeUs;
    /**
     * Parallel tables: entry [slot][index] of each one describes the same sample in that slot's
     * buffer.
     */
    public int[][] sampleOffsets;
    public int[][] sampleFlags;
    public long[][] sampleTimes;
    public int[][] sampleSizes;

    /** Allocates both gyro buffers for up to samples samples of 12 bytes each. */
    void allocateSamples(int samples) {
        // Example: 1,000 samples give 12,000 bytes per buffer and four tables of 2 by 1,000
        // entries.
        firstBuffer = ByteBuffer.allocate(samples * 12);
        secondBuffer = ByteBuffer.allocate(samples * 12);
        sampleOffsets = new int[2][samples];
        sampleFlags = new int[2][samples];
        sampleTimes = new long[2][samples];
        sampleSizes = new int[2][samples];
    }

    /**
     * Hands the gyro samples of a buffer slot, in order, to the sink (each a slice of the buffer,
     * valid during the call), then empties the buffer for the next span.
     */
    public void drainSamples(int slot, Consumer<FrameInfo> sink) {
        ByteBuffer buffer = slot == 0 ? firstBuffer : secondBuffer;
        if (buffer == null) {
            return;
        }
        boolean ready = slot == 0 ? firstBufferReady : secondBufferReady;
        if (!ready) {
            // The last span of a recording is never flipped by the listener.
            ((Buffer) buffer).flip();
        }
        int end = buffer.limit();
        // The walk stops at the buffer's limit, at the end of the table, or at the first size of
        // zero or less, whichever comes first.
        for (int index = 0, position = 0; position < end && index < sampleSizes[slot].length; index++) {
            int size = sampleSizes[slot][index];
            if (size <= 0) {
                break;
            }
            // duplicate has its own position and limit over the shared bytes, so slicing never
            // moves the buffer itself.
            ByteBuffer sample = buffer.duplicate();
            ((Buffer) sample).position(sampleOffsets[slot][index]);
            ((Buffer) sample).limit(sampleOffsets[slot][index] + size);
            // A sample's duration is the next sample's time minus its own, and the last sample
            // within the limit gets 0. Example: times 1000, 2000 and 3000 µs give durations of
            // 1000, 1000 and 0.
            long next = position + size < end ? sampleTimes[slot][index + 1] : sampleTimes[slot][index];
            sink.accept(new FrameInfo(sample.slice(), sampleTimes[slot][index],
                    next - sampleTimes[slot][index], index, sampleFlags[slot][index]));
            position += size;
        }
        ((Buffer) buffer).clear();
        // After clear() resets position and limit to the whole buffer, the last time and the ready
        // flag are reset as well, so the slot can be filled again.
        if (slot == 0) {
            firstLastTimeUs = 0;
            firstBufferReady = false;
        } else {
            secondLastTimeUs = 0;
            secondBufferReady = false;
        }
    }
}
