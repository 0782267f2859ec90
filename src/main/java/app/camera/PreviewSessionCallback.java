/*
 * Handles the camera2 capture session lifecycle for two kinds of caller, chosen by kind. For kind
 * 0, target is a SessionCreator whose holder's CameraController owns a restarted preview:
 * onConfigured stores the session, writes vendor- and model-specific keys into the controller's
 * captureRequestBuilder and applies it once, and onActive then rebuilds exposure, focus and
 * settings, schedules the frame timer and starts any recorder and frame statistics. For kind 0 the
 * controller's restarting flag is cleared in onConfigureFailed, onClosed and onActive. For other
 * kinds, onConfigured only raises readyFlag on the controller, and onReady with kind 1 reads it
 * before closing the session and queuing PreviewTask work.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraConstrainedHighSpeedCaptureSession;
import android.widget.Toast;

import app.camera2.CaptureKeys;
import app.camera.keys.CaptureRequestKeys;
import app.lge.LgeKeys;
import app.lge.LgeValues;
import app.motorola.MotorolaKeys;
import app.oneplus.OnePlusKeys;
import events.AppEvents;
import app.xiaomi.XiaomiKeys;
import lv.brivirio.mcpro24fps.red.R;

/**
 * kind and target are fixed at construction, and each callback casts target by kind: it must be a
 * SessionCreator when kind is 0, and a CameraController for other kinds wherever onConfigured,
 * onConfigureFailed or onReady cast it, or a ClassCastException is thrown.
 */
public final class PreviewSessionCallback extends CameraCaptureSession.StateCallback {

    public final Object target;
    public final int kind;
    /**
     * When true, onConfigured casts the session to CameraConstrainedHighSpeedCaptureSession unless
     * the controller's highSpeedDisabled is set, so it must only be true for sessions really
     * created that way.
     */
    public final boolean constrained;

    public PreviewSessionCallback(int kind, Object target, boolean constrained) {
        this.kind = kind;
        this.target = target;
        this.constrained = constrained;
    }

    @Override
    public final void onConfigured(CameraCaptureSession session) {
        switch (kind) {

            case 0: {
                SessionCreator creator = (SessionCreator) target;

                CameraController host = creator.holder.host;
                // Both session fields are cleared before one is set, so exactly one of them ends
                // up holding the new session and nothing from an earlier configuration stays
                // behind.
                host.sessionReady = true;
                host.constrainedSession = null;
                host.captureSession = null;

                if (constrained && !host.highSpeedDisabled) {
                    host.constrainedSession = (CameraConstrainedHighSpeedCaptureSession) session;
                } else {
                    host.captureSession = session;
                }

                // LG vendor request keys

            if (CameraController.vendor.equalsIgnoreCase("lge") && (host.camera2Active || CameraController.forceMode)) {
                // Each vendor block is entered only when the vendor string matches and either
                // camera2Active or the static forceMode is set; inside, the on values are written
                // when getApiLevel() equals 10 and isVideoMode() holds, and other values
                // otherwise. In this block each set has its own try, so a key the device rejects
                // only prints a stack trace and the later keys and the final applyRequest still
                // run.
                if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                    if (host.captureRequestBuilder != null) {
                        try {
                            host.captureRequestBuilder.set(LgeKeys.controlMode, LgeValues.modeOn);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            host.captureRequestBuilder.set(LgeKeys.sceneKey, 1);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    if (host.captureRequestBuilder != null) {
                        try {
                            host.captureRequestBuilder.set(LgeKeys.controlMode, LgeValues.modeOff);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            host.captureRequestBuilder.set(LgeKeys.sceneKey, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

                // Per-device sensor key

                if (CameraController.deviceModel.equalsIgnoreCase("d040") || CameraController.deviceModel.equalsIgnoreCase("d034") || CameraController.deviceModel.equalsIgnoreCase("d033") || CameraController.deviceModel.equalsIgnoreCase("d036") || CameraController.deviceModel.equalsIgnoreCase("d037") || CameraController.deviceModel.equalsIgnoreCase("d094")) {

                    // Written for the listed models whenever the builder exists, with no vendor,
                    // camera2Active, forceMode or video-mode check, and outside any try block.
                    if (host.captureRequestBuilder != null) {
                        host.captureRequestBuilder.set(XiaomiKeys.sensorKey, new int[]{162});
                    }
                }

                // Xiaomi vendor request keys

            if(CameraController.vendor.equalsIgnoreCase("xiaomi") && (host.camera2Active || CameraController.forceMode)) {
            // One key is chosen by model or by the normalized Build.VERSION.INCREMENTAL string:
            // the first list gets faceKey, the second gets zslKey and hdrMode, and every other
            // device gets noiseKey. Each key field is null-checked, so a null key simply skips its
            // set.
            if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                if (host.captureRequestBuilder != null) {
                    String display = CameraController.normalizeBuild(android.os.Build.VERSION.INCREMENTAL);
                    if (CameraController.deviceModel.equalsIgnoreCase("d038") || CameraController.deviceModel.equalsIgnoreCase("d023") || CameraController.deviceModel.equalsIgnoreCase("d026") || CameraController.deviceModel.equalsIgnoreCase("d022") || CameraController.deviceModel.equalsIgnoreCase("d025") || display.equalsIgnoreCase("mcmi11pqrs") || display.equalsIgnoreCase("mcmi11u") || display.equalsIgnoreCase("mcmi10pqrs") || display.equalsIgnoreCase("mcmi10u")) {
                        try {
                            // faceKey gets byte 2 when the static sceneMode equals 1 and byte 1
                            // for any other sceneMode; the non-video branch writes byte 0.
                            if (XiaomiKeys.faceKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.faceKey, (CameraController.sceneMode.equals(1) ? (byte) 2 : (byte) 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else if (CameraController.deviceModel.equalsIgnoreCase("d043") || display.equalsIgnoreCase("mc12pqrs") || display.equalsIgnoreCase("mc12u")) {
                        try {
                            // zslKey and hdrMode are both written as 3, each in its own try, so a
                            // failure on the first does not skip the second.
                            if (XiaomiKeys.zslKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.zslKey, (byte) 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (XiaomiKeys.hdrMode != null)
                                host.captureRequestBuilder.set(XiaomiKeys.hdrMode, 3);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        try {
                            if (XiaomiKeys.noiseKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.noiseKey, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                        // With extraKeys, an edge key is added for model d034 only and a shutter
                        // key for every device; here they get 3 and 1, and the non-video branch
                        // writes 0 to both.
                        if (host.extraKeys) {
                            if (CameraController.deviceModel.equalsIgnoreCase("d034")) {
                                try {
                                    if (XiaomiKeys.edgeKey != null)
                                        host.captureRequestBuilder.set(XiaomiKeys.edgeKey, new int[]{3});
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                if (XiaomiKeys.shutterKey != null) {
                                    host.captureRequestBuilder.set(XiaomiKeys.shutterKey, 1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            } else {
                if (host.captureRequestBuilder != null) {
                    String display = CameraController.normalizeBuild(android.os.Build.VERSION.INCREMENTAL);
                    // The non-video branch shares one try across the three-way choice; since
                    // exactly one arm runs, at most one key is affected by a throw.
                    try {
                        if (CameraController.deviceModel.equalsIgnoreCase("d038") || CameraController.deviceModel.equalsIgnoreCase("d023") || CameraController.deviceModel.equalsIgnoreCase("d026") || CameraController.deviceModel.equalsIgnoreCase("d022") || CameraController.deviceModel.equalsIgnoreCase("d025") || display.equalsIgnoreCase("mcmi11pqrs") || display.equalsIgnoreCase("mcmi11u") || display.equalsIgnoreCase("mcmi10pqrs") || display.equalsIgnoreCase("mcmi10u")) {
                            if (XiaomiKeys.faceKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.faceKey, (byte) 0);
                        } else if (CameraController.deviceModel.equalsIgnoreCase("d043") || display.equalsIgnoreCase("mc12pqrs") || display.equalsIgnoreCase("mc12u")) {
                            if (XiaomiKeys.zslKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.zslKey, (byte) 0);
                        } else {
                            if (XiaomiKeys.noiseKey != null)
                                host.captureRequestBuilder.set(XiaomiKeys.noiseKey, false);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                        if (host.extraKeys) {
                            if (CameraController.deviceModel.equalsIgnoreCase("d034")) {
                                try {
                                    if (XiaomiKeys.edgeKey != null)
                                        host.captureRequestBuilder.set(XiaomiKeys.edgeKey, new int[]{0});
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            try {
                                if (XiaomiKeys.shutterKey != null) {
                                    host.captureRequestBuilder.set(XiaomiKeys.shutterKey, 0);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
            }
            }

                // OnePlus vendor request key

            if (CameraController.vendor.equalsIgnoreCase("oneplus") && (host.camera2Active || CameraController.forceMode)) {
            // Byte 2 in video mode and byte 0 otherwise; unlike most vendor keys here, this one is
            // used without a null check on the key.
            if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                try {
                    if (host.captureRequestBuilder != null) {
                        host.captureRequestBuilder.set(OnePlusKeys.oneplusKey, (byte) 2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (host.captureRequestBuilder != null) {
                        host.captureRequestBuilder.set(OnePlusKeys.oneplusKey, (byte) 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
                }

                // Samsung recording dynamic range mode

            if (CameraController.vendor.equalsIgnoreCase("samsung") && (host.camera2Active || CameraController.forceMode)) {
            // recordingDrMode is 0 outside video mode; in video mode it is 1 unless hdrEnabled and
            // hdrActive are both set, then 2 unless tuneFlag is set and getPreviewAspect() is at
            // least 5.1f, which gives 1 again. For example HDR enabled and active with tuneFlag
            // true and aspect 4.0 gives 2; the same with aspect 6.0 gives 1.
            if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                try {
                    if (host.captureRequestBuilder != null) {
                        if (host.hdrEnabled && host.hdrActive) {
                            if (host.tuneFlag && host.getPreviewAspect() >= 5.1f) {
                                host.captureRequestBuilder.set(CaptureRequestKeys.recordingDrMode, 1);
                            } else host.captureRequestBuilder.set(CaptureRequestKeys.recordingDrMode, 2);
                        } else host.captureRequestBuilder.set(CaptureRequestKeys.recordingDrMode, 1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (host.captureRequestBuilder != null) {
                        host.captureRequestBuilder.set(CaptureRequestKeys.recordingDrMode, 0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }

                // Per-device sharpness and denoise keys

                if ((CameraController.deviceModel.equalsIgnoreCase("d048") || CameraController.deviceModel.equalsIgnoreCase("d047")) && (host.camera2Active || CameraController.forceMode)) {
            // Only the video case writes anything for these two models, value 3 for both keys.
            // They share one try, so if the sharpness set throws, denoise is not written.
            if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                if (host.captureRequestBuilder != null) {
                    try {
                        host.captureRequestBuilder.set(MotorolaKeys.sharpnessKey, 3);
                        host.captureRequestBuilder.set(MotorolaKeys.denoiseKey, 3);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
                }

                // CUVA HDR

            if (CameraController.vendor.equalsIgnoreCase("huawei") && (host.camera2Active || CameraController.forceMode)) {
            if (host.getApiLevel().equals(10) && host.isVideoMode()) {
                try {
                    if (host.captureRequestBuilder != null) {
                        // Only models d170 and d169 get these keys: 3 each in video mode and 0
                        // otherwise, each guarded by a null check.
                        if (CameraController.deviceModel.equalsIgnoreCase("d170") || CameraController.deviceModel.equalsIgnoreCase("d169")) {
                            if (CaptureKeys.cuvaStateVideoMode != null) {
                                host.captureRequestBuilder.set(CaptureKeys.cuvaStateVideoMode, 3);
                            }
                            if (CaptureKeys.cuvaMetadataGen != null) {
                                host.captureRequestBuilder.set(CaptureKeys.cuvaMetadataGen, 3);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    if (host.captureRequestBuilder != null) {
                        if (CameraController.deviceModel.equalsIgnoreCase("d170") || CameraController.deviceModel.equalsIgnoreCase("d169")) {
                            if (CaptureKeys.cuvaStateVideoMode != null) {
                                host.captureRequestBuilder.set(CaptureKeys.cuvaStateVideoMode, 0);
                            }
                            if (CaptureKeys.cuvaMetadataGen != null) {
                                host.captureRequestBuilder.set(CaptureKeys.cuvaMetadataGen, 0);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            }

                // Every key above was only written into the builder; this single call hands the
                // builder to the controller. The true argument differs from the false passed by
                // each applyRequest in onActive.
                host.applyRequest(host.captureRequestBuilder, true);
                break;
            }

            default: {
                // Other kinds keep no session reference on the controller; readyFlag is what
                // onReady checks for kind 1 before doing anything.
                CameraController standalone = (CameraController) target;
                standalone.captureSession = null;
                standalone.constrainedSession = null;
                standalone.readyFlag = true;
                break;
            }
        }

    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession session) {
        switch (kind) {

            case 0: {
                SessionCreator creator = (SessionCreator) target;

                CameraController host = creator.holder.host;
                // restarting is cleared on failure too, so a failed configuration does not leave
                // it set; the session is closed after the message.
                host.restarting = false;
                host.showMessage("Preview restart failed", Toast.LENGTH_SHORT);
                session.close();
                break;
            }

            default: {
                CameraController standalone = (CameraController) target;
                standalone.restarting = false;
                standalone.showMessage("Preview start failed", Toast.LENGTH_SHORT);
                session.close();
                // A shut-down ExecutorService rejects execute, so the retry PreviewTask, built
                // with this callback and argument 0, is submitted only while the executor is
                // running.
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new PreviewTask(this, 0));
                }
                break;
            }
        }
    }

    @Override
    public final void onReady(CameraCaptureSession session) {
        switch (kind) {

            // Only kind 1 does work here, and only after onConfigured's default branch has set
            // readyFlag; every other kind just calls super.
            case 1: {
                super.onReady(session);
                CameraController standalone = (CameraController) target;
                if (standalone.readyFlag) {

                    // Unless the static keepSession is set, the session is closed as soon as it
                    // reports ready; any exception from close is printed and ignored.
                    if (!CameraController.keepSession) {
                        try {
                            session.close();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }


                    // previewRunning is set whether or not the session was closed. Both
                    // PreviewTask submissions depend on handler being non-null: argument 1 is
                    // posted to the handler and argument 2 goes to the shared executor, whose
                    // execute has no isShutdown check but sits in a try.
                    standalone.previewRunning = true;
                    if (standalone.handler != null) {
                        try {
                            standalone.handler.post(new PreviewTask(this, 1));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            CameraController.executor.execute(new PreviewTask(this, 2));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            }

            default: {
                super.onReady(session);
                break;
            }
        }
    }

    @Override
    public final void onClosed(CameraCaptureSession session) {
        switch (kind) {
            case 0: {
                // Closing a kind 0 session clears restarting, as onConfigureFailed and onActive
                // do.
                super.onClosed(session);
                SessionCreator creator = (SessionCreator) target;
                creator.holder.host.restarting = false;
                break;
            }
            default: {
                super.onClosed(session);
                break;
            }
        }
    }

    @Override
    public final void onActive(CameraCaptureSession session) {
        switch (kind) {
            case 0: {
                super.onActive(session);
                SessionCreator creator = (SessionCreator) target;

                VideoSetupTask holder = creator.holder;
                CameraController host = holder.host;
                host.restarting = false;
                // With forceMode, exposure is reset only when settingFlags[0xf] is 1 and focus is
                // rebuilt only when settingFlags[0x13] is 1; without forceMode both always run.
                // Each change is followed by applyRequest(builder, false) before the builder is
                // changed again.
                if (CameraController.forceMode) {
                    if (host.settingFlags[0xf] == 1) {
                        host.resetExposure();
                        host.applyRequest(host.captureRequestBuilder, false);
                    }
                } else {
                    host.resetExposure();
                    host.applyRequest(host.captureRequestBuilder, false);
                }
                if (CameraController.forceMode) {
                    if (host.settingFlags[0x13] == 1) {

                        // focusAuto is applied and sent first as a baseline, then the mode chosen
                        // below is applied over it.
                        host.focusAuto();

                        host.applyRequest(host.captureRequestBuilder, false);

                        // For d061, d064, d060, d055, and d065 on SDK 30 or later, at targetFps
                        // above 60 an 'auto' focus mode is swapped to 'touch' with focusOverride
                        // set to 'auto'. For example d064 at 120 fps in auto runs focusTouch()
                        // below, and later in this method selectFocus(R.id.focus_auto) is called
                        // and focusOverride emptied. The swap writes the static focusMode, so it
                        // outlives this session.
                        if ((CameraController.deviceModel.equalsIgnoreCase("d061") || (CameraController.deviceModel.equalsIgnoreCase("d065") && android.os.Build.VERSION.SDK_INT >= 30) || CameraController.deviceModel.equalsIgnoreCase("d064") || CameraController.deviceModel.equalsIgnoreCase("d060") || CameraController.deviceModel.equalsIgnoreCase("d055")) && CameraController.targetFps > 60 && CameraController.focusMode.equalsIgnoreCase("auto")) {
                            CameraController.focusMode = "touch";
                            host.focusOverride = "auto";
                        }
                        final String mode = CameraController.focusMode;
                        // Any focusMode other than the three named values falls back to focusAuto;
                        // a null focusMode would throw NullPointerException at the switch.
                        switch (mode) {
                            case "manual":
                                host.focusManual();
                                break;

                            case "auto":
                                host.focusAuto();
                                break;

                            case "touch":
                                host.focusTouch();
                                break;

                            default:
                                host.focusAuto();
                                break;
                        }

                        host.applyRequest(host.captureRequestBuilder, false);
                    }

                } else {
                    // Without forceMode the focus rebuild always runs, with the same model and
                    // frame-rate swap as the branch above.
                    host.focusAuto();

                    host.applyRequest(host.captureRequestBuilder, false);

                    if ((CameraController.deviceModel.equalsIgnoreCase("d061") || (CameraController.deviceModel.equalsIgnoreCase("d065") && android.os.Build.VERSION.SDK_INT >= 30) || CameraController.deviceModel.equalsIgnoreCase("d064") || CameraController.deviceModel.equalsIgnoreCase("d060") || CameraController.deviceModel.equalsIgnoreCase("d055")) && CameraController.targetFps > 60 && CameraController.focusMode.equalsIgnoreCase("auto")) {
                        CameraController.focusMode = "touch";
                        host.focusOverride = "auto";
                    }
                    final String mode = CameraController.focusMode;
                    switch (mode) {
                        case "manual":
                            host.focusManual();
                            break;

                        case "auto":
                            host.focusAuto();
                            break;

                        case "touch":
                            host.focusTouch();
                            break;

                        default:
                            host.focusAuto();
                            break;
                    }

                    host.applyRequest(host.captureRequestBuilder, false);
                }

                // updateSettings runs after exposure and focus are in place and is followed by its
                // own applyRequest.
                CameraController.updateSettings(host);

                host.applyRequest(host.captureRequestBuilder, false);

                // For the three listed models, CameraTask2 with argument 6 is posted to the
                // handler; nothing is posted when handler is null.
                if (CameraController.deviceModel.equalsIgnoreCase("d026") || CameraController.deviceModel.equalsIgnoreCase("d028") || CameraController.deviceModel.equalsIgnoreCase("xiaomimi10tpro")) {
                    if (host.handler != null) {
                        try {
                            host.handler.post(new CameraTask2(host, 6));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                // Manual focus is re-applied only with manualAllowed, afState 1, focusMode
                // 'manual' and zoomValue not 0.0f, except when zoomTag is '0' and zoom is exactly
                // 5.11f with zoomLimitA, or exactly 6.64f with zoomLimitB. Float.equals compares
                // exact values, so -0.0f does not count as 0.0f. For example zoomLimitA set,
                // zoomTag '0' and zoom 5.11f skip the re-apply.
                if (host.manualAllowed && host.afState == 1 && !CameraController.zoomValue.equals(0.0f)) {
                    if (!(host.zoomLimitA && host.zoomTag.equals("0") && CameraController.zoomValue.equals(5.11f)) && !(host.zoomLimitB && host.zoomTag.equals("0") && CameraController.zoomValue.equals(6.64f)) && CameraController.focusMode.equalsIgnoreCase("manual")) {
                        host.focusManual();
                        host.applyFocus(host.captureRequestBuilder);
                    }
                }

                // Completes the swap made above: when focusOverride is 'auto', selectFocus
                // switches to the auto control and the override is emptied, so a later activation
                // without a new swap leaves it alone.
                if ((CameraController.deviceModel.equalsIgnoreCase("d061") || (CameraController.deviceModel.equalsIgnoreCase("d065") && android.os.Build.VERSION.SDK_INT >= 30) || CameraController.deviceModel.equalsIgnoreCase("d064") || CameraController.deviceModel.equalsIgnoreCase("d060") || CameraController.deviceModel.equalsIgnoreCase("d055")) && CameraController.targetFps > 60) {
                    if (host.focusOverride.equalsIgnoreCase("auto")) {
                        host.selectFocus(R.id.focus_auto);
                        host.focusOverride = "";
                    }
                }

                // The preview is marked running and the frame timer scheduled only after all
                // request changes, then event 0x0e is dispatched with eventArg.
                host.onPreviewReady();
                host.previewRunning = true;
                host.scheduleTimer(host.frameTimer);

                AppEvents.dispatch(host, 0x0e, host.eventArg);

                // A prepared recorder is started only once the session is active; a start failure
                // is printed and the remaining steps still run.
                if (host.recorder != null) {
                    try {
                        creator.holder.host.recorder.start();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Frame statistics are zeroed and marked started, so counts begin at this
                // activation.
                if (host.frameStats != null) {
                    try {
            FrameStats stats = creator.holder.host.frameStats;
            stats.frameCount = 0L;
            stats.droppedCount = 0L;
            stats.elapsedNanos = 0L;
            stats.started = true;
        } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // When holder.flag is set, CameraTask2 with argument 8 goes to the executor,
                // unless it has been shut down.
                if (holder.flag) {
                    if (!CameraController.executor.isShutdown()) {
                        CameraController.executor.execute(new CameraTask2(host, 8));
                    }
                }
                break;
            }
            default: {
                super.onActive(session);
                break;
            }
        }
    }

}
