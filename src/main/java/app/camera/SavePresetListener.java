/*
 * Saves the current static camera settings as a named preset. It first records key to "key|display
 * name" in presetIndexPrefs. It then clears and fills a private SharedPreferences file named by
 * the same key, with many values under keys suffixed by the current cameraId. Finally it asks the
 * controller to reload settings and closes the dialog. A null presetKey creates a new preset; a
 * non-null one overwrites that preset.
 */
package app.camera;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import events.AppEvents;

public final class SavePresetListener implements DialogInterface.OnClickListener {
    public final CameraController controller;
    public final EditText nameInput;
    /**
     * Key of the preset to overwrite, or null for a new one; it names both the index entry and the
     * settings file.
     */
    public final String presetKey;

    public SavePresetListener(CameraController controller, EditText editText, String presetName) {
        this.controller = controller;
        this.nameInput = editText;
        this.presetKey = presetName;
    }

    public final void onClick(DialogInterface dialog, int which) {
        String enteredName = this.nameInput.getText().toString();
        CameraController controller = this.controller;
        // A new preset's key is the fixed prefix plus the current time in milliseconds; a given
        // presetKey replaces it, so overwriting keeps the same index entry and file.
        String name = "main_preset_" + System.currentTimeMillis();
        if (presetKey != null) {
            name = presetKey;
        }
        // A blank name falls back to the key itself. equalsIgnoreCase with "" is true only for the
        // empty string, so a name of spaces is kept.
        String displayName = enteredName.equalsIgnoreCase("") ? name : enteredName;
        // Pipes are stripped from the display name so the entry splits into key and name only:
        // "Day|1" becomes "Day1".
        String name2 = name + "|" + displayName.replace("|", "");
        SharedPreferences.Editor edit = controller.presetIndexPrefs.edit();
        edit.putString(name, name2);
        edit.commit();
        // Each preset has its own private preferences file named by its key.
        SharedPreferences presetPreferences = controller.activity.getSharedPreferences(name, Context.MODE_PRIVATE);
        SharedPreferences.Editor edit2 = presetPreferences.edit();
        // On commit, clear takes effect before the puts, so keys from an earlier save of this
        // preset that are not written again are dropped. Keys suffixed with another camera's id
        // are among them.
        edit2.clear();
        // Read once, so every suffixed key in this save uses the same camera id.
        String cameraId = CameraController.cameraId;
        edit2.putInt("removehdr10", CameraController.removeHdr10);
        edit2.putInt("removehdr10r", CameraController.removeHdr10r);
        edit2.putInt("removehdr10rAVC", CameraController.removeHdr10rAvc);
        edit2.putInt("color_range", CameraController.colorRange);
        edit2.putInt("color_range_avc", CameraController.colorRangeAvc);
        edit2.putInt("bits", CameraController.bits);
        edit2.putInt("constant_fps_mode_type", CameraController.constantFpsModeType);
        edit2.putInt("use_local_timecode", CameraController.useLocalTimecode);
        edit2.putBoolean("use_gyrodata", CameraController.useGyrodata);
        edit2.putInt("use_lut_value", CameraController.useLutValue);
        edit2.putBoolean("use_bitrate_hack", CameraController.useBitrateHack);
        edit2.putInt("top_block_position", CameraController.topBlockPosition);
        edit2.putInt("control_layer_left", CameraController.controlLayerLeft);
        edit2.putInt("control_layer_right", CameraController.controlLayerRight);
        edit2.putInt("size_on_preview", CameraController.sizeOnPreview);
        edit2.putInt("size_on_recording", CameraController.sizeOnRecording);
        // The GPU size is stored as two ints.
        edit2.putInt("gpu_width", CameraController.gpuSize.getWidth());
        edit2.putInt("gpu_height", CameraController.gpuSize.getHeight());
        edit2.putInt("preview_gpu", CameraController.previewGpu);
        edit2.putInt("hdmi_value", CameraController.hdmiValue);
        edit2.putInt("video_hdmi", CameraController.videoHdmi);
        edit2.putInt("preview_hdmi", CameraController.previewHdmi);
        edit2.putInt("bitrate_mode", CameraController.bitrateMode);
        edit2.putInt("nibitrate", CameraController.nibitrate);
        edit2.putBoolean("micro_swap", CameraController.microSwap);
        edit2.putInt("micro_value", CameraController.microphoneLevel);
        edit2.putInt("audiosource", CameraController.audioSource);
        edit2.putInt("audioSampleRate", CameraController.audioSampleRate);
        edit2.putInt("wavBitrate", CameraController.wavBitrate);
        edit2.putInt("audioBitrate", CameraController.audioBitrate);
        edit2.putInt("iframe", CameraController.iframe);
        edit2.putString("codec", CameraController.codec);
        edit2.putInt("codec_profile", CameraController.codecProfile);
        edit2.putInt("deblocking", CameraController.deblocking);
        edit2.putBoolean("add_datetime_dir", CameraController.addDatetimeDir);
        edit2.putInt("clipping_bugfix", CameraController.clippingBugfix);
        edit2.putInt("saturation_type", CameraController.saturationType);
        edit2.putInt("preview_lut_type", CameraController.previewLutType);
        edit2.putInt("lut_preset_brightness_recover", CameraController.lutPresetBrightnessRecover);
        edit2.putInt("lut_preset_brightness_recover_level", CameraController.lutPresetBrightnessRecoverLevel);
        edit2.putInt("lut_preset_shadows_recover", CameraController.lutPresetShadowsRecover);
        edit2.putInt("lut_preset_shadows_recover_level", CameraController.lutPresetShadowsRecoverLevel);
        edit2.putInt("lut_preset_size", CameraController.lutPresetSize);
        edit2.putString("camera", cameraId);
        edit2.putFloat(androidx.activity.e_2.joinKey("desqueeze_", cameraId), CameraController.desqueezeValue);
        String widthKey = "nifps_" + cameraId;
        // pickKey receives nifps, the key nifps_<camera> and the next prefix width_; its returned
        // string is the key the resolution width is written under. The same threading repeats
        // below, each returned key feeding the next put or pickKey call.
        edit2.putInt(AppEvents.pickKey(CameraController.nifps, edit2, widthKey, "width_", cameraId), CameraController.resolution.getWidth());
        String heightKey = "height_" + cameraId;
        edit2.putInt(heightKey, CameraController.resolution.getHeight());
        String widthKey2 = "hdr_" + cameraId;
        edit2.putBoolean(AppEvents.pickKey(CameraController.hdrMode, edit2, widthKey2, "dof_adapter_", cameraId), CameraController.dofAdapterValue);
        String heightKey2 = "slowdown_" + cameraId;
        // Here returned keys pass through several pickKey calls in a row before one is used by a
        // direct put.
        String widthKey3 = AppEvents.pickKey(CameraController.slowdown, edit2, heightKey2, "grid_proportions_", cameraId);
        String heightKey3 = AppEvents.pickKey(CameraController.gridProportionsId, edit2, widthKey3, "video_proportions_", cameraId);
        edit2.putFloat(AppEvents.pickKey(CameraController.videoProportions, edit2, heightKey3, "video_desqueeze_float_", cameraId), CameraController.videoDesqueezeFloat);
        String widthKey4 = "video_desqueeze_type_" + cameraId;
        edit2.putFloat(AppEvents.pickKey(CameraController.videoDesqueezeType, edit2, widthKey4, "video_scale_", cameraId), CameraController.videoScale);
        String heightKey4 = "meta_desqueeze_type_" + cameraId;
        String widthKey5 = AppEvents.pickKey(CameraController.metaDesqueezeType, edit2, heightKey4, "video_gpu_", cameraId);
        String heightKey5 = AppEvents.pickKey(CameraController.videoGpu, edit2, widthKey5, "exposure_type_", cameraId);
        edit2.putBoolean(AppEvents.pickKey(CameraController.exposureType, edit2, heightKey5, "flash_", cameraId), CameraController.flashValue);
        // These three keys are built directly with the camera suffix, outside the pickKey chain.
        edit2.putFloat("aperture_" + cameraId, CameraController.aperture);
        edit2.putFloat("focal_length_" + cameraId, CameraController.focalLength);
        edit2.putInt("neutral_point_" + cameraId, CameraController.neutralPoint);
        String heightKey6 = "stabilization_" + cameraId;
        String widthKey6 = AppEvents.pickKey(CameraController.stabilization, edit2, heightKey6, "preview_lut_", cameraId);
        String heightKey7 = AppEvents.pickKey(CameraController.previewLut, edit2, widthKey6, "screen_mode_", cameraId);
        String widthKey7 = AppEvents.pickKey(CameraController.screenMode, edit2, heightKey7, "nr_", cameraId);
        String heightKey8 = AppEvents.pickKey(CameraController.noiseReductionMode, edit2, widthKey7, "dc_", cameraId);
        String widthKey8 = AppEvents.pickKey(CameraController.distortionCorrectionMode, edit2, heightKey8, "ab_", cameraId);
        String heightKey9 = AppEvents.pickKey(CameraController.antibandingMode, edit2, widthKey8, "edge_", cameraId);
        String widthKey9 = AppEvents.pickKey(CameraController.edgeMode, edit2, heightKey9, "shading_", cameraId);
        String heightKey10 = AppEvents.pickKey(CameraController.shadingMode, edit2, widthKey9, "hot_pixels_", cameraId);
        String widthKey10 = AppEvents.pickKey(CameraController.hotPixelMode, edit2, heightKey10, "aberration_", cameraId);
        String heightKey11 = AppEvents.pickKey(CameraController.aberrationMode, edit2, widthKey10, "wb_blue_", cameraId);
        String widthKey11 = AppEvents.pickKey(CameraController.wbBlue, edit2, heightKey11, "wb_green_", cameraId);
        String heightKey12 = AppEvents.pickKey(CameraController.wbGreen, edit2, widthKey11, "wb_saturation_", cameraId);
        String widthKey12 = AppEvents.pickKey(CameraController.wbSaturation, edit2, heightKey12, "wb_offset_", cameraId);
        edit2.putBoolean(AppEvents.pickKey(CameraController.wbOffset, edit2, widthKey12, "gpu_preset_delog_", cameraId), CameraController.gpuPresetDelog);
        String widthKey13 = "gpu_preset_" + cameraId;
        // The selected preset ids of the GPU, image, noise reduction and white balance pages are
        // saved too.
        String heightKey14 = AppEvents.pickKey(CameraController.gpuPresetId, edit2, widthKey13, "image_preset_", cameraId);
        String widthKey14 = AppEvents.pickKey(CameraController.imagePresetId, edit2, heightKey14, "nr_preset_", cameraId);
        String heightKey15 = AppEvents.pickKey(CameraController.nrPresetId, edit2, widthKey14, "wb_preset_", cameraId);
        String widthKey15 = AppEvents.pickKey(CameraController.wbPresetId, edit2, heightKey15, "wb_gamut_", cameraId);
        edit2.putLong(AppEvents.pickKey(CameraController.wbGamut, edit2, widthKey15, "zoom_long_", cameraId), CameraController.zoomPosition);
        edit2.putFloat("zoom_style_" + cameraId, CameraController.zoomStyle);
        String pidKey = "preset_" + cameraId;
        // From here each key also ends in <presetId>_<cameraId>, so dot density, limits, stops,
        // width and level are kept per main preset and camera, e.g. suffix 104_0 for preset 104 on
        // camera 0.
        String pidKey2 = androidx.activity.e_2.putIntThenKey(CameraController.presetId, edit2, pidKey, "new_dot_density_").append(CameraController.presetId).append("_").append(cameraId).toString();
        String pidKey3 = androidx.activity.e_2.putIntThenKey(CameraController.dotDensity, edit2, pidKey2, "preset_toplimit_").append(CameraController.presetId).append("_").append(cameraId).toString();
        String pidKey4 = androidx.activity.e_2.putIntThenKey(CameraController.presetTopLimit, edit2, pidKey3, "preset_bottomlimit_").append(CameraController.presetId).append("_").append(cameraId).toString();
        String pidKey5 = androidx.activity.e_2.putIntThenKey(CameraController.presetBottomLimit, edit2, pidKey4, "preset_stops_").append(CameraController.presetId).append("_").append(cameraId).toString();
        String pidKey6 = androidx.activity.e_2.putIntThenKey(CameraController.presetStops, edit2, pidKey5, "preset_width_").append(CameraController.presetId).append("_").append(cameraId).toString();
        edit2.putInt(androidx.activity.e_2.putIntThenKey(CameraController.presetWidth, edit2, pidKey6, "preset_level_").append(CameraController.presetId).append("_").append(cameraId).toString(), CameraController.presetLevel);
        // commit finishes the write before reloadSettings runs; the dialog closes last.
        edit2.commit();
        controller.reloadSettings();
        controller.dialogHost.dismiss();
    }
}
