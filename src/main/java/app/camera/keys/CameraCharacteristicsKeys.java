/*
 * Builds a fixed set of camera-characteristics keys for vendor tags that the public camera2
 * constants do not cover, each from a tag name and a value type. Every field is filled by
 * newCharacteristicsKey when the class is initialised. That method creates the key through
 * reflection and yields null if anything fails, so any field may be null. A key only names a tag
 * and its type: whether a device has the tag is settled at lookup, where CameraCharacteristics.get
 * returns null for an entry the device lacks. Callers therefore face two separate null cases, the
 * key itself and the value read with it.
 */
package app.camera.keys;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.BlackLevelPattern;
import android.util.Size;

/**
 * Covers the unchecked cast of the reflectively created object to the generic key type inside
 * newCharacteristicsKey.
 */
@SuppressWarnings("unchecked")
public abstract class CameraCharacteristicsKeys {

    /* Vendor keys */

    public static final CameraCharacteristics.Key<int[]> aeAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.aeAvailableModes");
    /**
     * Initialisers run in textual order during class initialisation. A reflection failure for one
     * field leaves only that field null and does not stop the rest, because newCharacteristicsKey
     * catches the exception itself.
     */
    public static final CameraCharacteristics.Key<int[]> afAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.afAvailableModes");
    public static final CameraCharacteristics.Key<int[]> availableBurstShotFps = newCharacteristicsKey(int[].class, "samsung.android.control.availableBurstShotFps");
    public static final CameraCharacteristics.Key<int[]> availableEffects = newCharacteristicsKey(int[].class, "samsung.android.control.availableEffects");
    public static final CameraCharacteristics.Key<int[]> availableFeatures = newCharacteristicsKey(int[].class, "samsung.android.control.availableFeatures");
    public static final CameraCharacteristics.Key<int[]> awbAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.awbAvailableModes");
    public static final CameraCharacteristics.Key<int[]> colorTemperatureRange = newCharacteristicsKey(int[].class, "samsung.android.control.colorTemperatureRange");
    public static final CameraCharacteristics.Key<int[]> effectAeAvailableTargetFpsRanges = newCharacteristicsKey(int[].class, "samsung.android.control.effectAeAvailableTargetFpsRanges");
    public static final CameraCharacteristics.Key<int[]> lensDistortionCorrectionAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.lensDistortionCorrectionAvailableModes");
    public static final CameraCharacteristics.Key<int[]> liveHdrAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.liveHdrAvailableModes");
    public static final CameraCharacteristics.Key<int[]> liveHdrLevelRange = newCharacteristicsKey(int[].class, "samsung.android.control.liveHdrLevelRange");
    public static final CameraCharacteristics.Key<float[]> llHdrEvCompensationList = newCharacteristicsKey(float[].class, "samsung.android.control.llHdrEvCompensationList");
    public static final CameraCharacteristics.Key<int[]> meteringAvailableMode = newCharacteristicsKey(int[].class, "samsung.android.control.meteringAvailableMode");
    public static final CameraCharacteristics.Key<float[]> mfHdrEvCompensationList = newCharacteristicsKey(float[].class, "samsung.android.control.mfHdrEvCompensationList");
    public static final CameraCharacteristics.Key<int[]> multiAfAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.control.multiAfAvailableModes");
    /**
     * boolean.class has static type Class<Boolean>, so this field is a Key<Boolean> even though
     * the Class object passed is the primitive one. The float.class keys below work the same way
     * and come out as Key<Float>.
     */
    public static final CameraCharacteristics.Key<Boolean> pafAvailableMode = newCharacteristicsKey(boolean.class, "samsung.android.control.pafAvailableMode");
    public static final CameraCharacteristics.Key<int[]> specialFunctionsAvailableFpsRanges = newCharacteristicsKey(int[].class, "samsung.android.control.specialFunctionsAvailableFpsRanges");
    public static final CameraCharacteristics.Key<int[]> ssmRecordableImageCount = newCharacteristicsKey(int[].class, "samsung.android.control.ssmRecordableImageCount");
    public static final CameraCharacteristics.Key<int[]> wbLevelRange = newCharacteristicsKey(int[].class, "samsung.android.control.wbLevelRange");
    /**
     * Each tag name has a section after the namespace prefix (control, depth, jpeg, led, lens,
     * scaler, sensor), and the fields are mostly grouped by that section. The last two fields sit
     * outside their sections' runs.
     */
    public static final CameraCharacteristics.Key<int[]> availableDepthStreamConfigurations = newCharacteristicsKey(int[].class, "samsung.android.depth.availableDepthStreamConfigurations");
    /**
     * The byte[] keys hand back the raw blob; nothing in this class reads its layout.
     */
    public static final CameraCharacteristics.Key<byte[]> depthCalibration = newCharacteristicsKey(byte[].class, "samsung.android.depth.calibration");
    public static final CameraCharacteristics.Key<Size[]> availableThumbnailSizes = newCharacteristicsKey(Size[].class, "samsung.android.jpeg.availableThumbnailSizes");
    public static final CameraCharacteristics.Key<int[]> currentRange = newCharacteristicsKey(int[].class, "samsung.android.led.currentRange");
    public static final CameraCharacteristics.Key<int[]> maxTimeRange = newCharacteristicsKey(int[].class, "samsung.android.led.maxTimeRange");
    public static final CameraCharacteristics.Key<int[]> pulseDelayRange = newCharacteristicsKey(int[].class, "samsung.android.led.pulseDelayRange");
    public static final CameraCharacteristics.Key<int[]> pulseWidthRange = newCharacteristicsKey(int[].class, "samsung.android.led.pulseWidthRange");
    public static final CameraCharacteristics.Key<int[]> availableOpticalStabilizationOperationMode = newCharacteristicsKey(int[].class, "samsung.android.lens.info.availableOpticalStabilizationOperationMode");
    public static final CameraCharacteristics.Key<float[]> horizontalViewAngles = newCharacteristicsKey(float[].class, "samsung.android.lens.info.horizontalViewAngles");
    /**
     * This key is a single Float, unlike horizontalViewAngles just above, which is a float[].
     */
    public static final CameraCharacteristics.Key<Float> verticalViewAngle = newCharacteristicsKey(float.class, "samsung.android.lens.info.verticalViewAngle");
    public static final CameraCharacteristics.Key<byte[]> dualCalibration = newCharacteristicsKey(byte[].class, "samsung.android.logicalMultiCamera.dualCalibration");
    public static final CameraCharacteristics.Key<String> masterPhysicalId = newCharacteristicsKey(String.class, "samsung.android.logicalMultiCamera.masterPhysicalId");
    public static final CameraCharacteristics.Key<int[]> availableSessionKeys = newCharacteristicsKey(int[].class, "samsung.android.request.availableSessionKeys");
    public static final CameraCharacteristics.Key<int[]> availableHighSpeedVideoConfigurations = newCharacteristicsKey(int[].class, "samsung.android.scaler.availableHighSpeedVideoConfigurations");
    public static final CameraCharacteristics.Key<int[]> availableIrisStreamConfigurations = newCharacteristicsKey(int[].class, "samsung.android.scaler.availableIrisStreamConfigurations");
    /**
     * availableMaxDigitalZoomFloat and availableMaxDigitalZoomFloatArray share one tag name and
     * differ only in value type, as do the two Min fields. A caller has to use the form that
     * matches how the device stores the tag.
     */
    public static final CameraCharacteristics.Key<Float> availableMaxDigitalZoomFloat = newCharacteristicsKey(float.class, "samsung.android.scaler.availableMaxDigitalZoom");
    public static final CameraCharacteristics.Key<Float> availableMinDigitalZoomFloat = newCharacteristicsKey(float.class, "samsung.android.scaler.availableMinDigitalZoom");
    public static final CameraCharacteristics.Key<float[]> availableMaxDigitalZoomFloatArray = newCharacteristicsKey(float[].class, "samsung.android.scaler.availableMaxDigitalZoom");
    public static final CameraCharacteristics.Key<float[]> availableMinDigitalZoomFloatArray = newCharacteristicsKey(float[].class, "samsung.android.scaler.availableMinDigitalZoom");
    public static final CameraCharacteristics.Key<int[]> flipAvailableModes = newCharacteristicsKey(int[].class, "samsung.android.scaler.flipAvailableModes");
    /**
     * The value type can be a platform parameter class such as BlackLevelPattern or Rect, not only
     * a primitive or an array.
     */
    public static final CameraCharacteristics.Key<BlackLevelPattern> blackLevelPattern = newCharacteristicsKey(BlackLevelPattern.class, "samsung.android.sensor.blackLevelPattern");
    public static final CameraCharacteristics.Key<int[]> gainRange = newCharacteristicsKey(int[].class, "samsung.android.sensor.gainRange");
    public static final CameraCharacteristics.Key<Rect> cropActiveArraySize = newCharacteristicsKey(Rect.class, "samsung.android.sensor.info.cropActiveArraySize");
    public static final CameraCharacteristics.Key<Rect> fullActiveArraySize = newCharacteristicsKey(Rect.class, "samsung.android.sensor.info.fullActiveArraySize");
    public static final CameraCharacteristics.Key<String[]> sensorName = newCharacteristicsKey(String[].class, "samsung.android.sensor.info.sensorName");
    /**
     * This is a scaler tag listed after the sensor ones, so the section runs are not strictly
     * contiguous.
     */
    public static final CameraCharacteristics.Key<Float> zoomMapRatio = newCharacteristicsKey(float.class, "samsung.android.scaler.zoomMapRatio");
    public static final CameraCharacteristics.Key<int[]> focusLensInfo = newCharacteristicsKey(int[].class, "samsung.android.lens.info.focusLensInfo");

    /* Utils */

    // The Key(String, Class) constructor is not public API, so it is reached through reflection
    public static <T> CameraCharacteristics.Key<T> newCharacteristicsKey(Class<T> clazz, String str) {
        // Looking up the nested class, finding the constructor and calling it all sit inside one
        // try. A missing class, a missing constructor or a failed instantiation therefore all end
        // in the same catch.
        try {
            // The nested class is found by its binary name with '$'. The constructor is picked by
            // the parameter types (String, Class) and called with the tag name first to match that
            // order. For example, (int[].class, name) yields a key whose name is that string and
            // whose type is int[].
            return (CameraCharacteristics.Key<T>) Class.forName("android.hardware.camera2.CameraCharacteristics$Key").
                                             getConstructor(String.class, Class.class).newInstance(str, clazz);
        } catch (Exception e) {
            // The failure is printed and not rethrown, so class initialisation still completes and
            // the other fields still get their keys.
            e.printStackTrace();
        }

        // This is reached only after an exception, so the static field being initialised ends up
        // null and nothing beyond the printed trace reports it.
        return null;
    }
}
