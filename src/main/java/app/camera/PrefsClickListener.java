/*
 * Handles a dialog button for a named settings preset, with behaviour set by mode. Mode 0 deletes
 * the preset: it drops the preset's name from presetIndexPrefs, removes the preferences file of
 * that name and reloads settings. Any other mode loads it: the progress view is hidden, busy
 * cleared and state reset, then a fixed set of keys is copied from the preset's preferences file
 * into the preferences held in owner.storage, followed by a camera refresh.
 */
package app.camera;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class PrefsClickListener implements DialogInterface.OnClickListener {
	public final int mode;
	public final CameraController owner;
	public final String prefsName;

	public PrefsClickListener(CameraController owner, String prefsName, int mode) {
		this.mode = mode;
		this.owner = owner;
		this.prefsName = prefsName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int tmode = this.mode;
		String tpref = this.prefsName;
		CameraController owner = this.owner;
		// The default branch comes first but ends in break, so only mode 0 reaches the delete
		// code.
		switch (tmode) {
			default:
				owner.progressView.setVisibility(View.GONE);
				owner.busy = false;
				if (owner.overlay != null) owner.overlay.setHighlight(true);

				owner.clearState();

				// Keys copied whatever camera the preset was saved for.
				String[] masterKeys = {
						"removehdr10",
						"removehdr10r",
						"removehdr10rAVC",
						"color_range",
						"color_range_avc",
						"bits",
						"constant_fps_mode_type",
						"use_local_timecode",
						"use_gyrodata",
						"use_lut_value",
						"use_bitrate_hack",
						"top_block_position",
						"control_layer_left",
						"control_layer_right",
						"size_on_preview",
						"size_on_recording",
						"gpu_width",
						"gpu_height",
						"preview_gpu",
						"hdmi_value",
						"video_hdmi",
						"preview_hdmi",
						"bitrate_mode",
						"nibitrate",
						"micro_swap",
						"micro_value",
						"audiosource",
						"audioSampleRate",
						"wavBitrate",
						"audioBitrate",
						"iframe",
						"codec",
						"codec_profile",
						"deblocking",
						"add_datetime_dir",
						"clipping_bugfix",
						"saturation_type",
						"preview_lut_type",
						"lut_preset_brightness_recover",
						"lut_preset_brightness_recover_level",
						"lut_preset_shadows_recover",
						"lut_preset_shadows_recover_level",
						"lut_preset_size",
						"camera"};

				SharedPreferences dest = owner.host.getSharedPreferences(tpref, Activity.MODE_PRIVATE);
				SharedPreferences source = (SharedPreferences) owner.storage.value;

				String defaultValue = "0";

				// The preset's "camera" value, "0" when absent, is the suffix of the per-camera
				// keys, and preset_<camera> gives the index for the last six; with camera "1" and
				// preset_1 = 2 the list holds "nifps_1" and "preset_stops_2_1".
				String camera = dest.getString("camera", defaultValue);
				int presetIndex = dest.getInt("preset_" + camera, 0);

				String[] keyPairs = {
						"desqueeze_" + camera,
						"nifps_" + camera,
						"width_" + camera,
						"height_" + camera,
						"hdr_" + camera,
						"dof_adapter_" + camera,
						"neutral_point_" + camera,
						"slowdown_" + camera,
						"grid_proportions_" + camera,
						"video_proportions_" + camera,
						"video_desqueeze_float_" + camera,
						"video_desqueeze_type_" + camera,
						"video_scale_" + camera,
						"meta_desqueeze_type_" + camera,
						"video_gpu_" + camera,
						"exposure_type_" + camera,
						"flash_" + camera,
						"aperture_" + camera,
						"focal_length_" + camera,
						"stabilization_" + camera,
						"preview_lut_" + camera,
						"screen_mode_" + camera,
						"nr_" + camera,
						"dc_" + camera,
						"ab_" + camera,
						"edge_" + camera,
						"shading_" + camera,
						"hot_pixels_" + camera,
						"aberration_" + camera,
						"wb_blue_" + camera,
						"wb_green_" + camera,
						"wb_saturation_" + camera,
						"wb_offset_" + camera,
						"gpu_preset_delog_" + camera,
						"gpu_preset_" + camera,
						"image_preset_" + camera,
						"nr_preset_" + camera,
						"wb_preset_" + camera,
						"wb_gamut_" + camera,
						"zoom_long_" + camera,
						"zoom_style_" + camera,
						"preset_" + camera,
						"new_dot_density_" + presetIndex + "_" + camera,
						"preset_toplimit_" + presetIndex + "_" + camera,
						"preset_bottomlimit_" + presetIndex + "_" + camera,
						"preset_stops_" + presetIndex + "_" + camera,
						"preset_width_" + presetIndex + "_" + camera,
						"preset_level_" + presetIndex + "_" + camera,
				};
				List<String> keyPairList = new ArrayList<>(Arrays.asList(masterKeys));
				keyPairList.addAll(Arrays.asList(keyPairs));

				// Writes go to source, which receives values read from dest, the preset file.
				SharedPreferences.Editor editor = source.edit();
				Map<String, ?> prefsMap = dest.getAll();

				// Only listed keys are copied, and only Boolean, Float, Integer, Long and String
				// values; string sets, and keys the preset lacks, leave the target's existing
				// values untouched.
				for (Map.Entry<String, ?> entry : prefsMap.entrySet()) {
					Object value = entry.getValue();
					String key = entry.getKey();
					if (keyPairList.contains(key)) {
						if (value instanceof Boolean) {
							editor.putBoolean(key, (Boolean) value);
						} else if (value instanceof Float) {
							editor.putFloat(key, (Float) value);
						} else if (value instanceof Integer) {
							editor.putInt(key, (Integer) value);
						} else if (value instanceof Long) {
							editor.putLong(key, (Long) value);
						} else if (value instanceof String) {
							editor.putString(key, ((String) value));
						}
					}
				}
				// commit writes synchronously, so refreshCamera sees the copied values.
				editor.commit();
				owner.refreshCamera(true);
				owner.host.hideSystemBars();
				break;

			case 0:
				editor = owner.presetIndexPrefs.edit();
				// The index entry is removed and committed before the file is deleted.
				editor.remove(tpref);
				editor.commit();
				try {
					// Any failure deleting the file is swallowed so reloadSettings still runs.
					owner.host.deleteSharedPreferences(tpref);
				} catch (Exception e) {
				}

				owner.reloadSettings();
				owner.host.hideSystemBars();
		}
	}
}
