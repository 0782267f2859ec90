/*
 * Builds Camera2 capture-request keys for vendor-defined metadata tags that have no public
 * constant, creating each one by reflection from a tag name and a value type. Every key is built
 * once, in the order written, when the class is first initialized. A subset of the keys is kept in
 * public static finals, and the aliases at the bottom then copy some of those. A key whose
 * reflective construction throws an Exception leaves its field null instead of failing
 * initialization, so code using these fields must check for null before setting them on a request
 * builder.
 */
package app.camera2;

import android.hardware.camera2.CaptureRequest;
import android.util.Rational;
import android.util.Size;

import java.lang.reflect.Constructor;

/**
 * Only static members live here; being abstract, the class cannot be instantiated directly, and
 * its fields are reached through the class name.
 */
public abstract class CaptureKeys {
    /**
     * These are blank finals, so Java requires each to be assigned exactly once, which the static
     * block does; each holds null if its createKey call failed. The raw CaptureRequest.Key type
     * means the compiler never checks a value against the Class the key was built with, so the
     * caller must supply the matching boxed type, e.g. a Byte for contrastValue and an Integer for
     * videoFps.
     */
    public static final CaptureRequest.Key contrastValue;
    public static final CaptureRequest.Key saturationValue;
    public static final CaptureRequest.Key brightnessValue;
    public static final CaptureRequest.Key videoFps;
    public static final CaptureRequest.Key video4kMode;
    public static final CaptureRequest.Key sensorHdrMode;
    public static final CaptureRequest.Key videoHdrMode;
    public static final CaptureRequest.Key videoDynamicFpsMode;
    /**
     * eisMode and hfpsMode are built from names under a different prefix than the other stored
     * keys; the prefix is part of the full name passed to createKey.
     */
    public static final CaptureRequest.Key eisMode;
    public static final CaptureRequest.Key hfpsMode;
    public static final CaptureRequest.Key videoFpsCopy;
    /**
     * hwAlgoFps, cuvaStateVideoMode and cuvaMetadataGen are built with the boxed Integer.class,
     * while every other stored key uses int.class or byte.class. Integer.class and int.class are
     * different Class objects, so each key carries exactly the type literal used in its createKey
     * call.
     */
    public static final CaptureRequest.Key hwAlgoFps;
    public static final CaptureRequest.Key cuvaStateVideoMode;
    public static final CaptureRequest.Key cuvaMetadataGen;

    // CaptureRequest.Key's constructor is hidden, so vendor keys are created by reflection
    public static CaptureRequest.Key createKey(Class<?> type, String name) {
        // Looks up the nested Key class by its binary name, where $ separates it from
        // CaptureRequest, then takes its public (String, Class) constructor with getConstructor
        // and calls it. The argument order is swapped relative to this method:
        // createKey(byte.class, "x") becomes newInstance("x", byte.class), giving a key named x
        // that carries byte values. The name goes through unchanged, so any change in spelling,
        // case or separator produces a different key. A new Key object is built on every call,
        // even for a name used before.
        try {
            Class clazz = Class.forName("android.hardware.camera2.CaptureRequest$Key");
            Constructor constructor = clazz.getConstructor(String.class, Class.class);
            return (CaptureRequest.Key)constructor.newInstance(name, type);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        // Every call in this block performs one reflective lookup and construction while the class
        // initializes, so the first access to any member of CaptureKeys pays for all of them.
        // Calls run strictly top to bottom, and a failure in one does not stop the ones after it,
        // since createKey returns null instead of throwing.
        createKey(int.class, "com.huawei.capture.metadata.faceBeautyLevel");
        createKey(int.class, "com.huawei.capture.metadata.lcdCompensateMode");
        createKey(byte.class, "com.huawei.capture.metadata.colorEffectMode");
        createKey(int.class, "com.huawei.capture.metadata.colorEffectLevel");
        // As byte-typed keys, contrastValue, saturationValue and brightnessValue carry values from
        // -128 to 127; a caller must narrow a larger level to byte and box it as Byte, since the
        // compiler will not reject an Integer set on a raw key.
        contrastValue=createKey(byte.class, "com.huawei.capture.metadata.constrastValue");
        saturationValue=createKey(byte.class, "com.huawei.capture.metadata.saturationValue");
        brightnessValue=createKey(byte.class, "com.huawei.capture.metadata.brightnessValue");
        createKey(byte.class, "com.huawei.capture.metadata.sharpnessValue");
        createKey(byte.class, "com.huawei.capture.metadata.meteringMode");
        createKey(byte.class, "com.huawei.capture.metadata.burstSnapshotMode");
        createKey(int.class, "com.huawei.capture.metadata.burstCount");
        createKey(byte.class, "com.huawei.capture.metadata.stopBurst");
        createKey(int.class, "com.huawei.capture.metadata.faceOrientation");
        createKey(byte.class, "com.huawei.capture.metadata.smileDetectionMode");
        createKey(byte.class, "com.huawei.capture.metadata.blinkDetectionMode");
        createKey(byte.class, "com.huawei.capture.metadata.faceMeiwoMode");
        createKey(byte.class, "com.huawei.capture.metadata.niceFoodMode");
        createKey(byte.class, "com.huawei.capture.metadata.hwCamera2Flag");
        createKey(byte.class, "com.huawei.capture.metadata.manualFlashMode");
        createKey(byte.class, "com.huawei.capture.metadata.imagePostProcessMode");
        createKey(byte.class, "com.huawei.capture.metadata.scopeMode");
        createKey(byte.class, "com.huawei.capture.metadata.bestShotMode");
        createKey(byte.class, "com.huawei.capture.metadata.hdrMovieMode");
        createKey(byte.class, "com.huawei.capture.metadata.panoramaMode");
        createKey(byte.class, "com.huawei.capture.metadata.manualFocusMode");
        createKey(int.class, "com.huawei.capture.metadata.manualFocusValue");
        createKey(int.class, "com.huawei.capture.metadata.mirrorMode");
        createKey(int.class, "com.huawei.capture.metadata.mirrorPoint");
        createKey(byte.class, "com.huawei.capture.metadata.dualSensorMode");
        createKey(byte.class, "com.huawei.capture.metadata.extSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.fastShotMode");
        createKey(byte.class, "com.huawei.capture.metadata.apertureMode");
        createKey(int.class, "com.huawei.capture.metadata.apertureValue");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraCaptureMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingTryAe");
        createKey(byte.class, "com.huawei.capture.metadata.normalFrontNightMode");
        createKey(byte.class, "com.huawei.capture.metadata.lightPaintingRelayoutMode");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraTryAe");
        createKey(byte.class, "com.huawei.capture.metadata.superCameraRelayoutMode");
        createKey(byte.class, "com.huawei.capture.metadata.focusMeteringSeperateMode");
        // Float-typed keys such as this one take a boxed Float, so a double literal like 0.5 has
        // to be written as 0.5f or cast before it is set.
        createKey(float.class, "com.huawei.capture.metadata.exposureCompValue");
        createKey(byte.class, "com.huawei.capture.metadata.manualIsoValue");
        createKey(byte.class, "com.huawei.capture.metadata.manualExposureValue");
        createKey(byte.class, "com.huawei.capture.metadata.allFocusMode");
        createKey(int.class, "com.huawei.capture.metadata.frontFlashLevel");
        createKey(int.class, "com.huawei.capture.metadata.frontFlashMode");
        createKey(int.class, "com.huawei.capture.metadata.sensorWbValue");
        createKey(int.class, "com.huawei.capture.metadata.sensorExposureTime");
        createKey(int.class, "com.huawei.capture.metadata.sensorIso");
        createKey(byte.class, "com.huawei.capture.metadata.professionalMode");
        createKey(byte.class, "com.huawei.capture.metadata.professionalFocusMode");
        createKey(byte.class, "com.huawei.capture.metadata.profFocusAssistFlashMode");
        createKey(byte.class, "com.huawei.capture.metadata.exposureHintMode");
        createKey(int.class, "com.huawei.capture.metadata.apiVersion");
        createKey(byte.class, "com.huawei.capture.metadata.monoMode");
        createKey(byte.class, "com.huawei.capture.metadata.darkRaiderMode");
        createKey(byte.class, "com.huawei.capture.metadata.prepareCaptureFlag");
        createKey(byte.class, "com.huawei.capture.metadata.hwVideoStatus");
        createKey(byte.class, "com.huawei.capture.metadata.colorMode");
        createKey(byte.class, "com.huawei.capture.metadata.iso");
        createKey(byte.class, "com.huawei.capture.metadata.hw-device-target-tracking");
        // Array-typed keys take one array object as the value, and the key's type is the array
        // class itself; int[].class differs from Integer[].class, so a boxed array does not match
        // this key's declared type.
        createKey(int[].class, "com.huawei.capture.metadata.hwQuickThumbnailResolution");
        createKey(byte.class, "com.huawei.capture.metadata.lcdFlashStatus");
        // videoFps is an int key, so its value is set as a boxed Integer.
        videoFps=createKey(int.class, "com.huawei.capture.metadata.hw-video-fps");
        createKey(byte.class, "com.huawei.capture.metadata.afTriggerLock");
        createKey(byte.class, "com.huawei.capture.metadata.dmWaterMarkMode");
        createKey(byte.class, "com.huawei.capture.metadata.frontVirtualEffectMode");
        createKey(byte.class, "com.huawei.capture.metadata.frontVirtualEffectLevel");
        createKey(int.class, "com.huawei.capture.metadata.hw-rotation-value");
        createKey(int[].class, "com.huawei.capture.metadata.hw-jpeg-thumbnail-size");
        // resolutionMode at the bottom holds this same object, so the two fields are
        // interchangeable and are null together when this createKey call fails.
        video4kMode=createKey(int.class, "com.huawei.capture.metadata.hwVideo4kMode");
        // Rational is android.util.Rational, a numerator and denominator pair, so this key takes a
        // Rational object such as new Rational(1, 250) rather than a single number.
        createKey(Rational.class, "com.huawei.capture.metadata.proExposureTime");
        createKey(int[].class, "com.huawei.capture.metadata.captureStreamResolution");
        createKey(byte.class, "com.huawei.capture.metadata.apertureMonoMode");
        createKey(byte.class, "com.huawei.capture.metadata.portraitMode");
        createKey(byte.class, "com.huawei.capture.metadata.hw3DModelMode");
        createKey(int.class, "com.huawei.capture.metadata.multiCameraMode");
        createKey(byte.class, "com.huawei.capture.metadata.hwDmapFormat");
        createKey(int[].class, "com.huawei.capture.metadata.hwDmapSize");
        createKey(byte.class, "com.huawei.capture.metadata.makeUpMode");
        createKey(byte.class, "com.huawei.capture.metadata.makeUpEffect");
        createKey(byte.class, "com.huawei.capture.metadata.dualPrimaryMonoMode");
        createKey(int[].class, "com.huawei.capture.metadata.hw-snapshot-allfocus-vcm-code");
        createKey(byte.class, "com.huawei.capture.metadata.frontgestureDetectionMode");
        createKey(byte[].class, "com.huawei.capture.metadata.hw-jpeg-filename");
        createKey(byte.class, "com.huawei.capture.metadata.opticalZoomMode");
        createKey(byte.class, "com.huawei.capture.metadata.ZoomActionStatus");
        createKey(byte.class, "com.huawei.capture.metadata.quadraRemosaicHdMode");
        // long[] keys carry 64-bit values in an array; the value must be a long[], not an int[] or
        // a list.
        createKey(long[].class, "com.huawei.capture.metadata.launch_time_info");
        createKey(long[].class, "com.huawei.capture.metadata.capture_time_info");
        createKey(int.class, "com.huawei.capture.metadata.syncCaptureTimestamp");
        createKey(int.class, "com.huawei.capture.metadata.syncAfTimestamp");
        createKey(byte.class, "com.huawei.capture.metadata.hwCameraFlag");
        createKey(byte.class, "com.huawei.capture.metadata.clickDownCaptureFlag");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoSfb");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoFrstatus");
        createKey(byte[].class, "com.huawei.capture.metadata.hwMeiwoFacealbum");
        createKey(byte.class, "com.huawei.capture.metadata.smartSuggestEnable");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestConfirm");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestDismiss");
        createKey(int[].class, "com.huawei.capture.metadata.frontDualTouchRegions");
        createKey(int[].class, "com.huawei.capture.metadata.aiMovieTouchRegions");
        createKey(byte.class, "com.huawei.capture.metadata.livePhotoMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartFocusMode");
        createKey(int[].class, "com.huawei.capture.metadata.smartFocusLocation");
        createKey(byte.class, "com.huawei.capture.metadata.superSlowMotionMode");
        createKey(int[].class, "com.huawei.capture.metadata.checkMovingPosition");
        createKey(int.class, "com.huawei.capture.metadata.cameraSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartCaptureEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapPortraitEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapLandscapeEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapMagicSkyEnable");
        createKey(byte.class, "com.huawei.capture.metadata.smartCapMagicSkyEffect");
        createKey(byte.class, "com.huawei.capture.metadata.artistwatermarkenable");
        createKey(byte[].class, "com.huawei.capture.metadata.artistwatermarkfilename");
        createKey(byte.class, "com.huawei.capture.metadata.fairlightSnapshotMode");
        createKey(byte.class, "com.huawei.capture.metadata.fairlightValidScene");
        createKey(byte.class, "com.huawei.capture.metadata.portraitMovieEnable");
        sensorHdrMode=createKey(byte.class, "com.huawei.capture.metadata.sensorHdrMode");
        videoHdrMode=createKey(byte.class, "com.huawei.capture.metadata.videoHdrMode");
        // These three names use a different prefix and a dotted sub-namespace unlike the keys
        // around them; the full string is passed as the key name, so it must be kept verbatim.
        createKey(byte.class, "org.codeaurora.qcamera3.dualcam_link_meta_data.enable");
        createKey(byte.class, "org.codeaurora.qcamera3.dualcam_link_meta_data.is_main");
        createKey(int.class, "org.codeaurora.qcamera3.dualcam_link_meta_data.related_camera_id");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautySkinSmoothLevel");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautySkinToneMode");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyEyeEnlargementModes");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyFaceSlenderModes");
        createKey(byte.class, "com.huawei.capture.metadata.specificBeautyMultiSettingMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartZoomMode");
        createKey(byte.class, "com.huawei.capture.metadata.smartZoomEnable");
        createKey(int[].class, "com.huawei.capture.metadata.trackingManualRegion");
        createKey(byte.class, "com.huawei.capture.metadata.videoBokehSpotShapeMode");
        createKey(byte.class, "com.huawei.capture.metadata.aiMovieMode");
        createKey(byte.class, "com.huawei.capture.metadata.captureTimerMode");
        createKey(int[].class, "com.huawei.capture.metadata.hwAeRegions");
        createKey(int[].class, "com.huawei.capture.metadata.hwAfRegions");
        createKey(int.class, "com.huawei.capture.metadata.cameraSessionSceneMode");
        createKey(byte.class, "com.huawei.capture.metadata.afTrackingEnable");
        createKey(byte.class, "com.huawei.capture.metadata.hwStructuredLight3DCaptureMode");
        createKey(byte.class, "com.huawei.capture.metadata.bodyShapingEnable");
        createKey(byte.class, "com.huawei.capture.metadata.bodyShapingLevel");
        createKey(byte.class, "com.huawei.capture.metadata.smartCompositionEnable");
        createKey(byte.class, "com.huawei.capture.metadata.underWaterMode");
        createKey(byte.class, "com.huawei.capture.metadata.hwLowTempState");
        createKey(byte.class, "com.huawei.capture.metadata.AIShapingLevel");
        createKey(int[].class, "com.huawei.capture.metadata.quadJpegSize");
        createKey(byte.class, "com.huawei.capture.metadata.masterAIEnable");
        createKey(int.class, "com.huawei.capture.metadata.smartsuggest_entermode");
        createKey(byte.class, "com.huawei.capture.metadata.hwStructuredLight3DAnimojiMode");
        createKey(byte.class, "com.huawei.capture.metadata.aiUltraPhotoEnable");
        createKey(byte.class, "com.huawei.capture.metadata.captureMirrorMode");
        createKey(byte.class, "com.huawei.capture.metadata.enterGallery");
        createKey(byte.class, "com.huawei.capture.metadata.faceBeautyMode");
        videoDynamicFpsMode=createKey(int.class, "com.huawei.capture.metadata.hw-video-dynamic-fps-mode");
        // Byte.class here is the boxed type, a different Class object from the byte.class used by
        // most keys; the key's value type is whichever literal is passed to createKey.
        createKey(Byte.class, "com.huawei.camera.buffer_capture_mode");
        createKey(int[].class, "com.huawei.capture.metadata.smartsuggest_recordclear");
        createKey(int[].class, "com.huawei.capture.metadata.smartsuggest_exitmode");
        createKey(Byte.class, "com.huawei.capture.metadata.smartSuggestArrayEnable");
        // Size is android.util.Size, a width and height pair, so this key takes a single Size
        // object where keys such as hwDmapSize take an int[].
        createKey(Size.class, "com.huawei.camera.size");
        createKey(int.class, "com.huawei.capture.metadata.smartscene_mode");
        createKey(Size.class, "com.huawei.camera.videosnapshotsize");
        createKey(int[].class, "com.huawei.capture.metadata.motionFreezeParam");
        createKey(int.class, "com.mediatek.control.capture.remosaicenable");
        createKey(byte.class, "com.huawei.capture.metadata.hwGpsDisabled");
        createKey(int[].class, "com.huawei.capture.metadata.videoStreamResolution");
        createKey(byte.class, "com.huawei.capture.metadata.livePhotoBestMomentMode");
        createKey(byte.class, "com.huawei.capture.metadata.foldProductMirrorMode");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseInterval");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseUserSetInterval");
        createKey(int.class, "com.huawei.capture.metadata.timeLapseKeep");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapseRecordState");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapsePreviewType");
        createKey(byte.class, "com.huawei.capture.metadata.timeLapseTryAEState");
        // The only boolean-typed key in this block, so its value is set as a Boolean.
        createKey(boolean.class, "com.huawei.capture.metadata.dualir3DAnimojiEnable");
        createKey(float.class, "com.huawei.capture.metadata.zoomRatio");
        createKey(byte.class, "com.huawei.capture.metadata.profotofps");
        createKey(byte.class, "com.huawei.capture.metadata.video4kBeautyKeepSensorResolution");
        createKey(int.class, "com.huawei.capture.metadata.hwStartRecordSmooth");
        createKey(byte.class, "com.huawei.capture.metadata.fillLcdStatus");
        createKey(int[].class, "com.mediatek.fastlaunch.fastinit");
        createKey(int[].class, "com.mediatek.facefeature.regionface3a");
        eisMode=createKey(int.class, "com.mediatek.eisfeature.eismode");
        createKey(int.class, "com.mediatek.eisfeature.previeweis");
        createKey(int.class, "com.huawei.capture.metadata.smartSuggestScene");
        createKey(int.class, "com.huawei.capture.metadata.hwSketchPreviewSize");
        createKey(byte.class, "com.huawei.capture.metadata.videoDebugSwitch");
        createKey(Byte.class, "com.huawei.capture.metadata.dualVideoState");
        hfpsMode=createKey(int.class, "com.mediatek.streamingfeature.hfpsMode");
        videoFpsCopy=createKey(int.class, "com.huawei.capture.metadata.hw-video-fps");
        createKey(int.class, "com.huawei.capture.metadata.hwVideo4kMode");
        // awb
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_awb_r_gain");
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_awb_gr_gain");
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_awb_gb_gain");
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_awb_b_gain");
        hwAlgoFps=createKey(Integer.class, "com.huawei.capture.metadata.hw-algo-fps");
        // cc
        createKey(Integer.class, "com.huawei.capture.metadata.hw-cc-mode");
        createKey(int[].class, "com.huawei.capture.metadata.hw-cc-set-matrix");
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_r_gain");
        createKey(Integer.class, "com.huawei.capture.metadata.hw_algo_b_gain");
        cuvaStateVideoMode=createKey(Integer.class, "com.huawei.capture.metadata.cuvaStateVideoMode");
        cuvaMetadataGen=createKey(Integer.class, "com.huawei.capture.metadata.cuvaMetadataGen");
    }

    /*
     * Names the capture settings use for keys built above: the five byte keys nothing else sets
     * take the two flags and three levels, hwVideo4kMode the resolution mode, and the dynamic-fps
     * mode the process mode. The pairing is read from the key types and values, not from devices.
     */
    public static final CaptureRequest.Key primaryFlag = sensorHdrMode;
    /**
     * These initializers run after the static block because Java runs static initializers in
     * textual order, and they must stay below it, since the finals they read are assigned only
     * there. Each alias refers to the same key object as its source field, so the two compare
     * equal by reference and are null together.
     */
    public static final CaptureRequest.Key secondaryFlag = videoHdrMode;
    public static final CaptureRequest.Key firstLevel = contrastValue;
    public static final CaptureRequest.Key secondLevel = saturationValue;
    public static final CaptureRequest.Key thirdLevel = brightnessValue;
    public static final CaptureRequest.Key processMode = videoDynamicFpsMode;
    public static final CaptureRequest.Key resolutionMode = video4kMode;
}
