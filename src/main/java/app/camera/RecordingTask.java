/*
 * Runs one of two jobs, chosen by kind. Kind 0 builds and shows a custom toast on the controller's
 * activity. Any other kind captures stereo audio from an AudioRecord along one of three routes,
 * chosen from CameraController's static settings: a WAV file written on this thread, PCM chunks
 * pushed into the controller's pcmBuffer for muxing, or an Opus or AAC MediaCodec encoder driven
 * by AudioEncoderCallback. In every route, blocks are run through a CurveProcessor picked from
 * curveMode and curveEnabled, and can be copied to the monitoring writer. The file and muxer
 * routes loop until recording ends, then free the recorder and post an ExecutorTask to the main
 * handler. Timing, drift, counters and output targets all live in the CameraController passed in.
 */
package app.camera;

import android.content.ContentResolver;
import android.graphics.Color;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import lv.brivirio.mcpro24fps.red.R;
import timing.Formatter2;
import events.AppEvents;

/**
 * Instances are immutable. What value and duration mean depends on kind, as traced in run.
 */
public final class RecordingTask implements Runnable {
    /*
     * Shows a toast (kind 0) or captures the raw audio data
     */

    public final int value;
    /**
     * Supplies the activity for the toast and holds all recording state; every route reads and
     * updates this object rather than keeping state of its own.
     */
    public final CameraController fragment;
    /**
     * For kind 0 this is the toast duration; otherwise it is the sample rate of the encoder
     * route's recorder and MediaFormat.
     */
    public final int duration;
    /**
     * 0 selects the toast; any other value selects audio capture.
     */
    public final int kind;

    /**
     * value is a string resource id for the toast and the sample rate for the muxer route; no
     * argument is checked here.
     */
    public RecordingTask(CameraController fragment, int value, int duration, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.value = value;
        this.duration = duration;
    }

    @Override
    public final void run() {
        // Only kind 0 is special; every other value falls to capture.
        switch (this.kind) {
            case 0:
                // Toast construction needs a thread with a Looper; that failure and any other are
                // swallowed by the catch below.
                try {
                    TextView view = new TextView(fragment.activity);
                    // setText(int) treats value as a string resource id, so an id that is not a
                    // string resource throws and the toast is dropped silently.
                    view.setText(value);
                    view.setTextColor(Color.LTGRAY);
                    view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
                    RelativeLayout layout = new RelativeLayout(fragment.activity);
                    layout.setBackgroundResource(R.drawable.toast_background);
                    // Padding is 18dp left and right, 10dp top and 12dp bottom, converted to
                    // pixels.
                    int padding = DisplayUtils.dpToPx(18.0F);
                    layout.setPadding(padding, DisplayUtils.dpToPx(10.0F), padding, DisplayUtils.dpToPx(12.0F));
                    layout.addView(view);
                    Toast toast = new Toast(fragment.activity);
                    toast.setView(layout);
                    // duration goes to Toast.setDuration unchanged; Toast accepts LENGTH_SHORT or
                    // LENGTH_LONG.
                    toast.setDuration(duration);
                    toast.show();
                } catch (Exception e) {
                    // toast errors are ignored
                }
                return;
            default: {
                // These one-element arrays are mutable holders. The encoder route hands these same
                // arrays to AudioEncoderCallback, and the loops here update them in place.
                // samplesRead starts at -1, so nothing counts as read before the first read.
                int[] samplesRead = {-1};
                long[] nowUs = new long[1];
                double[] dT = new double[1];
                long[] dT1 = new long[1];
                // rounded holds the whole-unit drift correction last added to a timestamp step.
                int[] rounded = new int[1];

                AudioTrack track;
                boolean playerActive;
                // Monitoring is decided once, here: the volume must be above its threshold and the
                // AudioTrack must exist and be playing. Later changes are not seen by this task.
                if (fragment.monitorVolume > fragment.monitorVolumeThreshold && (track = fragment.audioTrack) != null && track.getPlayState() == AudioTrack.PLAYSTATE_PLAYING)
                    playerActive = true;
                else playerActive = false;

                // AAC is captured at duration (getSampleRates()[0]) and declared at the same rate.
                int sampleRate = duration;

                // Stereo is fixed for every route, and each AudioRecord below uses
                // CHANNEL_IN_STEREO to match.
                int channels = 2;

                int bytesPerFrame = CameraController.bytesPerFrame;
                // blockSize is the byte count of one read: framesPerBuffer frames of bytesPerFrame
                // each, so 1024 frames of 4 bytes give 4096. It sizes the byte buffers, every
                // AudioRecord buffer and the codec's max input size.
                int blockSize = CameraController.framesPerBuffer * bytesPerFrame; //Read buffer block

                // Curve/EQ processor for this recording task
                CurveProcessor processor;
                // The four combinations of curveMode > 0 and curveEnabled choose the processor
                // class and a mode flag of 0 or 1; each processor is built with this task.
                if (CameraController.curveMode > 0 && CameraController.curveEnabled) {
                    processor = new TransformTask(this, 0);       // both active
                } else if (CameraController.curveMode > 0) {
                    processor = new SampleFilter(this, 0);         // curve mode only
                } else if (CameraController.curveEnabled) {
                    processor = new TransformTask(this, 1);        // curve enabled only
                } else {
                    processor = new SampleFilter(this, 1);         // neither active
                }

                // formatCode is compared with equals, so a null formatCode throws here. Within
                // this branch 10000 selects float samples of 4 bytes and 9999 selects 16-bit
                // samples of 2 bytes.
                if (CameraController.formatCode.equals(9999) || CameraController.formatCode.equals(10000)) { //Wav PCM
                    // There are three destinations: a created output uri, a media uri kept as a
                    // uri, or a media uri reduced to a file path. In the media case only one of
                    // uriSaf and filenameSaf stays set, and that choice decides how the stream is
                    // opened and finalized below.
                    if (CameraController.usesFileOutput(fragment)) {
                        CameraController.setUriSaf(fragment, CameraController.createOutputFile(fragment, CameraController.getContext(fragment), CameraController.fileName, fragment.folder, 0, 0));
                        // A creation failure ends the task before any recorder is built.
                        if (CameraController.getUriSaf(fragment) == null) {
                            CameraController.showMessage(fragment, "Create audio file exception (0)", Toast.LENGTH_SHORT);
                            CameraController.stopRecording(fragment);
                            return;
                        }
                    } else {
                        Uri uri_temp;
                        // The media entry is created under DCIM in fragment.folder.
                        uri_temp = CameraController.createMediaUri(fragment, CameraController.getContext(fragment), CameraController.fileName, Environment.DIRECTORY_DCIM, fragment.folder, 0, 0);
                        if (uri_temp == null) {
                            CameraController.showMessage(fragment, "Create audio file exception (1)", Toast.LENGTH_SHORT);
                            CameraController.stopRecording(fragment);
                            return;
                        } else {
                            if (CameraController.usesUri(fragment)) {
                                CameraController.setUriSaf(fragment, uri_temp);
                                CameraController.setFilenameSaf(fragment, null);
                            } else {
                                // For path output the uri's path is used as a filesystem path and
                                // the uri is cleared.
                                CameraController.setFilenameSaf(fragment, uri_temp.getPath());
                                CameraController.setUriSaf(fragment, null);
                            }
                        }
                    }
                    OutputStream outputStream;
                    ContentResolver contentResolver = CameraController.getContext(fragment).getContentResolver();
                    // buffer1 serves 16-bit reads and bufferFloat1 serves float reads; each spans
                    // one block of bytes.
                    byte[] buffer1 = new byte[blockSize];
                    float[] bufferFloat1 = new float[blockSize / 4]; // float capture, 4 bytes per sample
                    AudioRecord record1;
                    // The recorder's internal buffer is one block. Its rate comes from
                    // getSampleRate, the same value written into the header below.
                    record1 = new AudioRecord(CameraController.getAudioSource(fragment), CameraController.getSampleRate(fragment).intValue(), AudioFormat.CHANNEL_IN_STEREO, CameraController.formatCode.equals(10000) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT, blockSize);
                    try {
                        // Uri destinations open through the ContentResolver and path destinations
                        // through a FileOutputStream. Any failure leaves outputStream null, and
                        // capture is skipped.
                        if (CameraController.usesFileOutput(fragment) || CameraController.usesUri(fragment)) {
                            outputStream = contentResolver.openOutputStream(CameraController.getUriSaf(fragment));
                        } else {
                            outputStream = new FileOutputStream(new File(CameraController.getFilenameSaf(fragment)));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        outputStream = null;
                    }

                    if (outputStream != null) {
                        try {
                            // The header goes first, with the sample width: 4 for float, 2 for
                            // 16-bit. If it fails, the stream is closed and the recording ends
                            // before the recorder starts.
                            CameraController.writeHeader(fragment, outputStream, CameraController.getSampleRate(fragment), CameraController.formatCode.equals(10000) ? 4 : 2);
                        } catch (Exception e4) {
                            e4.printStackTrace();
                            try {
                                outputStream.close();
                            } catch (IOException ex) {
                                ex.printStackTrace();
                            }
                            CameraController.finishRecording(fragment);
                            return;
                        }
                        // closeFile marks that the size cap was reached and errorOccurred that a
                        // write failed; either one triggers finishRecording after the loop.
                        boolean closeFile = false;
                        boolean errorOccurred = false;
                        // The byte count starts at the header length, 58 for float or 44 for
                        // 16-bit, so the size cap below covers the whole file.
                        long fileBytes = CameraController.formatCode.equals(10000) ? 58 : 44; //WAV header size
                        // The flag is set and listeners notified before the recorder starts, so
                        // the loop condition already holds on entry.
                        fragment.isRecording = true;
                        CameraController.notifyStarted(fragment);
                        record1.startRecording();
                        if (CameraController.formatCode.equals(10000)) {
                            // The loop runs until the recording flag is cleared. A write error
                            // breaks out at once; reaching the size cap does not end the loop.
                            while (CameraController.isRecording(fragment)) {
                                int readCount1 = -1;
                                nowUs[0] = Formatter2.currentTime(CameraController.getClock(fragment));
                                // Nothing is read until an arm time is set and reached; before
                                // that each pass only reads the clock.
                                if (CameraController.getArmTime(fragment) > 0 && nowUs[0] >= CameraController.getArmTime(fragment)) {
                                    // firstTime is captured once per recording, at the first pass
                                    // after the arm time, and it seeds timeBase.
                                    if (CameraController.getFirstTime(fragment) == 0) {
                                        CameraController.setFirstTime(fragment, nowUs[0]);
                                        CameraController.setTimeBase(fragment, CameraController.getFirstTime(fragment));
                                    }
                                    try {
                                        // This is a blocking read of up to one block of floats. An
                                        // exception leaves readCount1 at -1, and the block is
                                        // skipped.
                                        readCount1 = record1.read(bufferFloat1, 0, bufferFloat1.length, AudioRecord.READ_BLOCKING);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (readCount1 > 0) {
                                        // The curve is applied in place before playback and
                                        // writing, so the monitor hears the processed signal.
                                        processor.mapValues(CameraController.getCurveGain(fragment), bufferFloat1);
                                        if (playerActive)
                                            CameraController.getWriter(fragment).write(bufferFloat1, 0, readCount1, AudioTrack.WRITE_NON_BLOCKING); //play audio back
                                        // The cap is 4294967200 bytes, just under 2^32. Example:
                                        // at fileBytes 4294967000 with 100 floats read, 400 more
                                        // bytes would pass the cap, so samples are written one at
                                        // a time while fileBytes is at most the cap. That writes
                                        // 51 samples and leaves fileBytes at 4294967204.
                                        if (readCount1 * 4 + fileBytes > 4294967200L) {
                                            int i = 0;
                                            try {
                                                while (i < readCount1 && fileBytes <= 4294967200L) {
                                                    outputStream.write(DisplayUtils.floatToBytes(bufferFloat1[i]));
                                                    i++;
                                                    fileBytes += 4L;
                                                }
                                            } catch (Exception e0) {
                                                e0.printStackTrace();
                                            }
                                            // At the cap the monitor writer is closed and
                                            // closeFile is set. Later blocks write nothing,
                                            // because fileBytes is already over the cap.
                                            CameraController.closeWriter(fragment);
                                            closeFile = true;
                                        } else {
                                            try {
                                                byte[] floatBytes1 = new byte[bufferFloat1.length * 4];
                                                // The floats are converted to little-endian bytes,
                                                // four per sample.
                                                ByteBuffer.wrap(floatBytes1).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().put(bufferFloat1);
                                                outputStream.write(floatBytes1);
                                                fileBytes += (long) (readCount1 * 4);
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                try {
                                                    // The stream is nulled after closing, so the close
                                                    // after the loop is skipped.
                                                    if (outputStream != null) {
                                                        outputStream.close();
                                                        outputStream = null;
                                                    }
                                                } catch (IOException e1) {
                                                    e1.printStackTrace();
                                                }
                                                CameraController.closeWriter(fragment);
                                                errorOccurred = true;
                                                // A write error leaves the loop immediately, unlike
                                                // the size cap.
                                                break;
                                            }
                                        }
                                    }
                                }//if longer than armytime
                            }
                        }//if float mode
                        else {
                            // This loop follows the float loop but works on raw 16-bit bytes:
                            // readCount1 is a byte count, so the cap check and the file count add
                            // it directly.
                            while (CameraController.isRecording(fragment)) {
                                int readCount1 = -1;
                                nowUs[0] = Formatter2.currentTime(CameraController.getClock(fragment));
                                if (CameraController.getArmTime(fragment) > 0 && nowUs[0] >= CameraController.getArmTime(fragment)) {
                                    if (CameraController.getFirstTime(fragment) == 0) {
                                        CameraController.setFirstTime(fragment, nowUs[0]);
                                        CameraController.setTimeBase(fragment, CameraController.getFirstTime(fragment));
                                    }
                                    try {
                                        readCount1 = record1.read(buffer1, 0, buffer1.length, AudioRecord.READ_BLOCKING);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    if (readCount1 > 0) {
                                        processor.applyCurve(buffer1, CameraController.getCurveGain(fragment));
                                        if (playerActive)
                                            CameraController.getWriter(fragment).write(buffer1, 0, readCount1, AudioTrack.WRITE_NON_BLOCKING); //play audio back
                                        // This is the same cap, counted in bytes. The tail is
                                        // written byte by byte while fileBytes is at most the cap,
                                        // so fileBytes ends at the cap plus one.
                                        if (readCount1 + fileBytes > 4294967200L) {
                                            int i = 0;
                                            try {
                                                while (i < readCount1 && fileBytes <= 4294967200L) {
                                                    outputStream.write(buffer1[i]);
                                                    i++;
                                                    fileBytes += 1L;
                                                }

                                            } catch (Exception e0) {
                                                e0.printStackTrace();
                                            }
                                            CameraController.closeWriter(fragment);
                                            closeFile = true;
                                        } else {
                                            try {
                                                outputStream.write(buffer1);
                                                fileBytes += (long) readCount1;
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                                try {
                                                    if (outputStream != null) {
                                                        outputStream.close();
                                                        outputStream = null;
                                                    }
                                                } catch (IOException e1) {
                                                    e1.printStackTrace();
                                                }
                                                CameraController.closeWriter(fragment);
                                                errorOccurred = true;
                                                break;
                                            }
                                        }
                                    }
                                }//if longer than armytime
                            }
                        }//if no float mode
                        // A loop that ended because recording was stopped elsewhere does not call
                        // finishRecording here.
                        if (closeFile || errorOccurred) {
                            CameraController.finishRecording(fragment);
                        }
                        // outputStream is null here only after a write error, which already closed
                        // it.
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // Path output is finalized through the File. Uri output is reopened in "w"
                        // mode and handed to setFileStream with the sample width. A failure in
                        // either branch stops and releases the recorder and ends the recording.
                        if (!CameraController.usesFileOutput(fragment) && !CameraController.usesUri(fragment)) {
                            try {
                                // finalizeFile gets the path's File and the sample width. On
                                // failure the recorder is still stopped and released before the
                                // recording ends.
                                CameraController.finalizeFile(fragment, new File(CameraController.getFilenameSaf(fragment)), CameraController.formatCode.equals(10000) ? 4 : 2);
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                stopRecord(record1);
                                CameraController.finishRecording(fragment);
                                return;
                            }
                        } else {
                            // Open the SAF uri as a ParcelFileDescriptor in "w" (write) mode
                            try {
                                ParcelFileDescriptor pf = contentResolver.openFileDescriptor(CameraController.getUriSaf(fragment), "w");
                                FileDescriptor fd = pf.getFileDescriptor();
                                // A null descriptor skips setFileStream without reporting an
                                // error.
                                if (fd != null) {
                                    CameraController.setFileStream(fragment, new FileOutputStream(fd), CameraController.formatCode.equals(10000) ? 4 : 2);
                                }
                            } catch (Exception e2) {
                                e2.printStackTrace();
                                stopRecord(record1);
                                CameraController.finishRecording(fragment);
                                return;
                            }
                        }
                        // On a normal end the recorder is stopped and released only after the file
                        // has been finalized.
                        stopRecord(record1);
                        if (CameraController.getMainHandler(fragment) != null) {
                            try {
                                // Completion is handed to the main thread as ExecutorTask mode 0;
                                // a post that throws is logged and ignored.
                                CameraController.getMainHandler(fragment).post(new ExecutorTask(this, 0));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return;
                    }//If OutputStream is not null
                    // This is reached only when the output stream could not be opened.
                    CameraController.finishRecording(fragment);
                }//If PCM

                else if (CameraController.pcmMuxEnabled && (CameraController.formatCode.equals(9997) || CameraController.formatCode.equals(9998))) {
                    // buffer receives 16-bit reads and also backs byteBuffer, the container passed
                    // to pcmBuffer. floatCount is the number of floats that fit in one block, e.g.
                    // 1024 for 4096 bytes.
                    byte[] buffer = new byte[blockSize];
                    int floatCount = blockSize / 4;
                    float[] bufferFloat = new float[floatCount];
                    ByteBuffer byteBuffer = ByteBuffer.wrap(buffer);
                    AudioRecord record;
                    // Here the rate is value, not duration, and 9998 selects float samples.
                    record = new AudioRecord(CameraController.getAudioSource(fragment), this.value, AudioFormat.CHANNEL_IN_STEREO,
                            CameraController.formatCode.equals(9998) ? AudioFormat.ENCODING_PCM_FLOAT : AudioFormat.ENCODING_PCM_16BIT, blockSize);
                    // The recorder's format is kept on the controller, and the timestamp scale
                    // below reads its channel count and encoding.
                    fragment.recordFormat = record.getFormat();
                    // The format announcement goes to the session at currentMuxerIndex; a session
                    // without a channel gets none, but capture still proceeds.
                    PreviewSession session = fragment.muxerMessengers.get(fragment.currentMuxerIndex);
                    MessageChannel channel = session.channel;
                    if (channel != null) {
                        // announce the capture format
                        Message message = MessageChannel.obtain(7);
                        message.obj = fragment.recordFormat;
                        message.arg1 = value;
                        channel.send(message);
                    }
                    fragment.isRecording = true;
                    CameraController.notifyStarted(fragment);
                    record.startRecording();
                    // dtBase is the clock's time scale and dtScale is seconds per byte, so bytes
                    // times dtScale times dtBase gives the step in clock units. Example: 48000 Hz
                    // stereo float gives dtScale 1/384000. 7680 bytes is then 0.02 s, and with a
                    // dtBase of 1000000 the step is 20000.
                    double dtBase = Formatter2.timeScale(fragment.clock);
                    double dtScale = 1.0d
                            / ((double) value * fragment.recordFormat.getChannelCount() * (fragment.recordFormat.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT ? 4.0F : 2.0F));
                    // The float loop uses the controller's fields directly and runs while
                    // recordingActive holds; the 16-bit loop below uses accessors and isRecording.
                    if (CameraController.formatCode.equals(9998)) {
                        while (fragment.recordingActive) {
                            samplesRead[0] = -1;
                            long now = Formatter2.currentTime(fragment.clock);
                            nowUs[0] = now;
                            long startTime = fragment.startTime;
                            // Until startTime is set and reached, each pass only reads the clock.
                            if (startTime > 0L && now >= startTime) {
                                if (fragment.firstTime == 0L) {
                                    fragment.firstTime = now;
                                    fragment.timeBase = now;
                                }
                                try {
                                    // The read asks for up to floatCount floats, so samplesRead[0]
                                    // counts floats, not bytes.
                                    samplesRead[0] = record.read(bufferFloat, 0, floatCount, AudioRecord.READ_BLOCKING);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Blocks are dropped while pcmBuffer is missing or after a failed
                                // put.
                                if (samplesRead[0] > 0 && fragment.pcmBuffer != null && !fragment.bufferFailed) {
                                    processor.mapValues(fragment.curveGain, bufferFloat);
                                    ((Buffer) byteBuffer).clear();
                                    byte[] floatBytes = new byte[floatCount * 4];
                                    ByteBuffer.wrap(floatBytes).order(ByteOrder.LITTLE_ENDIAN).asFloatBuffer().put(bufferFloat);
                                    byteBuffer.put(floatBytes);
                                    ((Buffer) byteBuffer).flip();
                                    // The chunk is stamped with timeBase before timeBase advances,
                                    // so each chunk carries its own start time and the first chunk
                                    // carries firstTime.
                                    fragment.bufferInfo.set(0, byteBuffer.limit(), fragment.timeBase, 0);
                                    // put returns 1 on success; any other value is handled as a
                                    // failure below.
                                    int result = fragment.pcmBuffer.put(byteBuffer, fragment.bufferInfo);
                                    // Monitoring receives samplesRead[0] floats, the count
                                    // actually read.
                                    if (playerActive) {
                                        fragment.audioTrack.write(bufferFloat, 0, samplesRead[0], AudioTrack.WRITE_NON_BLOCKING); //play audio back
                                    }
                                    // samplesRead[0] floats times 4 gives bytes. The resulting
                                    // step is split into a whole part, dT1, and a fraction.
                                    long whole = dT1[0] = (long) Math.floor(dT[0] = samplesRead[0] * 4.0 * dtScale * dtBase);
                                    double fraction = dT[0] - whole;
                                    // carry the fractional part of the timestamp step over to later buffers
                                    int round = Math.round(fragment.drift = (float) (fragment.drift + fraction));
                                    rounded[0] = round;
                                    fragment.drift -= (float) round;
                                    // The step is the whole part plus the carried correction, so
                                    // timeBase now holds the next chunk's start.
                                    long step = dT1[0] + round;
                                    fragment.timeBase += step;
                                    // Only accepted chunks count toward bytesWritten and
                                    // chunkCount.
                                    if (result == 1) {
                                        fragment.bytesWritten += byteBuffer.limit();
                                        fragment.chunkCount += 1L;
                                    } else {
                                        // Both flags stop later puts and end this loop;
                                        // stopRecording is called after the message.
                                        fragment.bufferFailed = true;
                                        fragment.recordingActive = false;
                                        String s;
                                        // Result 11 reports the first buffer, 12 the second, and
                                        // any other value both. Each message lists the buffer's
                                        // seconds, then used amounts tagged K and sizes tagged M.
                                        if (result != 11) {
                                            if (result != 12) {
                                                StringBuilder builder = new StringBuilder("Both PCM-Buffers: ");
                                                builder.append(fragment.pcmBuffer.seconds);
                                                builder.append("s,");
                                                AppEvents.appendScaled(androidx.activity.e_2.scaledRatio(fragment.pcmBuffer.totalUsed(), 1024.0F, 10.0F),
                                                        10.0F, builder, "K,");
                                                AppEvents.appendScaled(androidx.activity.e_2.scaledRatio(fragment.pcmBuffer.used(1), 1024.0F, 10.0F),
                                                        10.0F, builder, "K,");
                                                AppEvents.appendScaled(androidx.activity.e_2.scaledRatio(fragment.pcmBuffer.used(2), 1024.0F, 10.0F),
                                                        10.0F, builder, "K,");
                                                AppEvents.appendScaled(AppEvents.roundScaled(fragment.pcmBuffer.totalSize(), 1024.0F, 1024.0F, 10.0F), 10.0F,
                                                        builder, "M,");
                                                AppEvents.appendScaled(AppEvents.roundScaled(fragment.pcmBuffer.size(1), 1024.0F, 1024.0F, 10.0F), 10.0F,
                                                        builder, "M,");
                                                s = builder.append(AppEvents.roundScaled(fragment.pcmBuffer.size(2), 1024.0F, 1024.0F, 10.0F)
                                                        / 10.0F).append("M").toString();
                                            } else {
                                                StringBuilder builder = new StringBuilder("2nd PCM-Buffer: ");
                                                builder.append(fragment.pcmBuffer.seconds);
                                                builder.append("s,");
                                                AppEvents.appendScaled(androidx.activity.e_2.scaledRatio(fragment.pcmBuffer.totalUsed(), 1024.0F, 10.0F),
                                                        10.0F, builder, "K,");
                                                AppEvents.appendScaled(androidx.activity.e_2.scaledRatio(fragment.pcmBuffer.used(2), 1024.0F, 10.0F),
                                                        10.0F, builder, "K,");
                                                AppEvents.appendScaled(AppEvents.roundScaled(fragment.pcmBuffer.totalSize(), 1024.0F, 1024.0F, 10.0F), 10.0F,
                                                        builder, "M,");
                                                s = builder.append(AppEvents.roundScaled(fragment.pcmBuffer.size(2), 1024.0F, 1024.0F, 10.0F)
                                                        / 10.0F).append("M").toString();
                                            }
                                        } else {
                                            // This message is built by concatenation, with each
                                            // scaled value divided by 10.0 before its unit.
                                            s = "1st PCM-Buffer: " + fragment.pcmBuffer.getSeconds() + "s,"
                                                    + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).totalUsed(), 1024.0F, 10.0F)
                                                    / 10.0F + "K," + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).used(1),
                                                    1024.0F, 10.0F) / 10.0F + "K,"
                                                    + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).totalSize(), 1024.0F, 1024.0F, 10.0F) / 10.0F
                                                    + "M,"
                                                    + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).size(1), 1024.0F, 1024.0F, 10.0F) / 10.0F
                                                    + "M";
                                        }
                                        // The long toast and the error log carry the same text.
                                        CameraController.showMessage(fragment, s, Toast.LENGTH_LONG);
                                        Log.e("ShowPreviewFragment", "Error in PCM Audio Buffer: " + s);
                                        // recordingActive was already cleared above, so the loop
                                        // ends after this pass.
                                        CameraController.stopRecording(fragment);
                                    }
                                }
                            }
                        }
                    } else {
                        // In the 16-bit loop samplesRead[0] is a byte count, so it feeds the
                        // timestamp step and the counters directly.
                        while (CameraController.isRecording(fragment)) {
                            samplesRead[0] = -1;
                            nowUs[0] = Formatter2.currentTime(CameraController.getClock(fragment));
                            if (CameraController.getStartTime(fragment) > 0L && nowUs[0] >= CameraController.getStartTime(fragment)) {
                                if (CameraController.getFirstTime(fragment) == 0L) {
                                    CameraController.setFirstTime(fragment, nowUs[0]);
                                    CameraController.setTimeBase(fragment, CameraController.getFirstTime(fragment));
                                }
                                try {
                                    // The read fills up to blockSize bytes of buffer, the array
                                    // behind byteBuffer.
                                    samplesRead[0] = record.read(buffer, 0, blockSize, AudioRecord.READ_BLOCKING);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // These are the same guards as in the float loop, read through the
                                // controller's accessors.
                                if (samplesRead[0] > 0 && CameraController.getPcmBuffer(fragment) != null && !CameraController.isBufferFailed(fragment)) {
                                    processor.applyCurve(buffer, CameraController.getCurveGain(fragment));
                                    ((Buffer) byteBuffer).clear();
                                    // The whole block is copied, but bufferInfo below records
                                    // samplesRead[0] as the size.
                                    byteBuffer.put(buffer);
                                    ((Buffer) byteBuffer).flip();
                                    // As in the float loop, the chunk is stamped before timeBase
                                    // advances.
                                    CameraController.getBufferInfo(fragment).set(0, samplesRead[0], CameraController.getTimeBase(fragment), 0);
                                    int result = CameraController.getPcmBuffer(fragment).put(byteBuffer, CameraController.getBufferInfo(fragment));
                                    if (playerActive) {
                                        CameraController.getWriter(fragment).write(buffer, 0, samplesRead[0], AudioTrack.WRITE_NON_BLOCKING); //play audio back
                                    }
                                    // There is no factor of 4 here, because the count is already
                                    // in bytes. Example: 48000 Hz stereo 16-bit gives dtScale
                                    // 1/192000, so 3840 bytes is 0.02 s before dtBase.
                                    long whole = dT1[0] = (long) Math.floor(dT[0] = samplesRead[0] * dtScale * dtBase);
                                    CameraController.addDrift(fragment, dT[0] - whole);
                                    // The drift handling matches the float loop: the fraction is
                                    // added, and its rounded whole part is moved from drift into
                                    // the step.
                                    CameraController.subtractDrift(fragment, rounded[0] = Math.round(CameraController.getDrift(fragment)));
                                    CameraController.addTimeBase(fragment, dT1[0] + rounded[0]);
                                    if (result == 1) {
                                        // bytesWritten grows by the bytes read, not by the
                                        // buffer's limit.
                                        CameraController.addBytesWritten(fragment, samplesRead[0]);
                                        CameraController.incrementChunkCount(fragment);
                                    } else {
                                        // The buffer is marked failed, so later blocks are
                                        // dropped, and the monitor writer is closed.
                                        CameraController.markBufferFailed(fragment);
                                        CameraController.closeWriter(fragment);
                                        String s;
                                        if (result != 11) {
                                            if (result != 12) {
                                                s = "Both PCM-Buffers: " + CameraController.getPcmBuffer(fragment).getSeconds() + "s,"
                                                        + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).totalUsed(), 1024.0F,
                                                        10.0F) / 10.0F + "K,"
                                                        + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).used(1), 1024.0F,
                                                        10.0F) / 10.0F + "K,"
                                                        + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).used(2), 1024.0F,
                                                        10.0F) / 10.0F + "K," + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).totalSize(),
                                                        1024.0F, 1024.0F, 10.0F) / 10.0F + "M,"
                                                        + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).size(1), 1024.0F, 1024.0F, 10.0F)
                                                        / 10.0F + "M," + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).size(2), 1024.0F,
                                                        1024.0F, 10.0F) / 10.0F + "M";
                                            } else {
                                                s = "2nd PCM-Buffer: " + CameraController.getPcmBuffer(fragment).getSeconds() + "s,"
                                                        + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).totalUsed(), 1024.0F,
                                                        10.0F) / 10.0F + "K,"
                                                        + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).used(2), 1024.0F,
                                                        10.0F) / 10.0F + "K," + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).totalSize(),
                                                        1024.0F, 1024.0F, 10.0F) / 10.0F + "M,"
                                                        + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).size(2), 1024.0F, 1024.0F, 10.0F)
                                                        / 10.0F + "M";
                                            }
                                        } else {
                                            s = "1st PCM-Buffer: " + CameraController.getPcmBuffer(fragment).getSeconds() + "s,"
                                                    + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).totalUsed(), 1024.0F, 10.0F)
                                                    / 10.0F + "K," + androidx.activity.e_2.scaledRatio(CameraController.getPcmBuffer(fragment).used(1),
                                                    1024.0F, 10.0F) / 10.0F + "K,"
                                                    + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).totalSize(), 1024.0F, 1024.0F, 10.0F) / 10.0F
                                                    + "M,"
                                                    + AppEvents.roundScaled(CameraController.getPcmBuffer(fragment).size(1), 1024.0F, 1024.0F, 10.0F) / 10.0F
                                                    + "M";
                                        }
                                        CameraController.showMessage(fragment, s, Toast.LENGTH_LONG);
                                        Log.e("ShowPreviewFragment", "Error in PCM Audio Buffer: " + s);
                                        // The recording is stopped after the report.
                                        CameraController.stopRecording(fragment);
                                    }
                                }
                            }
                        }
                    }
                    // After either loop the recorder is stopped and released, then ExecutorTask
                    // mode 1 is posted to the main thread.
                    stopRecord(record);
                    if (CameraController.getMainHandler(fragment) != null) {
                        try {
                            CameraController.getMainHandler(fragment).post(new ExecutorTask(this, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }//If PCM to muxer

                else {
                    MediaFormat format;
                    // A codec name of vp8 or vp9 selects Opus; anything else selects AAC with the
                    // Low Complexity profile.
                    if (CameraController.codecName.equalsIgnoreCase("vp8") || CameraController.codecName.equalsIgnoreCase("vp9")) {
                        format = MediaFormat.createAudioFormat("audio/opus", sampleRate, channels);
                    } else {//aac
                        format = MediaFormat.createAudioFormat("audio/mp4a-latm", sampleRate, channels);
                        format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                    }

                    // The bit rate is formatCode times 1000, so 128 gives 128000. The max input
                    // size is one block, so each read fits one codec input.
                    format.setInteger(MediaFormat.KEY_BIT_RATE, CameraController.formatCode.intValue() * 1000);
                    format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, blockSize);
                    format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);

                    // prepareCodec is tried first; if it returns null, an encoder is created by
                    // MIME type. If that creation throws, an error is shown and recording is
                    // stopped, and the null check below then reports as well.
                    CameraController.setCodec(fragment, CameraController.prepareCodec(fragment, format));
                    if (CameraController.getCodec(fragment) == null) {
                        try {
                            if (CameraController.codecName.equalsIgnoreCase("vp8") || CameraController.codecName.equalsIgnoreCase("vp9")) {
                                CameraController.setCodec(fragment, MediaCodec.createEncoderByType("audio/opus"));
                            } else {
                                CameraController.setCodec(fragment, MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            CameraController.showMessage(fragment, "Audio codec error", Toast.LENGTH_LONG);
                            CameraController.stopRecording(fragment);
                        }
                    }
                    if (CameraController.getCodec(fragment) == null) {
                        CameraController.showMessage(fragment, "Audio codec not found", Toast.LENGTH_LONG);
                        CameraController.stopRecording(fragment);
                    } else {
                        // The recorder runs at duration, the same rate as the MediaFormat, always
                        // as 16-bit stereo.
                        AudioRecord record = new AudioRecord(CameraController.getAudioSource(fragment), this.duration, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, blockSize);
                        // Recording starts before the codec is configured; the callback created
                        // next receives this recorder.
                        record.startRecording();
                        double dtBase = Formatter2.timeScale(CameraController.getClock(fragment));
                        // These are seconds per byte for 16-bit stereo, 2 channels times 2 bytes.
                        // At 48000 Hz that is 1/192000, so a 4096-byte block lasts about 0.0213 s
                        // before scaling by dtBase.
                        double dtScale = 1.0d / (sampleRate * 2.0 * 2.0); //Write per byte
                        // isAsync picks callback mode 0 or 1. Both modes receive the same holder
                        // arrays, processor, playback flag and scales created in this run.
                        if (CameraController.isAsync(fragment)) {
                            CameraController.getCodec(fragment).setCallback(new AudioEncoderCallback(this, samplesRead, blockSize, record, processor, playerActive, dT, dtScale, dtBase, dT1, rounded, 0), fragment.audioHandler);
                        } else {
                            CameraController.getCodec(fragment).setCallback(new AudioEncoderCallback(this, samplesRead, blockSize, record, processor, playerActive, dT, dtScale, dtBase, dT1, rounded, 1), fragment.audioHandler);
                        }
                        // The callbacks run on the recording's audio thread, as its reads block.
                        // The codec is configured after its callback is set (configured before,
                        // it gives none); one that cannot be configured is not started and its
                        // recorder is freed.
                        try {
                            // configure and start share one try, so a configure failure skips
                            // start.
                            CameraController.getCodec(fragment).configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                            CameraController.getCodec(fragment).start();
                        } catch (Exception e) {
                            e.printStackTrace();
                            CameraController.showMessage(fragment, "Audio codec error", Toast.LENGTH_LONG);
                            CameraController.releaseAudioRecord(fragment, record);
                            CameraController.stopRecording(fragment);
                        }
                    }

                }//If Audio/Opus
                // The encoder route returns once the codec is set up; any further work happens in
                // the callback on fragment.audioHandler.
                return;
            }
        } //switch
    } // run

    /**
     * The recorder is stopped only while still recording, and released only if it reached
     * STATE_INITIALIZED. Stop comes before release.
     */
    private static void stopRecord(AudioRecord record) {
        try {
            if (record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) record.stop();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        // A failed stop is only logged, so release still runs whenever the recorder reached
        // STATE_INITIALIZED.
        if (record.getState() == AudioRecord.STATE_INITIALIZED) record.release();
    }

}//class RecordingTask
