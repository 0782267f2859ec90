/*
 * Runs one camera step, picked by mode. Mode 0 posts a CameraTask to the UI thread and, if the
 * shared executor still accepts work, queues a second CameraTask on it. Any other mode rebuilds
 * the controller's capture request builder from the record template. It writes standard settings
 * through the controller's helper methods, then device- and vendor-specific keys chosen by model
 * and manufacturer. Last, it marks capture as running and either closes the camera, restarts the
 * preview or starts it. All state lives in the CameraController fields, which this task reads and
 * writes in that fixed order.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.ColorSpaceTransform;

import events.AppEvents;
import app.camera.keys.CaptureRequestKeys;
import app.camera.lge.LgeKeys;
import app.camera.vendor.CameraKeys;
import app.camera.xiaomi.XiaomiKeys;
import app.camera2.CaptureKeys;

import java.util.ArrayList;

public final class CaptureSettingsTask implements Runnable {

    /**
     * Picks the path in run(): 0 runs the dispatching branch, and every other value runs the full
     * request rebuild.
     */
    public final int mode;

    /**
     * Controller whose fields hold the device, builder, capability flags and UI handles; run()
     * dereferences it on both paths, so it must not be null.
     */
    public final CameraController camera;

    public final String name;

    /**
     * Set from the constructor's capture argument and read only at the end of the rebuild path,
     * where it is passed to the CameraHolder posted to the UI thread.
     */
    public final boolean flag;

    /**
     * Stores the arguments as given, without checks.
     */
    public CaptureSettingsTask(CameraController camera, String name, boolean capture, int mode) {
        this.mode = mode;
        this.camera = camera;
        this.name = name;
        this.flag = capture;
    }

    @Override
    public final void run() {
        // Reused by both branches: in mode 0 it records whether the executor is still running, and
        // in the rebuild branch it holds APPLY_ALL.
        boolean restart;
        switch (mode) {
            case 0:
                camera.activity.runOnUiThread(new CameraTask(this, 0));
                // A shut-down ExecutorService rejects new tasks, so the second CameraTask is
                // queued only while the executor is still accepting work; otherwise the UI-thread
                // task is the only one scheduled.
                restart = !CameraController.executor.isShutdown();
                if (restart) {
                    CameraController.executor.execute(new CameraTask(this, 1));
                    return;
                }
                return;
            default:
                int[] supportedFlags;
                ArrayList<Integer> arrayList;
                // The retry counter restarts at zero on each rebuild, whether or not the device is
                // present.
                camera.retryCount = 0;
                CameraDevice device = camera.cameraDevice;
                // With no open device, every setting is skipped, and the tail below sees the null
                // device and closes the camera.
                if (device != null) {
                    // Preview readiness is cleared before the builder is replaced; startPreview or
                    // the restart path at the end runs later.
                    camera.previewReady = false;
                    boolean created;
                    try {
                        // If creation throws, the field keeps its previous value, and only the
                        // null check near the end decides between restarting and starting.
                        camera.captureRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
                        created = true;
                    } catch (CameraAccessException | IllegalStateException e) {
                        e.printStackTrace();
                        created = false;
                    }
                    // Settings are written only to a freshly created builder; after a failure none
                    // of the steps below run.
                    if (created) {
                        // The cached zoom ratio and focus distance go to -1, and the crop region
                        // to an empty rectangle, before the zoom, lens and crop helpers below run
                        // on the new builder.
                        camera.lastZoomRatio = -1.0f;
                        camera.cropRegion = new Rect(0, 0, 0, 0);
                        camera.lastFocusDistance = -1.0f;
                        // With APPLY_ALL set, only the settings flagged in supportedFlags are applied.
                        restart = CameraController.APPLY_ALL.booleanValue();
                        // When APPLY_ALL is true this array is indexed up to 28, so it needs at
                        // least 29 entries; when false, the short-circuit in each test means it is
                        // never read. Indexes 6, 15 and 19 are never consulted. Example: APPLY_ALL
                        // true and supportedFlags[4] == 0 skips applyAntiBanding, while APPLY_ALL
                        // false runs it whatever the array holds.
                        supportedFlags = camera.supportedFlags;
                        if (!restart || supportedFlags[0] == 1) {
                            if (camera.faceDetectEnabled) {
                                // OFF is written only while face detection is enabled, to switch
                                // it off in the new request.
                                camera.captureRequestBuilder.set(CaptureRequest.STATISTICS_FACE_DETECT_MODE, Integer.valueOf(CaptureRequest.STATISTICS_FACE_DETECT_MODE_OFF));
                            }
                        }
                        if (!restart || supportedFlags[1] == 1) {
                            if (camera.lensShadingAvailable && camera.lensShadingEnabled) {
                                // The key is set only when the map is both available and enabled.
                                camera.captureRequestBuilder.set(CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE, Integer.valueOf(CaptureRequest.STATISTICS_LENS_SHADING_MAP_MODE_OFF));
                            }
                        }
                        // availableModes is searched with boxed control-mode constants: AWB AUTO
                        // is written only if CONTROL_MODE_AUTO is listed, and color correction
                        // FAST only if CONTROL_MODE_OFF is listed.
                        arrayList = camera.availableModes;
                        if (!restart || supportedFlags[2] == 1) {
                            if (arrayList.contains(Integer.valueOf(CaptureRequest.CONTROL_MODE_AUTO))) {
                                camera.captureRequestBuilder.set(CaptureRequest.CONTROL_AWB_MODE, Integer.valueOf(CaptureRequest.CONTROL_AWB_MODE_AUTO));
                            }
                        }
                        if (!restart || supportedFlags[3] == 1) {
                            if (arrayList.contains(Integer.valueOf(CaptureRequest.CONTROL_MODE_OFF))) {
                                camera.captureRequestBuilder.set(CaptureRequest.COLOR_CORRECTION_MODE, Integer.valueOf(CaptureRequest.COLOR_CORRECTION_MODE_FAST));
                            }
                        }
                        // From here each helper call is gated by its own index; the helpers work
                        // on camera.captureRequestBuilder, which has just been replaced.
                        if (!restart || supportedFlags[4] == 1) {
                            camera.applyAntiBanding();
                        }
                        if (!restart || supportedFlags[5] == 1) {
                            camera.applyNoiseReduction();
                        }
                        if (!restart || supportedFlags[7] == 1) {
                            camera.applyEdgeMode();
                        }
                        if (!restart || supportedFlags[8] == 1) {
                            camera.applyHotPixel();
                        }
                        // Tonemap, gated by index 26, is applied here between indexes 8 and 9, so
                        // the calls run in this listed order and not in index order.
                        if (!restart || supportedFlags[26] == 1) {
                            camera.applyTonemap();
                        }
                        // Scene mode is set to DISABLED first; applySceneMode(DEFAULT_SCENE) runs
                        // later, so anything it writes to the same key replaces this value.
                        if (!restart || supportedFlags[9] == 1) {
                            camera.captureRequestBuilder.set(CaptureRequest.CONTROL_SCENE_MODE, Integer.valueOf(CaptureRequest.CONTROL_SCENE_MODE_DISABLED));
                        }
                        if (!restart || supportedFlags[10] == 1) {
                            camera.captureRequestBuilder.set(CaptureRequest.FLASH_MODE, Integer.valueOf(CaptureRequest.FLASH_MODE_OFF));
                        }
                        if (!restart || supportedFlags[11] == 1) {
                            camera.applySceneMode(CameraController.DEFAULT_SCENE);
                        }
                        if (!restart || supportedFlags[12] == 1) {
                            camera.applyOis();
                        }
                        if (!restart || supportedFlags[13] == 1) {
                            camera.applyZoom();
                        }
                        if (!restart || supportedFlags[14] == 1) {
                            float[] lensPositions = camera.lensPositions;
                            // Lens positions are applied only with at least two entries and a
                            // non-zero ZOOM_SCALE; for example, a single-entry array or ZOOM_SCALE
                            // 0.0 skips the call.
                            if (lensPositions != null && lensPositions.length > 1 && CameraController.ZOOM_SCALE.floatValue() != 0.0f) {
                                camera.applyLensPosition();
                            }
                        }
                        if (!restart || supportedFlags[16] == 1) {
                            // The transform matrix is written only when colorTransformEnabled is
                            // set and the model is d056 or d057, or FORCE_COLOR_TRANSFORM is true.
                            // ColorSpaceTransform requires a 3x3 matrix given as 9 Rational or 18
                            // int entries.
                            if (camera.colorTransformEnabled && (CameraController.deviceModel.equalsIgnoreCase("d056") || CameraController.deviceModel.equalsIgnoreCase("d057") || CameraController.FORCE_COLOR_TRANSFORM)) {
                                camera.captureRequestBuilder.set(CaptureRequest.COLOR_CORRECTION_TRANSFORM, new ColorSpaceTransform(CameraController.COLOR_TRANSFORM_MATRIX));
                            }
                        }
                        if (!restart || supportedFlags[17] == 1) {
                            camera.applyAeLock(true);
                        }
                        if (!restart || supportedFlags[18] == 1) {
                            // Focus regions are cleared before they are applied again on the new
                            // builder.
                            camera.clearFocusRegions();
                            camera.applyFocusRegions();
                        }
                        if (!restart || supportedFlags[20] == 1) {
                            // Touch focus is stopped before setFocusMode(true) sets the focus mode
                            // on the new builder.
                            camera.stopTouchFocus();
                            camera.setFocusMode(true);
                        }
                        if (!restart || supportedFlags[21] == 1) {
                            camera.applyFpsRange();
                        }
                        if (!restart || supportedFlags[22] == 1) {
                            camera.applyHdr();
                        }
                        if (!restart || supportedFlags[23] == 1) {
                            camera.applyStabilization();
                        }
                        if (!restart || supportedFlags[24] == 1) {
                            camera.applyCropRegion();
                        }
                        if (!restart || supportedFlags[25] == 1) {
                            camera.applyColorCorrection();
                        }
                        if (!restart || supportedFlags[27] == 1) {
                            camera.applyFlashMode();
                        }
                        // Everything under index 28 writes extra keys, and the HDR keys at the end
                        // also sit inside this gate.
                        if (!restart || supportedFlags[28] == 1) {
                            // Device- and vendor-specific request keys
                            if (!CameraController.deviceModel.equalsIgnoreCase("d056") && !CameraController.deviceModel.equalsIgnoreCase("d057") && !camera.manualExposure
                                    || !camera.aeMode.equals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON)) && !camera.aeMode.equals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF))) {
                                // This requires aeMode OFF or ON, so combined with the outer test
                                // it is reached only on models other than d056/d057 with
                                // manualExposure off.
                                if (camera.vendorKeysEnabled && (camera.aeMode.equals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_ON)) || camera.aeMode.equals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF)))) {
                                    // Each key is set in its own try so a key that fails to set is
                                    // logged without stopping the keys after it.
                                    try {
                                        camera.captureRequestBuilder.set(CameraKeys.featureMode, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // The optional key may be absent (null); it is then
                                        // skipped with no error.
                                        CaptureRequest.Key optionalKey = CameraKeys.optionalFeatureMode;
                                        if (optionalKey != null) {
                                            camera.captureRequestBuilder.set(optionalKey, Integer.valueOf(0));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        // These six keys share one try, so the first failure skips
                                        // the rest of the group. A null range makes getLower or
                                        // getUpper throw, and that is caught here too.
                                        camera.captureRequestBuilder.set(CameraKeys.filterMode, Integer.valueOf(0));
                                        camera.captureRequestBuilder.set(CameraKeys.controlledMode, Integer.valueOf(0));
                                        camera.captureRequestBuilder.set(CameraKeys.enhanceMode, Integer.valueOf(0));
                                        camera.captureRequestBuilder.set(CameraKeys.extraMode, Integer.valueOf(0));
                                        // Sensitivity takes the lowest value of the range and
                                        // exposure time the highest, read from the controller's
                                        // stored Range objects.
                                        camera.captureRequestBuilder.set(CameraKeys.sensitivity, (Integer) camera.sensitivityRange.getLower());
                                        camera.captureRequestBuilder.set(CameraKeys.exposureTime, (Long) camera.exposureTimeRange.getUpper());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CameraKeys.highFpsMode, Integer.valueOf(1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CameraKeys.processingMode, Integer.valueOf(2));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // The optional processing key is written only when
                                    // processingKeyEnabled is set and the key exists.
                                    if (camera.processingKeyEnabled) {
                                        try {
                                            CaptureRequest.Key processingKey = CameraKeys.optionalProcessingMode;
                                            if (processingKey != null) {
                                                camera.captureRequestBuilder.set(processingKey, Integer.valueOf(0));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.deviceModel.equalsIgnoreCase("samsunga14")) {
                                    // This shooting-mode value is set only in high-speed mode on
                                    // camera id "0"; other cameras on this model get no extra key.
                                    if (camera.highSpeedMode && CameraController.cameraId.equals("0")) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(5));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.deviceModel.equalsIgnoreCase("d089")) {
                                    if (camera.highSpeedMode && CameraController.cameraId.equals("0")) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(35));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.deviceModel.equalsIgnoreCase("d086")) {
                                    CameraController.cameraId.equals("0");
                                } else if (CameraController.deviceModel.equalsIgnoreCase("d069")) {
                                    // On this model the shooting mode is set unconditionally, with
                                    // no high-speed or camera-id check.
                                    try {
                                        camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(3));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (camera.useLegacyKeys || CameraController.deviceModel.equalsIgnoreCase("d090") || CameraController.deviceModel.equalsIgnoreCase("samsunga52s") || CameraController.deviceModel.equalsIgnoreCase("d087") || CameraController.deviceModel.equalsIgnoreCase("d086") || CameraController.deviceModel.equalsIgnoreCase("d082") || CameraController.deviceModel.equalsIgnoreCase("d081") || CameraController.deviceModel.equalsIgnoreCase("d080") || CameraController.deviceModel.equalsIgnoreCase("d085") || CameraController.deviceModel.equalsIgnoreCase("d084") || CameraController.deviceModel.equalsIgnoreCase("d083") || CameraController.deviceModel.equalsIgnoreCase("d079")) {
                                    try {
                                        camera.captureRequestBuilder.set(CaptureRequestKeys.enhancementMode, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureRequestKeys.effectMode, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Within this branch only one path runs, in priority order:
                                    // processModeActive, shootingModeOverride, highSpeedMode,
                                    // auxModeActive, then model d078. Example: processModeActive
                                    // and highSpeedMode both true, without high speed taking over,
                                    // leaves shooting mode unwritten and only sets processMode to
                                    // 0.
                                    if (camera.processModeActive) {
                                        // With processModeActive, the shooting-mode value 35 is
                                        // written only outside high-speed mode, while processMode
                                        // 0 is written in both cases.
                                        if (!camera.highSpeedMode) {
                                            try {
                                                camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(35));
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.processMode, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (camera.shootingModeOverride) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(35));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (camera.highSpeedMode) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(5));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (camera.auxModeActive) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(35));
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.auxMode, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else if (CameraController.deviceModel.equalsIgnoreCase("d078")) {
                                        // On d078 with none of the flags above set, four keys are
                                        // cleared, each in its own try.
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.filterMode, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.filterEnabled, Boolean.FALSE);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.strengthLevel, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.detailLevel, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.deviceModel.equalsIgnoreCase("d072")) {
                                    if (camera.highSpeedMode) {
                                        try {
                                            camera.captureRequestBuilder.set(CaptureRequestKeys.shootingMode, Integer.valueOf(35));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.deviceModel.equalsIgnoreCase("d177") || CameraController.deviceModel.equalsIgnoreCase("d176") || CameraController.deviceModel.equalsIgnoreCase("d168") || CameraController.deviceModel.equalsIgnoreCase("d167") || CameraController.deviceModel.equalsIgnoreCase("d175") || CameraController.deviceModel.equalsIgnoreCase("d174") || CameraController.deviceModel.equalsIgnoreCase("d166") || CameraController.deviceModel.equalsIgnoreCase("d165") || CameraController.deviceModel.equalsIgnoreCase("d164") || CameraController.deviceModel.equalsIgnoreCase("d163") || CameraController.deviceModel.equalsIgnoreCase("d162") || CameraController.deviceModel.equalsIgnoreCase("d173") || CameraController.deviceModel.equalsIgnoreCase("d172") || CameraController.deviceModel.equalsIgnoreCase("d171")) {
                                    // Byte-typed keys take boxed Byte values; each one is set
                                    // separately so one failing key does not skip the others.
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.primaryFlag, Byte.valueOf((byte) 1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.secondaryFlag, Byte.valueOf((byte) 1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.firstLevel, (byte) 2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.secondLevel, (byte) 2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.thirdLevel, (byte) 2);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        camera.captureRequestBuilder.set(CaptureKeys.processMode, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    // Resolution mode follows the preview height: 2160 or more
                                    // gives 1, anything lower gives 0. For example, 1080 gives 0
                                    // and 2160 gives 1. Only manufacturers matching "huawei",
                                    // ignoring case, get this key.
                                    if (CameraController.MANUFACTURER.equalsIgnoreCase("huawei")) {
                                        int height = CameraController.PREVIEW_SIZE.getHeight();
                                        try {
                                            if (height >= 2160) {
                                                camera.captureRequestBuilder.set(CaptureKeys.resolutionMode, Integer.valueOf(1));
                                            } else {
                                                camera.captureRequestBuilder.set(CaptureKeys.resolutionMode, Integer.valueOf(0));
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else if (CameraController.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
                                    try {
                                        CaptureRequest.Key xiaomiKey = XiaomiKeys.featureMode;
                                        if (xiaomiKey != null) {
                                            camera.captureRequestBuilder.set(xiaomiKey, Integer.valueOf(1));
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else if (CameraController.MANUFACTURER.equalsIgnoreCase("lge") && !CameraController.deviceModel.equalsIgnoreCase("d152")) {
                                    try {
                                        camera.captureRequestBuilder.set(LgeKeys.featureMode, Integer.valueOf(1));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                // Reached only with aeMode ON or OFF on d056/d057 or with
                                // manualExposure set. controlledMode is written as 0 only when its
                                // name appears in excludedKeys, and getName() is called without a
                                // null check.
                                CaptureRequest.Key controlledKey = CameraKeys.controlledMode;
                                if (camera.excludedKeys.contains(controlledKey.getName())) {
                                    try {
                                        camera.captureRequestBuilder.set(controlledKey, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                // With allowFpsKey set, the high-FPS key mirrors MAX_FPS: above 60
                                // gives 1, and 60 or below gives 0. For example, MAX_FPS 120 gives
                                // 1 and 60 gives 0.
                                if (camera.allowFpsKey) {
                                    if (CameraController.MAX_FPS.intValue() > 60) {
                                        try {
                                            camera.captureRequestBuilder.set(CameraKeys.highFpsMode, Integer.valueOf(1));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        try {
                                            camera.captureRequestBuilder.set(CameraKeys.highFpsMode, Integer.valueOf(0));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // The HDR keys are written after whichever vendor branch ran, and only
                            // for keys isKeySupported accepts, each set to 0 in its own try.
                            if (camera.supportsHdr) {
                                CaptureRequest.Key hdrKey = CaptureRequestKeys.hdrMode;
                                if (camera.isKeySupported(hdrKey)) {
                                    try {
                                        camera.captureRequestBuilder.set(hdrKey, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                CaptureRequest.Key hdrOptionKey = CaptureRequestKeys.hdrOption;
                                if (camera.isKeySupported(hdrOptionKey)) {
                                    try {
                                        camera.captureRequestBuilder.set(hdrOptionKey, Integer.valueOf(0));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }
                }
                // The tail runs for every non-zero mode, even if the device was null or the
                // builder could not be created, so capture is first marked as started.
                camera.isCapturing = true;
                camera.pendingStop = false;
                // The event is sent before the device and builder checks, so listeners hear of it
                // even when the camera is closed right after.
                AppEvents.dispatch(camera, 14, camera.activity);
                camera.lastFrameTime = 0L;
                // Pending work is cleared and state refreshed before the camera decides which of
                // the three ends to take.
                camera.clearPending();
                camera.updateState();
                // Three outcomes: no device closes the camera, no builder restarts the preview
                // without starting it, and otherwise the preview starts. Example: creation failed
                // but an older builder exists, so the builder is not null and startPreview runs
                // with that older builder.
                if (camera.cameraDevice == null) {
                    camera.isCapturing = false;
                    camera.closeCamera();
                    return;
                } else if (camera.captureRequestBuilder == null) {
                    camera.isCapturing = false;
                    camera.restartPreview(false);
                    return;
                } else {
                    camera.startPreview();
                    // The progress UI is torn down only after startPreview. Frame stats stop
                    // first, then the dialog is released and dismissed, and showingProgress is
                    // cleared even when no dialog exists.
                    if (camera.showingProgress) {
                        if (camera.progressDialog != null) {
                            FrameStats frameStats = camera.frameStats;
                            if (frameStats != null) {
                                frameStats.stop();
                            }
                            camera.progressDialog.release();
                            camera.progressDialog.dismiss();
                        }
                        camera.showingProgress = false;
                    }
                    // The UI-thread CameraHolder, built with code 5 and this task's flag, is
                    // posted only on the path that started the preview.
                    camera.activity.runOnUiThread(new CameraHolder(5, camera, this.flag));
                    return;
                }
        }
    }
}
