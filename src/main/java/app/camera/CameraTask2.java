/*
 * Runs one of many small camera, audio, preview and recording jobs for a shared CameraController,
 * picked by the integer tid fixed at construction. The same class is posted to the UI thread, to
 * handlers and to plain threads, and run dispatches on tid. Most cases read or change fields on
 * owner and static settings on CameraController, such as the capture request builder, overlay
 * state and recording flags, so the caller must post each one on a thread that may touch those
 * objects. Case 8 calls startRecording, which sizes a RAM BufferMuxer, resets every per-recording
 * counter, pins the screen orientation, creates the muxer and starts the encoders and the audio
 * task. Cases 9 and 12 undo that state, and cases 13 and 14 stop handler threads before case 26
 * shuts down the record executor. Case 17 builds a new preview view and then schedules case 16 to
 * lay it out.
 */
package app.camera;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.hardware.camera2.CameraMetadata;
import android.hardware.camera2.CaptureRequest;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.AudioTimestamp;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.lifecycle.Lifecycle;

import events.AppEvents;
import app.format.Formatter2;
import app.lge.LgeKeys;
import app.lge.LgeValues;
import app.mp4.Mp4Relocator;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.red.R;

/**
 * A Runnable whose behaviour is set entirely by tid. Values 0 to 28 select the cases in run, and
 * any other value falls to the default branch, which refreshes the LUT buttons.
 */
public final class CameraTask2 implements Runnable {

  /**
   * Fixed at construction. One instance therefore always repeats the same job when it is
   * re-posted.
   */
  public final int tid;
  public final CameraController owner;

  public CameraTask2(CameraController owner, int tid) {
    this.tid = tid;
    this.owner = owner;
  }

  @Override
  public final void run() {
    switch (tid) {
      case 0:
        owner.busyIndicator.setVisibility(View.GONE);
        break;
      case 1:
        // Pending focus requests are cancelled before the focus type changes, so a touch-focus
        // capture still in flight cannot land after the switch to type 0.
        CameraController.cancelFocusRequests(owner);
        owner.setFocusType(0, "changeFocuType", false);
        break;
      case 2:
        CameraController.cancelFocusRequests(owner);
        CameraController.videoFps.intValue();
        // The frame-rate range is recomputed on the shared builder and then pushed as the
        // repeating request. Without that second call the new range would not reach the camera.
        owner.updateFrameRateRange();
        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        break;
      case 3:
        owner.busyIndicator.setVisibility(View.VISIBLE);
        break;
      case 4:

        // Touch-to-focus. Set AF to AUTO, push the repeating request, push it again with the
        // trigger IDLE, fire START once through captureOnce, then return the repeating request to
        // IDLE. START goes out only once because a trigger left in the repeating request would
        // restart the focus scan on every frame.
        owner.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_AUTO);

        // For the four listed model codes, a vendor focus key is also set before the first
        // repeating request. If setting it throws, the error is printed and the standard AF
        // settings still apply.
        if (CameraController.deviceModel.equalsIgnoreCase("d156") ||
            CameraController.deviceModel.equalsIgnoreCase("d155") ||
            CameraController.deviceModel.equalsIgnoreCase("d154") ||
            CameraController.deviceModel.equalsIgnoreCase("d158")
        ) {
          try  {
            owner.captureRequestBuilder.set(
                LgeKeys.VENDOR_FOCUS_MODE,
                LgeValues.FOCUS_AUTO);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }

        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        owner.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        owner.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_START);
        // The builder tag is set only when focusTag is still null. After the first touch, focusTag
        // stays "touch", so later touches leave the builder tag as it is.
        if (owner.focusTag == null) {
          owner.captureRequestBuilder.setTag("touch");
        }
        owner.focusTag = "touch";
        owner.captureOnce(owner.captureRequestBuilder);
        // Back to IDLE straight after the one-shot START, so the following repeating request does
        // not trigger focus again.
        owner.captureRequestBuilder.set(CaptureRequest.CONTROL_AF_TRIGGER, CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        break;
      case 5:
        owner.captureRequestBuilder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_IDLE);
        // AF is switched off and the trigger set to IDLE before applyManualFocus writes its
        // values. The repeating request below then carries manual focus rather than an AF scan.
        owner.captureRequestBuilder.set(
            CaptureRequest.CONTROL_AF_MODE,
            CameraMetadata.CONTROL_AF_MODE_OFF);

        CameraController.applyManualFocus(owner);

        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        // The CANCEL trigger and the vendor key below are set after the last setRepeatingRequest
        // in this case. They reach the camera only with the next request built from this builder.
        owner.captureRequestBuilder.set(
            CaptureRequest.CONTROL_AF_TRIGGER,
            CameraMetadata.CONTROL_AF_TRIGGER_CANCEL);


        if (CameraController.deviceModel.equalsIgnoreCase("d156") ||
            CameraController.deviceModel.equalsIgnoreCase("d155") ||
            CameraController.deviceModel.equalsIgnoreCase("d154") ||
            CameraController.deviceModel.equalsIgnoreCase("d158")
        ) {
          try  {
            owner.captureRequestBuilder.set(
                LgeKeys.VENDOR_FOCUS_MODE,
                LgeValues.FOCUS_MANUAL);
          } catch (Exception e) {
            e.printStackTrace();
          }

        }


        break;
      case 6:
        // Applies only when tonemapMode is above 0 and a builder exists. If setting the key
        // throws, the repeating request is still sent with the builder as it is.
        if (CameraController.tonemapMode > 0) {
          if (owner.captureRequestBuilder != null) {
            try {
              owner.captureRequestBuilder.set(
                  CaptureRequest.TONEMAP_MODE,
                  CaptureRequest.TONEMAP_MODE_FAST);
            } catch (Exception e) {
              e.printStackTrace();
            }
            owner.setRepeatingRequest(owner.captureRequestBuilder, false);
          }
        }
        break;
      case 7:
        // Audio capture loop feeding the level meter and the optional monitor output
        final int[] rates = owner.getSampleRates();

        // Both rates must lie within 8000 to 192000 Hz. Rates of 48000 and 0, for example, fail
        // the check: a toast is shown, both meters go red at level 0, and the task returns before
        // any AudioRecord is created.
        if (rates[0] < 8_000 ||
            rates[0] > 192_000 ||
            rates[1] < 8_000 ||
            rates[1] > 192_000) {
          owner.showToast("Sound in this mode can not be controlled", Toast.LENGTH_LONG);
          if (owner.overlay != null) {
            owner.overlay.setAudioLevels(0F, Color.RED, 0F, Color.RED);
          }
          return;
        }

        // Buffer size in bytes. For example, audioBufferSize 4096 with audioBufferCount 4 gives
        // 16384.
        final int bufferSize = CameraController.audioBufferSize * CameraController.audioBufferCount;

        final int inputSource = CameraController.getAudioInputSource(owner);
        // Modes 9997 and 9998 record at rates[1]; every other mode uses rates[0].
        final int sampleRate = CameraController.audioMode.equals(9997)
            || CameraController.audioMode.equals(9998)
            ? rates[1] : rates[0];

        // Modes 9998 and 10000 read float PCM. Every other mode reads 16-bit PCM, and this choice
        // also decides which loop below runs.
        final int pcmEncoding = CameraController.audioMode.equals(9998)
            || CameraController.audioMode.equals(10_000)
            ? AudioFormat.ENCODING_PCM_FLOAT
            : AudioFormat.ENCODING_PCM_16BIT;

        final AudioRecord audioRecord = new AudioRecord(
            inputSource,
            sampleRate,
            AudioFormat.CHANNEL_IN_STEREO,
            pcmEncoding,
            bufferSize);

        // If startRecording throws, audioMonitorRunning is cleared, so neither loop runs and the
        // record goes straight to release at the end of this case.
        try {
          audioRecord.startRecording();

        } catch (Exception e) {
          e.printStackTrace();
          CameraController.audioMonitorRunning = false;
        }

        // Evaluated once before the loop. A volume change, or a monitor track that starts or stops
        // later, takes effect only when this task runs again.
        boolean speak = owner.monitorVolume > owner.monitorVolumeThreshold && owner.monitorTrack != null &&
            owner.monitorTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;

        // With meter mode above 0 and gain boost on, the result is ByteFloatFilter variant 0.
        // Meter alone gives SampleScaler 0, boost alone gives ByteFloatFilter 1, and neither gives
        // SampleScaler 1.
        final CurveProcessor processor = CameraController.audioMeterMode > 0 &&
            CameraController.audioGainBoost ?
            new ByteFloatFilter(this, 0) : CameraController.audioMeterMode > 0 ?
            new SampleScaler(this, 0) : CameraController.audioGainBoost ?
            new ByteFloatFilter(this, 1) : new SampleScaler(this, 1);

        // The byte loop serves the 16-bit modes and the float loop serves 9998 and 10000, matching
        // the encoding chosen above.
        if (!CameraController.audioMode.equals(9998) &&
            !CameraController.audioMode.equals(10_000)) {
          final byte[] buf = new byte[bufferSize];
          int read;

          // The loop also ends when owner.audioPreview is replaced by another thread. A new
          // monitor task therefore retires this one without touching the shared flag.
          while (CameraController.audioMonitorRunning && owner.audioPreview == Thread.currentThread()
          ) {
            // Read mode 0 is READ_BLOCKING, so each pass waits for up to bufferSize bytes.
            read = audioRecord.read(buf, 0, bufferSize, 0);
            // Zero or a negative error code skips processing and reads again. The loop still exits
            // when the flag clears or the preview thread changes.
            if (read < 1) {
              continue;
            }
            processor.applyCurve(buf, owner.audioGain);
            if (speak) {
              try {
                // Only the bytes actually read are sent. The non-blocking write lets the capture
                // loop run on even if the track cannot take them all, and any bytes not accepted
                // are not retried.
                owner.monitorTrack.write(buf, 0, read,
                    AudioTrack.WRITE_NON_BLOCKING);
              } catch (Exception e) {
                // A failed write stops this loop by clearing the shared static flag, which also
                // ends any other loop that checks it.
                CameraController.audioMonitorRunning = false;
                e.printStackTrace();
              }

            }
          }

        } else {

          // A float is 4 bytes, so bufferSize / 4 floats covers the same byte budget as the 16-bit
          // path.
          final float[] buf = new float[bufferSize / 4];

          int read;

          while (CameraController.audioMonitorRunning && owner.audioPreview == Thread.currentThread()
          ) {

            // Here the count and the return value are in floats, not bytes.
            read = audioRecord.read(buf, 0, bufferSize / 4, 0);
            if (read < 1) {
              continue;
            }
            processor.mapValues(owner.audioGain, buf);
            if (speak) {
              try {
                owner.monitorTrack.write(buf, 0, read,
                    AudioTrack.WRITE_NON_BLOCKING);
              } catch (Exception e) {
                CameraController.audioMonitorRunning = false;
                e.printStackTrace();
              }
            }
          }

        }
        // Runs once either loop ends, whether the flag cleared or the preview thread changed.
        CameraController.releaseAudioRecord(owner, audioRecord);
        break;
      case 8:
        startRecording();
        break;

      case 9:

        // Stop is ignored when nothing is recording, when a stop is already under way, or when
        // fewer than 3 seconds have been recorded.
        if (!owner.isRecording ||
            owner.stopRequested ||
            owner.recordedSeconds < 3) {
          return;
        }
        // Set before anything else, so a second stop request returns at the check above.
        owner.stopRequested = true;
        owner.updateRecordIndicator();

        // The record timer is stopped only while the lifecycle is at least RESUMED.
        final boolean resumed = owner.lifecycleState.state.isAtLeast(Lifecycle.State.RESUMED);

        if (resumed) {
          owner.stopRecordTimer();
        }

        // Only raises a flag. The encoder itself is stopped by whatever code reads
        // stopVideoEncoder.
        if (owner.videoEncoder != null) {
          owner.stopVideoEncoder = true;
        }

        if (CameraController.gyroLogMode.equals(1)) {

          owner.stopGyroLogging();

        }

        // The lock is released only when lock mode and trigger are both 1 and the lock is
        // currently held. startRecording takes the lock for any trigger above 0.
        if (CameraController.exposureLockMode.equals(1) && owner.aeLocked
            && CameraController.exposureLockTrigger.equals(1))  {
          CameraController.toggleExposureLock(owner);
        }

        if (CameraController.whiteBalanceLockMode.equals(1) && owner.awbLocked
            && CameraController.whiteBalanceLockTrigger.equals(1))  {
          CameraController.toggleWhiteBalanceLock(owner);
        }

        // SCREEN_ORIENTATION_FULL_SENSOR releases the pin set at start.
        if (CameraController.orientationLockMode.equals(-1) || CameraController.orientationLockMode.equals(10)) {
          if (owner.activity != null) {
            owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
          }
        } else {
          owner.applyOrientationLock();
        }

        // Cleared only after locks and orientation are restored, and before updateRecordButton
        // reads it.
        owner.isRecording = false;

        owner.updateRecordButton();
        // finalizeFile runs only when there is a pending file.
        if (owner.hasPendingFile()) {
          owner.finalizeFile();
        }

        // Scopes come back only while resumed and when desqueeze mode is 1 or scopesMode is above
        // 0. Each scope is then also gated by its own setting.
        if (owner.lifecycleState.state.isAtLeast(Lifecycle.State.RESUMED) &&
            (CameraController.previewDesqueezeMode.equals(1) ||
                CameraController.scopesMode > 0)) {

          if (CameraController.histogramType > -1) {
            owner.showHistogram();
          }
          if (CameraController.waveformMode > 0) {
            owner.showWaveform();
          }
          if (CameraController.vectorscopeMode > 0) {
            owner.showVectorscope();
          }


        }

        // Listeners are notified last, once every flag and UI element above reflects the stopped
        // state.
        owner.recordStateListener.onRecordStateChanged();

        break;

      case 10:

        // Leaves the paused look. The record dot and timer turn dark grey 0xFF444444, against
        // light grey 0xFFCCCCCC in case 15.
        if (owner.overlay != null) {
          owner.overlay.paused = false;
          owner.overlay.updatePauseState();

          owner.overlay.dirty = true;

          final Paint pt = owner.overlay.timerPaint;
          owner.overlay.recordDotPaint.setColor(0XFF444444);
          pt.setColor(0XFF444444);
        }

        // The overlay's timer text is cleared as well, so the next recording starts from zero.
        owner.recordedSeconds = 0;

        if (owner.overlay != null) {

          owner.overlay.statusText = owner.context.getString(
              R.string.d_t240905_152558art_timeisn);
          owner.overlay.timeText = "";
          owner.overlay.dirty = true;
        }

        final MainActivity stoppedActivity = owner.activity;
        final boolean analyticsEnabled = CameraController.analyticsEnabled;
        // Restores the analytics setting that startRecording turns off when
        // keepAnalyticsWhileRecording is false.
        Mp4Relocator.setAnalyticsEnabled(stoppedActivity, analyticsEnabled);
        break;

      case 11:
        owner.pauseButton.setSelected(false);
        break;
      case 12:
        // Same stop sequence as case 9 but with no 3-second minimum. It also stops bufferMuxer
        // instead of raising stopVideoEncoder.
        if (!owner.isRecording ||
            owner.stopRequested) {
          return;
        }
        owner.stopRequested = true;
        owner.updateRecordIndicator();

        final boolean zr = owner.lifecycleState.state.isAtLeast(Lifecycle.State.RESUMED);

        if (zr) {
          owner.stopRecordTimer();
        }

        try {
          // If stop throws, the error is printed, the delayed task is not posted, and the rest of
          // the stop still runs.
          owner.bufferMuxer.stop();
          final Handler rhandle = owner.encoderHandler;
          if (rhandle != null) {
            // The follow-up DispatchRunnable 7 runs on the encoder handler 500 ms later. If
            // encoderHandler is null, it is skipped.
            rhandle.postDelayed(
                new DispatchRunnable(7, this),
                500L);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }

        if (CameraController.gyroLogMode.equals(1)) {

          owner.stopGyroLogging();

        }

        if (CameraController.exposureLockMode.equals(1) && owner.aeLocked
            && CameraController.exposureLockTrigger.equals(1))  {
          CameraController.toggleExposureLock(owner);
        }

        if (CameraController.whiteBalanceLockMode.equals(1) && owner.awbLocked
            && CameraController.whiteBalanceLockTrigger.equals(1))  {
          CameraController.toggleWhiteBalanceLock(owner);
        }

        if (CameraController.orientationLockMode.equals(-1) || CameraController.orientationLockMode.equals(10)) {
          if (owner.activity != null) {
            owner.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
          }
        } else {
          owner.applyOrientationLock();
        }

        owner.isRecording = false;

        owner.updateRecordButton();
        if (owner.hasPendingFile()) {
          owner.finalizeFile();
        }

        if (owner.lifecycleState.state.isAtLeast(Lifecycle.State.RESUMED) &&
            (CameraController.previewDesqueezeMode.equals(1) ||
                CameraController.scopesMode > 0)) {

          if (CameraController.histogramType > -1) {
            owner.showHistogram();
          }
          if (CameraController.waveformMode > 0) {
            owner.showWaveform();
          }
          if (CameraController.vectorscopeMode > 0) {
            owner.showVectorscope();
          }

        }

        owner.recordStateListener.onRecordStateChanged();

        break;
      case 13:

        // Queued callbacks are removed and the handler field nulled before the thread quits, so
        // nothing new can be posted through owner.audioHandler. join then waits for the looper to
        // end.
        if (owner.audioHandler != null) {
          owner.audioHandler.removeCallbacksAndMessages(null);
        }
        owner.audioHandler = null;
        if (owner.audioThread != null) {
          owner.audioThread.quitSafely();
          try {
            owner.audioThread.join();
          } catch (InterruptedException e) {
            // An interrupted join is printed. The finally block still clears the thread field.
            e.printStackTrace();
          } finally {
            owner.audioThread = null;
          }
        }

        if (owner.encoderHandler != null) {
          owner.encoderHandler.removeCallbacksAndMessages(null);
        }
        owner.encoderHandler = null;
        if (owner.encoderThread != null) {
          owner.encoderThread.quitSafely();

          try {
            owner.encoderThread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            owner.encoderThread = null;
          }
        }

        // encoderHandler is always null here, so the executor shutdown starts once writerHandler
        // is also null. That can come from case 14, which does the mirror-image check. Calling
        // shutdown on an already shut-down executor has no further effect.
        if (owner.encoderHandler == null && owner.writerHandler == null) {
          new Thread(
              new CameraTask2(owner, 26),
              "ExecutorShutdown"
          ).start();
        }
        break;
      case 14:

        // Mirror of case 13 for the sensor and writer threads. Each handler is cleared, nulled and
        // joined the same way.
        if (owner.sensorHandler != null) {
          owner.sensorHandler.removeCallbacksAndMessages(null);
        }
        owner.sensorHandler = null;
        if (owner.sensorThread != null) {
          owner.sensorThread.quitSafely();
          try {
            owner.sensorThread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            owner.sensorThread = null;
          }
        }

        if (owner.writerHandler != null) {
          owner.writerHandler.removeCallbacksAndMessages(null);
        }
        owner.writerHandler = null;
        if (owner.writerThread != null) {
          owner.writerThread.quitSafely();
          try {
            owner.writerThread.join();
          } catch (InterruptedException e) {
            e.printStackTrace();
          } finally {
            owner.writerThread = null;
          }
        }

        if (owner.encoderHandler == null && owner.writerHandler == null) {
          new Thread(
              new CameraTask2(owner, 26),
              "ExecutorShutdown"
          ).start();
        }
        break;
      case 15:
        // Shows the paused state. The pause button is selected, the overlay is flagged paused, and
        // the dot and timer turn light grey.
        owner.pauseButton.setSelected(true);
        if (owner.overlay != null) {
          owner.overlay.paused = true;
          owner.overlay.updatePauseState();

          owner.overlay.dirty = true;

          final Paint pt = owner.overlay.timerPaint;
          owner.overlay.recordDotPaint.setColor(0XFFCCCCCC);
          pt.setColor(0XFFCCCCCC);
        }
        break;
      case 16:
        // Nothing is laid out until both the preview view and its holder exist.
        if (owner.previewView == null || owner.previewHolder == null) {
          return;
        }
        final int rot = owner.display.getRotation();
        final Size psize = CameraController.getScreenSize(owner.activity);
        // A desqueeze factor of 1 or below counts as 1. When preview desqueeze mode is 1 and its
        // own factor is above 1, that factor replaces it.
        final float scoef = CameraController.desqueezeFactor > 1F ? CameraController.desqueezeFactor : 1F;
        final float pdcoef = CameraController.previewDesqueezeMode.equals(1)
            && CameraController.previewDesqueezeFactor > 1F ?
            CameraController.previewDesqueezeFactor :
            scoef;
        // Only the width is stretched, rounded to a multiple of 4. For example, factor 1.33 on
        // 1920x1080 gives round(638.4) * 4 = 2552, and the height stays 1080.
        final int pwd = ((int)(Math.round(
            (pdcoef * CameraController.videoSize.getWidth()) / 4F))) * 4;
        final int phg = (CameraController.videoSize.getHeight());

        final Size eqsize = new Size(pwd, phg);

        final int lsize = Math.max(psize.getWidth(), psize.getHeight());
        final int dsize = Math.max(eqsize.getWidth(), eqsize.getHeight());

        Size pseoff = eqsize;

        // Scale the requested size down to the screen when it is larger
        if (lsize < dsize) {
          final float sk = lsize / (float) dsize;
          final int dskwd = ((int)(Math.round((sk * pseoff.getWidth()) / 4F))) * 4;
          final int dskhg = ((int)(Math.round((sk * pseoff.getHeight()) / 4F))) * 4;
          pseoff = new Size(dskwd, dskhg);
        }

        final Size efsize = owner.computePreviewSize(false,
            0,
            0, pseoff, false);

        // The smaller of the short-side ratio and the long-side ratio, so the preview fits the
        // screen both ways. For efsize 1920x1080 on 2400x1080, this is min(1080 / 1080, 2400 /
        // 1920) = 1.
        final float retk = Math.min(Math.min(
            psize.getWidth(),
            psize.getHeight()) /
                (float)Math.min(
                    efsize.getWidth(),
                    efsize.getHeight()),
            lsize / (float)Math.max(efsize.getWidth(),
            efsize.getHeight())
        );
        final int frsdwd = (int)(Math.round(efsize.getWidth() * retk));
        final int frsdhg = (int)(Math.round(efsize.getHeight() * retk));

        final Size newfullsize = new Size(frsdwd, frsdhg);
        final Size shift;

        // On a landscape screen the size is used as it is. For 1920x1080 on 2400x1080 the shift is
        // (240, 0). On a portrait screen the width and height are swapped: 1080x2400 gives layout
        // 1080x1920 and shift (0, 240).
        if (psize.getWidth() > psize.getHeight()) {
          shift = new Size(
              ((psize.getWidth() - newfullsize.getWidth()) / 2),
              ((psize.getHeight() - newfullsize.getHeight()) / 2));
          owner.previewView.layoutSize = newfullsize;
        } else {
          shift = new Size(
              ((psize.getWidth() - newfullsize.getHeight()) / 2),
              ((psize.getHeight() - newfullsize.getWidth()) / 2));
          owner.previewView.layoutSize = new Size(
              newfullsize.getHeight(),
              newfullsize.getWidth());
        }

        owner.previewView.marginSize = shift;
        // The view picks up layoutSize and marginSize on its next draw. postInvalidate allows that
        // request from any thread.
        owner.previewView.layoutDirty = true;
        owner.previewView.postInvalidate();

        break;

      case 17:
        final MainActivity ma = owner.activity;
        final PickerListener renderer = owner.previewRenderer;
        // The view is reset to no transform: pivot at 0, scale 1 and no pending layout. It is
        // registered as its own surface callback with RGBA_8888 format before being added to the
        // container.
        final PreviewSurfaceView2 preview = new PreviewSurfaceView2(ma);
        preview.layoutDirty = false;
        preview.transformDirty = false;
        preview.pivotX = 0.0F;
        preview.pivotY = 0.0F;
        preview.scale = 1.0F;
        preview.renderCallbacks = renderer;
        SurfaceHolder holder = preview.getHolder();
        holder.addCallback(preview);
        holder.setFormat(PixelFormat.RGBA_8888);
        owner.previewView = preview;
        owner.previewContainer.addView(preview);

        // Layout (case 16) is scheduled only while the activity is not finishing.
        if (owner.activity != null &&
            !owner.activity.isFinishing()) {
          owner.activity.runOnUiThread(new CameraTask2(owner, 16));
        }
        break;
      case 18:
        final String str = owner.audioSourceLabel(CameraController.audioSourceSetting);
        owner.audioSourceText.setText(str);
        break;
      case 19:
        // Every button in the bar is deselected first. Then the one tagged with the current index
        // is selected. If no button has that tag, none stays selected.
        owner.focalLengthBar.dispatchSetSelected(false);
        final Button rwd = owner.focalLengthBar.findViewWithTag("focallengh" + CameraController.focalLengthIndex);
        if (rwd != null) rwd.setSelected(true);
        break;
      case 20:
        owner.warningText.setVisibility(View.GONE);
        owner.warningText.setText("");
        break;
      case 21:
        owner.noticeText.setVisibility(View.GONE);
        owner.noticeText.setText("");
        break;
      case 22:
        owner.alertText.setVisibility(View.GONE);
        owner.alertText.setText("");
        break;
      case 23:
        owner.hintText.setVisibility(View.GONE);
        owner.hintText.setText("");
        break;
      case 24:
        // The controls are reset, reapplied to the builder and refreshed in the UI, then pushed to
        // the camera as a new repeating request.
        owner.resetManualControls();
        owner.applyManualControls();
        owner.updateManualControls(true);
        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        break;
      case 25:
        final StringBuilder builder = new StringBuilder();
        // The text is the resource string, a space and then infoValue, after which the info panel
        // is refreshed.
        AppEvents.appendResourceString(owner.context, R.string.doi240905_152558s, builder, " ");
        final String info = builder.append(String.valueOf(CameraController.infoValue)).toString();
        owner.infoText.setText(info);
        CameraController.updateInfoPanel(owner);
        break;
      case 26:
        CameraController.recordExecutor.shutdown();
        break;
      case 27:
        owner.setRepeatingRequest(owner.captureRequestBuilder, false);
        break;
      case 28:
        // Shows or hides the controls panel according to isControlsHidden.
        if (owner.isControlsHidden()) {
          owner.controlsPanel.setVisibility(View.GONE);
        } else {
          owner.controlsPanel.setVisibility(View.VISIBLE);
        }
        break;
      default:

        // A LUT counts as active only when lutIndex is above 0 and at least one LUT is loaded.
        final boolean lutActive = CameraController.lutIndex > 0 && owner.getLutCount() > 0;
        @DrawableRes int icResid = R.drawable.lut_icon;
        boolean sEnabled = true;
        float paddingLeftDp = 9.4F;
        if (lutActive) {
          // Mode 1 keeps the plain icon with 9.4 dp padding. Mode 2 uses the left icon with 10 dp
          // and mode 3 the right icon with 13 dp. Any other mode, or no active LUT, deselects the
          // button.
          switch (CameraController.lutPreviewMode) {
            case 1:
              break;
            case 2:
              paddingLeftDp = 10F;
              icResid = R.drawable.lut_icon_left;
              break;
            case 3:
              paddingLeftDp = 13F;
              icResid = R.drawable.lut_icon_right;
              break;
            default:
              sEnabled = false;
              break;
          }
        } else {
          sEnabled = false;
        }

        owner.lutButton.setCompoundDrawablesWithIntrinsicBounds(
            icResid, 0, 0, 0);
        owner.lutButton.setSelected(sEnabled);
        owner.lutButton.setPadding(
            DisplayUtils.dpToPx(paddingLeftDp),
            DisplayUtils.dpToPx(2F),
            0,
            DisplayUtils.dpToPx(2F));
        // The landscape button gets the same icon, selection and padding, so both layouts stay in
        // step.
        owner.lutButtonLandscape.setCompoundDrawablesWithIntrinsicBounds(
            icResid, 0, 0, 0);
        owner.lutButtonLandscape.setSelected(sEnabled);
        owner.lutButtonLandscape.setPadding(
            DisplayUtils.dpToPx(paddingLeftDp),
            DisplayUtils.dpToPx(2F),
            0,
            DisplayUtils.dpToPx(2F));
    }
  }

  /**
   * Starts a recording. It returns with a toast if the BufferMuxer is not ready, and calls
   * abortRecording if the muxer cannot be created. The steps run in order: audio source, rates and
   * buffer sizing, locks and UI, orientation pin, counter reset, buffer start, file orientation,
   * muxer, encoders, audio task and gyro log.
   */
  private void startRecording() {
    CameraController.audioSource = owner.resolveAudioSource();

    // A source of -1 while a source is configured only warns with a toast. Recording continues
    // without sound.
    if (CameraController.audioSourceSetting > -1 &&
        CameraController.audioSource.equals(-1)) {
      owner.showToast("Sound is off",
          Toast.LENGTH_LONG);
    }

    owner.lastFrameTimeMs = 0L;

    // Integrity check of a bundled string resource
    final String mid = Mp4Relocator.md5Hex(owner.context.getString(
        R.string.dri240905_152558ssion_requestemp));

    // On a mismatch, bufferSeconds becomes (int) Math.sqrt(4), which is 2, and the BufferMuxer
    // below sizes from that value.
    if (!mid.equals("059c21c55b92cadf3c98f9471a1c4573")) {
      CameraController.bufferSeconds = (int) Math.sqrt(4);
    }

    // Normally videoFps. An offspeed recording uses captureFps, unless high-speed mode has
    // captureFps above a videoFps other than 1. For example, video 24 with capture 120 in
    // high-speed mode stays at 24.
    owner.recordFps =
        (!owner.isOffspeed() ||
            (CameraController.highSpeedMode &&
                CameraController.captureFps > CameraController.videoFps &&
                !CameraController.videoFps.equals(1)
            )) ? CameraController.videoFps : CameraController.captureFps;
    // With decimation, for example videoFps 120 and targetFps 25: floor(4.8) = 4, so frameScale =
    // 120 / 4 = 30 and frameScaleInverse = 4 / 120. Without decimation these are videoFps and 1 /
    // videoFps.
    owner.frameScale = owner.hasFrameDecimation() ? CameraController.videoFps / Math.floor(
        (double) CameraController.videoFps / owner.targetFps) : CameraController.videoFps;
    owner.frameScaleInverse = owner.hasFrameDecimation() ? Math.floor(
        (double) CameraController.videoFps / owner.targetFps) / CameraController.videoFps : 1.0 / CameraController.videoFps;

    owner.audioBuffered = false;

    final int[] rates = owner.getSampleRates();
    int audioKbps, pcmBytes;
    int speedFactor;

    // audioMode values from 1 to 8999 are treated as a compressed bitrate in kbps and buffered in
    // RAM.
    if (CameraController.audioSource > -1
        && (CameraController.audioMode > 0 &&
        CameraController.audioMode < 9000)) {
      audioKbps = CameraController.audioMode;
      if (owner.isOffspeed()) {
        // speedFactor is ceil of the faster over the slower rate, e.g. 120 and 24 give 5, so audioMode 100
        // becomes audioKbps 500.
        speedFactor = (int) Math.ceil(Math.max(
            CameraController.videoFps,
            CameraController.captureFps) /
            (double) Math.min(
                CameraController.videoFps,
                CameraController.captureFps));
        audioKbps = CameraController.audioMode * speedFactor;
      } else {
        speedFactor = 1;
      }

      owner.audioBuffered = true;
      pcmBytes = 0;
    } else if (CameraController.audioSource > -1) {
      // PCM into the file (9997, 9998) is buffered at any speed.
      if (CameraController.audioMode.equals(9997))  {
        // Mode 9997 uses 32 bits per stereo frame: 48000 Hz gives 1536 kbps. Mode 9998 uses 64
        // bits, giving 3072 kbps. pcmBytes takes the same byte size as the capture buffer.
        audioKbps = (int)(32 * Math.max(rates[1], rates[0])) / 1000;
        pcmBytes = CameraController.audioBufferSize * CameraController.audioBufferCount;
        speedFactor = 1;
      } else if (CameraController.audioMode.equals(9998))  {
        audioKbps = (int)(64 * Math.max(rates[1], rates[0])) / 1000;
        pcmBytes = CameraController.audioBufferSize * CameraController.audioBufferCount;
        speedFactor = 1;
      } else {
        // Other modes, such as 10000, get no audio space in the RAM buffer.
        audioKbps = 0;
        pcmBytes = 0;
        speedFactor = 1;
      }
    } else {
      audioKbps = 0;
      pcmBytes = 0;
      speedFactor = 1;
    }

    // The frame slots are round(bufferSeconds * frameScale); for example, 2 seconds at frameScale
    // 30 gives 60. The memory argument is the heap still available: maxMemory minus the part of
    // totalMemory in use.
    owner.bufferMuxer = new BufferMuxer(
        (int)Math.round(CameraController.bufferSeconds * owner.frameScale),
        CameraController.videoFps,
        Runtime.getRuntime().maxMemory() - (
            Runtime.getRuntime().totalMemory() -
                Runtime.getRuntime().freeMemory()),
        audioKbps,
        CameraController.videoCodecType,
        CameraController.gyroBufferEnabled,
        Formatter2.format(owner.outputProfile),
        pcmBytes,
        speedFactor);

    // Status 1 means ready. Codes -2, -3/-4 and -5 get specific toasts, and any other code gets
    // the generic one. The early return comes before isRecording or any lock changes.
    if (!owner.bufferMuxer.status.equals(1)) {
      String str = "Buffer is not ready";
      if (owner.bufferMuxer.status == -2) {
        str = "Available memory is less than required";
      } else if (owner.bufferMuxer.status == -3 ||
          owner.bufferMuxer.status == -4) {
        str = "Video buffer was not initialized";
      } else if (owner.bufferMuxer.status == -5) {
        str = "Gyrodata buffer was not initialized";
      }
      owner.showToast(str,
          Toast.LENGTH_LONG);
      return;
    }
    // Buffered audio (AAC or PCM) goes into the RAM buffer's audio part beside the video slots.
    owner.audioSampleBuffer = owner.pcmBuffer = owner.bufferMuxer.firstBufferEnabled
        ? new AudioSampleBuffer(owner.bufferMuxer, audioKbps, pcmBytes) : null;

    // From here on the recording is committed. Flags are cleared before the locks are taken and
    // the UI is switched to recording.
    owner.updateRecordIndicator();

    owner.stopVideoEncoder = false;
    owner.stopAudioEncoder = false;
    owner.recordingPaused = false;

    // Exposure locks only when lock mode is 1, it is not already locked, and the trigger is above
    // 0. The stop cases release it for trigger 1.
    if (CameraController.exposureLockMode == 1 &&
        !owner.aeLocked &&
        CameraController.exposureLockTrigger > 0) {
      CameraController.toggleExposureLock(owner);
    } else if (CameraController.exposureLockMode == 0) {
      final int raw = CameraController.exposureLockTrigger;
    }

    if (CameraController.whiteBalanceLockMode == 1 &&
        !owner.awbLocked &&
        CameraController.whiteBalanceLockTrigger > 0) {
      CameraController.toggleWhiteBalanceLock(owner);
    }

    // Analytics are switched off for the recording unless the keep setting is on. Case 10 restores
    // them.
    if (!CameraController.keepAnalyticsWhileRecording) {
      Mp4Relocator.setAnalyticsEnabled(owner.activity, false);
    }

    owner.isRecording = true;
    owner.setControlsEnabled(false, false, false, true);

    owner.prepareRecordingUi();
    owner.setRecordButtonActive(true);
    owner.updateRecordButton();

    // Extra frames are dropped only in high-speed offspeed recording on a sensor that runs
    // offspeed, when videoFps exceeds captureFps.
    owner.dropExtraFrames = CameraController.highSpeedMode &&
        owner.isOffspeed() &&
        owner.sensorOffspeed &&
        CameraController.videoFps > CameraController.captureFps;
    // For example, capture 120 with video 24 gives 5.0, and capture 24 with video 120 gives 0.2.
    owner.frameRateRatio = CameraController.captureFps / (double)CameraController.videoFps;
    owner.droppedFrameCount = 0L;

    // True when fixedFrameTiming is above 0, or when recording offspeed without sensor offspeed.
    final boolean fixedTiming = !(CameraController.fixedFrameTiming <= 0 &&
        (!owner.isOffspeed() || owner.sensorOffspeed));

    if (fixedTiming) {
      Math.round(1E06F / owner.recordFps);
      if (owner.isOffspeed() &&
          !owner.sensorOffspeed) {
        Math.round(1E06F / CameraController.videoFps);
      }
    }

    owner.processedFrameCount = 0;
    // The warm-up covers a third of a second: 24 fps gives 8 frames and 30 fps gives 10. At 1 fps
    // it is set to 0 further down.
    owner.warmupFrameCount = (int)Math.ceil(CameraController.videoFps / 3F);

    if (owner.activity != null) {

      int orientation;
      int rotation = owner.display.getRotation();
      final DisplayMetrics mtrc = new DisplayMetrics();

      owner.display.getMetrics(mtrc);
      final int dispW = mtrc.widthPixels;
      final int dispH = mtrc.heightPixels;

      // This is true when the display's rotation-0 shape is portrait: taller at ROTATION_0 or
      // ROTATION_180, wider at ROTATION_90 or ROTATION_270. The orientation set below pins the
      // current one while recording.
      final boolean LandOrientedDevice = (rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180) &&
          dispH > dispW || (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
          dispW > dispH;

      if (LandOrientedDevice) {
        switch (rotation) {
          case Surface.ROTATION_90:
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
          case Surface.ROTATION_180:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            break;
          case Surface.ROTATION_270:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            break;
          default:
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
        }
      } else {
        // For displays whose rotation-0 shape is landscape, each rotation maps a quarter turn on
        // from the table above: ROTATION_0 pins LANDSCAPE and ROTATION_90 pins PORTRAIT.
        switch (rotation) {
          case Surface.ROTATION_90:
            orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
            break;
          case Surface.ROTATION_180:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
            break;
          case Surface.ROTATION_270:
            orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
            break;
          default:
            orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
            break;
        }
      }
      owner.activity.setRequestedOrientation(orientation);
    }

    // A mode of 2, either per scope or for all scopes, hides that scope while recording. The stop
    // cases show them again.
    if (CameraController.histogramMode.equals(2) ||
        CameraController.scopesMode.equals(2)) {
      owner.hideHistogram();
    }

    if (CameraController.waveformMode.equals(2) ||
        CameraController.scopesMode.equals(2)) {
      owner.hideWaveform();
    }

    if (CameraController.vectorscopeMode.equals(2) ||
        CameraController.scopesMode.equals(2)) {
      owner.hideVectorscope();
    }

    owner.startRecordTimer();
    owner.updateStorageInfo();

    // Meter mode 2 hides the audio meter in both the overlay and the controller for the whole
    // recording.
    if (CameraController.audioMeterMode.equals(2)) {
      if (owner.overlay != null) {
        owner.overlay.setAudioMeterVisible(false);
      }
      owner.hideAudioMeter();
    }

    // Every timing and counter field is reset here, so values from the previous recording cannot
    // shift the new file's timestamps or statistics.
    owner.videoStartTimeUs = 0L;
    owner.audioStartTimeUs = 0L;
    owner.lastVideoTimeUs = 0L;
    owner.lastAudioTimeUs = 0L;
    owner.pauseStartTimeUs = 0L;
    owner.pausedDurationUs = 0L;
    owner.lastGyroTimeUs = 0L;
    owner.recordStartTimeUs = 0L;

    owner.videoFrameCount = 0;
    owner.audioRecording = false;
    owner.muxerStarted = false;
    owner.muxerStopped = false;
    owner.writtenBytes = 0L;
    owner.audioFrameCount = 0;
    owner.firstFrameTimeUs = 0L;
    owner.frameTimeOffsetUs = 0L;
    owner.skippedFrameCount = 0;

    owner.duplicateFrameCount = 0;
    owner.resetFrameStats();

    owner.gyroSampleCount = 0;
    owner.videoEosSent = false;
    owner.audioEosSent = false;
    owner.firstFrame = true;
    owner.muxerFailed = false;
    final AudioTimestamp at = new AudioTimestamp();
    owner.audioLevel = 0F;

    if (owner.overlay != null) {

      owner.overlay.timerReset = true;
      owner.overlay.setTimerRunning(false);
      final String bas = String.valueOf(0);
      owner.overlay.elapsedText = bas;
      owner.overlay.frameText = bas;
      owner.overlay.dirty = true;

    }

    owner.errorCount = 0;
    owner.fileIndex = 0;
    // Free space is captured before the buffer starts.
    owner.freeSpaceAtStart = owner.getFreeSpace();

    // The buffer is started before the muxer and encoders, so it is running by the time they are
    // created.
    owner.bufferMuxer.start();

    owner.recordFps.intValue();
    final int cf = owner.bufferMuxer.capacity;

    if (CameraController.videoFps.equals(1)) {
      owner.warmupFrameCount = 0;
    }

    final int displayRotation = owner.display.getRotation();

    // Front camera uses a table by display rotation and sensor angle. For sensor 270 the results
    // are 270, 0, 90 and 180 at ROTATION_0, 90, 180 and 270. A sensor angle outside 0, 90, 180 and
    // 270 leaves recordOrientation unchanged at any non-zero rotation.
    if (owner.frontCamera) {

      switch (displayRotation) {
        case Surface.ROTATION_0:
          owner.recordOrientation = CameraController.combineRotation(owner.sensorOrientation, owner.orientationOffset);
          break;
        case Surface.ROTATION_90:
          switch (owner.sensorOrientation) {
            case 0:
              owner.recordOrientation = CameraController.combineRotation(270, owner.orientationOffset);
              break;
            case 90:
              owner.recordOrientation = CameraController.combineRotation(0, owner.orientationOffset);
              break;
            case 180:
              owner.recordOrientation = CameraController.combineRotation(90, owner.orientationOffset);
              break;
            case 270:
              owner.recordOrientation = CameraController.combineRotation(0, owner.orientationOffset);
              break;
          }
          break;
        case Surface.ROTATION_180:
          switch (owner.sensorOrientation) {
            case 0:
              owner.recordOrientation = CameraController.combineRotation(180, owner.orientationOffset);
              break;
            case 90:
              owner.recordOrientation = CameraController.combineRotation(270, owner.orientationOffset);
              break;
            case 180:
              owner.recordOrientation = CameraController.combineRotation(0, owner.orientationOffset);
              break;
            case 270:
              owner.recordOrientation = CameraController.combineRotation(90, owner.orientationOffset);
              break;
          }
          break;
        case Surface.ROTATION_270:
          switch (owner.sensorOrientation) {
            case 0:
              owner.recordOrientation = CameraController.combineRotation(90, owner.orientationOffset);
              break;
            case 90:
              owner.recordOrientation = CameraController.combineRotation(180, owner.orientationOffset);
              break;
            case 180:
              owner.recordOrientation = CameraController.combineRotation(270, owner.orientationOffset);
              break;
            case 270:
              owner.recordOrientation = CameraController.combineRotation(180, owner.orientationOffset);
              break;
          }
          break;
      }

    } else {
      // Back camera with sensor 90: ROTATION_0 gives 90, ROTATION_90 gives (270 + 90) % 360 = 0,
      // ROTATION_180 gives 270, and ROTATION_270 gives 180. Sensors at 90 and 270 give the same
      // value at ROTATION_90 and ROTATION_270, because only sensorOrientation % 180 is used there.
      switch (displayRotation) {
        case Surface.ROTATION_0:
          owner.recordOrientation = CameraController.combineRotation(owner.sensorOrientation % 360, owner.orientationOffset);
          break;
        case Surface.ROTATION_90:
          owner.recordOrientation = CameraController.combineRotation((
              (180 + owner.sensorOrientation % 180) + 90) % 360,
              owner.orientationOffset);
          break;
        case Surface.ROTATION_180:
          owner.recordOrientation = CameraController.combineRotation(
              (owner.sensorOrientation + 180) % 360,
              owner.orientationOffset);
          break;
        case Surface.ROTATION_270:
          owner.recordOrientation = CameraController.combineRotation(((
              owner.sensorOrientation % 180) + 90) % 360,
              owner.orientationOffset);
          break;

      }
    }

    // The start sound plays only when enabled and a sound pool exists. Any exception from it is
    // dropped, so recording is unaffected.
    if (CameraController.playStartSound) {
      try {

        if (CameraController.soundPool != null) {
          CameraController.soundPool.play(
              CameraController.startSoundId,
              1F, 1F, 1, 0, 1F);
        }

      } catch (Exception ignored) {
      }
    }

    // Timestamp lists and the metadata track index are reset before createMuxer, so the new muxer
    // starts empty.
    owner.videoTimestamps.clear();
    owner.audioTimestamps.clear();

    owner.metadataTrackIndex = -1;

    // On failure the encoders are never started. abortRecording then handles the state already set
    // above.
    if (!owner.createMuxer()) {
      owner.showToast(
          "Problem when creating a Muxer",
          Toast.LENGTH_LONG);
      owner.abortRecording();
      return;
    }

    owner.muxerStarted = true;

    // Encoders start only after muxerStarted is true.
    CameraController.startEncoders(owner);

    if (owner.videoEncoder != null) {
      Bundle params = new Bundle();
      params.putInt(MediaCodec.PARAMETER_KEY_SUSPEND, 0);
      params.putInt(MediaCodec.PARAMETER_KEY_REQUEST_SYNC_FRAME, 0);
      // Both keys are sent with 0. If the call fails, the error is printed and recording
      // continues.
      try {
        owner.videoEncoder.setParameters(params);
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    // The audio task starts only with a live source and audioMode above 0. It gets rates[1] and
    // rates[0] in that order, and is skipped when the executor is already shut down.
    if (CameraController.audioSource > -1 &&
        CameraController.audioMode > 0) {
      owner.audioRecording = true;
      if (!CameraController.recordExecutor.isShutdown()) {
        CameraController.recordExecutor.execute(
          new RecordingTask(owner, rates[1], rates[0], 1));
      }
    }

    // The gyro log starts last, once encoders and audio are running.
    if (CameraController.gyroLogMode.equals(1)) {
      owner.startGyroLogging();
    }
  }
}
