/*
 * Feeds microphone audio into a MediaCodec encoder and passes the encoded output on to the
 * recording's sample buffer and muxer, all driven by the codec's asynchronous callbacks. Input
 * callbacks read PCM from the AudioRecord, run it through the processor's curve, optionally echo
 * it to the monitor track, and stamp it with a running presentation time. That time is kept on the
 * CameraController reached through session.fragment. Output callbacks write encoded chunks to that
 * controller's audioSampleBuffer and stop the recording if a write fails. The format callback
 * registers the audio track with the current muxer. Each callback has a mode 0 branch and a
 * default branch that follow the same flow.
 */
package app.camera;

import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import androidx.activity.e_2;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import timing.Formatter2;
import events.AppEvents;

public final class AudioEncoderCallback extends MediaCodec.Callback {
    public final RecordingTask session;
    /**
     * One-element arrays shared with whoever built this callback, each overwritten in slot 0 by
     * every filled input buffer. readCount[0] is reset to -1 before each read, so a failed read
     * leaves a non-positive value that skips queuing.
     */
    public final int[] readCount;
    public final int bufferSize;
    public final AudioRecord audioRecord;
    public final CurveProcessor processor;
    public final boolean monitorPlayback;
    /**
     * Slot 0 receives readCount times bytesToSeconds times timeScale, which is the fractional
     * length of the last buffer in presentation-time units. durationUs[0] holds its floor, and
     * roundedDurations[0] holds the whole unit released from the carried fraction.
     */
    public final double[] frameDurations;
    public final double bytesToSeconds;
    public final double timeScale;
    public final long[] durationUs;
    public final int[] roundedDurations;
    /**
     * Selects the branch in every callback: 0 runs the first case and any other value runs the
     * default case. The branches differ in the read-mode literal, flip() after filling, output
     * timestamp stretching, and the task code posted at end of stream (4 versus 6).
     */
    public final int mode;

    /**
     * Only references are stored and the arrays are not copied, so the caller sees every write to
     * slot 0.
     */
    public AudioEncoderCallback(
            RecordingTask session,
            int[] readCount,
            int bufferSize,
            AudioRecord audioRecord,
            CurveProcessor processor,
            boolean monitorPlayback,
            double[] frameDurations,
            double bytesToSeconds,
            double timeScale,
            long[] durationUs,
            int[] roundedDurations,
            int mode) {
        this.mode = mode;
        this.session = session;
        this.readCount = readCount;
        this.bufferSize = bufferSize;
        this.audioRecord = audioRecord;
        this.processor = processor;
        this.monitorPlayback = monitorPlayback;
        this.frameDurations = frameDurations;
        this.bytesToSeconds = bytesToSeconds;
        this.timeScale = timeScale;
        this.durationUs = durationUs;
        this.roundedDurations = roundedDurations;
    }

    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException e) {
        // Both modes print the stack trace and stop the controller's recording, so any codec error
        // ends the recording rather than being retried.
        switch (mode) {
            case 0:
                e.printStackTrace();
                session.fragment.stopRecording();
                return;
            default:
                e.printStackTrace();
                session.fragment.stopRecording();
                return;
        }
    }

    /**
     * Runs for each free input buffer. While audioRecording is set, it fills the buffer with one
     * read and queues it. After recording has started and then been switched off, it queues an
     * empty end-of-stream buffer instead. Before any start, it does nothing.
     */
    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
        ByteBuffer inputBuffer;
        switch (mode) {
            case 0:
                CameraController cameraController = session.fragment;
                if (cameraController.audioRecording) {
                    long startTime = cameraController.audioStartTimeUs;
                    // The start time is taken from the controller's clock on the first buffer, and
                    // the presentation time begins at that same value, so the first queued buffer
                    // is stamped exactly at the start time.
                    if (startTime == 0) {
                        startTime = Formatter2.currentTime(cameraController.clock);
                        cameraController.audioStartTimeUs = startTime;
                        cameraController.audioPresentationTimeUs = startTime;
                    }
                    // -1 means nothing was read. If getInputBuffer, clear or read throws, the
                    // value stays negative, the queuing block is skipped, and this index is not
                    // queued in this call.
                    readCount[0] = -1;
                    inputBuffer = null;
                    try {
                        inputBuffer = codec.getInputBuffer(index);
                        inputBuffer.clear();
                        // The array is capped at the codec buffer's capacity so the later put()
                        // cannot overflow it. A fresh array is allocated for each buffer and kept
                        // in audioData, so the curve, the monitor write and the copy all use the
                        // same samples.
                        byte[] arrayByte = new byte[Math.min(bufferSize, inputBuffer.capacity())];
                        cameraController.audioData = arrayByte;
                        // With READ_BLOCKING the call waits for the requested data. A negative
                        // return is an AudioRecord error code and is treated like no data.
                        readCount[0] = audioRecord.read(arrayByte, 0, arrayByte.length, AudioRecord.READ_BLOCKING);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (readCount[0] > 0) {
                        try {
                            // The byte total is increased first, so it counts what was read even
                            // if a later step in this block throws.
                            cameraController.audioBytesRead += readCount[0];

                            // Apply volume curve to audio buffer
                            processor.applyCurve(cameraController.audioData, cameraController.audioCurve);

                            // The curve was applied in place just before, so the monitor receives
                            // the processed samples. The value 1 is passed as the write mode.
                            if (monitorPlayback) {
                                cameraController.monitorTrack.write(cameraController.audioData, 0, readCount[0], 1);
                            }
                            inputBuffer.put(cameraController.audioData, 0, readCount[0]);
                            // After clear() and put(), flip() sets the limit to readCount[0] and
                            // the position to 0, matching the offset 0 and size passed to
                            // queueInputBuffer.
                            inputBuffer.flip();
                            // The buffer is stamped before the presentation time is advanced, so
                            // each timestamp marks the start of its own samples.
                            codec.queueInputBuffer(index, 0, readCount[0], cameraController.audioPresentationTimeUs, 0);

                            // Worked example: if the product is 23219.95, durationUs[0] becomes
                            // 23219 and the leftover 0.95 goes to the float carry below.
                            durationUs[0] = (long) Math.floor(frameDurations[0] = (double) readCount[0] * bytesToSeconds * timeScale);

                            // Carry the fractional part over to the next buffer's timestamp
                            double remainder = frameDurations[0] - (double) durationUs[0];
                            // The fraction is added to the controller's carry and rounded. With a
                            // carry of 0 and a fraction of 0.95, the carry becomes 0.95, rounds to
                            // 1, and drops to -0.05 on the next line. The next identical buffer
                            // makes it 0.90, which again releases 1. The whole units released
                            // therefore track the summed fractions, so truncation never
                            // accumulates into drift.
                            roundedDurations[0] = Math.round(cameraController.timestampRemainder =
                                    (float) (cameraController.timestampRemainder + remainder));
                            cameraController.timestampRemainder -= (float) roundedDurations[0];
                            // The presentation time advances by the floored duration plus the
                            // released unit, which is 23220 in the example above.
                            cameraController.audioPresentationTimeUs += roundedDurations[0] + durationUs[0];
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                } else if (cameraController.audioStartTimeUs > 0L) {
                    // Recording started and has since been switched off. Audio input is stopped
                    // and an empty END_OF_STREAM buffer is queued at the current presentation
                    // time; it later returns through onOutputBufferAvailable as end-of-stream
                    // output.
                    CameraController.stopAudioInput(cameraController, audioRecord);
                    codec.queueInputBuffer(index, 0, 0, cameraController.audioPresentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    return;
                } else {
                    // The start time is still 0, so recording never began and this index is left
                    // alone.
                    return;
                }
                return;
            default:
                // Same sequence as mode 0, except for the literal read mode and no flip() after
                // the copy.
                CameraController controller = session.fragment;
                if (controller.audioRecording) {
                    long startTime = controller.audioStartTimeUs;
                    if (startTime == 0L) {
                        // The chained assignment sets both the start time and the presentation
                        // time to one clock reading, as mode 0 does.
                        controller.audioPresentationTimeUs = (controller.audioStartTimeUs = Formatter2.currentTime(controller.clock));
                    }
                    readCount[0] = -1;
                    inputBuffer = null;
                    try {
                        inputBuffer = codec.getInputBuffer(index);
                        inputBuffer.clear();
                        controller.audioData = new byte[Math.min(bufferSize, inputBuffer.capacity())];
                        // 0 is the value of AudioRecord.READ_BLOCKING, so this read blocks just as
                        // in mode 0.
                        readCount[0] = audioRecord.read(controller.audioData, 0, controller.audioData.length, 0);
                    } catch (Exception ex2) {
                        ex2.printStackTrace();
                    }
                    if (readCount[0] > 0) {
                        try {
                            controller.audioBytesRead += readCount[0];
                            this.processor.applyCurve(controller.audioData, controller.audioCurve);
                            if (this.monitorPlayback) {
                                controller.monitorTrack.write(controller.audioData, 0, readCount[0], 1);
                            }
                            // Without flip() the position stays at readCount[0]. queueInputBuffer
                            // still receives offset 0 and size readCount[0] explicitly.
                            inputBuffer.put(controller.audioData, 0, readCount[0]);
                            codec.queueInputBuffer(index, 0, readCount[0], controller.audioPresentationTimeUs, 0);

                            // Same floor-and-carry stepping of the presentation time as in mode 0.
                            durationUs[0] = (long) Math.floor(frameDurations[0] = readCount[0] * bytesToSeconds * timeScale);

                            double remainder = frameDurations[0] - durationUs[0];
                            roundedDurations[0] = Math.round(controller.timestampRemainder =
                                    (float) (controller.timestampRemainder + remainder));
                            controller.timestampRemainder -= roundedDurations[0];

                            controller.audioPresentationTimeUs += durationUs[0] + roundedDurations[0];
                        } catch (Exception ex3) {
                            ex3.printStackTrace();
                        }
                    }
                } else if (controller.audioStartTimeUs > 0L) {
                    // Same end-of-stream handling as in mode 0.
                    CameraController.stopAudioInput(controller, audioRecord);
                    codec.queueInputBuffer(index, 0, 0, controller.audioPresentationTimeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    return;
                } else {
                    return;
                }
                return;
        }
    }

    /**
     * Encoded output path. Codec-config buffers are skipped, and an end-of-stream buffer schedules
     * a follow-up task. Every other buffer is copied into the controller's sample buffer if it is
     * newer than the last accepted one, and is then released back to the codec.
     */
    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        ByteBuffer outputBuffer;
        switch (mode) {
            case 0:
                // The flags are compared for exact equality. BUFFER_FLAG_CODEC_CONFIG is not
                // written, because the format reaches the muxer through onOutputFormatChanged.
                // Any other combined flags fall through to the data branch.
                if (bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    // The follow-up is posted to the background handler, and it is dropped if
                    // that handler is null.
                    if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        Handler handler = session.fragment.backgroundHandler;
                        if (handler != null) {
                            handler.post(new DispatchRunnable(4, this));
                        }
                    } else {
                        // A null output buffer is treated as fatal and thrown out of the callback.
                        outputBuffer = codec.getOutputBuffer(index);
                        if (outputBuffer == null) {
                            throw new RuntimeException("encoderOutputBuffer was null");
                        }
                        // Empty buffers skip the write but are still released below.
                        if (bufferInfo.size > 0) {
                            CameraController controller = session.fragment;
                            // Three guards apply: a sample buffer must exist, no earlier write may
                            // have failed, and the timestamp must be strictly greater than the
                            // last accepted one. A repeated or older timestamp is dropped without
                            // notice.
                            if (controller.audioSampleBuffer != null && !controller.audioBufferFailed && bufferInfo.presentationTimeUs > controller.lastAudioTimeUs) {
                                // The raw codec timestamp is stored before stretching, so the
                                // ordering check always compares unstretched values.
                                controller.lastAudioTimeUs = bufferInfo.presentationTimeUs;
                                // Time is stretched around the start time. With start 1,000,000,
                                // timestamp 1,500,000 and audioTimeScale 0.5, the offset of
                                // 500,000 becomes 250,000 and the written timestamp is 1,250,000.
                                // A scale of 1 leaves the timestamp unchanged.
                                bufferInfo.presentationTimeUs = Math.round(((double) bufferInfo.presentationTimeUs - controller.audioStartTimeUs) * controller.audioTimeScale) + controller.audioStartTimeUs;
                                // The buffer is narrowed to exactly the encoded bytes, from offset
                                // to offset + size, before write() reads it.
                                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                outputBuffer.position(bufferInfo.offset);

                                // A return of 1 counts as success and updates the byte and sample
                                // totals. Any other value sets audioBufferFailed, which blocks
                                // every later write through the guard above, and then reports the
                                // failure and stops the recording.
                                int targetBufferIndex = controller.audioSampleBuffer.write(outputBuffer, bufferInfo);
                                if (targetBufferIndex == 1) {
                                    controller.audioBytesWritten += bufferInfo.size;
                                    ++controller.audioSamplesWritten;
                                } else {
                                    controller.audioBufferFailed = true;
                                    StringBuilder message;
                                    // The report depends on the return code. 11 gives the "1st
                                    // A-Buffer" text with figures for the first buffer, and 12
                                    // gives "2nd A-Buffer" with figures for the second. Any other
                                    // failing code gives "Both A-Buffers" with figures for both.
                                    // Each report starts with durationSeconds and the chunk size,
                                    // and its values are tagged K or M.
                                    if (targetBufferIndex != 11) {
                                        if (targetBufferIndex != 12) {
                                            message = new StringBuilder("Both A-Buffers: ");
                                            message.append(controller.audioSampleBuffer.durationSeconds);
                                            message.append("s,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getPendingBytes(1), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getPendingBytes(2), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller.audioSampleBuffer.getBufferMemory(1), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        } else {
                                            message = new StringBuilder("2nd A-Buffer: ");
                                            message.append(controller.audioSampleBuffer.durationSeconds);
                                            message.append("s,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getPendingBytes(2), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        }
                                        // Shared by the 12 and "both" reports: the second buffer's
                                        // memory figure ends the message with a bare M and no
                                        // trailing comma.
                                        message.append(AppEvents.scaleRound(controller.audioSampleBuffer.getBufferMemory(2), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M");
                                    } else {
                                        message = new StringBuilder("1st A-Buffer: ");
                                        message.append(controller.audioSampleBuffer.durationSeconds);
                                        message.append("s,");
                                        AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                        AppEvents.appendScaled(e_2.scaledRatio(controller.audioSampleBuffer.getPendingBytes(1), 1024.0F, 10.0F), 10.0F, message, "K,");
                                        AppEvents.appendScaled(AppEvents.scaleRound(controller.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        message.append(AppEvents.scaleRound(controller.audioSampleBuffer.getBufferMemory(1), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M");
                                    }
                                    String message2 = message.toString();
                                    // The same text is shown as a long toast and logged as an
                                    // error before the recording is stopped.
                                    controller.showMessage(message2, Toast.LENGTH_LONG);
                                    Log.e("ShowPreviewFragment", "Error in Audio Buffer: " + message2);
                                    controller.stopRecording();
                                }
                            }
                        }

                        // Every data buffer reaches this release whether or not it was written,
                        // and false means it is not rendered. An IllegalStateException here is
                        // only printed, so the callback returns normally.
                        try {
                            codec.releaseOutputBuffer(index, false);
                        } catch (IllegalStateException ex) {
                            ex.printStackTrace();
                        }
                    }

                } else {
                    return;
                }
                return;
            // Same flow as mode 0 with two differences. The timestamp is written as the codec gave
            // it, without audioTimeScale stretching, and lastAudioTimeUs is updated after the
            // write rather than before it.
            default:
                if (bufferInfo.flags != MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                    if (bufferInfo.flags == MediaCodec.BUFFER_FLAG_END_OF_STREAM) {
                        Handler handler2 = session.fragment.backgroundHandler;
                        if (handler2 != null) {
                            // Task code 6 is posted here, where mode 0 posts 4.
                            handler2.post(new DispatchRunnable(6, this));
                        }
                    } else {
                        outputBuffer = codec.getOutputBuffer(index);
                        if (outputBuffer == null) {
                            throw new RuntimeException("encoderOutputBuffer was null");
                        }
                        if (bufferInfo.size > 0) {
                            CameraController controller2 = session.fragment;
                            if (controller2.audioSampleBuffer != null && !controller2.audioBufferFailed && bufferInfo.presentationTimeUs > controller2.lastAudioTimeUs) {
                                outputBuffer.position(bufferInfo.offset);
                                outputBuffer.limit(bufferInfo.offset + bufferInfo.size);
                                CameraController controller3 = session.fragment;
                                int targetBufferIndex = controller3.audioSampleBuffer.write(outputBuffer, bufferInfo);
                                // lastAudioTimeUs advances even when the write fails; the failure
                                // flag set below then stops later writes.
                                controller3.lastAudioTimeUs = bufferInfo.presentationTimeUs;
                                if (targetBufferIndex == 1) {
                                    controller3.audioBytesWritten += bufferInfo.size;
                                    ++controller3.audioSamplesWritten;
                                } else {
                                    controller3.audioBufferFailed = true;
                                    StringBuilder message;
                                    if (targetBufferIndex != 11) {
                                        if (targetBufferIndex != 12) {
                                            message = new StringBuilder("Both A-Buffers: ");
                                            message.append(controller3.audioSampleBuffer.durationSeconds);
                                            message.append("s,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getPendingBytes(1), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getPendingBytes(2), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller3.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller3.audioSampleBuffer.getBufferMemory(1), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        } else {
                                            message = new StringBuilder("2nd A-Buffer: ");
                                            message.append(controller3.audioSampleBuffer.durationSeconds);
                                            message.append("s,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getPendingBytes(2), 1024.0F, 10.0F), 10.0F, message, "K,");
                                            AppEvents.appendScaled(AppEvents.scaleRound(controller3.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        }
                                        message.append(AppEvents.scaleRound(controller3.audioSampleBuffer.getBufferMemory(2), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M");
                                    } else {
                                        message = new StringBuilder("1st A-Buffer: ");
                                        message.append(controller3.audioSampleBuffer.durationSeconds);
                                        message.append("s,");
                                        AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getChunkBytes(), 1024.0F, 10.0F), 10.0F, message, "K,");
                                        AppEvents.appendScaled(e_2.scaledRatio(controller3.audioSampleBuffer.getPendingBytes(1), 1024.0F, 10.0F), 10.0F, message, "K,");
                                        AppEvents.appendScaled(AppEvents.scaleRound(controller3.audioSampleBuffer.getTotalMemory(), 1024.0F, 1024.0F, 10.0F), 10.0F, message, "M,");
                                        message.append(AppEvents.scaleRound(controller3.audioSampleBuffer.getBufferMemory(1), 1024.0F, 1024.0F, 10.0F) / 10.0F).append("M");
                                    }
                                    String message2 = message.toString();
                                    controller3.showMessage(message2, Toast.LENGTH_LONG);
                                    Log.e("ShowPreviewFragment", "Error in Audio Buffer: " + message2);
                                    controller3.stopRecording();
                                }
                            }
                        }
                        try {
                            codec.releaseOutputBuffer(index, false);
                        } catch (IllegalStateException ex2) {
                            ex2.printStackTrace();
                        }
                    }
                } else {
                    return;
                }
                return;
        }
    }

    /**
     * Runs when the encoder reports its output format. The format is re-read with
     * codec.getOutputFormat() and stored on the controller. It is then handed to the current
     * muxer: when useAsyncMuxer is set it goes as message 6 to that muxer's handler, otherwise it
     * is added directly as an audio track.
     */
    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        switch (mode) {
            case 0:
                session.fragment.statusMessage = "";
                session.fragment.audioOutputFormat = codec.getOutputFormat();
                try {
                    CameraController controller = session.fragment;
                    if (CameraController.useAsyncMuxer) {
                        RecordingMessenger messenger = controller.muxerMessengers.get(controller.currentMuxerIndex);
                        MuxerMessageHandler muxerHandler = messenger.muxerHandler;
                        // If the handler, or the muxer on the other path, is null, nothing is
                        // registered, yet audioTrackReady is still set below.
                        if (muxerHandler != null) {
                            Message message = MuxerMessageHandler.obtain(6);
                            message.obj = controller.audioOutputFormat;
                            muxerHandler.send(message);
                        }
                    } else {
                        RecordingSession recordingSession = controller.muxerSessions.get(controller.currentMuxerIndex);
                        MediaMuxer muxer = recordingSession.muxer;
                        if (muxer != null) {
                            recordingSession.addAudioTrack(controller.audioOutputFormat);
                        }
                    }
                    // The flag is set just before startMuxerIfReady is called. An exception
                    // anywhere above skips both steps, and that exception is only printed.
                    controller.audioTrackReady = true;
                    CameraController.startMuxerIfReady(controller);
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            // Identical to the mode 0 branch.
            default:
                session.fragment.statusMessage = "";
                session.fragment.audioOutputFormat = codec.getOutputFormat();
                try {
                    CameraController controller = session.fragment;
                    if (CameraController.useAsyncMuxer) {
                        RecordingMessenger messenger = controller.muxerMessengers.get(controller.currentMuxerIndex);
                        MuxerMessageHandler muxerHandler = messenger.muxerHandler;
                        if (muxerHandler != null) {
                            Message message = MuxerMessageHandler.obtain(6);
                            message.obj = controller.audioOutputFormat;
                            muxerHandler.send(message);
                        }
                    } else {
                        RecordingSession recordingSession = controller.muxerSessions.get(controller.currentMuxerIndex);
                        MediaMuxer muxer = recordingSession.muxer;
                        if (muxer != null) {
                            recordingSession.addAudioTrack(controller.audioOutputFormat);
                        }
                    }
                    controller.audioTrackReady = true;
                    CameraController.startMuxerIfReady(controller);
                    return;
                } catch (Exception e2) {
                    e2.printStackTrace();
                    return;
                }
        }
    }
}
