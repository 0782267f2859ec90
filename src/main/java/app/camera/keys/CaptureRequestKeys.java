/*
 * Declares vendor keys for writing tags into capture requests through CaptureRequest.Builder.set.
 * Each key is built once during class initialisation by newRequestKey from a tag name and a value
 * type. The tag names fall under three namespace prefixes: most under the first, a run of
 * session-parameter tags under a second, and one tag under a third. newRequestKey returns null
 * when reflection fails, so any field may be null and code that sets it must allow for that.
 * Several fields share their tag name and type with a field in CaptureResultKeys, so the same tag
 * can be read back from a result.
 */
package app.camera.keys;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Covers the unchecked cast of the reflectively created object to the generic request-key type
 * inside newRequestKey.
 */
@SuppressWarnings("unchecked")
public abstract class CaptureRequestKeys {

    /* Vendor keys */

    public static final CaptureRequest.Key<Integer> beautyFaceRetouchLevel = newRequestKey(int.class, "samsung.android.control.beautyFaceRetouchLevel");
    /**
     * int.class has static type Class<Integer>, so these fields are Key<Integer> and Builder.set
     * takes an Integer. An int argument autoboxes to it, so set(beautyFaceSkinColor, 2) compiles
     * as written.
     */
    public static final CaptureRequest.Key<Integer> beautyFaceSkinColor = newRequestKey(int.class, "samsung.android.control.beautyFaceSkinColor");
    /**
     * An array-typed key takes the whole array as one value. Its expected length is up to the
     * device and is not checked here.
     */
    public static final CaptureRequest.Key<int[]> bodyBeautyParameters = newRequestKey(int[].class, "samsung.android.control.bodyBeautyParameters");
    public static final CaptureRequest.Key<Integer> bokehBlurStrength = newRequestKey(int.class, "samsung.android.control.bokehBlurStrength");
    public static final CaptureRequest.Key<Integer> burstShotFps = newRequestKey(int.class, "samsung.android.control.burstShotFps");
    public static final CaptureRequest.Key<Integer> captureHint = newRequestKey(int.class, "samsung.android.control.captureHint");
    public static final CaptureRequest.Key<Integer> colorTemperature = newRequestKey(int.class, "samsung.android.control.colorTemperature");
    /**
     * This is a Key<Boolean>, so set takes true or false, which autobox to Boolean.
     */
    public static final CaptureRequest.Key<Boolean> dualCameraDisable = newRequestKey(boolean.class, "samsung.android.control.dualCameraDisable");
    public static final CaptureRequest.Key<Integer> dynamicShotExtraInfo = newRequestKey(int.class, "samsung.android.control.dynamicShotExtraInfo");
    public static final CaptureRequest.Key<Integer> dynamicShotHint = newRequestKey(int.class, "samsung.android.control.dynamicShotHint");
    public static final CaptureRequest.Key<Boolean> dynamicSwVideoStabilization = newRequestKey(boolean.class, "samsung.android.control.dynamicSwVideoStabilization");
    /**
     * This is a Key<Long>, so set needs a value that boxes to Long. A long variable or 0L
     * compiles, but a plain int such as 0 does not, because an int does not box to Long.
     */
    public static final CaptureRequest.Key<Long> latestPreviewTimestamp = newRequestKey(long.class, "samsung.android.control.latestPreviewTimestamp");
    public static final CaptureRequest.Key<Integer> lensDistortionCorrectionMode = newRequestKey(int.class, "samsung.android.control.lensDistortionCorrectionMode");
    public static final CaptureRequest.Key<Integer> lightConditionEnableMode = newRequestKey(int.class, "samsung.android.control.lightConditionEnableMode");
    public static final CaptureRequest.Key<Integer> liveHdrLevel = newRequestKey(int.class, "samsung.android.control.liveHdrLevel");
    public static final CaptureRequest.Key<Integer> liveHdrMode = newRequestKey(int.class, "samsung.android.control.liveHdrMode");
    public static final CaptureRequest.Key<Integer> meteringMode = newRequestKey(int.class, "samsung.android.control.meteringMode");
    public static final CaptureRequest.Key<Integer> multiAfMode = newRequestKey(int.class, "samsung.android.control.multiAfMode");
    public static final CaptureRequest.Key<Integer> pafMode = newRequestKey(int.class, "samsung.android.control.pafMode");
    public static final CaptureRequest.Key<Integer> recordingDrMode = newRequestKey(int.class, "samsung.android.control.recordingDrMode");
    public static final CaptureRequest.Key<Integer> recordingMode = newRequestKey(int.class, "samsung.android.control.recordingMode");
    public static final CaptureRequest.Key<Integer> recordingMaxFps = newRequestKey(int.class, "samsung.android.control.recordingMaxFps");
    public static final CaptureRequest.Key<Integer> recordingMinFps = newRequestKey(int.class, "samsung.android.control.recordingMinFps");
    public static final CaptureRequest.Key<Integer> recordingMotionSpeedMode = newRequestKey(int.class, "samsung.android.control.recordingMotionSpeedMode");
    public static final CaptureRequest.Key<Integer> repeatingRequestHint = newRequestKey(int.class, "samsung.android.control.repeatingRequestHint");
    public static final CaptureRequest.Key<Long> requestBuildNumber = newRequestKey(long.class, "samsung.android.control.requestBuildNumber");
    /**
     * The long[] key is passed as one value, so a single set writes every element of the array at
     * once.
     */
    public static final CaptureRequest.Key<long[]> sceneDetectionInfo = newRequestKey(long[].class, "samsung.android.control.sceneDetectionInfo");
    public static final CaptureRequest.Key<Integer> shootingMode = newRequestKey(int.class, "samsung.android.control.shootingMode");
    public static final CaptureRequest.Key<Integer> ssmShotMode = newRequestKey(int.class, "samsung.android.control.ssmShotMode");
    public static final CaptureRequest.Key<Integer> ssrmHint = newRequestKey(int.class, "samsung.android.control.ssrmHint");
    public static final CaptureRequest.Key<Integer> stillCaptureTrigger = newRequestKey(int.class, "samsung.android.control.stillCaptureTrigger");
    public static final CaptureRequest.Key<Integer> superNightShotMode = newRequestKey(int.class, "samsung.android.control.superNightShotMode");
    /**
     * The regions are passed as platform MeteringRectangle objects in an array, not as packed
     * ints.
     */
    public static final CaptureRequest.Key<MeteringRectangle[]> superSlowMotionAutoDetectRegions = newRequestKey(MeteringRectangle[].class, "samsung.android.control.superSlowMotionAutoDetectRegions");
    public static final CaptureRequest.Key<Integer> superSlowMotionMode = newRequestKey(int.class, "samsung.android.control.superSlowMotionMode");
    public static final CaptureRequest.Key<Integer> superSlowMotionTrigger = newRequestKey(int.class, "samsung.android.control.superSlowMotionTrigger");
    public static final CaptureRequest.Key<Boolean> swSuperVideoStabilization = newRequestKey(boolean.class, "samsung.android.control.swSuperVideoStabilization");
    public static final CaptureRequest.Key<Integer> swVideoStabilization = newRequestKey(int.class, "samsung.android.control.swVideoStabilization");
    public static final CaptureRequest.Key<Integer> transientAction = newRequestKey(int.class, "samsung.android.control.transientAction");
    public static final CaptureRequest.Key<Boolean> videoBeautyFace = newRequestKey(boolean.class, "samsung.android.control.videoBeautyFace");
    public static final CaptureRequest.Key<Integer> wbLevel = newRequestKey(int.class, "samsung.android.control.wbLevel");
    public static final CaptureRequest.Key<Integer> zoomInOutPhoto = newRequestKey(int.class, "samsung.android.control.zoomInOutPhoto");
    /**
     * From here through streamType the tags leave the control section for the depth, led, lens,
     * scaler and sensor sections, in that order.
     */
    public static final CaptureRequest.Key<Integer> filterType = newRequestKey(int.class, "samsung.android.depth.filterType");
    public static final CaptureRequest.Key<Integer> ledCurrent = newRequestKey(int.class, "samsung.android.led.current");
    public static final CaptureRequest.Key<Integer> ledMaxTime = newRequestKey(int.class, "samsung.android.led.maxTime");
    /**
     * Pulse delay and width are typed Long while current and maxTime above are Integer. Each set
     * has to supply the matching boxed type, e.g. 100L for these two and 100 for the two above.
     */
    public static final CaptureRequest.Key<Long> ledPulseDelay = newRequestKey(long.class, "samsung.android.led.pulseDelay");
    public static final CaptureRequest.Key<Long> ledPulseWidth = newRequestKey(long.class, "samsung.android.led.pulseWidth");
    public static final CaptureRequest.Key<Integer> focusLensPos = newRequestKey(int.class, "samsung.android.lens.focusLensPos");
    public static final CaptureRequest.Key<Integer> focusLensPosStall = newRequestKey(int.class, "samsung.android.lens.focusLensPosStall");
    public static final CaptureRequest.Key<Integer> opticalStabilizationOperationMode = newRequestKey(int.class, "samsung.android.lens.opticalStabilizationOperationMode");
    public static final CaptureRequest.Key<Integer> flipMode = newRequestKey(int.class, "samsung.android.scaler.flipMode");
    public static final CaptureRequest.Key<Float> zoomRatio = newRequestKey(float.class, "samsung.android.scaler.zoomRatio");
    public static final CaptureRequest.Key<Integer> gain = newRequestKey(int.class, "samsung.android.sensor.gain");
    public static final CaptureRequest.Key<Integer> sensorFlipMode = newRequestKey(int.class, "samsung.android.sensor.sensorFlipMode");
    public static final CaptureRequest.Key<Integer> streamType = newRequestKey(int.class, "samsung.android.sensor.streamType");
    /**
     * This field's name does not follow its tag, which sits in the control section of the first
     * namespace.
     */
    public static final CaptureRequest.Key<Integer> QCamera3SessionCameraClient = newRequestKey(int.class, "samsung.android.control.cameraClient");
    public static final CaptureRequest.Key<Integer> recordingExtraMode = newRequestKey(int.class, "samsung.android.control.recordingExtraMode");
    public static final CaptureRequest.Key<Integer> zoomLockTrigger = newRequestKey(int.class, "samsung.android.control.zoomLockTrigger");
    /**
     * From here through videoVdisMode the tags come from another section of the first namespace.
     * All of them take Integer except videoSegmentationRgbValue, which takes int[].
     */
    public static final CaptureRequest.Key<Integer> videoAutoFramingMode = newRequestKey(int.class, "samsung.android.unihal.videoAutoFramingMode");
    public static final CaptureRequest.Key<Integer> videoBeautyLevel = newRequestKey(int.class, "samsung.android.unihal.videoBeautyLevel");
    public static final CaptureRequest.Key<Integer> videoBokehLevel = newRequestKey(int.class, "samsung.android.unihal.videoBokehLevel");
    public static final CaptureRequest.Key<Integer> videoBokehMode = newRequestKey(int.class, "samsung.android.unihal.videoBokehMode");
    public static final CaptureRequest.Key<Integer> videoMode = newRequestKey(int.class, "samsung.android.unihal.videoMode");
    public static final CaptureRequest.Key<Integer> videoSegmentationBgImgNum = newRequestKey(int.class, "samsung.android.unihal.videoSegmentationBgImgNum");
    public static final CaptureRequest.Key<Integer> videoSegmentationBlurLevel = newRequestKey(int.class, "samsung.android.unihal.videoSegmentationBlurLevel");
    public static final CaptureRequest.Key<Integer> videoSegmentationMode = newRequestKey(int.class, "samsung.android.unihal.videoSegmentationMode");
    public static final CaptureRequest.Key<int[]> videoSegmentationRgbValue = newRequestKey(int[].class, "samsung.android.unihal.videoSegmentationRgbValue");
    public static final CaptureRequest.Key<Integer> videoVdisMode = newRequestKey(int.class, "samsung.android.unihal.videoVdisMode");
    /**
     * From here through qcameraAebSnapshotPath every tag is under the second namespace's
     * sessionParameters section. All but the last take Integer. None of these tag names appears in
     * CaptureResultKeys.
     */
    public static final CaptureRequest.Key<Integer> qcameraResourceCostValidation = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.overrideResourceCostValidation");
    public static final CaptureRequest.Key<Integer> qcameraMfnr = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableMFNR");
    public static final CaptureRequest.Key<Integer> enableSHDR = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSHDR");
    public static final CaptureRequest.Key<Integer> enableMFHDR = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMFHDR");
    public static final CaptureRequest.Key<Integer> qcameraPrecaptureRequestsBeforeStreamOn = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.numPCRsBeforeStreamOn");
    public static final CaptureRequest.Key<Integer> qcameraMasterRawCb = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMCXMasterCb");
    public static final CaptureRequest.Key<Integer> qcameraYuvCallbackSize = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.McxYuvCallbackInfo");
    public static final CaptureRequest.Key<Integer> qcameraRawCallbackSize = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.McxRawCallbackInfo");
    public static final CaptureRequest.Key<Integer> qcameraHdrVideoMode = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.HDRVideoMode");
    public static final CaptureRequest.Key<Integer> qcameraDynamicFps = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.dynamicFPSConfig");
    public static final CaptureRequest.Key<Integer> qcameraRawCbSourceType = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.RawCbSourceType");
    public static final CaptureRequest.Key<Integer> qcameraExtendedMaxZoom = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.ExtendedMaxZoom");
    public static final CaptureRequest.Key<Integer> qcameraVsr = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableVSR");
    public static final CaptureRequest.Key<Integer> qcameraMctfWithRefFrame = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableMCTFwithReferenceFrame");
    public static final CaptureRequest.Key<Integer> qcameraQll = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableQLL");
    public static final CaptureRequest.Key<Integer> qcameraContourVersion = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.contour_version");
    public static final CaptureRequest.Key<Integer> qcameraStatsVisualizer = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableStatsVisualizer");
    public static final CaptureRequest.Key<Integer> qcameraSensorHdrSession = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.inSensorSHDRMode");
    public static final CaptureRequest.Key<Integer> qcameraInsensorZoomSession = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableInsensorZoom");
    public static final CaptureRequest.Key<Integer> qcameraQhdr = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableQHDR");
    public static final CaptureRequest.Key<Integer> qcameraAutoHdr = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAutoHDR");
    public static final CaptureRequest.Key<Integer> qcameraHdrExposureCount = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.numHDRexposure");
    public static final CaptureRequest.Key<Integer> qcameraEToHdrPreference = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.HDRModePreference");
    public static final CaptureRequest.Key<Integer> qcameraAfBracketing = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAFBracketing");
    public static final CaptureRequest.Key<Integer> qcameraErrorType = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InduceErrorType");
    public static final CaptureRequest.Key<Integer> qcameraPipelineName = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InducePipelineName");
    public static final CaptureRequest.Key<Integer> qcameraNodeName = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InduceNodeName");
    public static final CaptureRequest.Key<Integer> qcameraPortId = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.InducePortId");
    public static final CaptureRequest.Key<Integer> qcameraSecureMode = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.enableSecureMode");
    public static final CaptureRequest.Key<Integer> qcameraAfFocusMap = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableAFFocusMap");
    public static final CaptureRequest.Key<Integer> qcameraIdealRaw = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableIdealRAW");
    public static final CaptureRequest.Key<Integer> qcameraSalinetSnapshot = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSalinet");
    public static final CaptureRequest.Key<Integer> qcameraAebSnapshotMode = newRequestKey(int.class, "org.codeaurora.qcamera3.sessionParameters.AEBSnapshotMode");
    /**
     * This is the only String-valued request key, so set takes the text itself.
     */
    public static final CaptureRequest.Key<String> qcameraAebSnapshotPath = newRequestKey(String.class, "org.codeaurora.qcamera3.sessionParameters.AEBSnapshotPath");
    /**
     * The tag names return to the first namespace's control section here. CaptureResultKeys
     * declares both of these names as int result keys too, so the value can be looked for in a
     * result under the same tag.
     */
    public static final CaptureRequest.Key<Integer> aeExtraMode = newRequestKey(int.class, "samsung.android.control.aeExtraMode");
    public static final CaptureRequest.Key<Integer> evCompensationValue = newRequestKey(int.class, "samsung.android.control.evCompensationValue");
    /**
     * This is the only tag under the third namespace prefix.
     */
    public static final CaptureRequest.Key<Integer> gpuSkipping = newRequestKey(int.class, "org.quic.camera.skipgpuprocessingbasedonfd.SkipGPUprocessingbasedonFD");
    /**
     * Keys the capture settings write on the listed models. Their tag names are not in the first
     * commit: these follow the field names under the first namespace, and a device that lacks a
     * tag rejects the set, which the callers catch.
     */
    public static final CaptureRequest.Key<Integer> enhancementMode = newRequestKey(int.class, "samsung.android.control.enhancementMode");
    /**
     * CaptureResultKeys declares none of these ten tag names.
     */
    public static final CaptureRequest.Key<Integer> effectMode = newRequestKey(int.class, "samsung.android.control.effectMode");
    public static final CaptureRequest.Key<Integer> processMode = newRequestKey(int.class, "samsung.android.control.processMode");
    public static final CaptureRequest.Key<Integer> auxMode = newRequestKey(int.class, "samsung.android.control.auxMode");
    public static final CaptureRequest.Key<Integer> filterMode = newRequestKey(int.class, "samsung.android.control.filterMode");
    /**
     * filterEnabled is the only Boolean key in this run; the other nine take Integer.
     */
    public static final CaptureRequest.Key<Boolean> filterEnabled = newRequestKey(boolean.class, "samsung.android.control.filterEnabled");
    public static final CaptureRequest.Key<Integer> strengthLevel = newRequestKey(int.class, "samsung.android.control.strengthLevel");
    public static final CaptureRequest.Key<Integer> detailLevel = newRequestKey(int.class, "samsung.android.control.detailLevel");
    public static final CaptureRequest.Key<Integer> hdrMode = newRequestKey(int.class, "samsung.android.control.hdrMode");
    public static final CaptureRequest.Key<Integer> hdrOption = newRequestKey(int.class, "samsung.android.control.hdrOption");

    /* Utils */

    // The Key(String, Class) constructor is not public API, so it is reached through reflection
    public static <T> CaptureRequest.Key<T> newRequestKey(Class<T> clazz, String str) {
        // A single try covers all three reflective steps, so any exception from finding the nested
        // class, finding its constructor or creating the instance ends in the catch below.
        try {
            // This is the same reflective path as in CameraCharacteristicsKeys, but on
            // CaptureRequest's nested Key class. The arguments go as (name, type) to match the
            // constructor's parameter order.
            return (CaptureRequest.Key<T>) Class.forName("android.hardware.camera2.CaptureRequest$Key").
                                   getConstructor(String.class, Class.class).newInstance(str, clazz);
        } catch (Exception e) {
            // Each failing field prints its own trace. A failure that hits every key therefore
            // logs once per field during class initialisation.
            e.printStackTrace();
        }

        // Only reached after an exception, so the field being initialised stays null and a later
        // Builder.set with it receives a null key.
        return null;
    }
}
