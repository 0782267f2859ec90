/*
 * Handles camera device lifecycle callbacks for a shared CameraController, writing every result
 * into that controller's fields and its static defaults. onOpened stores the device and, when
 * useCharacteristics is set, reads the camera's characteristics once into capability flags,
 * ranges, size lists and white-balance tables. It then runs the controller's staged setup, marks
 * the controller open and starts the preview. onClosed, onDisconnected and onError mark the
 * controller closed; the last two also stop any recording and clear the device. onClosed performs
 * a reopen if one was requested while the device was still open.
 */
package app.camera;

import android.graphics.Rect;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.BlackLevelPattern;
import android.hardware.camera2.params.MeteringRectangle;
import android.os.Build;
import android.util.Size;
import android.widget.Toast;

import events.AppEvents;
import keys.CharacteristicKeys;
import camera.vendortags.ExtraKeys;
import camera.vendortags.VendorTagKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

public final class CameraOpenCallback extends CameraDevice.StateCallback{

    public final CameraController controller;
    /**
     * When false, onOpened skips reading characteristics and goes straight to the UI task, marking
     * the controller open and starting the preview, so earlier capability state is reused.
     */
    public final boolean useCharacteristics;
    /**
     * Passed unchanged to startPreview at the end of onOpened.
     */
    public final boolean restart;
    public CameraOpenCallback(CameraController controller, boolean characteristics, boolean restarting) {
        this.controller = controller;
        useCharacteristics = characteristics;
        restart = restarting;
    }

    @Override
    public final void onClosed(final CameraDevice cameraDevice) {
        super.onClosed(cameraDevice);
        // The reopen runs after the open flag is cleared, and reopenPending is cleared only after
        // reopen returns.
        controller.isOpen = false;
        if (controller.reopenPending) {
            controller.reopen();
            controller.reopenPending = false;
        }
    }

    @Override
    public final void onDisconnected(CameraDevice cameraDevice) {
        // cameraLock is released first in all three of onDisconnected, onError and onOpened,
        // whatever the outcome of the callback.
        controller.cameraLock.release();
        // Recording is stopped while the device is still held, before any close below.
        if (controller.isRecording) {
            controller.stopRecording();
        }
        // ignoreDisconnect is one-shot: a disconnect that arrives while it is set only clears the
        // flag, leaving the device, its state and isOpen untouched.
        if (controller.ignoreDisconnect) {
            controller.ignoreDisconnect = false;
        } else {
            try {
                cameraDevice.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            controller.cameraDevice = null;
            controller.resetState();
            controller.isOpen = false;
        }
    }

    @Override
    public final void onError(CameraDevice cameraDevice, int error) {
        controller.cameraLock.release();
        if (controller.isRecording) {
            controller.stopRecording();
        }
        try {
            cameraDevice.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        controller.cameraDevice = null;
        controller.resetState();
        controller.isOpen = false;
    }

    @Override
    public final void onOpened(CameraDevice camera) {
        controller.cameraLock.release();
        // With no activity, or one that is finishing, nothing is stored, the device is closed
        // and no preview starts.
        if (controller.activity != null && !controller.activity.isFinishing()) {
            controller.cameraDevice = camera;
            // A null device is stored as null and followed by a state reset, and the method
            // returns before isOpen is set or any preview starts.
            if (camera == null) {
                controller.resetState();
                return;
            }
            if (useCharacteristics) {
                controller.cameraId = camera.getId();
                // Cleared before the lookup so that a CameraAccessException leaves it null, which
                // skips the whole capability block below.
                controller.characteristics = null;
                try {
                    controller.characteristics =
                            controller.cameraManager.getCameraCharacteristics(controller.cameraId);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }

                if (controller.characteristics != null) {
                    controller.lensFacing =
                            controller.characteristics.get(CameraCharacteristics.LENS_FACING);
                    controller.frontFacing =
                            controller.lensFacing.equals(CameraCharacteristics.LENS_FACING_FRONT);
                    CameraController.setupLensFacing(controller);
                    // External cameras are not saved as the remembered camera choice.
                    if (!controller.lensFacing.equals(CameraCharacteristics.LENS_FACING_EXTERNAL)) {
                        controller.storage.putString("camera", CameraController.cameraId);
                    }
                    CameraController.applyCharacteristics(controller, controller.characteristics);
                    controller.capabilityFlag = CameraController.hasCapability(
                            controller.characteristics,
                            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_MANUAL_SENSOR);
                    CameraController.hasCapability(
                            controller.characteristics,
                            CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE);
                    int[] availableCapabilities =
                            controller.characteristics.get(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES);
                    CameraController.applyRequestKeys(controller, controller.characteristics);
                    controller.sessionKeys = null;
                    // Session keys are read only on Android R and later, and only when
                    // forceSessionKeys is set; otherwise they stay null.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && CameraController.forceSessionKeys) {
                        controller.sessionKeys =
                                controller.characteristics.getAvailableSessionKeys();
                    }
                    CameraController.applyFlags(controller, controller.characteristics);
                    controller.availableValues = null;
                    // The float values are read only for back or front lenses on a controller with
                    // supportsFloat. They are sorted ascending, and their presence sets
                    // defaultFocalMode to 1 if it is still negative.
                    if (controller.supportsFloat && (controller.lensFacing.equals(CameraCharacteristics.LENS_FACING_BACK) || controller.lensFacing.equals(CameraCharacteristics.LENS_FACING_FRONT))) {
                        controller.availableValues =
                                (float[]) controller.characteristics.get(CharacteristicKeys.floatValues);
                        if (controller.availableValues != null) {
                            Arrays.sort(controller.availableValues);
                            if (CameraController.defaultFocalMode < 0) {
                                CameraController.defaultFocalMode = 1;
                            }
                        }
                    }
                    controller.focalLengths =
                            controller.characteristics.get(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS);
                    if (controller.focalLengths != null) {
                        if (CameraController.defaultFocalMode < 0) {
                            CameraController.defaultFocalMode = 1;
                        }
                        // defaultFocal is static and 0.0f means unset, so only the first camera
                        // opened while it is unset supplies it, taking that camera's first
                        // reported focal length.
                        if (CameraController.defaultFocal.equals(0.0f)) {
                            CameraController.defaultFocal = controller.focalLengths[0];
                        }
                    }
                    CameraController.applyFocusKeys(controller, controller.characteristics);
                    CameraController.applyExposureKeys(controller, controller.characteristics);
                    // Read only for an external lens whose characteristics list the key. A missing
                    // value becomes an empty array, so later code sees a non-null array.
                    if (controller.useExtraKey
                            && controller.lensFacing.equals(CameraCharacteristics.LENS_FACING_EXTERNAL)
                            && controller.availableKeys.contains(CharacteristicKeys.externalValues.getName())) {
                        controller.extraValues =
                                (int[]) controller.characteristics.get(CharacteristicKeys.externalValues);
                        if (controller.extraValues == null) controller.extraValues = new int[0];
                    }
                    // With keys still pending, lastUs is reset to -1 and lastTs is recomputed from
                    // computeTs.
                    if (!controller.pendingKeys.isEmpty()) {
                        CameraController.lastUs = -1;
                        CameraController.lastTs = controller.computeTs();
                    }
                    CameraController.applyAeKeys(controller, controller.characteristics);
                    controller.extraInts = null;
                    // Each vendor-tag probe sits in its own try, so one failing lookup does not
                    // stop the others. A failure leaves extraInts null, as set just above, while
                    // mfnrEnabled and enableMfnr keep the values they had before.
                    if (controller.useVendorTags) {
                        try {
                            controller.extraInts =
                                    (int[]) controller.characteristics.get(ExtraKeys.extraInts);
                        } catch (Exception ignore) {
                        }
                        try {
                            controller.mfnrEnabled =
                                    controller.availableKeys.contains(VendorTagKeys.mfnrEnabled.getName());
                        } catch (Exception ignore) {
                        }
                        try {
                            controller.enableMfnr =
                                    controller.availableKeys.contains(VendorTagKeys.enableMFNR.getName());
                        } catch (Exception ignore) {
                        }
                    }
                    CameraController.applyVendorKeys(controller, controller.characteristics);
                    CameraController.applySensorKeys(controller, controller.characteristics);
                    CameraController.applyNoiseKeys(controller, controller.characteristics);
                    CameraController.applyHdrKeys(controller, controller.characteristics);
                    controller.exposureRange =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_INFO_EXPOSURE_TIME_RANGE);
                    controller.maxIso =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_MAX_ANALOG_SENSITIVITY);
                    // When the sensor does not report a maximum analog sensitivity, 1638400 is
                    // used as the upper bound.
                    if (controller.maxIso == null) controller.maxIso = 1638400;
                    controller.aeCompRange =
                            controller.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE);
                    controller.hasAeComp = false;
                    if (controller.aeCompRange != null) {
                        // Compensation counts as supported only if the range is not exactly [0,
                        // 0]. For example, [-12, 12] sets hasAeComp and reads the step, while [0,
                        // 0] leaves it false and aeCompStep unchanged.
                        if (!controller.aeCompRange.getLower().equals(0) || !controller.aeCompRange.getUpper().equals(0)) {
                            controller.hasAeComp = true;
                            controller.aeCompStep =
                                    controller.characteristics.get(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP);
                        }
                    }
                    CameraController.applyLimits(controller, controller.characteristics);
                    controller.sensorOrientation =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION);
                    CameraController.applyOrientation(controller, controller.characteristics);
                    // All three flags are cleared before the scan so that a missing mode list
                    // leaves every shading mode marked unsupported.
                    controller.shadingHigh = false;
                    controller.shadingFast = false;
                    controller.shadingOff = false;
                    try {
                        int[] availableModes =
                                controller.characteristics.get(CameraCharacteristics.SHADING_AVAILABLE_MODES);
                        if (availableModes != null) {
                            for (int mode : availableModes) {
                                if (mode == CameraCharacteristics.SHADING_MODE_HIGH_QUALITY) {
                                    controller.shadingHigh = true;
                                } else if (mode == CameraCharacteristics.SHADING_MODE_FAST) {
                                    controller.shadingFast = true;
                                } else if (mode == CameraCharacteristics.SHADING_MODE_OFF) {
                                    controller.shadingOff = true;
                                }
                            }
                        }
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                    }
                    // -1 marks the static default as unset. It is then filled with the best mode
                    // the camera offers, preferring high quality, then fast, then off; with none
                    // of them it stays -1.
                    if (CameraController.defaultShading.equals(-1)) {
                        if (controller.shadingHigh) {
                            CameraController.defaultShading = CameraCharacteristics.SHADING_MODE_HIGH_QUALITY;
                        } else if (controller.shadingFast) {
                            CameraController.defaultShading = CameraCharacteristics.SHADING_MODE_FAST;
                        } else if (controller.shadingOff) {
                            CameraController.defaultShading = CameraCharacteristics.SHADING_MODE_OFF;
                        }
                    }
                    controller.antibandingModes =
                            controller.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_ANTIBANDING_MODES);
                    if (controller.antibandingModes != null) {
                        // The sort order carries into the filtered list, which keeps only OFF,
                        // AUTO, 50HZ and 60HZ. The lowest remaining constant becomes the default,
                        // so a camera offering OFF (0) defaults to OFF.
                        Arrays.sort(controller.antibandingModes);
                        ArrayList<Integer> validModes = new ArrayList<>();
                        for (int mode : controller.antibandingModes) {
                            if (mode == CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_OFF
                                    || mode == CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_AUTO
                                    || mode == CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_50HZ
                                    || mode == CameraCharacteristics.CONTROL_AE_ANTIBANDING_MODE_60HZ) {
                                validModes.add(mode);
                            }
                        }
                        controller.antibandingModes = CameraController.toIntArray(validModes);
                        if (CameraController.defaultAntiband < 0 && controller.antibandingModes.length > 0) {
                            CameraController.defaultAntiband = controller.antibandingModes[0];
                            // The chosen default is also saved in storage under a key built from
                            // the "ab_" prefix and the camera id.
                            controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "ab_").append(CameraController.cameraId).toString(), CameraController.defaultAntiband);
                        }
                    }
                    BlackLevelPattern pattern =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_BLACK_LEVEL_PATTERN);
                    if (pattern != null) {
                        pattern.getOffsetForIndex(0, 0);
                        pattern.getOffsetForIndex(1, 0);
                        pattern.getOffsetForIndex(0, 1);
                        pattern.getOffsetForIndex(1, 1);
                    }
                    controller.flashAvailable =
                            controller.characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
                    // forceFlash marks flash as available on camera "0" even when the
                    // characteristics report none.
                    if (controller.forceFlash && CameraController.cameraId.equals("0")) controller.flashAvailable = true;
                    Size arraySize =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE);
                    controller.maxAfRegions =
                            controller.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AF);
                    controller.maxAeRegions =
                            controller.characteristics.get(CameraCharacteristics.CONTROL_MAX_REGIONS_AE);
                    controller.meteringRegions = null;
                    controller.activeArray =
                            controller.characteristics.get(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE);
                    if (controller.activeArray != null) {
                        // Starts as the full active array, with right and bottom one pixel less
                        // than the width and height.
                        controller.cropRegion = new Rect(0, 0,
                                controller.activeArray.width() - 1,
                                controller.activeArray.height() - 1);
                        // a centred 3840x2160 region, or the whole array where it does not fit
                        int x, y, w, h;
                        if (!CameraController.deviceModel.equalsIgnoreCase("d016")) {
                            w = 3840;
                            h = 2160;
                            // Integer division centres the region. For a 4000x3000 array, x =
                            // (4000-3840-1)/2 = 79 and y = (3000-2160-1)/2 = 419.
                            x = (controller.activeArray.width() - w - 1) / 2;
                            y = (controller.activeArray.height() - h - 1) / 2;
                        } else {
                            x = 0;
                            y = 0;
                            w = controller.activeArray.width()-1;
                            h = controller.activeArray.height()-1;
                        }
                        // For a 3000-pixel-wide array, x = (3000-3840-1)/2 = -420, so the width
                        // falls back to 2999 and x to 0. Each axis falls back independently.
                        if (x < 0) {
                            w = controller.activeArray.width()-1;
                            x = 0;
                        }
                        if (y < 0) {
                            h = controller.activeArray.height()-1;
                            y = 0;
                        }
                        // Full weight: a weight of 0 (METERING_WEIGHT_DONT_CARE) is ignored.
                        MeteringRectangle weightedRegion =
                                new MeteringRectangle(x, y, w, h,
                                        MeteringRectangle.METERING_WEIGHT_MAX
                                );
                        // The region is used only when the camera supports at least one AF region
                        // and the model is not one of the four excluded ones; otherwise
                        // meteringRegions stays null.
                        if (controller.maxAfRegions != null && controller.maxAfRegions > 0 &&
                                !CameraController.deviceModel.equalsIgnoreCase("d156")
                                && !CameraController.deviceModel.equalsIgnoreCase("d179")
                                && !CameraController.deviceModel.equalsIgnoreCase("d168")
                                && !CameraController.deviceModel.equalsIgnoreCase("d167")) {
                            controller.meteringRegions = new MeteringRectangle[]{weightedRegion};
                        }
                        if (controller.maxAeRegions != null) {
                            controller.maxAeRegions.intValue();
                        }
                    }
                    controller.fillKeys(controller.availableKeys);
                    // The per-rate size scan runs for the two listed models or when allowHighRes
                    // is set, and only for back or front lenses that expose the size-duration key.
                    if (((CameraController.deviceModel.equalsIgnoreCase("d056")) ||
                            (CameraController.deviceModel.equalsIgnoreCase("d057"))) || controller.allowHighRes) {
                        if (controller.lensFacing.intValue() == CameraCharacteristics.LENS_FACING_BACK ||
                                controller.lensFacing.intValue() == CameraCharacteristics.LENS_FACING_FRONT
                        ) {
                            if (controller.availableKeys.contains(CharacteristicKeys.sizeDurations.getName())) {
                                long[] sizeDurations = (long[]) controller.characteristics.get(CharacteristicKeys.sizeDurations);
                                // entries come in groups of four: index 1 is the width, 2 the height, 3 the frame duration in ns
                                int index = 0;
                                int w = 0;
                                int h = 0;
                                for (long sizeDuration : sizeDurations) {
                                    switch (index) {
                                        case 1:
                                            w = (int) sizeDuration;
                                            break;
                                        case 2:
                                            h = (int) sizeDuration;
                                            break;
                                        case 3:
                                            // The first element of each group of four is skipped.
                                            // The frame rate is whole frames per second: 33333333
                                            // ns gives 30, which qualifies for 30, 25 and 24;
                                            // 40000000 ns gives 25, which qualifies for 25 and 24
                                            // only. A zero duration would raise
                                            // ArithmeticException here.
                                            long fps = 1000000000L / sizeDuration;
                                            boolean added = false;
                                            // Sizes taller than 1536 are admitted only when
                                            // allowHighRes is set.
                                            if ((fps >= 30) && ((h <= 1536) || controller.allowHighRes)) {
                                                controller.sizes30.add(new Size(w, h));
                                                added = true;
                                            }
                                            if ((fps >= 25) && ((h <= 1536) || controller.allowHighRes)) {
                                                controller.sizes25.add(new Size(w, h));
                                                added = true;
                                            }
                                            if ((fps >= 24) && ((h <= 1536) || controller.allowHighRes)) {
                                                controller.sizes24.add(new Size(w, h));
                                                added = true;
                                            }
                                            // A size is added once to each of the high, mid and
                                            // low lists if it qualified for at least one of the
                                            // three frame rates.
                                            if (added) {
                                                controller.highRes.add(new Size(w,h));
                                                controller.midRes.add(new Size(w,h));
                                                controller.lowRes.add(new Size(w,h));
                                            }
                                            break;
                                    }
                                    // Cycles through positions 0 to 3 so that each group of four
                                    // entries is read in order.
                                    if (index == 3) {
                                        index = 0;
                                    } else {
                                        index++;
                                    }
                                }
                            }
                        }
                    }

                    CameraController.setupStage17(controller, controller.characteristics);
                    controller.hasAeManual = false;
                    int[] availableModes = controller.characteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_MODES);
                    if (availableModes != null) {
                        for (int mode : availableModes) {
                            // Manual exposure counts as available only if AE mode OFF is offered
                            // and both exposureRange and exposureModes are non-null.
                            if (controller.exposureRange != null && controller.exposureModes != null && (mode == CameraCharacteristics.CONTROL_AE_MODE_OFF)) {
                                controller.hasAeManual = true;
                            }
                        }
                    }
                    // If the characteristics fail validation, onOpened returns here without
                    // finishing setup, marking the controller open or starting the preview.
                    if (!controller.isValid(controller.characteristics)) return;
                    CameraController.setupPreview(controller);
                    controller.prepareSession();
                    CameraController.setupCapture(controller);
                    controller.prepareImage();
                    CameraController.setupVideo(controller);
                    controller.prepareVideo();
                    AppEvents.postUiTask(controller, 23, controller.activity);

                    // Only a message is shown; setup continues with videoSizes still null.
                    if (CameraController.videoSizes == null)
                        controller.showMessage("Cannot get available video sizes (mVideoSize)", Toast.LENGTH_LONG);

                    // The white-balance and colour tables are rebuilt from scratch on each open,
                    // so entries from a previous camera do not carry over.
                    controller.awbModes.clear();
                    controller.awbModeNames.clear();
                    controller.colorTabNames.clear();
                    controller.colorTabIds.clear();
                    controller.colorTabValues.clear();
                    controller.hasColorTabs = false;
                    controller.awbSupported = false;
                    int[] values = controller.characteristics.get(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES);
                    if (values != null) {
                        for (Integer value : values) {
                            if (value.equals(CameraCharacteristics.CONTROL_AWB_MODE_OFF)) {
                                // Because && binds before ||, forceSessionKeys alone enables
                                // colour tabs. Without it, the camera needs the manual-sensor
                                // capability or a non-Sony brand, and the model must not be one of
                                // the two listed.
                                if ((controller.capabilityFlag || !CameraController.deviceBrand.equalsIgnoreCase("sony"))
                                        && !CameraController.deviceModel.equalsIgnoreCase("d168")
                                        && !CameraController.deviceModel.equalsIgnoreCase("d167")
                                        || CameraController.forceSessionKeys) {
                                    controller.hasColorTabs = true;
                                }
                            } else if (value.equals(CameraCharacteristics.CONTROL_AWB_MODE_AUTO)) {
                                // AUTO is added in this first pass so that it always leads
                                // awbModes.
                                controller.awbModes.add(value);
                            }
                        }
                    }
                    // Both flags are reset together before the colour-tab setup decides them
                    // again.
                    controller.colorGains = controller.colorCorrectionFlag = false;
                    if (controller.hasColorTabs) {
                        if (controller.availableKeys.contains(CaptureResult.COLOR_CORRECTION_GAINS.getName()))
                            controller.colorGains = true;
                        // OFF follows AUTO, so for reported modes [OFF, AUTO, 2, 5] with colour
                        // tabs the list becomes [AUTO, OFF, 2, 5]. Without colour tabs, OFF is
                        // left out entirely.
                        controller.awbModes.add(CameraCharacteristics.CONTROL_AWB_MODE_OFF);
                        // Entry 0 is always present first when colour tabs are on, ahead of any
                        // saved entries.
                        controller.colorTabNames.add("0");
                        controller.colorTabIds.add(0);
                        Set<String> keys = controller.prefs.getAll().keySet();
                        ArrayList<String> keyList = new ArrayList<>();
                        keyList.addAll(keys);
                        // Preference keys are visited in the order set by SortComparator, so the
                        // saved colour tabs appear in that order after entry 0.
                        Collections.sort(keyList, new SortComparator(1, this));
                        for (String key: keyList) {
                            String ids = controller.prefs.getString(key, null);
                            if (ids != null) {
                                controller.colorTabValues.add(ids);
                                // Each saved value is kept whole in colorTabValues, and the text
                                // before its first "|" is parsed as the tab id. A non-numeric id
                                // makes Integer.valueOf throw NumberFormatException.
                                String[] parts = ids.split("\\|");
                                controller.colorTabIds.add(Integer.valueOf(parts[0]));
                            }
                        }
                        controller.awbModeNames.addAll(Arrays.asList(
                                0, 1, 10, 2, 3, 4, 5, 6, 7, 8, 11, 9, 12
                        ));
                    }
                    // The second pass appends every mode other than AUTO and OFF, after those two.
                    if (values != null) {
                        for (Integer value : values) {
                            if (!value.equals(CameraCharacteristics.CONTROL_AWB_MODE_AUTO) && !value.equals(CameraCharacteristics.CONTROL_AWB_MODE_OFF))
                                controller.awbModes.add(value);
                        }
                    }
                    CameraController.setupFocus(controller, controller.characteristics);
                    // The fallback applies when hwLevel is below 16 or the model is one of those
                    // listed, two of them only before Android R. forceSessionKeys suppresses the
                    // whole fallback, including the hwLevel check.
                    if (controller.hwLevel < 16
                            || (CameraController.deviceModel.equalsIgnoreCase("d179")
                                || (CameraController.deviceModel.equalsIgnoreCase("d197") && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R))
                                || (CameraController.deviceModel.equalsIgnoreCase("d196") && (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.R))
                                || (CameraController.deviceModel.equalsIgnoreCase("d166"))
                                || (CameraController.deviceModel.equalsIgnoreCase("d165"))
                                || CameraController.deviceModel.equalsIgnoreCase("d185")
                            ) && !CameraController.forceSessionKeys) {
                        CameraController.fallbackA = 0;
                        CameraController.fallbackB = 1;
                        controller.hwLevel = 0;
                        // A saved default level of 3 is lowered to 0 once the fallback applies;
                        // other saved levels are kept.
                        if (CameraController.defaultLevel.equals(3)) {
                            CameraController.defaultLevel = 0;
                        }
                    }
                    // AVC is used only when the controller supports it and the configured codec
                    // name equals "avc", ignoring case.
                    controller.useAvc = controller.avcSupported && CameraController.videoCodec.equalsIgnoreCase("avc");
                    controller.pendingUpdate = false;
                    if (controller.setupReady) {
                        controller.resetAutoExposure();
                        controller.resetColor();
                        controller.resetSpeed();
                        controller.resetVideo();
                        controller.resetCapture();
                        CameraController.setupStage1(controller);
                        CameraController.setupStage2(controller);
                        CameraController.setupStage3(controller);
                        controller.setPreviewMode(true);
                        controller.refreshState();
                        controller.updateBurst(true);
                        controller.updateZoom();
                        controller.startTimer();
                        CameraController.setupStage4(controller);
                        CameraController.setupStage5(controller);
                        CameraController.setupStage6(controller);
                        CameraController.setupStage7(controller);
                        // Stage 8 runs only with manual exposure. Otherwise a ControllerTask of
                        // kind 2 is posted to the UI thread and stage 9 runs instead.
                        if (controller.hasAeManual) CameraController.setupStage8(controller);
                        else {
                            controller.activity.runOnUiThread(new ControllerTask(controller, 2));
                            CameraController.setupStage9(controller);
                        }
                        // Exactly one of stages 10 and 11 runs, chosen by whether colour tabs were
                        // enabled above.
                        if (controller.hasColorTabs)
                            CameraController.setupStage10(controller);
                        else CameraController.setupStage11(controller);
                        CameraController.setupStage12(controller);
                        CameraController.setupStage13(controller);
                        CameraController.setupStage14(controller);
                        // Overrides are applied only when exposure modes were found.
                        if (controller.exposureModes != null) controller.applyOverrides();
                        CameraController.setupStage15(controller);
                        CameraController.setupStage16(controller);
                        CameraController.setupStage17b(controller);
                    }
                }
                // finishSetup, requestFocus and stage 18 run whenever characteristics were
                // requested, including when reading them failed and the capability block was
                // skipped.
                controller.finishSetup();
                controller.requestFocus(1, -1.0F, -1.0F);
                CameraController.setupStage18(controller);
                if (controller.handler != null) {
                    // The delayed task is posted 5000 ms later, and only when the controller has a
                    // handler.
                    controller.handler.postDelayed(new androidx.activity.f_2(23, this), 5000);
                }
            }
            AppEvents.runUiTask(controller, 14, controller.activity);
            // isOpen is set just before the preview starts, so it stays false on the early-return
            // paths above.
            controller.isOpen = true;
            controller.startPreview(restart);
        } else if (camera != null) {
            try {
                camera.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
