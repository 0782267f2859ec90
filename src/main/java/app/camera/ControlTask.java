/*
 * Runs one action on a CameraController, chosen by the fixed id given when the task is built. The
 * actions include refreshing or restarting the preview, toggling the white balance and exposure
 * locks, updating buttons, badges and the exposure overlay, and building a one-line summary of the
 * recording settings. Most cases read static settings on CameraController as well as fields of the
 * target. Several cases hand a follow-up step to a DispatchRunnable or MainThreadTask, through the
 * target's handler, the shared executor or the UI thread. Most ids change views, so a task with
 * those ids has to run on the thread that owns those views.
 */
package app.camera;

import android.os.Build;
import android.os.Handler;
import android.util.Size;
import android.view.View;
import android.widget.TextView;

import lv.brivirio.mcpro24fps.red.R;
import events.AppEvents;

public final class ControlTask implements Runnable {
    /**
     * Ids 0 to 28 each have their own case in run; any other value, negative ones included, falls
     * through to the default exposure-type change.
     */
    public final int id;
    public final CameraController target;

    public ControlTask(CameraController target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final void run() {
        CameraController target = this.target;
        switch (id) {
            case 0:
                target.refreshPreview();
                return;
            case 1:
                target.setParam(0, "applyWB", false);
                return;
            case 2:
                // Sends the controller's current request builder again. Every applyRequest call in
                // this class passes false as the second argument.
                target.applyRequest(target.captureRequestBuilder, false);
                return;
            case 3:
                int fc;
                // Toggles the white balance lock. The button's selected state, the flag and the
                // top icon change together so the button always shows the lock state. A follow-up
                // with id 12 is then queued on the handler and runs after this method returns,
                // when awbLocked has already flipped.
                if (target.awbLocked) {
                    target.awbButton.setSelected(false);
                    target.awbLocked = Boolean.FALSE;
                    fc = R.drawable.ic_awb_unlocked;
                } else {
                    target.awbButton.setSelected(true);
                    target.awbLocked = Boolean.TRUE;
                    fc = R.drawable.ic_awb_locked;
                }
                // The second argument of setCompoundDrawablesWithIntrinsicBounds is the top slot,
                // so the lock icon appears above the button text.
                target.awbButton.setCompoundDrawablesWithIntrinsicBounds(0, fc, 0, 0);
                Handler aHandler = target.handler;
                // With no handler the toggle still takes effect, but no follow-up runs. An
                // exception thrown while posting is only printed, so the toggle is not rolled
                // back.
                if (aHandler != null) {
                    try {
                        aHandler.post(new DispatchRunnable(12, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 4:
                // Toggles the exposure lock. It posts app event 6 on unlock and event 5 on lock,
                // with the activity, and then queues a follow-up with id 13 on the handler, under
                // the same null and exception rules as case 3.
                if (target.aeLocked) {
                    target.aeLocked = Boolean.FALSE;
                    AppEvents.post(target, 6, target.activity);
                } else {
                    target.aeLocked = Boolean.TRUE;
                    AppEvents.post(target, 5, target.activity);
                }
                Handler aHandler5 = target.handler;
                if (aHandler5 != null) {
                    try {
                        aHandler5.post(new DispatchRunnable(13, this));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return;
            case 5:
                target.flashToggle.setSelected(true);
                return;
            case 6:
                target.flashToggle.setSelected(false);
                return;
            case 7:
                // The comparison is case-sensitive, so only exactly "mp4" shows the MP4 label;
                // "MP4" or any other container shows the MOV label.
                if (CameraController.container.equals("mp4")) {
                    target.containerLabel.setText(R.string.d_o240905_152558ntainer_mp4icn);
                } else {
                    target.containerLabel.setText(R.string.d_o240905_152558ntainer_movicn);
                }
                return;
            case 8:
                target.setStatus(true);
                return;
            case 9:
                // Puts the normal icons back in the left slot of both skip buttons and clears
                // their pressed state.
                target.nextButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_black_24dp, 0, 0, 0);
                target.nextButton.setPressed(false);
                target.next60Button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_black_60_24dp, 0, 0, 0);
                target.next60Button.setPressed(false);
                return;
            case 10:
                // Restarts the preview, then sends the request again if a restart was pending.
                // Below API 29 the pending flag is cleared here; from API 29 on it stays set for
                // later passes.
                CameraController.restartPreview(target);
                if (target.restartPending) {
                    target.applyRequest(target.captureRequestBuilder, false);
                    if (Build.VERSION.SDK_INT < 29) {
                        target.restartPending = Boolean.FALSE;
                    }
                }
                return;
            case 11:
                target.nextSelectorButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_selector, 0, 0, 0);
                target.nextSelectorButton.setPressed(false);
                target.next60SelectorButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_skip_next_60_selector, 0, 0, 0);
                target.next60SelectorButton.setPressed(false);
                return;
            case 12:
                // After resuming the session, a pending restart is passed on by setting
                // pendingRestart, not by sending the request right away. restartPending is cleared
                // under the same API 29 rule as case 10.
                CameraController.resumeSession(target);
                if (target.restartPending) {
                    target.pendingRestart = true;
                    if (Build.VERSION.SDK_INT < 29) {
                        target.restartPending = Boolean.FALSE;
                    }
                }
                return;
            case 13:
                target.fastForwardButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_fast_forward_black_24dp, 0, 0, 0);
                target.fastForwardButton.setPressed(false);
                return;
            case 14:
                target.progressView.setVisibility(View.GONE);
                return;
            case 15:
                target.progressView.setVisibility(View.VISIBLE);
                return;
            case 16:
                // Recording is stopped before the progress view is hidden.
                target.stopRecording();
                target.progressView.setVisibility(View.GONE);
                return;
            case 17:
                // The badge shows only when focusMode is exactly "auto"; any other mode hides it.
                if (CameraController.focusMode.equals("auto")) {
                    target.badgeView.setVisibility(View.VISIBLE);
                } else {
                    target.badgeView.setVisibility(View.GONE);
                }
                return;
            case 18:
                // The overlay is unpaused and marked dirty when focus is not "auto", or when the
                // controller is closing, switching or paused. Otherwise nothing changes.
                if (!CameraController.focusMode.equals("auto") || target.isClosing || target.isSwitching || target.isPaused) {
                    ExposureOverlayView aOverlay21 = target.overlay;
                    if (aOverlay21 != null) {
                        aOverlay21.paused = false;
                        aOverlay21.dirty = true;
                    }
                }
                return;
            case 19:
                // The hint is hidden only while overlayReady is false. Case 20 sets it to true as
                // its last step, and after that this case does nothing.
                if (!target.overlayReady) {
                    View aOvl = target.hintView;
                    if (aOvl != null) {
                        aOvl.setVisibility(View.GONE);
                    }
                }
                return;
            case 20:
                // Resets the controls and the overlay. The zoom, grid and peaking block is skipped
                // only when the camera is limited and maxFps is above 30: with isLimited true and
                // maxFps 60 it is skipped, with maxFps 30 it runs.
                if (!target.isLimited || CameraController.maxFps.intValue() <= 30) {
                    // Zoom and both grids need their value to be positive and split to be active,
                    // meaning splitCount above 0 or splitEnabled equal to 1. Example: zoomIndex 0,
                    // splitCount 0 and splitEnabled 1 enables the zoom bar; zoomIndex -1 always
                    // disables it. Peaking does not depend on split.
                    if (CameraController.zoomIndex.intValue() > -1 && (CameraController.splitCount.intValue() > 0 || CameraController.splitEnabled.equals(1))) {
                        target.enableZoomBar();
                    } else {
                        target.disableZoomBar();
                    }
                    if (CameraController.gridA.intValue() > 0 && (CameraController.splitCount.intValue() > 0 || CameraController.splitEnabled.equals(1))) {
                        target.enableGridA();
                    } else {
                        target.disableGridA();
                    }
                    if (CameraController.gridB.intValue() > 0 && (CameraController.splitCount.intValue() > 0 || CameraController.splitEnabled.equals(1))) {
                        target.enableGridB();
                    } else {
                        target.disableGridB();
                    }
                    if (CameraController.peakingLevel.intValue() > 0) {
                        ExposureOverlayView aOverlay25 = target.overlay;
                        if (aOverlay25 != null) {
                            aOverlay25.peakingOn = true;
                            aOverlay25.dirty = true;
                        }
                    } else {
                        ExposureOverlayView aOverlay26 = target.overlay;
                        if (aOverlay26 != null) {
                            aOverlay26.peakingOn = false;
                            aOverlay26.dirty = true;
                        }
                    }
                }
                if (CameraController.meteringMode.equals(1)) {
                    target.enableManualMode();
                } else {
                    target.enableAutoMode();
                }
                target.updateHistogram();
                if (CameraController.meteringMode.intValue() == 1) {
                    // Java binds && tighter than ||, so the frame-rate test reads (API 30 or
                    // later, above 30 fps and preview wider than 1920) or above 60 fps. Example:
                    // API 31, maxFps 60, preview 3840 wide, model "d060" and stabilizeMode "2"
                    // gives metering mode 0.
                    if ((Build.VERSION.SDK_INT >= 30 && CameraController.maxFps.intValue() > 30 && CameraController.previewSize.getWidth() > 1920 || CameraController.maxFps.intValue() > 60) && (CameraController.deviceModel.equalsIgnoreCase("d065") || CameraController.deviceModel.equalsIgnoreCase("d061") || CameraController.deviceModel.equalsIgnoreCase("d064") || CameraController.deviceModel.equalsIgnoreCase("d060") || CameraController.deviceModel.equalsIgnoreCase("d055") || CameraController.deviceModel.equalsIgnoreCase("d063") || CameraController.deviceModel.equalsIgnoreCase("d059")) && target.stabilizeMode.equals("2")) {
                        // Because meteringMode is now 0, the afMode switch below takes its
                        // non-manual path in the same pass.
                        CameraController.meteringMode = 0;
                    } else {
                        ExposureOverlayView aOverlay31 = target.overlay;
                        if (aOverlay31 != null) {
                            // The manual overlay setup needs an overlay, but resetAdjust runs
                            // either way.
                            aOverlay31.setSmoothMode(false);
                            target.overlay.setHighlight(true);
                            target.overlay.setDotVisible(true);
                            target.enableManualMode();
                        }
                        target.resetAdjust();
                    }
                }
                // Only "manual" has its own branch; "auto", "touch" and every other value share
                // the default group. Both branches do nothing while metering mode is 1. The manual
                // branch turns smooth mode off, always shows the dot and also calls resetAdjust.
                // The default branch turns smooth mode on and shows the dot only when a LUT is
                // enabled.
                switch(CameraController.afMode) {
                    case "auto":
                    case "touch":
                    default:
                        if (!CameraController.meteringMode.equals(1)) {
                            ExposureOverlayView aOverlay33 = target.overlay;
                            if (aOverlay33 != null) {
                                aOverlay33.setSmoothMode(true);
                                target.overlay.setHighlight(false);
                                if (target.lutEnabled) {
                                    target.overlay.setDotVisible(true);
                                } else {
                                    target.overlay.setDotVisible(false);
                                }
                                target.enableAutoMode();
                            }
                        }
                        break;
                    case "manual":
                        if (!CameraController.meteringMode.equals(1)) {
                        ExposureOverlayView aOverlay32 = target.overlay;
                        if (aOverlay32 != null) {
                            aOverlay32.setSmoothMode(false);
                            target.overlay.setHighlight(false);
                            target.overlay.setDotVisible(true);
                            target.enableAutoMode();
                        }
                        target.resetAdjust();
                    }
                    break;
                }
                // Resets the frame counter and the overlay's start text, LUT label and high and
                // low readouts to their starting values, with both readouts set to "0".
                target.frameCounter = 0;
                ExposureOverlayView aOverlay34 = target.overlay;
                if (aOverlay34 != null) {
                    aOverlay34.timeText = target.context.getString(R.string.d_t240905_152558art_timeisn);
                    aOverlay34.lutLabel = "";
                    aOverlay34.dirty = true;
                }
                ExposureOverlayView aOverlay5 = target.overlay;
                if (aOverlay5 != null) {
                    aOverlay5.ready = true;
                    aOverlay5.setColors(false);
                    aOverlay5.highText = String.valueOf(0);
                    aOverlay5.lowText = "0";
                    aOverlay5.dirty = true;
                }
                // statsCount is zeroed before resetStats runs.
                target.statsCount = 0;
                target.resetStats();
                // The flags reach the overlay only when the controller is not closing, switching
                // or paused.
                if (!target.isClosing && !target.isSwitching && !target.isPaused) {
                    ExposureOverlayView aOverlay6 = target.overlay;
                    if (aOverlay6 != null) {
                        boolean wbEnabled = !target.modeA && !target.modeB && !target.modeC && !target.modeD && !target.modeE && !target.modeF && !target.modeG && !target.modeH && !target.modeI;
                        boolean wbAutoEnabled = !target.modeA && !target.modeB && !target.modeC && !target.modeD && !target.modeE && !target.modeF && !target.modeG && !target.modeH && !target.modeJ && !target.modeK && !target.modeI;
                        boolean wbPresets = wbAutoEnabled;
                        boolean wbManual = !aOverlay6.getLutsaveActive();
                        target.overlay.setFlags(wbEnabled, wbAutoEnabled, wbPresets, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual, wbManual);
                    }
                }
                // Set last, so case 19 stops hiding the hint only once the whole reset above has
                // run.
                target.overlayReady = Boolean.TRUE;
                return;
            case 21:
                // execute on a shut-down executor rejects the task, so the follow-up with id 19 is
                // skipped once shutdown has begun.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(19, this));
                }
                return;
            case 22:
                // Cases 22 to 24 start or stop the preview and then send the current request
                // again; cases 23 and 24 do the same thing.
                target.startPreview();
                target.applyRequest(target.captureRequestBuilder, false);
                return;
            case 23:
                target.stopPreview();
                target.applyRequest(target.captureRequestBuilder, false);
                return;
            case 24:
                target.stopPreview();
                target.applyRequest(target.captureRequestBuilder, false);
                return;
            case 25:
                // The bottom bar is visible only when timerState is not -1, videoState is 1, and
                // hdrState is 1, or is 2 while the preview is not hidden. Example: timerState 0,
                // videoState 1, hdrState 2 and hidePreview false shows it; the same values with
                // hdrState 0 hide it.
                if (CameraController.timerState.equals(-1) || !CameraController.videoState.equals(1) || !CameraController.hdrState.equals(1) && (!CameraController.hdrState.equals(2) || target.hidePreview)) {
                    target.bottomBar.setVisibility(View.GONE);
                } else {
                    target.bottomBar.setVisibility(View.VISIBLE);
                }
                return;
            case 26:
                target.recordBadge.setVisibility(View.VISIBLE);
                return;
            case 27:
                target.recordBadge.setVisibility(View.GONE);
                return;
            case 28:
                // Builds the summary only when at least one of the five show flags is 1; otherwise
                // it posts a follow-up with id 22 to the UI thread. Each optional part ends in ",
                // ". The last separator is trimmed and ";" is added before the text goes to the UI
                // thread.
                if (CameraController.showSize.equals(1) || CameraController.showFps.equals(1) || CameraController.showBitrate.equals(1) || CameraController.showCodec.equals(1) || CameraController.showBitDepth.equals(1)) {
                    String string = target.context.getString(R.string.d_p240905_152558s_smallifn);
                    String string2 = target.context.getString(R.string.d_b240905_152558ps_smallimn);
                    Size newPreviewSize = CameraController.previewSize;
                    int newBitrate = CameraController.baseValue;
                    String fpsPrefix;
                    String count;
                    String summary;
                    // Without a preview size the summary is just a dash, which still gets the ";"
                    // added.
                    if (newPreviewSize != null) {
                        if (CameraController.splitEnabled.equals(1)) {
                            // In orientation 1 the width grows by the crop factor; otherwise the
                            // height shrinks by it. Both results are rounded to a multiple of 4.
                            // Example with crop 1.2: width 1920 becomes 1920×1.2 = 2304, and
                            // 2304/4 = 576, so 2304; height 1080 becomes 900, and 900/4 = 225, so
                            // 900.
                            if (CameraController.cropFactor > 1.0f) {
                                int croppedWidth;
                                int croppedHeight;
                                if (CameraController.orientation.equals(1)) {
                                    croppedWidth = Math.round(((float) CameraController.previewSize.getWidth() * CameraController.cropFactor) / 4.0f) * 4;
                                    croppedHeight = CameraController.previewSize.getHeight();
                                } else {
                                    croppedWidth = CameraController.previewSize.getWidth();
                                    croppedHeight = Math.round(((float) CameraController.previewSize.getHeight() * (1.0f / CameraController.cropFactor)) / 4.0f) * 4;
                                }
                                newPreviewSize = new Size(croppedWidth, croppedHeight);
                            }
                            // Crop steps and scaling apply after the crop factor, in that order,
                            // and only while split is enabled.
                            if (CameraController.cropSteps.intValue() > 0) {
                                newPreviewSize = CameraController.applyCrop(newPreviewSize);
                            }
                            if (!CameraController.scaleFactor.equals(1.0f)) {
                                newPreviewSize = CameraController.scaleSize(newPreviewSize, CameraController.scaleFactor);
                            }
                        }
                        // With time lapse approximated, the bitrate scales by playbackFps over
                        // maxFps. Example: base 100, playback 30 and max 120 gives
                        // round(100×30/120) = 25.
                        if (target.usesTimeLapse() && target.isApprox()) {
                            if (CameraController.playbackFps.intValue() < CameraController.maxFps.intValue()) {
                                newBitrate = Math.round((float) newBitrate * CameraController.playbackFps.intValue() / CameraController.maxFps.intValue());
                                int kbitRateValue = target.defaultBitrate;
                                switch (CameraController.codecId) {
                                    case "hevc":
                                        kbitRateValue = target.bitrateHevc;
                                        break;
                                    case "av1":
                                        kbitRateValue = target.bitrateAv1;
                                        break;
                                    case "vp9":
                                        kbitRateValue = target.bitrateVp9;
                                        break;
                                    case "vp8":
                                        kbitRateValue = target.bitrateVp8;
                                        break;
                                    case "dolby":
                                        kbitRateValue = target.bitrateDolby;
                                        break;
                                }
                                // kbitRateValue / 1000000 is integer division, so only whole
                                // millions count. Example: 50,000,000 at 30 over 120 gives
                                // round(12.5) = 13. A scaled value under that limit is put back to
                                // the base value when the base is within the limit: base 10 scales
                                // to 3, and 3 < 13 and 10 ≤ 13, so 10 is shown.
                                int limitBitrate = Math.round((float) (kbitRateValue / 1000000) * CameraController.playbackFps.intValue() / CameraController.maxFps.intValue());
                                if (newBitrate < limitBitrate && CameraController.baseValue.intValue() <= limitBitrate) {
                                    newBitrate = CameraController.baseValue;
                                }
                            } else {
                                // When the playback rate is at or above maxFps, the factor is 1 or
                                // more, so the bitrate stays the same or grows, with no limit
                                // check.
                                newBitrate = Math.round((float) newBitrate * CameraController.playbackFps.intValue() / CameraController.maxFps.intValue());
                            }
                        } else if (target.hasSuperscript()) {
                            // Divides by the zoom gain in floating point and rounds. Example: 80
                            // at gain 2.0 gives 40.
                            newBitrate = Math.round(newBitrate / target.zoomGain);
                        }
                        // The superscript digit follows the gain: 4 for 4.0, 3 for 3.0, and 2 for
                        // any other gain.
                        if (target.zoomGain.equals(Float.valueOf(4.0f))) {
                            count = "\u2074";
                        } else if (target.zoomGain.equals(3.0f)) {
                            count = "\u00b3";
                        } else {
                            count = "\u00b2";
                        }
                        String codecStr;
                        // Any codec id not listed, including null-free unknown names, shows as
                        // "AVC".
                        switch (CameraController.codecId) {
                            case "av1":
                                codecStr = "AV1";
                                break;
                            case "vp8":
                                codecStr = "VP8";
                                break;
                            case "vp9":
                                codecStr = "VP9";
                                break;
                            case "hevc":
                                codecStr = "HEVC";
                                break;
                            case "dolby":
                                codecStr = "Dolby";
                                break;
                            default:
                                codecStr = "AVC";
                                break;
                        }
                        fpsPrefix = "";
                        // When approximated, the fps part shows both rates, such as "120>30",
                        // followed by the unit string.
                        if (CameraController.showFps.equals(1)) {
                            fpsPrefix = new StringBuilder()
                                    .append(CameraController.maxFps).append(target.isApprox() ? ">" + CameraController.playbackFps : "").append(string).append(", ").toString();
                        }
                        String previewStr = "";
                        if (CameraController.showSize.equals(1)) {
                            String confirmedStr = "";
                            previewStr = newPreviewSize.getWidth() + "x" + newPreviewSize.getHeight();
                            // Under split the size gets a label and, when it is cropped or scaled,
                            // a parenthesis with the crop factor and a small x sign before the
                            // squared scale factor. Example: scale 0.5 shows its square, 0.25, in
                            // gainFormat.
                            if (CameraController.splitEnabled.equals(1)) {
                                confirmedStr = new StringBuilder().append(" ").append(target.context.getString(R.string.d_p240905_152558uign)).toString();
                                if (CameraController.cropFactor > 1.0f || !CameraController.scaleFactor.equals(1.0f)) {
                                    Object cropText = CameraController.cropFactor.floatValue() > 1.0f ? (Object) CameraController.cropFactor : "";
                                    String scaleText = "";
                                    if (!CameraController.scaleFactor.equals(1.0f)) {
                                        scaleText = "\u02e3" + target.gainFormat.format(CameraController.scaleFactor.floatValue() * CameraController.scaleFactor.floatValue());
                                    }
                                    confirmedStr = confirmedStr + " (" + cropText + scaleText + ")";
                                }
                            }
                            previewStr = previewStr + confirmedStr + ", ";
                        }
                        String codecText = "";
                        if (CameraController.showCodec.equals(1)) {
                            codecText = codecStr + ", ";
                        }
                        String strBitdepth = "";
                        if (CameraController.showBitDepth.equals(1)) {
                            String prefix = "8";
                            // "10bit" needs all three checks to pass; otherwise the part reads
                            // "8bit".
                            if (target.isTenBit.booleanValue() && target.supportsTenBit() && target.getBitDepth().equals(10)) {
                                prefix = "10";
                            }
                            strBitdepth = prefix.concat("bit, ");
                        }
                        String bitrateText = "";
                        if (CameraController.showBitrate.equals(1)) {
                            String prefix = bitrateText;
                            // An approximated bitrate gets a "~" prefix, and a zoom-divided one
                            // gets "*" and the superscript digit after it.
                            if (target.isApprox()) {
                                prefix = "~";
                            }
                            bitrateText = new StringBuilder()
                                    .append(prefix).append(newBitrate).append(target.hasSuperscript() ? "*" + count : "").append(string2).append(", ").toString();
                        }
                        summary = fpsPrefix + previewStr + codecText + strBitdepth + bitrateText;
                        // Every non-empty part ends in ", ", so dropping two characters removes
                        // only the last separator. Example: "120fps, AVC, " becomes "120fps, AVC".
                        if (summary.length() > 1) {
                            summary = summary.substring(0, summary.length() - 2);
                        }
                    } else {
                        summary = "\u2014";
                    }
                    if (!summary.isEmpty()) {
                        summary = summary + ";";
                    }
                    target.activity.runOnUiThread(new MainThreadTask(this, 9, summary));
                } else {
                    target.activity.runOnUiThread(new DispatchRunnable(22, this));
                }
                return;
            default:
                // Ids not matched above change the exposure type.
                target.setParam(0, "changeExposureType", false);
        }
    }
}
