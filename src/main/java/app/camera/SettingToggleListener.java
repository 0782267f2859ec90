/*
 * Handles check-box changes for two groups of settings, picked by settingId. A settingId of 0
 * selects the info overlay flags and the delog tone-map switch; any other value selects the LUT
 * recovery switches. For the info flags and LUT switches, the checked state becomes 1 or 0 in a
 * static CameraController field, the matching part of the display is refreshed, and the value is
 * written to storage under a fixed key. Every info flag follows the same order: set the field,
 * refresh its overlay piece, call updateInfoState, then persist. Buttons whose id is not listed in
 * the chosen group are ignored.
 */
package app.camera;

import android.widget.CompoundButton;

import events.AppEvents;
import lv.brivirio.mcpro24fps.red.R;

/**
 * One instance can serve many buttons. The button id decides which setting changes, so settingId
 * only chooses the group.
 */
public final class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * owner supplies the storage and the refresh methods. The setting fields themselves are static
     * on CameraController, so every instance writes the same state.
     */
    public final int settingId; public final CameraController owner;
    public SettingToggleListener(CameraController owner, int settingId) {
        this.settingId = settingId; this.owner = owner;
    }
    @Override public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Any settingId other than 0 goes to the LUT group in the default branch.
        switch (settingId) {
            case 0: {
                switch (buttonView.getId()) {
                    case R.id.allinfo_akbps: {
                        // Checked maps to 1 and unchecked to 0. For example, checking
                        // allinfo_akbps stores 1 under show_info_akbps.
                        CameraController.showInfoAkbps = isChecked ? 1 : 0;
                        // The four audio flags refresh through updateInfoOverlay, while the video
                        // flags below use refreshInfoOverlay. The white balance, curve and GPU
                        // curve flags each have their own refresh method.
                        owner.updateInfoOverlay();
                        // updateInfoState runs after the overlay refresh and before the value is
                        // persisted, as in every other info case.
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_akbps", CameraController.showInfoAkbps);
                        break;
                    }
                    case R.id.allinfo_alevel: {
                        CameraController.showInfoAlevel = isChecked ? 1 : 0;
                        owner.updateInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_alevel", CameraController.showInfoAlevel);
                        break;
                    }
                    case R.id.allinfo_asource: {
                        CameraController.showInfoAsource = isChecked ? 1 : 0;
                        owner.updateInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_asource", CameraController.showInfoAsource);
                        break;
                    }
                    case R.id.allinfo_aswap: {
                        CameraController.showInfoAswap = isChecked ? 1 : 0;
                        owner.updateInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_aswap", CameraController.showInfoAswap);
                        break;
                    }
                    case R.id.allinfo_bitdepth: {
                        CameraController.showInfoBitdepth = isChecked ? 1 : 0;
                        owner.refreshInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_bitdepth", CameraController.showInfoBitdepth);
                        break;
                    }
                    case R.id.allinfo_codec: {
                        CameraController.showInfoCodec = isChecked ? 1 : 0;
                        owner.refreshInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_codec", CameraController.showInfoCodec);
                        break;
                    }
                    case R.id.allinfo_fps: {
                        CameraController.showInfoFps = isChecked ? 1 : 0;
                        owner.refreshInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_fps", CameraController.showInfoFps);
                        break;
                    }
                    case R.id.allinfo_mbps: {
                        CameraController.showInfoMbps = isChecked ? 1 : 0;
                        owner.refreshInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_mbps", CameraController.showInfoMbps);
                        break;
                    }
                    case R.id.allinfo_resolution: {
                        CameraController.showInfoResolution = isChecked ? 1 : 0;
                        owner.refreshInfoOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_resolution", CameraController.showInfoResolution);
                        break;
                    }
                    case R.id.allinfo_wb: {
                        CameraController.showInfoWb = isChecked ? 1 : 0;
                        owner.refreshWbInfo();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_wb", CameraController.showInfoWb);
                        break;
                    }
                    case R.id.allinfo_curve: {
                        CameraController.showInfoCurve = isChecked ? 1 : 0;
                        owner.refreshCurveOverlay();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_curve", CameraController.showInfoCurve);
                        break;
                    }
                    case R.id.allinfo_gpu_curve: {
                        CameraController.showInfoGpuCurve = isChecked ? 1 : 0;
                        owner.refreshGpuCurve();
                        CameraController.updateInfoState(owner);
                        owner.storage.putInt("show_info_gpu_curve", CameraController.showInfoGpuCurve);
                        break;
                    }
                    case R.id.tonemap_delog: {
                        // Unlike the info flags, this one is a boolean. Its key ends with
                        // cameraId, as loadSettings and the profiles read it.
                        CameraController.gpuPresetDelog = isChecked;
                        // stored per camera
                        owner.storage.putBoolean(AppEvents.builderFor(owner.storage, "gpu_preset_delog_")
                                .append(CameraController.cameraId).toString(), CameraController.gpuPresetDelog);
                        // After persisting, setDelogEnabled receives true whatever isChecked is,
                        // because the new flag itself lives in gpuPresetDelog. The preset is then
                        // marked as not applied and its state refreshed, in that order.
                        owner.setDelogEnabled(true);
                        owner.setPresetApplied(false);
                        owner.refreshPresetState();
                        break;
                    }
                }
                break;
            }
            default: {
                // Only the two LUT recovery ids are handled here; other buttons passed with a
                // non-zero settingId are ignored.
                switch (buttonView.getId()) {
                    case R.id.lut_saving_brightness: {
                        CameraController.lutPresetBrightnessRecover = isChecked ? 1 : 0;
                        // LUT presets are refreshed before saving. The brightness control is
                        // enabled only while the value is 1, so unchecking the box disables it.
                        owner.refreshLutPresets();
                        owner.storage.putInt("lut_preset_brightness_recover",
                                CameraController.lutPresetBrightnessRecover);
                        if (CameraController.lutPresetBrightnessRecover == 1) {
                            owner.brightnessControl.setEnabled(true);
                        } else {
                            owner.brightnessControl.setEnabled(false);
                        }
                        break;
                    }
                    case R.id.lut_saving_shadows: {
                        // Same pattern as the brightness case, applied to the shadows value and
                        // shadowsControl.
                        CameraController.lutPresetShadowsRecover = isChecked ? 1 : 0;
                        owner.refreshLutPresets();
                        owner.storage.putInt("lut_preset_shadows_recover",
                                CameraController.lutPresetShadowsRecover);
                        if (CameraController.lutPresetShadowsRecover == 1) {
                            owner.shadowsControl.setEnabled(true);
                        } else {
                            owner.shadowsControl.setEnabled(false);
                        }
                        break;
                    }
                }
                break;
            }
        }
    }
}
