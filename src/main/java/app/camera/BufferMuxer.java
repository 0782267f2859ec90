/*
 * Holds encoded video in two heap buffers used alternately. writeSample appends to the current
 * slot; when that slot is full it is marked ready, and writing moves to the other slot if that
 * slot is empty and not ready. drain, on the muxer thread, replays one slot's entries as FrameInfo
 * slices and clears its flags. The constructor sizes and allocates everything and reports the
 * outcome in status; statuses -2 to -4 leave a video buffer null. The volatile ready flags,
 * together with the inherited bufferStartUs / bufferSwitchUs times, are the state shared with the
 * audio and gyro buffers and the muxer thread.
 */
package app.camera;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.function.Consumer;

import app.media.FrameInfo;

/**
 * The recording's RAM double buffer between the encoders and the muxer thread. Encoded video
 * samples are written into one buffer slot (0 or 1, the "1st" and "2nd" V-Buffer) until it holds
 * capacity frames; the slot is then marked ready and writing goes on in the other slot while the
 * muxer thread drains the ready one. The gyro buffers (SampleMuxer) follow the same slots by time.
 * An audio buffer, when audio goes through the RAM buffer as well (firstBufferEnabled), raises
 * slotAFirstReady / slotBFirstReady for its part of each slot.
 */
public final class BufferMuxer extends SampleMuxer {
    /** 1 ready; -2 not enough memory; -3 / -4 first / second video buffer not allocated; -5 gyro. */
    public Integer status;
    /** Video frames per slot. */
    public final int capacity;
    /**
     * Slot span in seconds, capacity / fps: 60 frames at 30 fps give 2.0, and the audio and gyro
     * sizing use the same span.
     */
    public final float bufferSeconds;
    /**
     * drain's fallback frame duration is durationNumerator / durationDivisor microseconds.
     */
    public final long durationNumerator = 1000000L;
    public final int durationDivisor;
    /**
     * True when encoded audio or PCM is buffered; secondBufferEnabled is true when gyro samples
     * are.
     */
    public final boolean firstBufferEnabled;
    public final boolean secondBufferEnabled;
    /**
     * Presentation time of the last non-empty sample stored; it is written on the encoder thread
     * and volatile for readers on other threads.
     */
    public volatile long lastTimestampUs;

    /**
     * Per slot: Ready is set when the video part is full or finished, FirstReady by the audio
     * buffer for its part, and SecondReady is copied from the gyro buffer's ready flags; drain
     * clears all three.
     */
    public volatile boolean slotAReady;
    public volatile boolean slotAFirstReady;
    public volatile boolean slotASecondReady;
    public volatile boolean slotASwitched;
    public volatile boolean slotBReady;
    public volatile boolean slotBFirstReady;
    public volatile boolean slotBSecondReady;
    public volatile boolean slotBSwitched;

    /**
     * Per slot, the video bytes and, per entry, the sample size, codec flags, presentation time
     * and the caller's frame number; videoCounts holds how many entries are used.
     */
    private final ByteBuffer[] videoBuffers = new ByteBuffer[2];
    private final int[][] videoSizes;
    private final int[][] videoFlags;
    private final long[][] videoTimes;
    private final long[][] videoFrames;
    private final int[] videoCounts = new int[2];
    private final int slotBytes;
    private int totalSize;
    private int writeSlot;

    /**
     * @param capacity       video frames per slot
     * @param fps            video frame rate
     * @param memory         heap bytes available for the buffers
     * @param audioKbps      audio bit rate in kbit/s when audio is buffered too (0 otherwise)
     * @param codecType      video codec type (not needed for sizing)
     * @param gyro           whether gyroscope samples are buffered
     * @param videoBitrate   video bit rate in bit/s of the output profile
     * @param pcmBytes       PCM bytes per audio read when PCM is buffered (0 otherwise)
     * @param speedFactor    how many capture frames one video frame spans (off-speed recording)
     */
    public BufferMuxer(int capacity, Integer fps, long memory, int audioKbps, int codecType, boolean gyro,
                       int videoBitrate, int pcmBytes, int speedFactor) {
        // Both clamps keep bufferSeconds positive and keep the divisions in drain and getBlockSize
        // away from zero.
        this.capacity = Math.max(1, capacity);
        this.durationDivisor = Math.max(1, fps);
        this.bufferSeconds = this.capacity / (float) durationDivisor;
        this.firstBufferEnabled = audioKbps > 0 || pcmBytes > 0;
        this.secondBufferEnabled = gyro;
        // Twice the nominal rate per slot leaves room for the peaks of a variable bit rate.
        long bytesPerSecond = videoBitrate > 0 ? videoBitrate / 8L : 4L << 20;
        // Example: 20 Mbit/s is 2,500,000 bytes/s, and with 2 s and speed 1 this gives 2,500,000 ×
        // 2 × 2 + 1,048,576 = 11,048,576 bytes; with no bit rate, 4 MiB/s is assumed.
        long bytes = (long) (bytesPerSecond * 2 * bufferSeconds * Math.max(1, speedFactor)) + (1 << 20);
        long audioBytes = (long) (audioKbps * 128L * bufferSeconds) + (long) pcmBytes * 4;
        // Room for up to 1000 gyro samples a second, plus 64 spare.
        int gyroSamples = gyro ? (int) (bufferSeconds * 1000) + 64 : 0;
        // Capped at a quarter of Integer.MAX_VALUE so the int slot size, and totalSize which adds
        // both slots, stay in range.
        slotBytes = (int) Math.min(bytes, Integer.MAX_VALUE / 4);
        // Twice capacity entries, because a full slot keeps taking frames past capacity while the
        // other slot still waits to be drained.
        int entries = this.capacity * 2;
        videoSizes = new int[2][entries];
        videoFlags = new int[2][entries];
        videoTimes = new long[2][entries];
        videoFrames = new long[2][entries];
        // Example: 11,048,576-byte slots, 32,768 audio bytes and 2064 gyro samples need 2 ×
        // (11,048,576 + 32,768 + 24,768) = 22,212,224 bytes, which must not exceed 80% of memory.
        if (2L * (slotBytes + audioBytes + gyroSamples * 12L) > memory * 0.8) {
            status = -2;
            return;
        }
        for (int slot = 0; slot < 2; slot++) {
            try {
                // An OutOfMemoryError here ends construction with status -3 or -4.
                videoBuffers[slot] = ByteBuffer.allocate(slotBytes);
                totalSize += slotBytes;
            } catch (OutOfMemoryError error) {
                status = slot == 0 ? -3 : -4;
                return;
            }
        }
        if (gyro) {
            try {
                allocateSamples(gyroSamples);
                totalSize += gyroSamples * 24;
            } catch (OutOfMemoryError error) {
                status = -5;
                return;
            }
        }
        status = 1;
    }

    /** Starts taking samples into slot 0. */
    public void start() {
        writeSlot = 0;
        videoCounts[0] = 0;
        videoCounts[1] = 0;
        bufferStartUs = 0;
        bufferSwitchUs = 0;
        activeBuffer = 0;
        stopped = false;
        active = true;
    }

    /** Stops the gyro samples; video samples are taken until finish. */
    public void stop() {
        stopped = true;
    }

    /**
     * Stores one encoded sample in the current slot. Returns 1 when stored, 11 when the first
     * buffer is full and the second not yet drained, 12 the other way round, and 13 when the sample
     * fits in neither buffer.
     */
    public int writeSample(ByteBuffer data, MediaCodec.BufferInfo info, long frame) {
        // On every video sample, the gyro buffer's ready flags are copied into the per-slot
        // SecondReady flags.
        if (secondBufferEnabled) {
            slotASecondReady = firstBufferReady;
            slotBSecondReady = secondBufferReady;
        }
        int size = data.remaining();
        // After a failed allocation a buffer is null, so every sample is refused with 13.
        if (videoBuffers[0] == null || videoBuffers[1] == null || size > slotBytes) {
            return 13;
        }
        // When the current slot reaches capacity or cannot take this sample, writing moves on only
        // if the other slot is neither ready nor holding samples, that is, drained. Otherwise a
        // sample that still fits is appended past capacity, and one that does not is refused with
        // the current slot's code. Example: with capacity 60, slot 0 holding 60 frames and slot 1
        // empty and not ready, slot 0 becomes ready and frame 61 starts slot 1.
        if (videoCounts[writeSlot] >= capacity || !fits(writeSlot, size)) {
            int other = 1 - writeSlot;
            if (isReady(other) || videoCounts[other] > 0) {
                if (!fits(writeSlot, size)) {
                    return writeSlot == 0 ? 11 : 12;
                }
            } else {
                setReady(writeSlot);
                writeSlot = other;
            }
        }
        int slot = writeSlot;
        int index = videoCounts[slot];
        if (index == 0) {
            // The slot's span starts here; the gyro buffers switch at the same time.
            if (slot == 0) {
                // AudioSampleBuffer.write compares sample times with bufferStartUs and
                // bufferSwitchUs to pick its own slot.
                bufferStartUs = info.presentationTimeUs;
            } else {
                bufferSwitchUs = info.presentationTimeUs;
            }
        }
        videoSizes[slot][index] = size;
        videoFlags[slot][index] = info.flags;
        videoTimes[slot][index] = info.presentationTimeUs;
        videoFrames[slot][index] = frame;
        videoBuffers[slot].put(data);
        videoCounts[slot] = index + 1;
        // A zero-byte sample takes an entry but leaves lastTimestampUs unchanged.
        if (size > 0) {
            lastTimestampUs = info.presentationTimeUs;
        }
        return 1;
    }

    private boolean fits(int slot, int size) {
        return videoCounts[slot] < videoSizes[slot].length && videoBuffers[slot].remaining() >= size;
    }

    private boolean isReady(int slot) {
        return slot == 0 ? slotAReady : slotBReady;
    }

    private void setReady(int slot) {
        if (slot == 0) {
            slotAReady = true;
        } else {
            slotBReady = true;
        }
    }

    /** Ends the recording: the slot being written is marked ready for the last drain. */
    public void finish() {
        stopped = true;
        active = false;
        // Only a slot that holds samples is marked ready, so an empty slot is never flagged for
        // draining.
        if (videoCounts[writeSlot] > 0) {
            setReady(writeSlot);
        }
    }

    /**
     * Hands the video samples of a slot, in order, to the sink on the calling (muxer) thread, each
     * a slice of the buffer valid during the call, with its duration up to the next sample; then
     * frees the slot. An end-of-stream sample only ends the last sample's duration.
     */
    public void drain(int slot, Consumer<FrameInfo> sink) {
        ByteBuffer buffer = videoBuffers[slot];
        int count = videoCounts[slot];
        int other = 1 - slot;
        // Example: 30 fps gives 1000000 / 30 = 33333.3, rounded to 33333 µs; this becomes the last
        // sample's duration when no later time is known.
        long frameUs = Math.round((float) durationNumerator / durationDivisor);
        for (int index = 0, offset = 0; index < count; index++) {
            int size = videoSizes[slot][index];
            // A zero-size entry emits nothing but keeps its index, so its time still serves as the
            // previous sample's next time; that is how an end-of-stream entry ends the last
            // duration.
            if (size > 0) {
                long time = videoTimes[slot][index];
                long next = index + 1 < count ? videoTimes[slot][index + 1]
                        : videoCounts[other] > 0 ? videoTimes[other][0] : time + frameUs;
                ByteBuffer sample = buffer.duplicate();
                ((Buffer) sample).position(offset);
                ((Buffer) sample).limit(offset + size);
                // The duration is the gap to the next stored time, and a gap of zero or less falls
                // back to frameUs; times 0 and 33366 give the first frame 33366.
                sink.accept(new FrameInfo(sample.slice(), time, next > time ? next - time : frameUs,
                        videoFrames[slot][index], videoFlags[slot][index]));
            }
            offset += size;
        }
        ((Buffer) buffer).clear();
        videoCounts[slot] = 0;
        if (slot == 0) {
            slotAFirstReady = false;
            slotASecondReady = false;
            slotAReady = false;
        } else {
            slotBFirstReady = false;
            slotBSecondReady = false;
            slotBReady = false;
        }
    }

    /** Bytes of both video buffers and the gyro buffers. */
    public int getTotalSize() {
        return totalSize;
    }

    /** Size of video buffer 1 or 2. */
    public int getBufferSize(int buffer) {
        // Returns 0 for a buffer that was never allocated; the buffer number is 1-based.
        return videoBuffers[buffer - 1] != null ? videoBuffers[buffer - 1].capacity() : 0;
    }

    /** Bytes used in video buffer 1 or 2. */
    public int getBufferFill(int buffer) {
        return videoBuffers[buffer - 1] != null ? videoBuffers[buffer - 1].position() : 0;
    }

    /** Average bytes per frame the buffers were sized for. */
    public int getBlockSize() {
        // Example: 11,048,576 bytes over 60 frames give 184,142 bytes a frame.
        return slotBytes / capacity;
    }
}
