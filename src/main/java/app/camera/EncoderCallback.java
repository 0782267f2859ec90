/*
 * A MediaCodec asynchronous callback for the video encoder that feeds encoded output into the
 * controller's BufferMuxer while recording. Each output buffer has its timestamp rescaled. The
 * callback then either serves a pending stop by writing an end-of-stream sample and finishing the
 * muxer, or runs GOP-sync skipping, gap-aware frame counting, byte budgeting and write-error
 * reporting, switches between two buffer slots, and sends per-frame flags to a MainThreadTask.
 * When the output format is known, it checks the 10-bit SPS for HDR, reads color parameters from
 * the input format and refreshes the controller. All recording state lives in CameraController
 * fields, both instance and static, that these methods read and change.
 */
package app.camera;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lv.brivirio.mcpro24fps.red.R;
import events.AppEvents;
import nal.NalUtil;
import sps.AvcSpsParser;
import sps.HevcSpsParser;
import format.Formatter2;

/**
 * The callback keeps no state beyond its two final fields. ModeSwitchTask and MainThreadTask
 * receive this object, which lets them reach the controller.
 */
public final class EncoderCallback extends MediaCodec.Callback {
    /*Params*/
    public final CameraController controller;
    /*Params*/
    public final boolean dropInput;

    /*Constructor*/
    public EncoderCallback(CameraController fragment, boolean dropInput) {
        this.controller = fragment;
        // Read only at the end of onOutputFormatChanged, where a false value suspends the
        // encoder's input.
        this.dropInput = dropInput;
    }

    /*Interface*/
    @Override
    public final void onError(MediaCodec codec, MediaCodec.CodecException exception) {
        exception.printStackTrace();
        // The encoder gives no more buffers, so the recording stops at once and its file is finished.
        CameraController.stopRecording(controller);
    }

    /*Interface*/
    @Override
    public final void onInputBufferAvailable(MediaCodec codec, int index) {
    }

    /*Interface*/
    @Override
    public final void onOutputBufferAvailable(MediaCodec codec, int index, MediaCodec.BufferInfo bufferInfo) {
        // When not recording, all processing is skipped, but the buffer is still released at the
        // end unless a stop is pending.
        if (this.controller.isRecording) {
            // The cast truncates after scaling. For example, a factor of 2.0 turns 33333 µs into
            // 66666 µs, and every later step here uses the scaled value.
            bufferInfo.presentationTimeUs = (long) (bufferInfo.presentationTimeUs * (controller.useSecondTimeScale ? controller.secondTimeScale : controller.firstTimeScale));
            // Zero doubles as "not yet set", so a first buffer stamped 0 leaves the field for the
            // next buffer to fill.
            if (controller.firstPresentationTimeUs == 0) {
                controller.firstPresentationTimeUs = bufferInfo.presentationTimeUs;
            }
            // Config-only buffers are neither written nor counted. The comparison is exact, so
            // config combined with other flags is not matched.
            if (!(bufferInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG)) {
                // The stop is served on the next non-config buffer. That buffer's own data is
                // never written; an empty end-of-stream sample is written in its place.
                if (controller.stopRequested.booleanValue()) {
                    int previousSlot = controller.bufferSlot;
                    // bufferSlot alternates between 0 and 1. The slot being left is handed to
                    // ModeSwitchTask.
                    controller.bufferSlot = (previousSlot + 1) % 2;
                    if (CameraController.recordSetting.equals(9999) || CameraController.recordSetting.equals(10000)) {
                        BufferMuxer muxer = controller.muxer;
                        long lastTimestampUs = muxer.lastTimestampUs;
                        Math.round((float) muxer.durationNumerator / muxer.durationDivisor);
                        controller.syncPending = false;
                    }
                    BufferMuxer muxer = controller.muxer;
                    if (muxer != null && !controller.bufferWriteFailed) {
                        // The end-of-stream sample is empty and stamped one frame duration after
                        // the last written timestamp. For example, lastTimestampUs 1000000 with
                        // numerator 1000000 and divisor 30 gives 1000000 + 33333.
                        bufferInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                        bufferInfo.offset = 0;
                        bufferInfo.size = 0;
                        bufferInfo.presentationTimeUs = muxer.lastTimestampUs + Math.round((float) muxer.durationNumerator / muxer.durationDivisor);
                        // The pre-increment gives the end-of-stream sample the next frame number
                        // after the last written frame.
                        controller.muxer.writeSample(controller.endOfStreamBuffer, bufferInfo, ++controller.frameCount);
                    }
                    // finish runs even when an earlier write failure suppressed the end-of-stream
                    // sample.
                    if (muxer != null) muxer.finish();
                    Handler handler = controller.encoderHandler;
                    if (handler != null) {
                        // Posted 500 ms later with mode 0. The slot switch further down posts mode
                        // 1 with no delay.
                        handler.postDelayed(new ModeSwitchTask(this, previousSlot, 0), 500);
                    }
                    // Clearing the request here means the release at the end of this method runs
                    // for this buffer. Setting stopped keeps later buffers out of the frame
                    // branch.
                    controller.stopRequested = false;
                    controller.stopped = true;
                } else if (!controller.stopped.booleanValue() && (bufferInfo.flags & (MediaCodec.BUFFER_FLAG_CODEC_CONFIG | MediaCodec.BUFFER_FLAG_END_OF_STREAM)) == 0) {
                    // frameFlags goes to MainThreadTask. [0] is raised at a GOP boundary, [1] once per
                    // frameRate frames, and [2] holds statusValue at this moment.
                    int[] frameFlags = {0, 0, controller.statusValue};
                    // Reset for every buffer. The checks below set it, and it also gates the slot
                    // check further down.
                    controller.skipFrame = false;
                    // An empty buffer, a missing muxer or an earlier write failure writes nothing
                    // but leaves skipFrame false, so the slot check and MainThreadTask still run.
                    if (bufferInfo.size > 0 && controller.muxer != null && !controller.bufferWriteFailed) {
                        // Once scaled, a timestamp of 0 or less is never written.
                        if (bufferInfo.presentationTimeUs > 0) {
                            // During GOP sync, frames are skipped until gopFrameCounter reaches
                            // gopFrameLimit. Then frameFlags[0] is raised and frames keep being skipped
                            // until a buffer whose flags equal KEY_FRAME. That buffer ends the
                            // sync and is written.
                            if (controller.gopSyncActive) {
                                if (controller.waitingForKeyFrame) {
                                    // The key-frame bit is tested as a mask, so a key frame that
                                    // carries other flags also ends the wait.
                                    if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                        controller.waitingForKeyFrame = false;
                                        controller.gopSyncActive = false;
                                    } else {
                                        controller.skipFrame = true;
                                    }
                                } else if (controller.gopFrameCounter < controller.gopFrameLimit) {
                                    // With gopFrameLimit 3, buffers one to three are skipped while
                                    // the counter climbs to 3. The fourth raises frameFlags[0],
                                    // resets gopIndex, starts the key-frame wait and is skipped
                                    // too.
                                    controller.gopFrameCounter += 1;
                                    controller.skipFrame = true;
                                } else {
                                    frameFlags[0] = 1;
                                    controller.gopIndex = 0;
                                    controller.waitingForKeyFrame = true;
                                    controller.skipFrame = true;
                                }
                            }
                        } else {
                            controller.skipFrame = true;
                        }

                        if (!controller.skipFrame) {
                            // GOP counting runs only when gopSize is not a multiple of frameRate.
                            // For example, gopSize 45 at 30 fps counts and raises frameFlags[0] every 45
                            // written frames, while gopSize 60 at 30 fps does not.
                            if (!controller.gopCheckDisabled && controller.gopSize % CameraController.frameRate != 0) {
                                controller.gopIndex = controller.gopIndex + 1;
                                if (controller.gopIndex >= controller.gopSize) {
                                    frameFlags[0] = 1;
                                    controller.gopIndex = 0;
                                }
                            }

                            ByteBuffer encoderOutputBuffer = codec.getOutputBuffer(index);
                            // Throwing here leaves this callback before any counter below changes.
                            if (encoderOutputBuffer == null) {
                                throw new RuntimeException("encoderOutputBuffer was null");
                            }

                            // Zero marks the first written frame, which has no earlier timestamp
                            // to measure a gap from.
                            if (controller.lastPresentationTimeUs == 0) {
                                controller.droppedFrames = 0;
                            } else {
                                // Gaps are measured in frame periods. At frameRate 30, a 66667 µs
                                // gap gives 30 / 15.0 = 2, minus 1 = 1 dropped frame, and a 33333
                                // µs gap gives 0.
                                controller.droppedFrames = (int) Math.round(CameraController.frameRate / (1E06 / (bufferInfo.presentationTimeUs - controller.lastPresentationTimeUs))) - 1;
                            }

                            controller.lastPresentationTimeUs = bufferInfo.presentationTimeUs;
                            // A negative drop count is clamped to 0 here, so frameCount always
                            // advances by at least 1.
                            int frameStep = Math.max(0, controller.droppedFrames) + 1;
                            // frameCount follows elapsed time rather than samples written. For
                            // example, one dropped frame moves it from 10 to 12, and writeSample
                            // receives 12.
                            controller.frameCount += frameStep;
                            controller.totalDroppedFrames += controller.droppedFrames;

                            // Recorded once, only in segment 0, for the first written key frame.
                            if (controller.segmentIndex == 0 && controller.firstKeyFrameTimeUs == 0 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                controller.firstKeyFrameTimeUs = bufferInfo.presentationTimeUs;
                            }

                            // Position and limit restrict the buffer to this sample's bytes, from
                            // offset to offset + size, before the muxer reads it.
                            encoderOutputBuffer.position(bufferInfo.offset);
                            encoderOutputBuffer.limit(bufferInfo.offset + bufferInfo.size);

                            // A return of 1 means success. 11 and 12 mark failures in the first
                            // and second video buffers, and any other value is reported as a
                            // failure of both.
                            int writeState = controller.muxer.writeSample(encoderOutputBuffer, bufferInfo, controller.frameCount);
                            if (writeState == 1) {
                                // Once the budget reaches 0, onSpaceExhausted is called again on
                                // every successful write, not only the first.
                                controller.remainingBytes = controller.remainingBytes - bufferInfo.size;
                                if (controller.remainingBytes <= 0) {
                                    controller.onSpaceExhausted();
                                }

                                controller.bytesWritten = controller.bytesWritten + bufferInfo.size;
                                // The counter restarts at the first key frame after passing 90% of
                                // bytesLimit. For example, a 100 MB limit restarts at the first
                                // key frame after 90 MB.
                                if (controller.bytesWritten > controller.bytesLimit * 0.9 && (bufferInfo.flags & MediaCodec.BUFFER_FLAG_KEY_FRAME) != 0) {
                                    controller.bytesWritten = 0;
                                }
                            } else {
                                // This flag blocks every later write, including the end-of-stream
                                // sample at stop.
                                controller.bufferWriteFailed = true;

                                StringBuilder builder;
                                long lastFill;
                                // The message lists the failing buffer, bufferSeconds, and sizes
                                // scaled by 1024 with M or K suffixes. The fill of the last buffer
                                // named is appended at the end.
                                if (writeState == 11) {
                                    builder = new StringBuilder("1st V-Buffer: ");
                                    builder.append(controller.muxer.bufferSeconds);
                                    builder.append("s,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getTotalSize(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getBufferSize(1), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(androidx.activity.e_2.scaledRatio(controller.muxer.getBlockSize(), 1024.0F, 10.0F), 10.0F, builder, "K,");
                                    lastFill = controller.muxer.getBufferFill(1);
                                } else if (writeState == 12) {
                                    builder = new StringBuilder("2nd V-Buffer: ");
                                    builder.append(controller.muxer.bufferSeconds);
                                    builder.append("s,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getTotalSize(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getBufferSize(2), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(androidx.activity.e_2.scaledRatio(controller.muxer.getBlockSize(), 1024.0F, 10.0F), 10.0F, builder, "K,");
                                    lastFill = controller.muxer.getBufferFill(2);
                                } else {
                                    builder = new StringBuilder("Both V-Buffers: ");
                                    builder.append(controller.muxer.bufferSeconds);
                                    builder.append("s,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getTotalSize(), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getBufferSize(1), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(AppEvents.scaleDown(controller.muxer.getBufferSize(2), 1024.0F, 1024.0F, 10.0F), 10.0F, builder, "M,");
                                    AppEvents.appendValue(androidx.activity.e_2.scaledRatio(controller.muxer.getBlockSize(), 1024.0F, 10.0F), 10.0F, builder, "K,");
                                    AppEvents.appendValue(androidx.activity.e_2.scaledRatio(controller.muxer.getBufferFill(1), 1024.0F, 10.0F), 10.0F, builder, "K,");
                                    lastFill = controller.muxer.getBufferFill(2);
                                }
                                // The last fill value is divided by 10.0 before being appended
                                // with K.
                                String errStr = builder.append(androidx.activity.e_2.scaledRatio(lastFill, 1024.0F, 10.0F) / 10.0F).append("K").toString();

                                // The same text is shown as a long toast and logged before the
                                // controller handles the error.
                                controller.showMessage(errStr, Toast.LENGTH_LONG);
                                Log.e("ShowPreviewFragment", "Error in Video Buffer: " + errStr);

                                controller.onBufferError();
                            }

                            // This fires only at 60 fps or less. frameCount can jump by more than
                            // 1, so a multiple of frameRate may be passed over without raising
                            // frameFlags[1].
                            if (CameraController.frameRate <= 60 && (controller.frameCount % CameraController.frameRate == 0)) {
                                frameFlags[1] = 1;
                            }

                        }
                    }

                    // Switch to the other buffer slot once the current slot's enabled buffers are all ready
                    checkBuffers:
                    {
                        // Only buffers that were not skipped reach the slot check, including empty
                        // ones that wrote nothing.
                        if (!controller.skipFrame) {
                            BufferMuxer muxer = controller.muxer;
                            if (muxer != null) {
                                int slot = controller.bufferSlot;
                                boolean secondEnabled = muxer.secondBufferEnabled;
                                boolean firstEnabled = muxer.firstBufferEnabled;
                                // Slot 0 uses the A flags and slot 1 the B flags. A switch happens
                                // when the slot's ready flag and the ready flags of every enabled
                                // buffer are set and the slot's switched latch is clear. The latch
                                // is cleared only when all those flags are clear again, so each
                                // fill cycle triggers at most one switch.
                                switchBuffers:
                                {
                                    if (firstEnabled && secondEnabled) {
                                        if (slot == 0) {
                                            boolean ready = muxer.slotAReady;
                                            if (ready && muxer.slotAFirstReady && muxer.slotASecondReady) {
                                                if (!muxer.slotASwitched) {
                                                    muxer.slotASwitched = true;
                                                    break switchBuffers;
                                                }
                                            } else if (!ready && !muxer.slotAFirstReady && !muxer.slotASecondReady) {
                                                muxer.slotASwitched = false;
                                            }
                                        }
                                        // Slot 0 lands here without switching when its flags are
                                        // incomplete or its latch is already set, and the slot !=
                                        // 1 test ends the check.
                                        if (slot != 1) {
                                            break checkBuffers;
                                        }
                                        boolean ready = muxer.slotBReady;
                                        if (!ready || !muxer.slotBFirstReady || !muxer.slotBSecondReady) {
                                            if (!ready && !muxer.slotBFirstReady && !muxer.slotBSecondReady) {
                                                muxer.slotBSwitched = false;
                                            }
                                            break checkBuffers;
                                        }
                                        if (muxer.slotBSwitched) {
                                            break checkBuffers;
                                        }
                                        // Leaving the if-chain normally falls out of switchBuffers
                                        // into the switch code, just as a break switchBuffers
                                        // would.
                                        muxer.slotBSwitched = true;
                                    } else if (firstEnabled) {
                                        if (slot == 0) {
                                            boolean ready = muxer.slotAReady;
                                            if (ready && muxer.slotAFirstReady) {
                                                if (!muxer.slotASwitched) {
                                                    muxer.slotASwitched = true;
                                                    break switchBuffers;
                                                }
                                            } else if (!ready && !muxer.slotAFirstReady) {
                                                muxer.slotASwitched = false;
                                            }
                                        }
                                        if (slot != 1) {
                                            break checkBuffers;
                                        }
                                        boolean ready = muxer.slotBReady;
                                        if (!ready || !muxer.slotBFirstReady) {
                                            if (!ready && !muxer.slotBFirstReady) {
                                                muxer.slotBSwitched = false;
                                            }
                                            break checkBuffers;
                                        }
                                        if (muxer.slotBSwitched) {
                                            break checkBuffers;
                                        }
                                        muxer.slotBSwitched = true;
                                    } else {
                                        if (secondEnabled) {
                                            if (slot == 0) {
                                                boolean ready = muxer.slotAReady;
                                                if (ready && muxer.slotASecondReady) {
                                                    if (!muxer.slotASwitched) {
                                                        muxer.slotASwitched = true;
                                                        break switchBuffers;
                                                    }
                                                } else if (!ready && !muxer.slotASecondReady) {
                                                    muxer.slotASwitched = false;
                                                }
                                            }
                                            if (slot == 1) {
                                                boolean ready = muxer.slotBReady;
                                                if (ready && muxer.slotBSecondReady) {
                                                    if (!muxer.slotBSwitched) {
                                                        muxer.slotBSwitched = true;
                                                        break switchBuffers;
                                                    }
                                                } else if (!ready && !muxer.slotBSecondReady) {
                                                    muxer.slotBSwitched = false;
                                                }
                                            }
                                            // In the second-only case the switch is reached only
                                            // through break switchBuffers.
                                            break checkBuffers;
                                        }
                                        // With neither buffer enabled, the slot's ready flag alone
                                        // triggers a switch, and no latch is checked.
                                        if ((slot != 0 || !muxer.slotAReady) && (slot != 1 || !muxer.slotBReady)) {
                                            break checkBuffers;
                                        }
                                    }
                                }
                                // No switch is made after the executor has shut down. Otherwise
                                // bufferSlot flips and ModeSwitchTask runs at once in mode 1.
                                if (!CameraController.executor.isShutdown()) {
                                    int previousSlot = controller.bufferSlot;
                                    controller.bufferSlot = (previousSlot + 1) % 2;
                                    Handler handler = controller.encoderHandler;
                                    if (handler != null) {
                                        handler.post(new ModeSwitchTask(this, previousSlot, 1));
                                    }
                                }
                            }
                        }
                    }

                    // Posted for every non-config, non-end-of-stream buffer while not stopped,
                    // whether it was skipped or written.
                    if (!CameraController.executor.isShutdown()) {
                        CameraController.executor.execute(new MainThreadTask(this, 6, frameFlags));
                    }
                }
            }
        }
        // Buffers that arrive while stopRequested is still true stay unreleased. The buffer that
        // serves the stop clears the flag first, so it is released. An IllegalStateException from
        // a codec that has already stopped is only logged.
        if (!controller.stopRequested.booleanValue()) {
            try {
                codec.releaseOutputBuffer(index, false);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }

    /*Interface*/
    @Override
    public final void onOutputFormatChanged(MediaCodec codec, MediaFormat format) {
        // The encoder fields are cleared and refilled from this codec's name and current output
        // format.
        controller.encoderInfo = "";
        controller.encoderDetails = "";
        controller.encoderName = codec.getName();
        controller.outputFormat = codec.getOutputFormat();
        String mime = controller.outputFormat.getString("mime");
        // The bit-depth check runs only with HDR on, a 10-bit setting, a mime type present and API
        // 29 or later.
        if (mime != null && controller.isHdrEnabled() && controller.getBitDepth().equals(10) && Build.VERSION.SDK_INT >= 29) {
            ByteBuffer csd0 = controller.outputFormat.getByteBuffer("csd-0");
            if (csd0 != null) {
                csd0 = DisplayUtils.copyBuffer(csd0);
                if (mime.equalsIgnoreCase("video/hevc")
                        || mime.equalsIgnoreCase("video/dolby-vision")) {
                    // Walk the NAL units until the sequence parameter set (type 33) is found
                    ByteBuffer searchBuffer = csd0.duplicate();
                    HevcSpsParser hevcDuration;
                    while (true) {
                        if (searchBuffer.hasRemaining()) {
                            // marker holds the bytes read most recently. It starts at -1, so no
                            // start code can match before real bytes fill it. (marker & 0xffffff)
                            // == 1 detects 00 00 01, and position then points at the NAL header
                            // byte.
                            int marker = -1;
                            while (searchBuffer.hasRemaining()) {
                                marker = marker << 8 | searchBuffer.get() & 0xff;
                                int position;
                                if ((marker & 0xffffff) == 1) {
                                    position = searchBuffer.position();
                                } else {
                                    if ((marker & ~0xffff) != 0) {
                                        continue;
                                    }
                                    // Under HEVC's (byte >> 1) & 0x3f, as nalType is computed
                                    // below, the header bytes 64, 66 and 68 carry NAL types 32, 33
                                    // and 34.
                                    int header = marker & 0xff;
                                    if (header != 64 && header != 66 && header != 68) {
                                        continue;
                                    }
                                    position = searchBuffer.position() - 1;
                                }
                                ((Buffer) searchBuffer).position(position);
                                break;
                            }
                        }
                        ByteBuffer nalUnit;
                        if (searchBuffer.hasRemaining()) {
                            int start = searchBuffer.position();
                            nalUnit = searchBuffer.slice();
                            nalUnit.order(ByteOrder.BIG_ENDIAN);
                            // This second scan bounds the NAL at the next start code. For example,
                            // a NAL starting at 4 with 00 00 00 01 at 16–19 moves the position
                            // back to 16 and limits the slice to 12 bytes. A three-byte start code
                            // backs up by 3 instead of 4.
                            int marker = -1;
                            while (searchBuffer.hasRemaining()) {
                                marker = marker << 8 | searchBuffer.get() & 0xff;
                                int startCodeLength = 4;
                                int end;
                                if ((marker & 0xffffff) == 1) {
                                    int current = searchBuffer.position();
                                    if (marker != 1) {
                                        startCodeLength = 3;
                                    }
                                    ((Buffer) searchBuffer).position(current - startCodeLength);
                                    end = searchBuffer.position();
                                } else {
                                    if ((marker & ~0xffff) != 0) {
                                        continue;
                                    }
                                    int header = marker & 0xff;
                                    if (header != 64 && header != 66 && header != 68) {
                                        continue;
                                    }
                                    int current = searchBuffer.position() - 1;
                                    if (marker != 1) {
                                        startCodeLength = 3;
                                    }
                                    ((Buffer) searchBuffer).position(current - startCodeLength);
                                    end = searchBuffer.position() - 1;
                                }
                                ((Buffer) nalUnit).limit(end - start);
                                break;
                            }
                        } else {
                            nalUnit = null;
                        }
                        // When no NAL remains, the search ends with no SPS and no warning is
                        // shown. When no later start code exists, the last NAL runs to the
                        // buffer's end.
                        if (nalUnit == null) {
                            hevcDuration = null;
                            break;
                        }
                        // The get consumes the first header byte. For example, 0x42 (66) gives
                        // type 33.
                        int nalType = (nalUnit.get() & 0xff) >> 1 & 0x3f;
                        NalUtil.unescape(nalUnit);
                        if (nalType == 33) {
                            // The second byte of HEVC's two-byte NAL header is skipped, so the
                            // parser starts at the SPS payload.
                            nalUnit.get();
                            hevcDuration = HevcSpsParser.read(nalUnit.slice().duplicate());
                            break;
                        }
                    }
                    // Warns when either luma or chroma depth is below 10 bits. For example, 8-bit
                    // luma gives bitDepthLumaMinus8 0.
                    if (hevcDuration != null && (hevcDuration.bitDepthLumaMinus8 < 2 || hevcDuration.bitDepthChromaMinus8 < 2)) {
                        controller.showMessageRes(R.string.di_240905_152558alertbt8, Toast.LENGTH_LONG);
                    }
                } else if (mime.equalsIgnoreCase("video/avc")) {
                    // For AVC, the scan moves to the next NAL unit and the get consumes its
                    // one-byte header, so the parser starts at the SPS payload.
                    Formatter2.skipToNalUnit(csd0);
                    csd0.get();
                    csd0.slice();

                    AvcSpsParser h264HexProfileParser = AvcSpsParser.read(csd0);
                    if (h264HexProfileParser.bitDepthLumaMinus8 < 2 || h264HexProfileParser.bitDepthChromaMinus8 < 2) {
                        controller.showMessageRes(R.string.di_240905_152558alertbt8, Toast.LENGTH_LONG);
                    }
                } else if (mime.equalsIgnoreCase("video/av01")) {
                    //AV1
                } else if (mime.equalsIgnoreCase("video/x-vnd.on2.vp9")) {
                    //VP9
                }
            }
        }

        // MediaFormat.getInteger throws NullPointerException for a missing key. Each catch
        // supplies a default: limited range, BT.709, and transfer 2.
        MediaFormat inputFormat = codec.getInputFormat();
        try {
            CameraController.colorRange = inputFormat.getInteger("color-range");
        } catch (NullPointerException e) {
            CameraController.colorRange = MediaFormat.COLOR_RANGE_LIMITED;
        }
        try {
            CameraController.colorStandard = inputFormat.getInteger("color-standard");
        } catch (NullPointerException e) {
            CameraController.colorStandard = MediaFormat.COLOR_STANDARD_BT709;
        }
        try {
            CameraController.colorTransfer = inputFormat.getInteger("color-transfer");
        } catch (NullPointerException e) {
            CameraController.colorTransfer = 2; // sRGB: the platform value MediaFormat has no constant for
        }

        // A linear transfer is replaced with sRGB when firstOptionValue is 0 or the API level is
        // below 28.
        if (CameraController.firstOptionValue.equals(0) || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            if (CameraController.colorTransfer == MediaFormat.COLOR_TRANSFER_LINEAR) {
                CameraController.colorTransfer = 2; // sRGB: the platform value MediaFormat has no constant for
            }
        }

        if (CameraController.outputMode.equals(0)) {
            controller.resetOutputMode();
            controller.applyOutputMode(false);
        }

        // These run after the static color fields are set, so any of them that reads the fields
        // sees this format's values.
        controller.updateEncoderInfo();
        controller.updateColorInfo();
        controller.refreshInfoPanel(false);
        controller.updateIndicators();
        controller.onEncoderFormatReady();

        if (!this.dropInput) {
            // "drop-input-frames" is MediaCodec's suspend key, and 1 makes the encoder discard its
            // input instead of encoding it. A failure is only logged.
            Bundle bundle = new Bundle();
            bundle.putInt("drop-input-frames", 1);
            try {
                codec.setParameters(bundle);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
