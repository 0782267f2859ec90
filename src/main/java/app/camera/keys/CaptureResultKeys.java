/*
 * Declares vendor keys for reading tags back from capture results with CaptureResult.get, all
 * under the first tag namespace. Each key is created once during class initialisation by
 * newResultKey from a tag name and a value type. newResultKey returns null when reflection fails,
 * so a field can be null. Separately, get returns null when a result lacks the tag, so a reader
 * has two null cases to handle. Many fields share their tag name with a key in CaptureRequestKeys,
 * while others, such as liveHdrState or rgbSamples, have no request-side key.
 */
package app.camera.keys;

import android.graphics.Rect;
import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Covers the unchecked cast of the reflectively created object to the generic result-key type
 * inside newResultKey.
 */
@SuppressWarnings("unchecked")
public abstract class CaptureResultKeys {

    /* Vendor keys */

    public static final CaptureResult.Key<int[]> dofMultiData = newResultKey(int[].class, "samsung.android.control.dofMultiData");
    /**
     * An int[] result comes back as the whole array. Its length and the meaning of each index are
     * up to the device and are not checked here.
     */
    public static final CaptureResult.Key<int[]> dofMultiInfo = newResultKey(int[].class, "samsung.android.control.dofMultiInfo");
    public static final CaptureResult.Key<int[]> dofSingleData = newResultKey(int[].class, "samsung.android.control.dofSingleData");
    /**
     * This has the same tag name and Boolean type as CaptureRequestKeys.dualCameraDisable, so a
     * value set in a request can be looked for in the result under the same key name.
     */
    public static final CaptureResult.Key<Boolean> dualCameraDisable = newResultKey(boolean.class, "samsung.android.control.dualCameraDisable");
    public static final CaptureResult.Key<Integer> evCompensationValue = newResultKey(int.class, "samsung.android.control.evCompensationValue");
    public static final CaptureResult.Key<Integer> faceToneWeight = newResultKey(int.class, "samsung.android.control.faceToneWeight");
    public static final CaptureResult.Key<Integer> factoryDramTestState = newResultKey(int.class, "samsung.android.control.factoryDramTestState");
    /**
     * get returns a Long here. Assigning it straight to a long unboxes it, so when a result lacks
     * the tag, `long t = result.get(latestPreviewTimestamp)` throws NullPointerException. A reader
     * has to test for null first.
     */
    public static final CaptureResult.Key<Long> latestPreviewTimestamp = newResultKey(long.class, "samsung.android.control.latestPreviewTimestamp");
    public static final CaptureResult.Key<Boolean> lensDirtyDetect = newResultKey(boolean.class, "samsung.android.control.lensDirtyDetect");
    public static final CaptureResult.Key<Integer> lensDistortionCorrectionMode = newResultKey(int.class, "samsung.android.control.lensDistortionCorrectionMode");
    public static final CaptureResult.Key<Integer> lightCondition = newResultKey(int.class, "samsung.android.control.lightCondition");
    public static final CaptureResult.Key<Integer> lightConditionEnableMode = newResultKey(int.class, "samsung.android.control.lightConditionEnableMode");
    public static final CaptureResult.Key<Integer> liveHdrLevel = newResultKey(int.class, "samsung.android.control.liveHdrLevel");
    public static final CaptureResult.Key<Integer> liveHdrMode = newResultKey(int.class, "samsung.android.control.liveHdrMode");
    public static final CaptureResult.Key<Integer> liveHdrState = newResultKey(int.class, "samsung.android.control.liveHdrState");
    public static final CaptureResult.Key<Integer> meteringMode = newResultKey(int.class, "samsung.android.control.meteringMode");
    public static final CaptureResult.Key<Integer> multiAfMode = newResultKey(int.class, "samsung.android.control.multiAfMode");
    public static final CaptureResult.Key<Integer> objectTrackingState = newResultKey(int.class, "samsung.android.control.objectTrackingState");
    public static final CaptureResult.Key<Integer> pafMode = newResultKey(int.class, "samsung.android.control.pafMode");
    public static final CaptureResult.Key<Integer> recordingDrMode = newResultKey(int.class, "samsung.android.control.recordingDrMode");
    public static final CaptureResult.Key<Integer> recordingMaxFps = newResultKey(int.class, "samsung.android.control.recordingMaxFps");
    public static final CaptureResult.Key<Integer> recordingMotionSpeedMode = newResultKey(int.class, "samsung.android.control.recordingMotionSpeedMode");
    public static final CaptureResult.Key<Integer> repeatingRequestHint = newResultKey(int.class, "samsung.android.control.repeatingRequestHint");
    public static final CaptureResult.Key<Long> requestBuildNumber = newResultKey(long.class, "samsung.android.control.requestBuildNumber");
    /**
     * This field's name does not follow its tag, which is a String in the control section.
     */
    public static final CaptureResult.Key<String> QCamera3RunningPhysicalId = newResultKey(String.class, "samsung.android.control.runningPhysicalId");
    public static final CaptureResult.Key<long[]> sceneDetectionInfo = newResultKey(long[].class, "samsung.android.control.sceneDetectionInfo");
    public static final CaptureResult.Key<Integer> shootingMode = newResultKey(int.class, "samsung.android.control.shootingMode");
    public static final CaptureResult.Key<Boolean> shutterNotification = newResultKey(boolean.class, "samsung.android.control.shutterNotification");
    public static final CaptureResult.Key<Integer> strBvOffset = newResultKey(int.class, "samsung.android.control.strBvOffset");
    public static final CaptureResult.Key<Integer> ssmShotMode = newResultKey(int.class, "samsung.android.control.ssmShotMode");
    public static final CaptureResult.Key<Integer> ssrmHint = newResultKey(int.class, "samsung.android.control.ssrmHint");
    public static final CaptureResult.Key<Integer> stillCaptureProgress = newResultKey(int.class, "samsung.android.control.stillCaptureProgress");
    public static final CaptureResult.Key<Integer> stillCaptureTrigger = newResultKey(int.class, "samsung.android.control.stillCaptureTrigger");
    public static final CaptureResult.Key<Integer> superNightShotMode = newResultKey(int.class, "samsung.android.control.superNightShotMode");
    public static final CaptureResult.Key<MeteringRectangle[]> superSlowMotionAutoDetectRegions = newResultKey(MeteringRectangle[].class, "samsung.android.control.superSlowMotionAutoDetectRegions");
    public static final CaptureResult.Key<Integer> superSlowMotionMode = newResultKey(int.class, "samsung.android.control.superSlowMotionMode");
    public static final CaptureResult.Key<Integer> superSlowMotionState = newResultKey(int.class, "samsung.android.control.superSlowMotionState");
    public static final CaptureResult.Key<Integer> superSlowMotionTrigger = newResultKey(int.class, "samsung.android.control.superSlowMotionTrigger");
    public static final CaptureResult.Key<Boolean> swSuperVideoStabilization = newResultKey(boolean.class, "samsung.android.control.swSuperVideoStabilization");
    public static final CaptureResult.Key<Boolean> swVideoStabilization = newResultKey(boolean.class, "samsung.android.control.swVideoStabilization");
    public static final CaptureResult.Key<Integer> touchAeState = newResultKey(int.class, "samsung.android.control.touchAeState");
    public static final CaptureResult.Key<Integer> transientAction = newResultKey(int.class, "samsung.android.control.transientAction");
    public static final CaptureResult.Key<Boolean> videoBeautyFace = newResultKey(boolean.class, "samsung.android.control.videoBeautyFace");
    public static final CaptureResult.Key<Integer> wbLevel = newResultKey(int.class, "samsung.android.control.wbLevel");
    public static final CaptureResult.Key<Integer> zoomInOutPhoto = newResultKey(int.class, "samsung.android.control.zoomInOutPhoto");
    /**
     * From filterType on, the sections interleave: depth, jpeg, led, lens, scaler and sensor tags
     * come before a second run of control tags that starts at beautyFaceRetouchLevel.
     */
    public static final CaptureResult.Key<Integer> filterType = newResultKey(int.class, "samsung.android.depth.filterType");
    /**
     * These byte[] entries are returned as raw blobs; nothing in this class parses them.
     */
    public static final CaptureResult.Key<byte[]> imageDebugInfoApp4 = newResultKey(byte[].class, "samsung.android.jpeg.imageDebugInfoApp4");
    public static final CaptureResult.Key<byte[]> imageDebugInfoApp5 = newResultKey(byte[].class, "samsung.android.jpeg.imageDebugInfoApp5");
    public static final CaptureResult.Key<String> imageUniqueId = newResultKey(String.class, "samsung.android.jpeg.imageUniqueId");
    public static final CaptureResult.Key<Integer> ledCurrent = newResultKey(int.class, "samsung.android.led.current");
    public static final CaptureResult.Key<Integer> ledMaxTime = newResultKey(int.class, "samsung.android.led.maxTime");
    /**
     * The pulse keys are Long while current and maxTime above are Integer. This mirrors the typing
     * in CaptureRequestKeys, so a value read here has the same boxed type as the one set there.
     */
    public static final CaptureResult.Key<Long> ledPulseDelay = newResultKey(long.class, "samsung.android.led.pulseDelay");
    public static final CaptureResult.Key<Long> ledPulseWidth = newResultKey(long.class, "samsung.android.led.pulseWidth");
    public static final CaptureResult.Key<Integer> focusLensPos = newResultKey(int.class, "samsung.android.lens.focusLensPos");
    public static final CaptureResult.Key<Integer> focusLensPosStall = newResultKey(int.class, "samsung.android.lens.focusLensPosStall");
    public static final CaptureResult.Key<int[]> currentInfo = newResultKey(int[].class, "samsung.android.lens.info.currentInfo");
    public static final CaptureResult.Key<Integer> focalLengthIn35mmFilm = newResultKey(int.class, "samsung.android.lens.info.focalLengthIn35mmFilm");
    public static final CaptureResult.Key<Integer> opticalStabilizationOperationMode = newResultKey(int.class, "samsung.android.lens.opticalStabilizationOperationMode");
    public static final CaptureResult.Key<Integer> flipMode = newResultKey(int.class, "samsung.android.scaler.flipMode");
    /**
     * The value type is a platform Rect, so get returns the region as one object rather than as an
     * int array.
     */
    public static final CaptureResult.Key<Rect> validImageRegion = newResultKey(Rect.class, "samsung.android.scaler.validImageRegion");
    /**
     * This is a Float with the same tag name and type as CaptureRequestKeys.zoomRatio. Unboxing it
     * to float has the same null risk as any boxed result.
     */
    public static final CaptureResult.Key<Float> zoomRatio = newResultKey(float.class, "samsung.android.scaler.zoomRatio");
    public static final CaptureResult.Key<Integer> captureTotalGain = newResultKey(int.class, "samsung.android.sensor.captureTotalGain");
    public static final CaptureResult.Key<Integer> beautyFaceRetouchLevel = newResultKey(int.class, "samsung.android.control.beautyFaceRetouchLevel");
    public static final CaptureResult.Key<Integer> beautyFaceSkinColor = newResultKey(int.class, "samsung.android.control.beautyFaceSkinColor");
    public static final CaptureResult.Key<Integer> beautySceneIndex = newResultKey(int.class, "samsung.android.control.beautySceneIndex");
    public static final CaptureResult.Key<Integer> bodyBeautyBodyCount = newResultKey(int.class, "samsung.android.control.bodyBeautyBodyCount");
    public static final CaptureResult.Key<int[]> bodyBeautyParameters = newResultKey(int[].class, "samsung.android.control.bodyBeautyParameters");
    public static final CaptureResult.Key<Integer> bokehBlurStrength = newResultKey(int.class, "samsung.android.control.bokehBlurStrength");
    /**
     * The rectangles come back as a MeteringRectangle array, the same type the request side uses
     * for superSlowMotionAutoDetectRegions.
     */
    public static final CaptureResult.Key<MeteringRectangle[]> bokehFocusedRects = newResultKey(MeteringRectangle[].class, "samsung.android.control.bokehFocusedRects");
    public static final CaptureResult.Key<Integer> bokehState = newResultKey(int.class, "samsung.android.control.bokehState");
    public static final CaptureResult.Key<Integer> brightnessValue = newResultKey(int.class, "samsung.android.control.brightnessValue");
    public static final CaptureResult.Key<Integer> burstShotFps = newResultKey(int.class, "samsung.android.control.burstShotFps");
    public static final CaptureResult.Key<Integer> captureHint = newResultKey(int.class, "samsung.android.control.captureHint");
    public static final CaptureResult.Key<Integer> colorTemperature = newResultKey(int.class, "samsung.android.control.colorTemperature");
    public static final CaptureResult.Key<Integer> dynamicShotCondition = newResultKey(int.class, "samsung.android.control.dynamicShotCondition");
    public static final CaptureResult.Key<Integer> dynamicShotExtraInfo = newResultKey(int.class, "samsung.android.control.dynamicShotExtraInfo");
    public static final CaptureResult.Key<Integer> dynamicShotHint = newResultKey(int.class, "samsung.android.control.dynamicShotHint");
    public static final CaptureResult.Key<Boolean> dynamicSwVideoStabilization = newResultKey(boolean.class, "samsung.android.control.dynamicSwVideoStabilization");
    /**
     * A second run of sensor-section tags follows the control ones.
     */
    public static final CaptureResult.Key<Integer> captureEv = newResultKey(int.class, "samsung.android.sensor.captureEv");
    public static final CaptureResult.Key<Integer> drcRatio = newResultKey(int.class, "samsung.android.sensor.drcRatio");
    public static final CaptureResult.Key<Integer> gain = newResultKey(int.class, "samsung.android.sensor.gain");
    public static final CaptureResult.Key<Integer> gyroState = newResultKey(int.class, "samsung.android.sensor.gyroState");
    public static final CaptureResult.Key<int[]> multiLuminances = newResultKey(int[].class, "samsung.android.sensor.multiLuminances");
    public static final CaptureResult.Key<Integer> sensorFlipMode = newResultKey(int.class, "samsung.android.sensor.sensorFlipMode");
    public static final CaptureResult.Key<Integer> streamType = newResultKey(int.class, "samsung.android.sensor.streamType");
    /**
     * The exposure times come back as long[] and the sensitivities as int[]. They are separate
     * keys, so each is read with its own get.
     */
    public static final CaptureResult.Key<long[]> wdrExposureTime = newResultKey(long[].class, "samsung.android.sensor.wdrExposureTime");
    public static final CaptureResult.Key<int[]> wdrSensitivity = newResultKey(int[].class, "samsung.android.sensor.wdrSensitivity");
    /**
     * The statistics section appears only on the result side; neither of these tag names is
     * declared in CaptureRequestKeys.
     */
    public static final CaptureResult.Key<int[]> rgbSamples = newResultKey(int[].class, "samsung.android.statistics.rgbSamples");
    public static final CaptureResult.Key<int[]> videoOptimizer = newResultKey(int[].class, "samsung.android.statistics.videoOptimizer");
    /**
     * This tag sits apart from the other control tags. CaptureRequestKeys declares the same name
     * with the same int type.
     */
    public static final CaptureResult.Key<Integer> aeExtraMode = newResultKey(int.class, "samsung.android.control.aeExtraMode");

    /* Utils */

    // The Key(String, Class) constructor is not public API, so it is reached through reflection
    public static <T> CaptureResult.Key<T> newResultKey(Class<T> clazz, String str) {
        // One try covers the class lookup, the constructor lookup and the call, so any reflective
        // failure ends in the single catch.
        try {
            // This takes the same reflective route as the request and characteristics helpers, but
            // on CaptureResult's nested Key class, with the tag name passed before the type.
            return (CaptureResult.Key<T>) Class.forName("android.hardware.camera2.CaptureResult$Key").
                                   getConstructor(String.class, Class.class).newInstance(str, clazz);
        } catch (Exception e) {
            // The exception is printed and swallowed, so class initialisation continues and the
            // remaining result keys are still created.
            e.printStackTrace();
        }

        // Reached only on failure, so the field being initialised is null. Passing it to get hands
        // the lookup a null key.
        return null;
    }
}
