/*
 * Builds camera2 CaptureRequest keys for vendor-defined metadata tags, by name, through reflection
 * on the key class's constructor, and keeps a few of them in static fields for other code to use.
 * All the building happens once, in the static initializer. The JVM runs that block the first time
 * another class reads one of the fields or calls createKey. The block calls createKey for a long
 * list of tag names, each paired with the Java class its values take, and stores only nine of the
 * results. A failed lookup yields null instead of an exception, so any stored field may be null
 * and has to be checked before it goes to a request builder.
 */
package camera.vendortags;

import android.hardware.camera2.CaptureRequest;

import java.lang.reflect.Constructor;

/**
 * Declared abstract and given only static members, so it cannot be instantiated directly and works
 * purely as a holder for keys. Every key is typed with the raw CaptureRequest.Key, so the compiler
 * does not check value types. The Class passed to createKey when a key is built is the only record
 * of what its values must be.
 */
public abstract class VendorTagKeys {
    /**
     * Key for the variable_aperture external_control tag, built with int[] as its value class. It
     * is assigned once, in the static block, and is null if createKey failed while the class was
     * initializing.
     */
    public static final CaptureRequest.Key externalControl;
    /**
     * Key for the variable_aperture aperture_fnumber tag, with float[] values. A value set through
     * it has to be a float[], not a single float or a Float.
     */
    public static final CaptureRequest.Key apertureFNumber;
    /**
     * Key for the variable_aperture external_fnumber tag, also float[]. It sits beside
     * externalControl in the static block, and each of the two can be null independently of the
     * other.
     */
    public static final CaptureRequest.Key externalFNumber;
    /**
     * Key for the variable_aperture aperture_mode tag, with int[] values. This is the only stored
     * aperture key that is int[] apart from externalControl.
     */
    public static final CaptureRequest.Key apertureMode;
    /**
     * Key for the variable_aperture real_aperture_fnumber tag, float[]. Its name differs from
     * apertureFNumber's, so the two are separate tags even though they share a value class.
     */
    public static final CaptureRequest.Key realApertureFNumber;
    /**
     * Key for the sharpness strength tag, with int[] values. Like every field here, it is final
     * and static, so the static block has to assign it exactly once for the class to compile.
     */
    public static final CaptureRequest.Key sharpnessStrength;
    /**
     * Key for the eisrealtime Enabled tag. Unlike most keys in the list, it is built with the
     * scalar class byte.class, so a value set through it is a single byte and not a byte[].
     */
    public static final CaptureRequest.Key eisRealtimeEnabled;
    /**
     * Key for the sessionParameters enableMFNR tag, with int[] values. It is a different tag, with
     * a different value class, from mfnrEnabled below, so the value types of the two must not be
     * swapped.
     */
    public static final CaptureRequest.Key enableMFNR;
    /**
     * Key for the mfnr enabled tag, built with byte[] values. Compare enableMFNR: the two have
     * different names and classes, and each needs its own value type.
     */
    public static final CaptureRequest.Key mfnrEnabled;

    // Builds a vendor tag key through reflection; returns null if that fails.
    public static CaptureRequest.Key createKey(Class classData, String name) {
        // Declared before the try so that the catch path can set it and the final return can read
        // it. On success the method returns from inside the try, and the rest of the method never
        // runs.
        CaptureRequest.Key key;
        // All three reflective steps share one try, so a failure at any step ends up in the same
        // catch and the same null result.
        try{
            // Uses the binary name, with a dollar sign between the outer and nested class, because
            // Class.forName does not resolve a dotted nested-class name. The lookup is repeated on
            // every call; it is not cached between calls.
            Class cls = Class.forName("android.hardware.camera2.CaptureRequest$Key");
            // getConstructor only finds a public constructor whose parameter list is exactly
            // (String, Class). If the running platform has no such constructor,
            // NoSuchMethodException goes to the catch, and this call returns null.
            Constructor constructor = cls.getConstructor(String.class, Class.class);
            // The arguments follow the constructor's order, name first and then the value class.
            // For example, createKey(int[].class, "a.b") gives a key named "a.b" whose values are
            // int[]. The cast only checks that the object is a CaptureRequest.Key; generics are
            // erased, so classData is not checked against anything here.
            key = (CaptureRequest.Key) constructor.newInstance(name, classData);
            // Returns a newly built key. Nothing is recorded or cached, so two calls with the same
            // name give two separate objects.
            return key;
        }catch(Exception e ){
            // Reached on any Exception from the three steps, including a failure inside the
            // constructor, which arrives wrapped as InvocationTargetException. Errors are not
            // caught; one raised from the static block would escape class initialization and leave
            // the class unusable for the rest of the process.
            key = null;
            // Prints to standard error and carries on, so the static block goes on to build the
            // later keys. The null return is the only sign of a failure that callers can see.
            e.printStackTrace();
        }
        // Reached only through the catch, because the try returns on success, so at this point the
        // value is always null.
        return key;
    }

    static {
        // Each call runs in the listed order and depends on no other call, so a null for one name
        // does not stop the rest. A call whose result is not assigned still builds a key object,
        // and that object is then dropped. The whole block finishes before another class can read
        // any field.
        createKey(byte[].class, "org.quic.camera2.streamconfigs.HDRVideoMode");
        createKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableMFHDR");
        createKey(int.class, "org.codeaurora.qcamera3.sessionParameters.EnableSHDR");
        // The block is not in strict name order: these first calls come before names that sort
        // earlier. Order has no effect on the outcome, because no call reads the result of
        // another.
        createKey(byte[].class, "arcsoft.supernightraw.enabled");
        createKey(byte[].class, "arcsoft.supernightraw.expinfo");
        // Many of the node-style names in this block repeat four suffixes with fixed classes:
        // CurrentMode as byte[], FrameDimension as int[], ProcessedFrameNumber as long[] and
        // SupportedFeature as int[]. A few groups differ, so check the existing lines before
        // copying the pattern for a new tag.
        createKey(byte[].class, "com.arcsoft.node.distortioncorrection.CurrentMode");
        createKey(int[].class, "com.arcsoft.node.distortioncorrection.FrameDimension");
        createKey(long[].class, "com.arcsoft.node.distortioncorrection.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.distortioncorrection.SupportedFeature");
        createKey(byte[].class, "com.arcsoft.node.smooth_transition.CurrentMode");
        createKey(int[].class, "com.arcsoft.node.smooth_transition.FrameDimension");
        // This group adds a fifth name, FrameDrop as int[], beside the usual four suffixes. Groups
        // do not all have the same members.
        createKey(int[].class, "com.arcsoft.node.smooth_transition.FrameDrop");
        createKey(long[].class, "com.arcsoft.node.smooth_transition.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.smooth_transition.SupportedFeature");
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.CurrentMode");
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.DebugEnable");
        createKey(byte[].class, "com.arcsoft.node.superlowlightraw.DebugValue");
        createKey(int[].class, "com.arcsoft.node.superlowlightraw.FrameDimension");
        createKey(long[].class, "com.arcsoft.node.superlowlightraw.ProcessedFrameNumber");
        createKey(int[].class, "com.arcsoft.node.superlowlightraw.SupportedFeature");
        createKey(byte[].class, "com.facepp.node.siq.CurrentMode");
        createKey(int[].class, "com.facepp.node.siq.FrameDimension");
        createKey(long[].class, "com.facepp.node.siq.ProcessedFrameNumber");
        createKey(int[].class, "com.facepp.node.siq.SupportedFeature");
        // This prefix has no CurrentMode entry and mixes byte[] and int[] across its names. The
        // class is chosen per tag, not per prefix.
        createKey(int[].class, "com.mi.node.aiasd.FrameDimension");
        createKey(byte[].class, "com.mi.node.aiasd.NonSemanticScene");
        createKey(byte[].class, "com.mi.node.aiasd.SemanticScene");
        createKey(byte[].class, "com.mi.node.aiasd.SoftIspExposure");
        createKey(byte[].class, "com.mi.node.aiasd.StateScene");
        createKey(byte[].class, "com.mi.node.aiasd.SuperNightChecker");
        createKey(byte[].class, "com.mi.node.aiasd.SuperNightExif");
        createKey(byte[].class, "com.mi.node.aiasd.dirtyEnable");
        createKey(byte[].class, "com.mi.node.aiasd.hdrChecker");
        createKey(int[].class, "com.mi.node.aiasd.hdrCheckerADRC");
        createKey(int[].class, "com.mi.node.aiasd.hdrCheckerSceneType");
        createKey(byte[].class, "com.mi.node.aiasd.hdrDetected");
        createKey(int[].class, "com.mi.node.aiasd.hdrmotionDetected");
        createKey(byte[].class, "com.mi.node.aiasd.motionDetected");
        createKey(int[].class, "com.mi.node.aiasd.sceneDetected");
        createKey(byte[].class, "com.mi.node.aiasd.ultraWideRecommended");
        createKey(byte[].class, "com.mi.node.hdr.CurrentMode");
        createKey(int[].class, "com.mi.node.hdr.FrameDimension");
        createKey(long[].class, "com.mi.node.hdr.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.hdr.SupportedFeature");
        createKey(byte[].class, "com.mi.node.mimovie.CurrentMode");
        createKey(int[].class, "com.mi.node.mimovie.FrameDimension");
        createKey(long[].class, "com.mi.node.mimovie.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.mimovie.SupportedFeature");
        createKey(byte[].class, "com.mi.node.realtimebokeh.CurrentMode");
        createKey(int[].class, "com.mi.node.realtimebokeh.FrameDimension");
        createKey(int[].class, "com.mi.node.realtimebokeh.PreviewDelay");
        createKey(long[].class, "com.mi.node.realtimebokeh.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.realtimebokeh.SupportedFeature");
        createKey(byte[].class, "com.mi.node.rearvideo.CurrentMode");
        createKey(int[].class, "com.mi.node.rearvideo.FrameDimension");
        createKey(long[].class, "com.mi.node.rearvideo.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.rearvideo.SupportedFeature");
        createKey(byte[].class, "com.mi.node.rearvideo.mask");
        createKey(int[].class, "com.mi.node.rearvideo.videoSegmentHumanChecker");
        createKey(byte[].class, "com.mi.node.videobokeh.CurrentMode");
        createKey(long[].class, "com.mi.node.videobokeh.FrameDimension");
        createKey(long[].class, "com.mi.node.videobokeh.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.videobokeh.SupportedFeature");
        createKey(byte[].class, "com.mi.node.watermark.CurrentMode");
        createKey(int[].class, "com.mi.node.watermark.FrameDimension");
        createKey(long[].class, "com.mi.node.watermark.ProcessedFrameNumber");
        createKey(int[].class, "com.mi.node.watermark.SupportedFeature");
        // The name is passed through unchanged as the key's name, so spelling and case have to
        // match the tag exactly. Nothing here checks the name against the device.
        createKey(byte[].class, "com.qti.camera.streamCropInfo.AllCropInfo");
        createKey(int[].class, "com.qti.camera.streamCropInfo.EnableAllCropInfo");
        createKey(byte[].class, "com.qti.camera.streamCropInfo.RequestCropInfo");
        createKey(byte[].class, "com.qti.camera.streamCropInfo.StreamCropInfo");
        createKey(byte[].class, "com.qti.camera.streamMapMeta.StreamMap");
        createKey(byte[].class, "com.qti.camera.tintlessInfo.TintlessRatioTable");
        createKey(long[].class, "com.qti.chi.ZSLSettings.ZSLTimeRange");
        createKey(byte[].class, "com.qti.chi.bpsrealtimecam.cameraRunningOnBPS");
        createKey(byte[].class, "com.qti.chi.cameraconfiguration.PhysicalCameraConfigs");
        createKey(byte[].class, "com.qti.chi.cameraconfiguration.PhysicalCameraInputConfig");
        createKey(byte[].class, "com.qti.chi.feature2RequestInfo.Feature2MccResult");
        createKey(byte[].class, "com.qti.chi.feature2RequestInfo.Feature2RequestInfo");
        createKey(int[].class, "com.qti.chi.livePreview.enable");
        createKey(byte[].class, "com.qti.chi.lsccontrolinfo.LSCControl");
        createKey(byte[].class, "com.qti.chi.metadataOwnerInfo.MetadataOwner");
        createKey(byte[].class, "com.qti.chi.multicamerainfo.LowPowerMode");
        createKey(byte[].class, "com.qti.chi.multicamerainfo.SyncMode");
        createKey(byte[].class, "com.qti.chi.multicamerainputmetadata.InputMetadataBokeh");
        createKey(byte[].class, "com.qti.chi.multicamerainputmetadata.InputMetadataOpticalZoom");
        createKey(byte[].class, "com.qti.chi.multicameraoutputmetadata.OutputMetadataBokeh");
        createKey(byte[].class, "com.qti.chi.multicameraoutputmetadata.OutputMetadataOpticalZoom");
        // Four tags under one prefix, each with its own class: int[], byte[], long[] and long[]. A
        // value set through any of them has to match its own line's class.
        createKey(int[].class, "com.qti.chi.override.override_tag1");
        createKey(byte[].class, "com.qti.chi.override.override_tag2");
        createKey(long[].class, "com.qti.chi.override.override_tag3");
        createKey(long[].class, "com.qti.chi.override.override_tag4");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.CaptureComplete");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.CaptureStart");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.InterpolationFactor");
        createKey(int[].class, "com.qti.chi.superslowmotionfrc.ProcessingComplete");
        createKey(byte[].class, "com.qti.cropregions.ChiNodeResidualCrop");
        createKey(int[].class, "com.qti.insensor_control.seamless_insensor_state");
        createKey(int[].class, "com.qti.izoom_control.state_izoom_snapshot");
        // This CurrentMode is built as int[], unlike the byte[] CurrentMode entries elsewhere in
        // the list, so a value set for it must be an int[].
        createKey(int[].class, "com.qti.node.customhw.CurrentMode");
        createKey(byte[].class, "com.qti.node.dummyrtb.CurrentMode");
        createKey(int[].class, "com.qti.node.dummyrtb.FrameDimension");
        createKey(long[].class, "com.qti.node.dummyrtb.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummyrtb.SupportedFeature");
        createKey(byte[].class, "com.qti.node.dummysat.CurrentMode");
        createKey(int[].class, "com.qti.node.dummysat.FrameDimension");
        createKey(long[].class, "com.qti.node.dummysat.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummysat.SupportedFeature");
        createKey(byte[].class, "com.qti.node.dummystich.CurrentMode");
        createKey(int[].class, "com.qti.node.dummystich.FrameDimension");
        createKey(long[].class, "com.qti.node.dummystich.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.dummystich.SupportedFeature");
        createKey(byte[].class, "com.qti.node.eisv2.AlgoComplete");
        createKey(byte[].class, "com.qti.node.eisv3.PerspectiveGridTransform");
        createKey(byte[].class, "com.qti.node.fcv.CurrentMode");
        createKey(int[].class, "com.qti.node.fcv.FrameDimension");
        createKey(long[].class, "com.qti.node.fcv.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.fcv.SupportedFeature");
        createKey(int[].class, "com.qti.node.gpu.BypassCameraId");
        createKey(byte[].class, "com.qti.node.gpu.CurrentMode");
        createKey(int[].class, "com.qti.node.gpu.FrameDimension");
        createKey(int[].class, "com.qti.node.gpu.MainFrameDimension");
        createKey(long[].class, "com.qti.node.gpu.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.gpu.SupportedFeature");
        createKey(int[].class, "com.qti.node.gpu.ThumbnailFrameDimension");
        createKey(byte[].class, "com.qti.node.ldc.ldcPara");
        // This group has CurrentMode, FrameDimension and ProcessedFrameNumber, but no
        // SupportedFeature call.
        createKey(byte[].class, "com.qti.node.remosaic.CurrentMode");
        createKey(int[].class, "com.qti.node.remosaic.FrameDimension");
        createKey(long[].class, "com.qti.node.remosaic.ProcessedFrameNumber");
        createKey(byte[].class, "com.qti.node.softisp.CurrentMode");
        createKey(int[].class, "com.qti.node.softisp.FrameDimension");
        createKey(long[].class, "com.qti.node.softisp.ProcessedFrameNumber");
        createKey(int[].class, "com.qti.node.softisp.SupportedFeature");
        // createKey takes a raw Class, so primitive array classes such as float[].class,
        // double[].class and long[].class are all accepted, as is a scalar such as byte.class.
        createKey(float[].class, "com.qti.sensorbps.gain");
        createKey(int[].class, "com.qti.sensorbps.mode_index");
        createKey(int[].class, "com.qti.sensorbps.capability");
        createKey(int[].class, "com.qti.stats.awbwrapper.AWBCCT");
        createKey(float[].class, "com.qti.stats.awbwrapper.AWBGains");
        // Paired names under one prefix use different classes, here double[] for one and int[] for
        // its sibling. When adding or changing a tag, copy the class from the exact matching line,
        // not from a neighbour.
        createKey(double[].class, "com.qti.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.qti.stats.pdlib.PDLibTag2");
        createKey(int[].class, "com.qti.stats_control.is_flash_snapshot");
        createKey(double[].class, "com.qtistatic.stats.aec.VendorTag1");
        createKey(int[].class, "com.qtistatic.stats.aec.VendorTag2");
        createKey(double[].class, "com.qtistatic.stats.af.AFAlgoTag1");
        createKey(int[].class, "com.qtistatic.stats.af.AFAlgoTag2");
        createKey(double[].class, "com.qtistatic.stats.awb.AWBAlgoTag1");
        createKey(int[].class, "com.qtistatic.stats.awb.AWBAlgoTag2");
        createKey(double[].class, "com.qtistatic.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.qtistatic.stats.pdlib.PDLibTag2");
        createKey(double[].class, "com.sonystatic.stats.pdlib.PDLibTag1");
        createKey(int[].class, "com.sonystatic.stats.pdlib.PDLibTag2");
        // These names all share one prefix and switch between int[] and float[] from name to name.
        // None of their results is stored, so each one only builds a key during class
        // initialization.
        createKey(int[].class, "com.vidhance.autozoom.active_objects");
        createKey(int[].class, "com.vidhance.autozoom.applyinpreview");
        createKey(float[].class, "com.vidhance.autozoom.bounds");
        createKey(float[].class, "com.vidhance.autozoom.delayed_target_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.delayed_target_bounds_zoomed");
        createKey(int[].class, "com.vidhance.autozoom.force_lock");
        createKey(float[].class, "com.vidhance.autozoom.minimumscaling");
        createKey(int[].class, "com.vidhance.autozoom.mode");
        createKey(float[].class, "com.vidhance.autozoom.object_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.object_bounds_zoomed");
        createKey(int[].class, "com.vidhance.autozoom.paused_objects");
        createKey(float[].class, "com.vidhance.autozoom.scale_offset");
        createKey(int[].class, "com.vidhance.autozoom.select");
        createKey(int[].class, "com.vidhance.autozoom.selected_objects");
        createKey(float[].class, "com.vidhance.autozoom.start_region");
        createKey(int[].class, "com.vidhance.autozoom.status");
        createKey(int[].class, "com.vidhance.autozoom.stop");
        createKey(float[].class, "com.vidhance.autozoom.target_bounds_stabilized");
        createKey(float[].class, "com.vidhance.autozoom.target_bounds_zoomed");
        createKey(float[].class, "com.vidhance.autozoom.transform_region");
        createKey(int[].class, "com.vidhance.autozoom.unselect");
        // None of the keys in this group is stored. A caller wanting one would need a new static
        // final field assigned here, since the value returned by each call is otherwise dropped.
        createKey(int[].class, "com.xiaomi.algo.beautySkinSmoothRatio");
        createKey(int[].class, "com.xiaomi.algo.beautySlimFaceRatio");
        createKey(byte[].class, "com.xiaomi.algo.depurpleEnable");
        createKey(byte[].class, "com.xiaomi.algo.hdrMode");
        createKey(byte[].class, "com.xiaomi.algo.mfnrEnable");
        createKey(byte[].class, "com.xiaomi.algo.mibokehEnable");
        createKey(byte[].class, "com.xiaomi.algo.nightModeEnable");
        createKey(byte[].class, "com.xiaomi.camera.algoup.dualCalibrationData");
        createKey(byte[].class, "com.xiaomi.camera.supereisinfo.enable");
        createKey(byte[].class, "com.xiaomi.camera.supportedfeatures.colorRetention");
        createKey(byte[].class, "com.xiaomi.ccm.ColorCorrection");
        createKey(int[].class, "com.xiaomi.customization.mfnr.frameNumber");
        createKey(byte[].class, "com.xiaomi.node.mifilter.CurrentMode");
        createKey(int[].class, "com.xiaomi.node.mifilter.FrameDimension");
        createKey(long[].class, "com.xiaomi.node.mifilter.ProcessedFrameNumber");
        createKey(int[].class, "com.xiaomi.node.mifilter.SupportedFeature");
        createKey(byte[].class, "com.xiaomi.node.tracker.CurrentMode");
        createKey(int[].class, "com.xiaomi.node.tracker.FrameDimension");
        createKey(long[].class, "com.xiaomi.node.tracker.ProcessedFrameNumber");
        createKey(int[].class, "com.xiaomi.node.tracker.SupportedFeature");
        createKey(float[].class, "com.xiaomi.scaler.availableMinDigitalZoom");
        createKey(byte[].class, "com.xiaomi.sessionparams.cameraxConnection");
        createKey(byte[].class, "com.xiaomi.sessionparams.clientName");
        createKey(int[].class, "com.xiaomi.sessionparams.operation");
        // Ends in the same HDRVideoMode suffix as the second call in the block but sits under a
        // different prefix and uses int[]. Because the full string is the key's name, these are
        // separate tags.
        createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.HDRVideoMode");
        createKey(int[].class, "org.codeaurora.qcamera3.ae_bracket.exposure_values");
        createKey(byte[].class, "org.codeaurora.qcamera3.ae_bracket.mode");
        createKey(int[].class, "org.codeaurora.qcamera3.ae_bracket.num_frames");
        createKey(byte[].class, "org.codeaurora.qcamera3.av_timer.use_av_timer");
        createKey(int[].class, "org.codeaurora.qcamera3.available_video_hdr_modes.video_hdr_modes");
        // Several keys in this group are float[] and others are long[] or int[]. The mix is per
        // tag, so each value set must use the class given on its own line.
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.expIndexKneeEntries");
        createKey(long[].class, "org.codeaurora.qcamera3.exposuretable.expTimeKneeEntries");
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.gainKneeEntries");
        createKey(int[].class, "org.codeaurora.qcamera3.exposuretable.incrementPriorityKneeEntries");
        createKey(int[].class, "org.codeaurora.qcamera3.exposuretable.kneeCount");
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.sensitivityCorrectionFactor");
        createKey(float[].class, "org.codeaurora.qcamera3.exposuretable.thresAntiBandingMinExpTimePct");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.blink_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.contour_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.gaze_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.facial_attr.smile_enable");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.debug_image_dump");
        createKey(int[].class, "org.codeaurora.qcamera3.hal_private_data.debug_image_dump_mask");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.exif_debug_data_blob");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.reprocess_data_blob");
        createKey(byte[].class, "org.codeaurora.qcamera3.hal_private_data.reprocess_flags");
        createKey(byte[].class, "org.codeaurora.qcamera3.internal_private.private_property");
        createKey(byte[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.enable");
        createKey(int[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.rect");
        createKey(int[].class, "org.codeaurora.qcamera3.jpeg_encode_crop.roi");
        createKey(int[].class, "org.codeaurora.qcamera3.manualWB.color_temperature");
        createKey(float[].class, "org.codeaurora.qcamera3.manualWB.gains");
        // This assignment and the others in this stretch fill the static final fields. Each field
        // must be assigned exactly once in the block, and moving or removing one of these lines
        // breaks compilation.
        apertureFNumber = createKey(float[].class, "org.codeaurora.qcamera3.variable_aperture.aperture_fnumber");
        // Stored as apertureMode. With int[] values, setting a plain Integer through this key
        // would not match its class.
        apertureMode = createKey(int[].class, "org.codeaurora.qcamera3.variable_aperture.aperture_mode");
        // Stored as realApertureFNumber. It follows apertureFNumber and apertureMode, and a
        // failure here leaves only this field null.
        realApertureFNumber = createKey(float[].class, "org.codeaurora.qcamera3.variable_aperture.real_aperture_fnumber");
        // Shares the variable_aperture prefix with the stored keys but is not assigned to a field,
        // so it is built and then dropped.
        createKey(byte[].class, "org.codeaurora.qcamera3.variable_aperture.external_lock");
        // Stored as externalControl. It comes after the unstored external_lock line, and the order
        // of these lines does not change any field's value.
        externalControl = createKey(int[].class, "org.codeaurora.qcamera3.variable_aperture.external_control");
        // Stored as externalFNumber, float[] like the other fnumber keys under this prefix.
        externalFNumber = createKey(float[].class, "org.codeaurora.qcamera3.variable_aperture.external_fnumber");
        // Another unstored variable_aperture key, byte[]. Adding a field for it would take a new
        // static final declaration and an assignment here.
        createKey(byte[].class, "org.codeaurora.qcamera3.variable_aperture.external_continualaperture");
        createKey(float[].class, "org.codeaurora.qcamera3.meteringtable.meteringTable");
        createKey(int[].class, "org.codeaurora.qcamera3.saturation.use_saturation");
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.EEPROMInformation");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.cameraPosition");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.current_mode");
        createKey(float[].class, "org.codeaurora.qcamera3.sensor_meta_data.dynamic_black_level_pattern");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.integration_information");
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.is_mono_only");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.mountAngle");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.oisEnable");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.sensor_mode_index");
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.sensor_mode_info");
        createKey(byte[].class, "org.codeaurora.qcamera3.sensor_meta_data.sensor_pdaf_info");
        createKey(int[].class, "org.codeaurora.qcamera3.sensor_meta_data.targetFPS");
        createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.availableStreamMap");
        // Stored as enableMFNR with int[] values. Its name and class differ from mfnrEnabled
        // further down.
        enableMFNR = createKey(int[].class, "org.codeaurora.qcamera3.sessionParameters.enableMFNR");
        // Stored as sharpnessStrength. The surrounding lines under other prefixes are not kept.
        sharpnessStrength = createKey(int[].class, "org.codeaurora.qcamera3.sharpness.strength");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.blink_degree");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.blink_detected");
        createKey(int[].class, "org.codeaurora.qcamera3.stats.contours");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.gaze_angle");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.gaze_degree");
        createKey(int[].class, "org.codeaurora.qcamera3.stats.gaze_direction");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.smile_confidence");
        createKey(byte[].class, "org.codeaurora.qcamera3.stats.smile_degree");
        createKey(byte[].class, "org.codeaurora.qcamera3.temporal_denoise.enable");
        createKey(int[].class, "org.codeaurora.qcamera3.temporal_denoise.process_type");
        createKey(byte[].class, "org.quic.camera.AECData.AECData");
        createKey(byte[].class, "org.quic.camera.AECDataPublisherPresent.AECDataPublisherPresent");
        createKey(byte[].class, "org.quic.camera.BurstFPS.burstfps");
        createKey(byte[].class, "org.quic.camera.CustomNoiseReduction.CustomNoiseReduction");
        createKey(byte[].class, "org.quic.camera.EarlyPCRenable.EarlyPCRenable");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.IFEMaxLineWidth");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.maxIFEsRequired");
        createKey(int[].class, "org.quic.camera.HWResourceInfo.numIFEsforGivenTarget");
        createKey(int[].class, "org.quic.camera.ISPConfigData.numIFEsUsed");
        createKey(byte[].class, "org.quic.camera.SensorModeFS.SensorModeFS");
        createKey(byte[].class, "org.quic.camera.bafstats.stats");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAEC");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAF");
        createKey(byte[].class, "org.quic.camera.debugdata.DebugDataAWB");
        createKey(byte[].class, "org.quic.camera.eis3enable.EISV3Enable");
        createKey(byte[].class, "org.quic.camera.eislookahead.AdditionalCropOffset");
        // Built with the scalar class byte.class rather than byte[], so a value set through it is
        // a single byte. Its eisrealtime counterpart below is the one stored in a field.
        createKey(byte.class, "org.quic.camera.eislookahead.Enabled");
        createKey(byte[].class, "org.quic.camera.eislookahead.FrameDelay");
        createKey(byte[].class, "org.quic.camera.eislookahead.MinimalTotalMargins");
        createKey(byte[].class, "org.quic.camera.eislookahead.RequestedMargin");
        createKey(byte[].class, "org.quic.camera.eislookahead.StabilizationMargins");
        createKey(byte[].class, "org.quic.camera.eislookahead.StabilizedOutputDims");
        createKey(byte[].class, "org.quic.camera.eisrealtime.AdditionalCropOffset");
        // Stored as eisRealtimeEnabled with the scalar class byte.class. The neighbouring
        // eisrealtime names all use byte[].
        eisRealtimeEnabled = createKey(byte.class, "org.quic.camera.eisrealtime.Enabled");
        createKey(byte[].class, "org.quic.camera.eisrealtime.MinimalTotalMargins");
        createKey(byte[].class, "org.quic.camera.eisrealtime.RequestedMargin");
        createKey(byte[].class, "org.quic.camera.eisrealtime.StabilizationMargins");
        createKey(byte[].class, "org.quic.camera.eisrealtime.StabilizedOutputDims");
        createKey(float[].class, "org.quic.camera.focusvalue.FocusValue");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigBlending");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigPostFiler");
        createKey(byte[].class, "org.quic.camera.geoLibStillFrameConfig.GeoLibStillFrameConfigPrefilter");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.AppliedCrop");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.ResidualCrop");
        createKey(byte[].class, "org.quic.camera.ifecropinfo.SensorIFEAppliedCrop");
        createKey(byte[].class, "org.quic.camera.ifecsidconfig.csidbinninginfo");
        createKey(byte[].class, "org.quic.camera.intermediateDimension.IntermediateDimension");
        createKey(byte[].class, "org.quic.camera.manualExposure.disableFPSLimits");
        createKey(byte[].class, "org.quic.camera.oemexifappdata.OEMEXIFAppData1");
        createKey(byte[].class, "org.quic.camera.overrideIPEScaleProfile.OverrideIPEScaleProfile");
        createKey(byte[].class, "org.quic.camera.qtimer.timestamp");
        createKey(byte[].class, "org.quic.camera.recording.endOfStreamRequestId");
        createKey(int[].class, "org.quic.camera.res_manager.enable");
        createKey(int[].class, "org.quic.camera.res_manager.res_type");
        createKey(byte[].class, "org.quic.camera.scratchbufferdata.ScratchBufferData");
        createKey(byte[].class, "org.quic.camera.snapshotOutputDimension.DisplayOutputDimension");
        createKey(byte[].class, "org.quic.camera.snapshotOutputDimension.StillOutputDimension");
        createKey(byte[].class, "org.quic.camera.streamDimension.depth");
        createKey(byte[].class, "org.quic.camera.streamDimension.preview");
        createKey(byte[].class, "org.quic.camera.streamDimension.snapshot");
        createKey(byte[].class, "org.quic.camera.streamDimension.video");
        createKey(byte[].class, "org.quic.camera.streamTypePresent.preview");
        createKey(byte[].class, "org.quic.camera.tuningdata.TuningDataDump");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ExtraFrameworkBuffers");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridIn2OutTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridOut2InTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInGridTransformLookahead");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInInterpolationParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInPerspectiveTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAInPerspectiveTransformLookAhead");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefGridTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefInterpolationParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICARefPerspectiveTransform");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAReferenceParams");
        createKey(byte[].class, "org.quic.camera2.ipeicaconfigs.ICAReferenceParamsLookAhead");
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMBPSIQSetting");
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMIFEIQSetting");
        createKey(byte[].class, "org.quic.camera2.iqsettings.OEMIPEIQSetting");
        createKey(byte[].class, "org.quic.camera2.jpegquantizationtables.OEMJPEGChromaQuantizationTable");
        createKey(byte[].class, "org.quic.camera2.jpegquantizationtables.OEMJPEGLumaQuantizationTable");
        createKey(int[].class, "org.quic.camera2.mfnrconfigs.MFNRTotalNumFrames");
        createKey(int[].class, "org.quic.camera2.objectTrackingConfig.CmdTrigger");
        createKey(int[].class, "org.quic.camera2.objectTrackingConfig.RegisterROI");
        createKey(int[].class, "org.quic.camera2.objectTrackingResults.ResultROI");
        createKey(int[].class, "org.quic.camera2.objectTrackingResults.TrackerScore");
        createKey(int[].class, "org.quic.camera2.objectTrackingResults.TrackerStatus");
        createKey(byte[].class, "org.quic.camera2.oemfdconfig.OEMFDConfig");
        createKey(byte[].class, "org.quic.camera2.oemfdresults.OEMFDResults");
        createKey(byte[].class, "org.quic.camera2.ref.cropsize.RefCropSize");
        createKey(int[].class, "org.quic.camera2.sensor_register_control.sensor_register_control");
        createKey(float[].class, "org.quic.camera2.statsconfigs.AECStartUpSensitivity");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AECStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AFDStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AFStatsControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.AWBStatsControl");
        createKey(float[].class, "org.quic.camera2.statsconfigs.AWBWarmstartCCT");
        createKey(float[].class, "org.quic.camera2.statsconfigs.AWBWarmstartGain");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.DigitalGainControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.FOVCFrameControl");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.HistNodeLTCRatioIndex");
        createKey(byte[].class, "org.quic.camera2.statsconfigs.IHistStatsControl");
        createKey(int[].class, "org.quic.camera2.streamBasedFPS.info.PreviewFPS");
        createKey(int[].class, "org.quic.camera2.streamBasedFPS.info.VideoFPS");
        // Same name and class as the first call in the block, so this builds a second, separate
        // key object for that tag. Neither object is kept.
        createKey(byte[].class, "org.quic.camera2.streamconfigs.HDRVideoMode");
        createKey(byte[].class, "org.quic.camera2.tuning.feature.Feature1Mode");
        createKey(byte[].class, "org.quic.camera2.tuning.feature.Feature2Mode");
        createKey(byte[].class, "org.quic.camera2.tuning.mode.TuningMode");
        // The names from here on use a shorter prefix. createKey treats them like every other name
        // and passes each string as given.
        createKey(int[].class, "xiaomi.FakeSat.SnapshotSize");
        createKey(int[].class, "xiaomi.FakeSat.ZoomRect");
        createKey(int[].class, "xiaomi.FakeSat.enableIPEcrop");
        createKey(byte[].class, "xiaomi.HeicSnapshot.enabled");
        createKey(byte[].class, "xiaomi.MacroMode.enabled");
        createKey(byte[].class, "xiaomi.SoftIsp.enabled");
        createKey(byte[].class, "xiaomi.ai.add.enabled");
        createKey(int[].class, "xiaomi.ai.add.lensDirtyDetected");
        createKey(byte[].class, "xiaomi.ai.asd.AiMoonEffectEnabled");
        createKey(byte[].class, "xiaomi.ai.asd.availableSceneMode");
        createKey(byte[].class, "xiaomi.ai.asd.dirtyEnable");
        createKey(int[].class, "xiaomi.ai.asd.period");
        createKey(byte[].class, "xiaomi.ai.flaw.enabled");
        createKey(byte[].class, "xiaomi.ai.fragment.enabled");
        createKey(byte[].class, "xiaomi.ai.misd.enabled");
        createKey(int[].class, "xiaomi.beauty.algoVersion");
        createKey(byte[].class, "xiaomi.beauty.beautyLevelApplied");
        createKey(int[].class, "xiaomi.beauty.bodySlimCnt");
        createKey(int[].class, "xiaomi.beauty.buttPlumpSlimRatio");
        createKey(byte[].class, "xiaomi.beautyRank.enabled");
        createKey(byte[].class, "xiaomi.bokeh.availablePictureSize");
        createKey(byte[].class, "xiaomi.bokeh.fNumberApplied");
        createKey(byte[].class, "xiaomi.bokeh.hdrEnabled");
        createKey(int[].class, "xiaomi.burst.captureHint");
        createKey(int[].class, "xiaomi.cameraType.cameraType");
        createKey(int[].class, "xiaomi.capabilities.videoStabilization.quality");
        createKey(byte[].class, "xiaomi.colorRetention.enable");
        createKey(byte[].class, "xiaomi.colorRetention.frontEnable");
        createKey(int[].class, "xiaomi.colorRetention.frontValue");
        createKey(int[].class, "xiaomi.colorRetention.value");
        createKey(byte[].class, "xiaomi.depurple.enabled");
        createKey(byte[].class, "xiaomi.distortion.distortioFpcData");
        createKey(byte[].class, "xiaomi.distortion.distortionLevelApplied");
        createKey(byte[].class, "xiaomi.dualcal.enabled");
        createKey(byte[].class, "xiaomi.dualcal.needcalibration");
        createKey(byte[].class, "xiaomi.dualcal.path");
        createKey(int[].class, "xiaomi.dualcal.streamsize");
        createKey(float[].class, "xiaomi.dynamicEFL.primary35mmEFL");
        createKey(byte[].class, "xiaomi.eis.activeOIS");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.age");
        createKey(int[].class, "xiaomi.faceAnalyzeResult.faceNum");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.gender");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.prop");
        createKey(byte[].class, "xiaomi.faceAnalyzeResult.result");
        createKey(float[].class, "xiaomi.faceAnalyzeResult.score");
        createKey(byte[].class, "xiaomi.faceGenderAndAge.enabled");
        createKey(byte[].class, "xiaomi.faceResult.result");
        createKey(byte[].class, "xiaomi.faceScore.enabled");
        createKey(byte[].class, "xiaomi.flash.mode");
        createKey(byte[].class, "xiaomi.hdr.hdr3AInfo");
        createKey(byte[].class, "xiaomi.hdr.hdrChecker.enabled");
        createKey(int[].class, "xiaomi.hdr.hdrChecker.status");
        createKey(byte[].class, "xiaomi.hdr.hdrFlash");
        createKey(byte[].class, "xiaomi.hdr.hdrMode");
        createKey(float[].class, "xiaomi.heicstreamparam.aspectRatio");
        createKey(byte[].class, "xiaomi.hht.enabled");
        createKey(byte[].class, "xiaomi.imageQuality.isHighQualityPreferred");
        createKey(int[].class, "xiaomi.jpeg.orientation");
        createKey(int[].class, "xiaomi.memory.shrinkMode");
        createKey(long[].class, "xiaomi.mfnr.anchorTimeStamp");
        // Stored as mfnrEnabled, with byte[] values. This is the last field assignment in the
        // block; every line after it only builds a key and drops it.
        mfnrEnabled = createKey(byte[].class, "xiaomi.mfnr.enabled");
        createKey(int[].class, "xiaomi.mfnr.frameNum");
        createKey(byte[].class, "xiaomi.mimovie.enabled");
        createKey(int[].class, "xiaomi.multiframe.inputNum");
        createKey(byte[].class, "xiaomi.node.hfr.deflicker.CurrentMode");
        createKey(int[].class, "xiaomi.node.hfr.deflicker.FrameDimension");
        createKey(long[].class, "xiaomi.node.hfr.deflicker.ProcessedFrameNumber");
        createKey(int[].class, "xiaomi.node.hfr.deflicker.SupportedFeature");
        createKey(byte[].class, "xiaomi.node.hfr.deflicker.enabled");
        createKey(int[].class, "xiaomi.portrait.lighting");
        createKey(byte[].class, "xiaomi.pro.video.log.enabled");
        createKey(byte[].class, "xiaomi.pro.video.movie.enabled");
        createKey(byte[].class, "xiaomi.quadcfa.enabled");
        createKey(byte[].class, "xiaomi.quadcfa.supported");
        createKey(byte[].class, "xiaomi.rearvideo.mask");
        createKey(int[].class, "xiaomi.rearvideo.videoSegmentHumanChecker");
        createKey(byte[].class, "xiaomi.remosaic.enabled");
        createKey(byte[].class, "xiaomi.sat.dbg.satDbgInfo");
        createKey(byte[].class, "xiaomi.satIsZooming.satIsZooming");
        createKey(byte[].class, "xiaomi.satcrop.info");
        createKey(int[].class, "xiaomi.sensor.vendorId");
        createKey(byte[].class, "xiaomi.sensorSize.size");
        createKey(byte[].class, "xiaomi.smoothTransition.IFECropInfo");
        createKey(byte[].class, "xiaomi.smoothTransition.detected");
        createKey(byte[].class, "xiaomi.smoothTransition.disablefallback");
        createKey(byte[].class, "xiaomi.smoothTransition.eisOn");
        createKey(byte[].class, "xiaomi.smoothTransition.enabled");
        createKey(byte[].class, "xiaomi.smoothTransition.fallback");
        createKey(byte[].class, "xiaomi.smoothTransition.fallbackRole");
        createKey(byte[].class, "xiaomi.smoothTransition.fastZoomIn");
        createKey(byte[].class, "xiaomi.smoothTransition.isVideo");
        createKey(byte[].class, "xiaomi.smoothTransition.masterCameraId");
        createKey(byte[].class, "xiaomi.smoothTransition.result");
        createKey(byte[].class, "xiaomi.snapshot.backwardfetchframe.enabled");
        createKey(byte[].class, "xiaomi.snapshot.front.ScreenLighting.enabled");
        createKey(int[].class, "xiaomi.softlightMode.current");
        // long[] here, next to int[] siblings under the same prefix. The class is still decided
        // for each tag separately.
        createKey(long[].class, "xiaomi.super.night.exposure");
        createKey(int[].class, "xiaomi.super.night.mode");
        createKey(int[].class, "xiaomi.super.night.target");
        createKey(byte[].class, "xiaomi.superResolution.cropRegion");
        createKey(byte[].class, "xiaomi.superResolution.enabled");
        createKey(byte[].class, "xiaomi.superResolution.shift");
        createKey(byte[].class, "xiaomi.supernight.SnExposure");
        createKey(byte[].class, "xiaomi.supernight.enabled");
        createKey(byte[].class, "xiaomi.swmf.enabled");
        createKey(byte[].class, "xiaomi.track.active");
        createKey(float[].class, "xiaomi.track.bounds");
        createKey(int[].class, "xiaomi.track.id");
        createKey(byte[].class, "xiaomi.track.pause");
        createKey(byte[].class, "xiaomi.track.resume");
        createKey(float[].class, "xiaomi.track.start_region");
        createKey(int[].class, "xiaomi.track.stop");
        createKey(int[].class, "xiaomi.video.recordControl");
        createKey(int[].class, "xiaomi.video.recordState");
        createKey(int[].class, "xiaomi.videoBokehParam.back");
        createKey(float[].class, "xiaomi.videoBokehParam.front");
        createKey(byte[].class, "xiaomi.videofilter.filterApplied");
        createKey(byte[].class, "xiaomi.watermark.availableType");
        createKey(byte[].class, "xiaomi.watermark.custom");
        createKey(byte[].class, "xiaomi.watermark.debug");
        createKey(byte[].class, "xiaomi.watermark.face");
        createKey(byte[].class, "xiaomi.watermark.time");
        // The last call in the block. Once it returns, class initialization completes and all nine
        // fields keep the values they were given, null or not, for the life of the class.
        createKey(byte[].class, "xiaomi.watermark.typeApplied");
    }
}
