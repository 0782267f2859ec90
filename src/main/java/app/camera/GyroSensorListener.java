/*
 * Turns gyroscope events into 12-byte timed samples in one of two alternating buffers of the
 * owner's SampleMuxer. The buffer is picked from bufferStartUs and bufferSwitchUs. Each accepted
 * sample records its size, time, flags and offset in parallel per-buffer arrays. Event times are
 * first rounded to microseconds and shifted by baseTimeUs, which is fixed by the first event after
 * it is zero.
 */
package app.camera;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;

/**
 * While recording with sensor logging enabled, stores gyroscope events as
 * 12-byte samples in the double-buffered sensor track.
 */
public final class GyroSensorListener implements SensorEventListener {

    public final CameraController owner;

    public GyroSensorListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Events are dropped entirely unless recording is on, sensor logging is on and the
        // recording is not paused.
        if (!owner.isRecording || !owner.sensorEnabled || owner.paused) return;

        // Converts nanoseconds to microseconds with rounding. For example, 1,234,567,890 ns gives
        // 1,234,567 µs plus round(0.89) = 1, which is 1,234,568 µs.
        int roundedFraction = Math.round(event.timestamp % 1000L / 1000.0f);
        owner.timestampUs = event.timestamp / 1000L + roundedFraction;

        // A baseTimeUs of 0 means unset. It is then set to the current System.nanoTime in µs minus
        // this event's µs, so the first sample lands on the nanoTime clock.
        if (owner.baseTimeUs == 0L) {
            long nowNs = System.nanoTime();
            owner.baseTimeUs = (nowNs / 1000L) + Math.round(nowNs % 1000L / 1000.0f) - owner.timestampUs;
        }
        owner.timestampUs += owner.baseTimeUs;

        ByteBuffer sensorData = owner.sensorData;
        // Writes three 4-byte floats (x, y, z), 12 bytes in all. rewind then flip leaves position
        // 0 and limit 12, ready to be copied out.
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            ((Buffer) sensorData).rewind();
            sensorData.putFloat(event.values[0]);
            sensorData.putFloat(event.values[1]);
            sensorData.putFloat(event.values[2]);
            ((Buffer) sensorData).flip();
        }

        long timeUs = owner.timestampUs;
        MediaCodec.BufferInfo bufferInfo = owner.bufferInfo;
        bufferInfo.presentationTimeUs = timeUs;
        bufferInfo.flags  = 0;
        bufferInfo.offset = 0;
        bufferInfo.size   = 12;

        SampleMuxer muxer = owner.muxer;
        if (!muxer.active || muxer.stopped) return;
        long bufferStartUs = muxer.bufferStartUs;
        // No samples are stored until the muxer has a positive buffer start time.
        if (bufferStartUs <= 0L) return;

        long bufferSwitchUs = muxer.bufferSwitchUs;
        int bufferIndex;
        // Buffer 1 is used when a switch time is set and either the switch comes after the start
        // with timeUs at or past the switch, or the switch comes at or before the start with
        // timeUs before the start. Example: start 1000 and switch 5000 send t=6000 to buffer 1 and
        // t=3000 to buffer 0.
        if (bufferSwitchUs > 0L && (bufferSwitchUs > bufferStartUs ? timeUs >= bufferSwitchUs : timeUs < bufferStartUs)) {
            bufferIndex = 1;
        } else {
            bufferIndex = 0;
        }
        // On a buffer change the finished buffer is flipped for reading
        if (muxer.activeBuffer != bufferIndex) {
            muxer.activeBuffer = bufferIndex;
            ByteBuffer finished;
            if (bufferIndex == 1) {
                // Entering buffer 1 marks the first buffer ready and resets its sample count.
                // Entering buffer 0 does the same for the second buffer.
                muxer.firstBufferReady = true;
                muxer.firstSampleCount = 0;
                finished = muxer.firstBuffer;
            } else {
                muxer.secondBufferReady = true;
                muxer.secondSampleCount = 0;
                finished = muxer.secondBuffer;
            }
            ((Buffer) finished).flip();
        }

        int[][] sampleOffsets = muxer.sampleOffsets;
        int[][] sampleFlags = muxer.sampleFlags;
        long[][] sampleTimes = muxer.sampleTimes;
        int[][] sampleSizes = muxer.sampleSizes;
        long presentationTimeUs = bufferInfo.presentationTimeUs;

        if (bufferIndex == 0) {
            // A sample is appended only if its time is not earlier than the buffer's last time and
            // 12 more bytes fit. Otherwise it is silently skipped.
            if (presentationTimeUs >= muxer.firstLastTimeUs && muxer.firstBuffer.position() + bufferInfo.size <= muxer.firstBuffer.capacity()) {
                long sampleTimeUs = muxer.firstLastTimeUs = bufferInfo.presentationTimeUs;
                int index = muxer.firstSampleCount;
                sampleSizes[0][index] = bufferInfo.size;
                sampleTimes[0][index] = sampleTimeUs;
                sampleFlags[0][index] = bufferInfo.flags;
                try {
                    muxer.firstBuffer.put(sensorData);
                } catch (BufferOverflowException ex) {
                    ex.printStackTrace();
                    return;
                }
                // The offset is the position after the put minus 12, which is the sample's start.
                // For example, position 24 gives offset 12.
                sampleOffsets[0][muxer.firstSampleCount] = muxer.firstBuffer.position() - bufferInfo.size;
                muxer.firstSampleCount++;
            }
            return;
        }
        // The same append rules apply to the second buffer's row 1 of the arrays.
        if (presentationTimeUs >= muxer.secondLastTimeUs && muxer.secondBuffer.position() + bufferInfo.size <= muxer.secondBuffer.capacity()) {
            long sampleTimeUs = muxer.secondLastTimeUs = bufferInfo.presentationTimeUs;
            int index = muxer.secondSampleCount;
            sampleSizes[1][index] = bufferInfo.size;
            sampleTimes[1][index] = sampleTimeUs;
            sampleFlags[1][index] = bufferInfo.flags;
            try {
                muxer.secondBuffer.put(sensorData);
            } catch (BufferOverflowException ex) {
                ex.printStackTrace();
                return;
            }
            sampleOffsets[1][muxer.secondSampleCount] = muxer.secondBuffer.position() - bufferInfo.size;
            muxer.secondSampleCount++;
        }
    }
}
