/*
 * Routes the callbacks of horizontal wheel sliders (scroll start, value change, scroll stop and
 * snap) into the static tuning fields of CameraController and the views of a host controller. The
 * mode fixed at construction picks what each callback does. Mode 0 covers the microphone,
 * monitoring and two LUT recover wheels. Other modes cover the main preset, GPU, image and
 * noise/sharpen wheels, and onScrollStart and onScrollStop act only in mode 1. During a drag,
 * onScrollStart copies the stored value into its field and mirror bar, each onValueChanged step
 * converts the integer position and applies it, onScrollStop applies it again, and onSnapped
 * writes it to settings. For the preset modes, scroll stop and snap choose the group by
 * host.presetPage as well as by wheel id.
 */
package app.camera;

import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.widget.TextView;

import events.AppEvents;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Holds no state beyond its two final fields. Every tuning value it reads or writes lives in
 * CameraController statics or on host, so all instances share that state.
 */
public final class PresetSliderListener extends WheelListener2 {
    /**
     * Supplies the bars, labels, handler, settings wrapper and audio objects that the callbacks
     * update. The tuning values themselves are static fields on CameraController.
     */
    public final CameraController host;
    /**
     * 0 selects the audio, monitoring and LUT handling in onValueChanged and onSnapped. 1 enables
     * onScrollStart and onScrollStop. Any other value sends onValueChanged and onSnapped down the
     * preset path but leaves both scroll handlers doing nothing.
     */
    public final int mode;

    /**
     * Neither argument is checked. Every path that does work dereferences host, so a null host
     * fails on the first real callback.
     */
    public PresetSliderListener(CameraController host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    /**
     * At the start of a drag on a mode 1 wheel, reads the value held for that wheel id from
     * CameraController.getPresetValue. It stores the value in the matching static field and moves
     * the bar that mirrors it, so field and bar agree before the first onValueChanged step. Each
     * of the four groups syncs the same way. Only the main preset group then posts a follow-up
     * action.
     */
    @Override
    public final void onScrollStart(WheelViewHorizontal wheelViewHorizontal) {
        switch (mode) {
            case 1:
                switch (wheelViewHorizontal.getId()) {
                    // These eighteen ids make up the main preset group. The same ids are matched
                    // again by the inner switch on the re-read id.
                    case R.id.dot_density:
                    case R.id.preset_black:
                    case R.id.preset_blue:
                    case R.id.preset_bottomlimit:
                    case R.id.preset_brightness:
                    case R.id.preset_center:
                    case R.id.preset_contrast:
                    case R.id.preset_gamma:
                    case R.id.preset_green:
                    case R.id.preset_height:
                    case R.id.preset_highlights:
                    case R.id.preset_level:
                    case R.id.preset_middles:
                    case R.id.preset_red:
                    case R.id.preset_shadows:
                    case R.id.preset_stops:
                    case R.id.preset_toplimit:
                    case R.id.preset_width:
                        // While host.suppressPresetSync is true, a drag start changes no field,
                        // moves no bar and posts no action.
                        if (!host.suppressPresetSync) {
                            // The id is read again for the inner switch. It is the same value that
                            // matched the outer case.
                            int id = wheelViewHorizontal.getId();
                            switch (id) {
                                // Integer settings are rounded from the float that getPresetValue
                                // returns, so 12.6 becomes 13 and 12.4 becomes 12.
                                case R.id.preset_level:
                                    CameraController.presetLevel = Math.round(CameraController.getPresetValue(id));
                                    // The level, stops and width bars move only when presetProfile
                                    // is 27. For any other profile only the static field is
                                    // refreshed.
                                    if (CameraController.presetProfile == 27)
                                        host.presetLevelBar.setProgress(CameraController.presetLevel);
                                    break;
                                case R.id.preset_stops:
                                    CameraController.presetStops = Math.round(CameraController.getPresetValue(id));
                                    if (CameraController.presetProfile == 27)
                                        host.presetStopsBar.setProgress(CameraController.presetStops);
                                    break;
                                case R.id.preset_width:
                                    CameraController.presetWidth = Math.round(CameraController.getPresetValue(id));
                                    if (CameraController.presetProfile == 27)
                                        host.presetWidthBar.setProgress(CameraController.presetWidth);
                                    break;
                                case R.id.preset_bottomlimit:
                                    CameraController.presetBottomLimit = Math.round(CameraController.getPresetValue(id));
                                    // The bottom limit is stored without a bound check.
                                    // updateBottomLimit then lets the host redraw whatever shows
                                    // it.
                                    host.updateBottomLimit();
                                    break;
                                case R.id.preset_toplimit:
                                    CameraController.presetTopLimit = Math.round(CameraController.getPresetValue(id));
                                    // Keeps the stored top limit from dropping below the stored
                                    // bottom limit. A read value of 300 with a bottom limit of 400
                                    // is raised to 400 before updateTopLimit runs.
                                    if (CameraController.presetTopLimit < CameraController.presetBottomLimit)
                                        CameraController.presetTopLimit = CameraController.presetBottomLimit;
                                    host.updateTopLimit();
                                    break;
                                case R.id.preset_brightness:
                                    CameraController.presetBrightness = CameraController.getPresetValue(id);
                                    // Bars hold integers, so each float setting is scaled back to
                                    // a bar position. Factor 1000 here matches the position / 1000
                                    // conversion that onValueChanged uses for brightness.
                                    host.presetBrightnessBar.setProgress(AppEvents.toProgress(CameraController.presetBrightness, 1000));
                                    break;
                                case R.id.preset_contrast:
                                    CameraController.presetContrast = CameraController.getPresetValue(id);
                                    // Contrast has no direct setProgress here. updateContrast is
                                    // left to place the bar, since the contrast mapping in
                                    // onValueChanged is piecewise rather than one scale.
                                    host.updateContrast();
                                    break;
                                case R.id.preset_gamma:
                                    CameraController.presetGamma = CameraController.getPresetValue(id);
                                    // Inverse of gamma = position / 250 + 0.5. Gamma 1.0 gives
                                    // round(0.5 * 250) = 125, and position 125 converts back to
                                    // 1.0.
                                    host.presetGammaBar.setProgress(Math.round((CameraController.presetGamma - 0.5f) * 250));
                                    break;
                                case R.id.preset_middles:
                                    CameraController.presetMiddles = CameraController.getPresetValue(id);
                                    // Inverse of the centred mapping (position - 500) / 500.
                                    // Middles 0 sits at position 500, -1 at 0 and +1 at 1000.
                                    host.presetMiddlesBar.setProgress(Math.round(CameraController.presetMiddles * 500) + 500);
                                    break;
                                case R.id.preset_shadows:
                                    CameraController.presetShadows = CameraController.getPresetValue(id);
                                    host.presetShadowsBar.setProgress(Math.round(CameraController.presetShadows * 500) + 500);
                                    break;
                                case R.id.preset_highlights:
                                    CameraController.presetHighlights = CameraController.getPresetValue(id);
                                    host.presetHighlightsBar.setProgress(Math.round((CameraController.presetHighlights * 500)) + 500);
                                    break;
                                case R.id.preset_height:
                                    CameraController.presetHeight = CameraController.getPresetValue(id);
                                    // The height bar position is (height - 0.75) * 1000, so height
                                    // 1.0 lands at 250 and height 0.75 at 0.
                                    host.presetHeightBar.setProgress(Math.round(((CameraController.presetHeight - 0.75f) * 1000)));
                                    break;
                                case R.id.preset_black:
                                    CameraController.presetBlack = CameraController.getPresetValue(id);
                                    // Black uses the finer factor 10000, matching the position /
                                    // 10000 conversion in onValueChanged.
                                    host.presetBlackBar.setProgress(AppEvents.toProgress(CameraController.presetBlack, 10000));
                                    break;
                                case R.id.preset_red:
                                    CameraController.presetRed = CameraController.getPresetValue(id);
                                    host.presetRedBar.setProgress(AppEvents.toProgress(CameraController.presetRed, 1000));
                                    break;
                                case R.id.preset_green:
                                    CameraController.presetGreen = CameraController.getPresetValue(id);
                                    host.presetGreenBar.setProgress(AppEvents.toProgress(CameraController.presetGreen, 1000));
                                    break;
                                case R.id.preset_blue:
                                    CameraController.presetBlue = CameraController.getPresetValue(id);
                                    host.presetBlueBar.setProgress(AppEvents.toProgress(CameraController.presetBlue, 1000));
                                    break;
                                case R.id.preset_center:
                                    CameraController.presetCenter = CameraController.getPresetValue(id);
                                    host.presetCenterBar.setProgress(AppEvents.toProgress(CameraController.presetCenter, 1000));
                                    break;
                                // Dot density is an integer setting. refreshDotDensity is called
                                // instead of moving a bar here.
                                case R.id.dot_density:
                                    CameraController.dotDensity = Math.round(CameraController.getPresetValue(id));
                                    host.refreshDotDensity();
                                    break;
                                default:
                                    break;
                            }
                            // After a main preset sync, action 13 is passed to host.handler.post
                            // rather than run inside this callback. A null handler skips it, and
                            // an exception from post is printed and swallowed so the drag goes on.
                            if (host.handler != null) {
                                try {
                                    host.handler.post(new ActionRunnable(host, 13));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        break;
                    // The twelve GPU wheels sync the same way as the main group but post no
                    // follow-up action.
                    case R.id.gpu_preset_black:
                    case R.id.gpu_preset_blue:
                    case R.id.gpu_preset_brightness:
                    case R.id.gpu_preset_center:
                    case R.id.gpu_preset_contrast:
                    case R.id.gpu_preset_gamma:
                    case R.id.gpu_preset_green:
                    case R.id.gpu_preset_height:
                    case R.id.gpu_preset_highlights:
                    case R.id.gpu_preset_middles:
                    case R.id.gpu_preset_red:
                    case R.id.gpu_preset_shadows:
                        // Only the GPU wheels consult the same suppressPresetSync flag here. The
                        // image and noise groups below do as well.
                        if (!host.suppressPresetSync) {
                            int id = wheelViewHorizontal.getId();
                            switch (id) {
                                case R.id.gpu_preset_contrast:
                                    // GPU contrast is refreshed through updateGpuContrast for the
                                    // same piecewise mapping as the main contrast.
                                    CameraController.gpuContrast = CameraController.getPresetValue(id);
                                    host.updateGpuContrast();
                                    break;
                                case R.id.gpu_preset_gamma:
                                    CameraController.gpuGamma = CameraController.getPresetValue(id);
                                    // Gamma, middles, shadows and highlights use the same inverse
                                    // formulas as the main preset group.
                                    host.gpuGammaBar.setProgress(Math.round((CameraController.gpuGamma - 0.5f) * 250));
                                    break;
                                case R.id.gpu_preset_middles:
                                    CameraController.gpuMiddles = CameraController.getPresetValue(id);
                                    host.gpuMiddlesBar.setProgress(Math.round(CameraController.gpuMiddles * 500) + 500);
                                    break;
                                case R.id.gpu_preset_shadows:
                                    CameraController.gpuShadows = CameraController.getPresetValue(id);
                                    host.gpuShadowsBar.setProgress(Math.round(CameraController.gpuShadows * 500) + 500);
                                    break;
                                case R.id.gpu_preset_highlights:
                                    CameraController.gpuHighlights = CameraController.getPresetValue(id);
                                    host.gpuHighlightsBar.setProgress(Math.round((CameraController.gpuHighlights * 500)) + 500);
                                    break;
                                case R.id.gpu_preset_height:
                                    CameraController.gpuHeight = CameraController.getPresetValue(id);
                                    // GPU height uses its own offset and scale: position = (height
                                    // - 0.86) * 1400. Height 1.0 sits at round(0.14 * 1400) = 196.
                                    host.gpuHeightBar.setProgress(Math.round(((CameraController.gpuHeight - 0.86f) * 1400)));
                                    break;
                                case R.id.gpu_preset_black:
                                    CameraController.gpuBlack = CameraController.getPresetValue(id);
                                    // Inverse of gpuBlack = position / 3187.5 - 0.15686275. Black
                                    // 0.0 maps to round(0.15686275 * 3187.5) = 500, and position
                                    // 500 converts back to about 0.0.
                                    host.gpuBlackBar.setProgress(Math.round((CameraController.gpuBlack + 0.15686275f) * 3187.5f));
                                    break;
                                case R.id.gpu_preset_red:
                                    CameraController.gpuRed = CameraController.getPresetValue(id);
                                    host.gpuRedBar.setProgress(AppEvents.toProgress(CameraController.gpuRed, 1000));
                                    break;
                                case R.id.gpu_preset_green:
                                    CameraController.gpuGreen = CameraController.getPresetValue(id);
                                    host.gpuGreenBar.setProgress(AppEvents.toProgress(CameraController.gpuGreen, 1000));
                                    break;
                                case R.id.gpu_preset_blue:
                                    CameraController.gpuBlue = CameraController.getPresetValue(id);
                                    host.gpuBlueBar.setProgress(AppEvents.toProgress(CameraController.gpuBlue, 1000));
                                    break;
                                case R.id.gpu_preset_brightness:
                                    CameraController.gpuBrightness = CameraController.getPresetValue(id);
                                    host.gpuBrightnessBar.setProgress(AppEvents.toProgress(CameraController.gpuBrightness, 1000));
                                    break;
                                case R.id.gpu_preset_center:
                                    CameraController.gpuCenter = CameraController.getPresetValue(id);
                                    host.gpuCenterBar.setProgress(AppEvents.toProgress(CameraController.gpuCenter, 1000));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // All nine image wheels sync with factor 1000, with no offset and no follow-up
                    // action.
                    case R.id.image_preset_blue:
                    case R.id.image_preset_contrast:
                    case R.id.image_preset_desature:
                    case R.id.image_preset_green:
                    case R.id.image_preset_highlights:
                    case R.id.image_preset_red:
                    case R.id.image_preset_saturation:
                    case R.id.image_preset_shadows:
                    case R.id.image_preset_vibrance:
                        if (!host.suppressPresetSync) {
                            int id = wheelViewHorizontal.getId();
                            switch (id) {
                                case R.id.image_preset_saturation:
                                    CameraController.imageSaturation = CameraController.getPresetValue(id);
                                    host.imageSaturationBar.setProgress(AppEvents.toProgress(CameraController.imageSaturation, 1000));
                                    break;
                                case R.id.image_preset_green:
                                    CameraController.imageGreen = CameraController.getPresetValue(id);
                                    host.imageGreenBar.setProgress(AppEvents.toProgress(CameraController.imageGreen, 1000));
                                    break;
                                case R.id.image_preset_vibrance:
                                    CameraController.imageVibrance = CameraController.getPresetValue(id);
                                    host.imageVibranceBar.setProgress(AppEvents.toProgress(CameraController.imageVibrance, 1000));
                                    break;
                                case R.id.image_preset_blue:
                                    CameraController.imageBlue = CameraController.getPresetValue(id);
                                    host.imageBlueBar.setProgress(AppEvents.toProgress(CameraController.imageBlue, 1000));
                                    break;
                                case R.id.image_preset_desature:
                                    CameraController.imageDesaturate = CameraController.getPresetValue(id);
                                    host.imageDesaturateBar.setProgress(AppEvents.toProgress(CameraController.imageDesaturate, 1000));
                                    break;
                                case R.id.image_preset_red:
                                    CameraController.imageRed = CameraController.getPresetValue(id);
                                    host.imageRedBar.setProgress(AppEvents.toProgress(CameraController.imageRed, 1000));
                                    break;
                                case R.id.image_preset_highlights:
                                    CameraController.imageHighlights = CameraController.getPresetValue(id);
                                    host.imageHighlightsBar.setProgress(AppEvents.toProgress(CameraController.imageHighlights, 1000));
                                    break;
                                case R.id.image_preset_contrast:
                                    CameraController.imageContrast = CameraController.getPresetValue(id);
                                    host.imageContrastBar.setProgress(AppEvents.toProgress(CameraController.imageContrast, 1000));
                                    break;
                                case R.id.image_preset_shadows:
                                    CameraController.imageShadows = CameraController.getPresetValue(id);
                                    host.imageShadowsBar.setProgress(AppEvents.toProgress(CameraController.imageShadows, 1000));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // The four noise-reduction and sharpen wheels also sync with factor 1000.
                    // onValueChanged, however, rounds their radii to whole numbers and their
                    // strengths to hundredths.
                    case R.id.nr_preset_nr_radius:
                    case R.id.nr_preset_nr_strength:
                    case R.id.nr_preset_sharpen_radius:
                    case R.id.nr_preset_sharpen_strength:
                        if (!host.suppressPresetSync) {
                            int id = wheelViewHorizontal.getId();
                            switch (id) {
                                case R.id.nr_preset_nr_radius:
                                    CameraController.nrRadius = CameraController.getPresetValue(id);
                                    host.nrRadiusBar.setProgress(AppEvents.toProgress(CameraController.nrRadius, 1000));
                                    break;
                                case R.id.nr_preset_nr_strength:
                                    CameraController.nrStrength = CameraController.getPresetValue(id);
                                    host.nrStrengthBar.setProgress(AppEvents.toProgress(CameraController.nrStrength, 1000));
                                    break;
                                case R.id.nr_preset_sharpen_radius:
                                    CameraController.sharpenRadius = CameraController.getPresetValue(id);
                                    host.sharpenRadiusBar.setProgress(AppEvents.toProgress(CameraController.sharpenRadius, 1000));
                                    break;
                                case R.id.nr_preset_sharpen_strength:
                                    CameraController.sharpenStrength = CameraController.getPresetValue(id);
                                    host.sharpenStrengthBar.setProgress(AppEvents.toProgress(CameraController.sharpenStrength, 1000));
                                    break;
                                default:
                                    break;
                            }
                        }
                        break;
                    // Ids outside the four groups are ignored.
                    default:
                        break;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Converts each integer wheel step into its setting and applies it straight away. isUserScroll
     * gates three side effects: only when it is true does a step reorder the limit pair, change
     * stream volume and the monitoring track, or post the preset dispatch.
     */
    @Override
    public final void onValueChanged(WheelViewHorizontal wheelViewHorizontal, int value, boolean isUserScroll) {
        // The mode 0 branches share id, view and str so the audio and monitoring labels are set in
        // one place at the end. Branches that format their own text return early.
        int id;
        TextView view;
        String str;
        switch (mode) {
            case 0:
                id = wheelViewHorizontal.getId();
                // The microphone level is stored as the raw position, applied, then shown as
                // (value - 1000) / 10. For example, 1250 shows "25.0" and 900 shows "-10.0".
                if (id == R.id.audio_level) {
                    CameraController.microphoneLevel = value;
                    host.applyAudioLevel();
                    view = host.audioLevelText;
                    str = String.valueOf((value - 1000f) / 10f);
                } else if (id == R.id.lut_saving_brightness_level) {
                    CameraController.lutBrightnessRecoverLevel = value;
                    host.lutBrightnessLevelText.setText(String.valueOf(Math.round((value / 1000.0f + 0.5f) * 1000.0f) / 10.0f));
                    // The LUT saving preview is refreshed on every step, and the branch returns
                    // before the shared setText.
                    host.updateLutSavingPreview();
                    return;
                } else if (id == R.id.lut_saving_shadows_level) {
                    CameraController.lutShadowsRecoverLevel = value;
                    host.lutShadowsLevelText.setText(String.valueOf(Math.round((value / 1000.0f + 0.5f) * 1000.0f) / 10.0f));
                    host.updateLutSavingPreview();
                    return;
                } else {
                    // Any id other than the four mode 0 wheels returns without writing a field or
                    // a label.
                    if (id == R.id.monitoring_level) {
                        CameraController.monitorLevel = value;
                        // applyMonitoringLevel runs before host.monitorVolume is read below, for
                        // both the stream volume and the label.
                        host.applyMonitoringLevel();

                        // Stream volume and the monitoring track change only on user drags. Above
                        // minMonitorVolume the track is made to play. At or below it, an
                        // initialized track that is not already stopped is stopped, and a null
                        // track stays null.
                        if(isUserScroll) {
                            if (host.audioManager != null) {
                                // no UI flags
                                host.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, host.monitorVolume, 0);
                            }
                            //we play/stop just monitoring audiotrack, but only when requested by a slider
                            if (host.monitorVolume.intValue() > host.minMonitorVolume) {
                                // A null track is created, and an initialized track that is not
                                // playing is started. A track in any other state is left alone.
                                if (host.monitorTrack == null) {
                                    //initiate audiotrack
                                    host.createMonitorTrack();
                                } else if (host.monitorTrack.getState() == AudioTrack.STATE_INITIALIZED && host.monitorTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING) {
                                    //start audiotrack
                                    host.startMonitorTrack();
                                }
                            } else if (host.monitorTrack != null && host.monitorTrack.getState() == AudioTrack.STATE_INITIALIZED && host.monitorTrack.getPlayState() != AudioTrack.PLAYSTATE_STOPPED) {
                                //stop audiotrack
                                host.stopMonitorTrack();
                            }
                        }

                        // The label shows host.monitorVolume rather than the raw wheel position.
                        view = host.monitoringLevelText;
                        str = String.valueOf(host.monitorVolume);
                    } else {
                        return;
                    }
                }
                // The audio and monitoring branches reach this line. Both LUT branches and unknown
                // ids have already returned.
                view.setText(str);
                return;
            // Every non-zero mode lands here. Each case writes one static field from the position,
            // calls its apply method with host, and sets one group flag that picks the preview
            // refresh after the switch.
            default:
                float max;
                // Each case sets exactly one flag. An unknown id leaves all four false, yet the
                // shared refreshes at the end still run.
                boolean nrChanged = false;
                boolean imageChanged = false;
                boolean presetChanged = false;
                boolean gpuChanged = false;
                id = wheelViewHorizontal.getId();
                switch (id) {
                    case R.id.preset_level:
                        CameraController.presetLevel = value;
                        // Level, stops, width and dot density store the raw integer position
                        // before their apply call.
                        CameraController.applyPresetLevel(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_stops:
                        CameraController.presetStops = value;
                        CameraController.applyPresetStops(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_width:
                        CameraController.presetWidth = value;
                        CameraController.applyPresetWidth(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_bottomlimit:
                        CameraController.presetBottomLimit = value;
                        // A user drag that lifts the bottom limit above the top drags the top
                        // along while the top bar has room. With top 700, bottom dragged to 750
                        // and a bar max of 1000, top becomes 750 and its bar moves. Changes where
                        // isUserScroll is false are stored unordered.
                        if (CameraController.presetBottomLimit > CameraController.presetTopLimit && isUserScroll) {
                            if (CameraController.presetTopLimit < host.presetTopLimitBar.getMax()) {
                                CameraController.presetTopLimit = CameraController.presetBottomLimit;
                                host.presetTopLimitBar.setProgress(CameraController.presetTopLimit);
                            } else {
                                // When the top is already at its bar maximum, the bottom is pulled
                                // back to the top instead, and this wheel is reset to match.
                                CameraController.presetBottomLimit = CameraController.presetTopLimit;
                                wheelViewHorizontal.setProgress(CameraController.presetBottomLimit);
                            }
                        }
                        CameraController.applyPresetBottomLimit(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_toplimit:
                        CameraController.presetTopLimit = value;
                        if (CameraController.presetTopLimit < CameraController.presetBottomLimit && isUserScroll) {
                            // Mirror rule for the top limit. The bottom follows the top down while
                            // the bottom is above 0, so bottom 300 with top dragged to 250 makes
                            // both 250.
                            if (CameraController.presetBottomLimit > 0) {
                                CameraController.presetBottomLimit = CameraController.presetTopLimit;
                                host.presetBottomLimitBar.setProgress(CameraController.presetBottomLimit);
                            } else {
                                // When the bottom is 0 or less, the top is held at the bottom and
                                // this wheel is reset to it.
                                CameraController.presetTopLimit = CameraController.presetBottomLimit;
                                wheelViewHorizontal.setProgress(CameraController.presetTopLimit);
                            }
                        }
                        // The apply call comes after the reordering, so on user drags it sees a
                        // pair with top not below bottom.
                        CameraController.applyPresetTopLimit(host);
                        presetChanged = true;
                        break;
                    // Brightness and the colour channels divide the position by 1000. Position
                    // 1000 gives 1.0 and 250 gives 0.25.
                    case R.id.preset_brightness:
                        CameraController.presetBrightness = ((float) value) / 1000.0f;
                        CameraController.applyPresetBrightness(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_contrast:
                        float f = (float) value;
                        // Contrast is piecewise linear with a knee at 600. Positions 0 to 600
                        // cover 0.25 to 1.0 at 1/800 per step, and positions above 600 rise by
                        // 1/200 per step, so 800 gives 2.0. Both branches give 1.0 at 600, so
                        // there is no jump.
                        CameraController.presetContrast = ((float) value) > 600.0f ? ((f - 600.0f) / 200.0f) + 1.0f : (f / 800.0f) + 0.25f;
                        CameraController.applyPresetContrast(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_gamma:
                        // Gamma = position / 250 + 0.5, so 0 gives 0.5, 125 gives 1.0 and 250
                        // gives 1.5.
                        CameraController.presetGamma = ((((float) value) / 250.0f) + 0.5f);
                        CameraController.applyPresetGamma(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_shadows:
                        // Shadows, middles and highlights are centred on 500. (position - 500) /
                        // 500 maps 0, 500 and 1000 to -1, 0 and +1.
                        CameraController.presetShadows = ((float) (value - 500)) / 500.0f;
                        CameraController.applyPresetShadows(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_middles:
                        CameraController.presetMiddles = ((float) (value - 500)) / 500.0f;
                        CameraController.applyPresetMiddles(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_highlights:
                        CameraController.presetHighlights = ((float) (value - 500)) / 500.0f;
                        CameraController.applyPresetHighlights(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_height:
                        // Height = position / 1000 + 0.75, so 0 gives 0.75 and 250 gives 1.0.
                        CameraController.presetHeight = ((((float) value) / 1000.0f) + 0.75f);
                        CameraController.applyPresetHeight(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_black:
                        // Black divides by 10000, so 100 steps move it by 0.01.
                        CameraController.presetBlack = ((float) value) / 10000.0f;
                        CameraController.applyPresetBlack(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_red:
                        CameraController.presetRed = ((float) value) / 1000.0f;
                        CameraController.applyPresetRed(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_green:
                        CameraController.presetGreen = ((float) value) / 1000.0f;
                        CameraController.applyPresetGreen(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_blue:
                        CameraController.presetBlue = ((float) value) / 1000.0f;
                        CameraController.applyPresetBlue(host);
                        presetChanged = true;
                        break;
                    case R.id.preset_center:
                        CameraController.presetCenter = ((float) value) / 1000.0f;
                        CameraController.applyPresetCenter(host);
                        presetChanged = true;
                        break;
                    case R.id.dot_density:
                        CameraController.dotDensity = value;
                        CameraController.applyDotDensity(host);
                        presetChanged = true;
                        break;
                    case R.id.gpu_preset_contrast:
                        max = (float) value;
                        // GPU contrast uses the same knee at 600 as the main contrast. max holds
                        // the position as a float here, not a maximum.
                        CameraController.gpuContrast = ((float) value) > 600.0f ? ((max - 600.0f) / 200.0f) + 1.0f : (max / 800.0f) + 0.25f;
                        CameraController.applyGpuContrast(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_gamma:
                        CameraController.gpuGamma = ((((float) value) / 250.0f) + 0.5f);
                        CameraController.applyGpuGamma(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_middles:
                        CameraController.gpuMiddles = ((float) (value - 500)) / 500.0f;
                        CameraController.applyGpuMiddles(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_shadows:
                        CameraController.gpuShadows = ((float) (value - 500)) / 500.0f;
                        CameraController.applyGpuShadows(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_highlights:
                        CameraController.gpuHighlights = ((float) (value - 500)) / 500.0f;
                        CameraController.applyGpuHighlights(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_height:
                        // GPU height = position / 1400 + 0.86, so 0 gives 0.86 and 196 gives 1.0.
                        CameraController.gpuHeight = ((((float) value) / 1400.0f) + 0.86f);
                        CameraController.applyGpuHeight(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_black:
                        // GPU black = position / 3187.5 - 0.15686275. Position 0 gives a negative
                        // black and position 500 gives about 0.0.
                        CameraController.gpuBlack = (((float) value) / 3187.5f) - 0.15686275f;
                        CameraController.applyGpuBlack(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_red:
                        CameraController.gpuRed = ((float) value) / 1000.0f;
                        CameraController.applyGpuRed(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_green:
                        CameraController.gpuGreen = ((float) value) / 1000.0f;
                        CameraController.applyGpuGreen(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_blue:
                        CameraController.gpuBlue = ((float) value) / 1000.0f;
                        CameraController.applyGpuBlue(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_brightness:
                        CameraController.gpuBrightness = ((float) value) / 1000.0f;
                        CameraController.applyGpuBrightness(host);
                        gpuChanged = true;
                        break;
                    case R.id.gpu_preset_center:
                        CameraController.gpuCenter = ((float) value) / 1000.0f;
                        CameraController.applyGpuCenter(host);
                        gpuChanged = true;
                        break;
                    case R.id.image_preset_saturation:
                        // All image wheels divide the position by 1000 with no offset.
                        CameraController.imageSaturation = ((float) value) / 1000.0f;
                        CameraController.applyImageSaturation(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_green:
                        CameraController.imageGreen = ((float) value) / 1000.0f;
                        CameraController.applyImageGreen(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_vibrance:
                        CameraController.imageVibrance = ((float) value) / 1000.0f;
                        CameraController.applyImageVibrance(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_blue:
                        CameraController.imageBlue = ((float) value) / 1000.0f;
                        CameraController.applyImageBlue(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_desature:
                        CameraController.imageDesaturate = ((float) value) / 1000.0f;
                        CameraController.applyImageDesaturate(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_red:
                        CameraController.imageRed = ((float) value) / 1000.0f;
                        CameraController.applyImageRed(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_highlights:
                        CameraController.imageHighlights = ((float) value) / 1000.0f;
                        CameraController.applyImageHighlights(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_contrast:
                        CameraController.imageContrast = ((float) value) / 1000.0f;
                        CameraController.applyImageContrast(host);
                        imageChanged = true;
                        break;
                    case R.id.image_preset_shadows:
                        CameraController.imageShadows = ((float) value) / 1000.0f;
                        CameraController.applyImageShadows(host);
                        imageChanged = true;
                        break;
                    case R.id.nr_preset_nr_radius:
                        // The radius rounds position / 1000 to a whole number before storing it.
                        // 2400 gives 2.0, 2600 gives 3.0 and 499 gives 0.0, so radii move only in
                        // whole steps.
                        CameraController.nrRadius = (float) Math.round(((float) value) / 1000.0f);
                        CameraController.applyNrRadius(host);
                        nrChanged = true;
                        break;
                    case R.id.nr_preset_nr_strength:
                        // Strength keeps two decimals. Position 1234 gives round(123.4) / 100 =
                        // 1.23, and 1235 gives round(123.5) / 100 = 1.24.
                        CameraController.nrStrength = Math.round(value / 10.0f) / 100.0f;
                        CameraController.applyNrStrength(host);
                        nrChanged = true;
                        break;
                    case R.id.nr_preset_sharpen_radius:
                        CameraController.sharpenRadius = (float) Math.round(((float) value) / 1000.0f);
                        CameraController.applySharpenRadius(host);
                        nrChanged = true;
                        break;
                    case R.id.nr_preset_sharpen_strength:
                        CameraController.sharpenStrength = Math.round(value / 10.0f) / 100.0f;
                        CameraController.applySharpenStrength(host);
                        nrChanged = true;
                        break;
                    default:
                        break;
                }
                // refresh the preview of the group whose slider changed
                if (nrChanged) {
                    // Noise and image changes refresh their previews on every step, whatever
                    // isUserScroll is.
                    host.refreshNrPreview();
                } else if (imageChanged) {
                    host.refreshImagePreview();
                } else if (presetChanged && isUserScroll) {
                    if (host.handler != null) {
                        try {
                            // A null handler skips the dispatch, and an exception from post is
                            // printed and ignored.
                            host.handler.post(new DispatchRunnable(11, this));

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else if (gpuChanged) {
                    // GPU changes refresh the GPU preview with true on every step, since no GPU
                    // case sets an earlier flag.
                    host.refreshGpuPreview(true);
                }
                // Preset controls and the overlay are refreshed after every value change in these
                // modes, including for ids no case matched.
                host.refreshPresetControls(false);
                host.refreshPresetOverlay(false);
                return;
        }
    }

    /**
     * When a mode 1 wheel stops, re-applies the static value already stored for it, choosing the
     * group by host.presetPage. Page 1 handles GPU ids, 2 noise and sharpen ids, 3 image ids, and
     * any other page the main preset ids. A wheel outside the chosen group does nothing. Nothing
     * is saved here; saving waits for onSnapped.
     */
    @Override
    public final void onScrollStop(WheelViewHorizontal wheelViewHorizontal) {
        switch (mode) {
            case 1:
                // presetPage is compared through equals against the literals 1, 2 and 3, so the
                // comparison depends on its runtime type.
                if (this.host.presetPage.equals(1)) {
                    // GPU wheels are re-applied only when gpuProfile is not 0. With profile 0 a
                    // stop on page 1 is a no-op.
                    if (CameraController.gpuProfile != 0) {
                        switch (wheelViewHorizontal.getId()) {
                            case R.id.gpu_preset_contrast:
                                CameraController.applyGpuContrast(host);
                                break;
                            case R.id.gpu_preset_gamma:
                                CameraController.applyGpuGamma(host);
                                break;
                            case R.id.gpu_preset_middles:
                                CameraController.applyGpuMiddles(host);
                                break;
                            case R.id.gpu_preset_shadows:
                                CameraController.applyGpuShadows(host);
                                break;
                            case R.id.gpu_preset_highlights:
                                CameraController.applyGpuHighlights(host);
                                break;
                            case R.id.gpu_preset_height:
                                CameraController.applyGpuHeight(host);
                                break;
                            case R.id.gpu_preset_black:
                                CameraController.applyGpuBlack(host);
                                break;
                            case R.id.gpu_preset_red:
                                CameraController.applyGpuRed(host);
                                break;
                            case R.id.gpu_preset_green:
                                CameraController.applyGpuGreen(host);
                                break;
                            case R.id.gpu_preset_blue:
                                CameraController.applyGpuBlue(host);
                                break;
                            case R.id.gpu_preset_brightness:
                                CameraController.applyGpuBrightness(host);
                                break;
                            case R.id.gpu_preset_center:
                                CameraController.applyGpuCenter(host);
                                break;
                        }
                    }
                } else if (this.host.presetPage.equals(3)) {

                    // Image wheels are re-applied with no profile check.
                    switch (wheelViewHorizontal.getId()) {
                        case R.id.image_preset_saturation:
                            CameraController.applyImageSaturation(host);
                            break;
                        case R.id.image_preset_green:
                            CameraController.applyImageGreen(host);
                            break;
                        case R.id.image_preset_vibrance:
                            CameraController.applyImageVibrance(host);
                            break;
                        case R.id.image_preset_blue:
                            CameraController.applyImageBlue(host);
                            break;
                        case R.id.image_preset_desature:
                            CameraController.applyImageDesaturate(host);
                            break;
                        case R.id.image_preset_red:
                            CameraController.applyImageRed(host);
                            break;
                        case R.id.image_preset_highlights:
                            CameraController.applyImageHighlights(host);
                            break;
                        case R.id.image_preset_contrast:
                            CameraController.applyImageContrast(host);
                            break;
                        case R.id.image_preset_shadows:
                            CameraController.applyImageShadows(host);
                            break;
                        default:
                            return;
                    }
                } else if (this.host.presetPage.equals(2)) {
                    // Noise and sharpen wheels are also re-applied with no profile check. The
                    // default return has the same effect as break here.
                    switch (wheelViewHorizontal.getId()) {
                        case R.id.nr_preset_nr_radius:
                            CameraController.applyNrRadius(host);
                            break;
                        case R.id.nr_preset_nr_strength:
                            CameraController.applyNrStrength(host);
                            break;
                        case R.id.nr_preset_sharpen_radius:
                            CameraController.applySharpenRadius(host);
                            break;
                        case R.id.nr_preset_sharpen_strength:
                            CameraController.applySharpenStrength(host);
                            break;
                        default:
                            return;
                    }
                } else if (CameraController.presetProfile != 0) {
                    // Main preset wheels are re-applied only when presetProfile is not 0.
                    switch (wheelViewHorizontal.getId()) {
                        case R.id.dot_density:
                            CameraController.applyDotDensity(host);
                            break;
                        case R.id.preset_level:
                            CameraController.applyPresetLevel(host);
                            break;
                        case R.id.preset_stops:
                            CameraController.applyPresetStops(host);
                            break;
                        case R.id.preset_width:
                            CameraController.applyPresetWidth(host);
                            break;
                        case R.id.preset_bottomlimit:
                            CameraController.applyPresetBottomLimit(host);
                            break;
                        case R.id.preset_toplimit:
                            CameraController.applyPresetTopLimit(host);
                            break;
                        case R.id.preset_brightness:

                            CameraController.applyPresetBrightness(host);
                            break;
                        case R.id.preset_contrast:
                            CameraController.applyPresetContrast(host);
                            break;
                        case R.id.preset_gamma:
                            CameraController.applyPresetGamma(host);
                            break;
                        case R.id.preset_shadows:
                            CameraController.applyPresetShadows(host);
                            break;
                        case R.id.preset_middles:
                            CameraController.applyPresetMiddles(host);
                            break;
                        case R.id.preset_highlights:
                            CameraController.applyPresetHighlights(host);
                            break;
                        case R.id.preset_height:
                            CameraController.applyPresetHeight(host);
                            break;
                        case R.id.preset_black:
                            CameraController.applyPresetBlack(host);
                            break;
                        case R.id.preset_red:
                            CameraController.applyPresetRed(host);
                            break;
                        case R.id.preset_green:
                            CameraController.applyPresetGreen(host);
                            break;
                        case R.id.preset_blue:
                            CameraController.applyPresetBlue(host);
                            break;
                        case R.id.preset_center:
                            CameraController.applyPresetCenter(host);
                            break;
                    }
                }
                return;
            default:
                return;
        }
    }

    /**
     * Saves the value of a wheel that has settled. Mode 0 writes ints under fixed keys. Every
     * other mode picks the group by host.presetPage, calls that group's host hook, writes the
     * value and always ends with finishPresetSnap.
     */
    @Override
    public final void onSnapped(WheelViewHorizontal wheelViewHorizontal) {
        switch (mode) {
            case 0:
                // Each mode 0 wheel writes its stored level. Ids other than these four write
                // nothing.
                switch (wheelViewHorizontal.getId()) {
                    case R.id.audio_level:
                        host.onAudioLevelSnapped();
                        // onAudioLevelSnapped runs before the microphone level is saved.
                        host.settings.putInt("micro_value", CameraController.microphoneLevel);
                        break;
                    case R.id.lut_saving_brightness_level:
                        host.settings.putInt("lut_preset_brightness_recover_level", CameraController.lutBrightnessRecoverLevel);
                        break;
                    case R.id.lut_saving_shadows_level:
                        host.settings.putInt("lut_preset_shadows_recover_level", CameraController.lutShadowsRecoverLevel);
                        break;
                    case R.id.monitoring_level:
                        host.settings.putInt("monitor_value", CameraController.monitorLevel);
                        break;
                }
                return;
            default:
                // onGpuPresetSnapped runs on page 1 even when gpuProfile is 0. Values are written
                // and afterGpuPresetSaved is called only for a non-zero profile.
                if (this.host.presetPage.equals(1)) {
                    CameraController.onGpuPresetSnapped(host);
                    if (CameraController.gpuProfile != 0) {
                        switch (wheelViewHorizontal.getId()) {
                            case R.id.gpu_preset_contrast:
                                host.settings.putFloat("gpu_preset_contrast", CameraController.gpuContrast);
                                break;
                            case R.id.gpu_preset_gamma:
                                host.settings.putFloat("gpu_preset_gamma", CameraController.gpuGamma);
                                break;
                            case R.id.gpu_preset_middles:
                                host.settings.putFloat("gpu_preset_middles", CameraController.gpuMiddles);
                                break;
                            case R.id.gpu_preset_highlights:
                                host.settings.putFloat("gpu_preset_highlights", CameraController.gpuHighlights);
                                break;
                            case R.id.gpu_preset_height:
                                host.settings.putFloat("gpu_preset_height", CameraController.gpuHeight);
                                break;
                            case R.id.gpu_preset_black:
                                host.settings.putFloat("gpu_preset_black", CameraController.gpuBlack);
                                break;
                            case R.id.gpu_preset_red:
                                host.settings.putFloat("gpu_preset_red", CameraController.gpuRed);
                                break;
                            case R.id.gpu_preset_green:
                                host.settings.putFloat("gpu_preset_green", CameraController.gpuGreen);
                                break;
                            case R.id.gpu_preset_blue:
                                host.settings.putFloat("gpu_preset_blue", CameraController.gpuBlue);
                                break;
                            case R.id.gpu_preset_brightness:
                                host.settings.putFloat("gpu_preset_brightness", CameraController.gpuBrightness);
                                break;
                            case R.id.gpu_preset_center:
                                host.settings.putFloat("gpu_preset_center", CameraController.gpuCenter);
                                break;
                            case R.id.gpu_preset_shadows:
                                host.settings.putFloat("gpu_preset_shadows", CameraController.gpuShadows);
                                break;
                        }
                        // afterGpuPresetSaved runs after the switch even when the snapped id
                        // matched no GPU case.
                        host.afterGpuPresetSaved();
                    }
                } else if (this.host.presetPage.equals(3)) {
                    // onImagePresetSnapped runs before the write. Image values are saved under
                    // fixed keys with no profile check.
                    host.onImagePresetSnapped();
                    switch (wheelViewHorizontal.getId()) {
                        case R.id.image_preset_saturation:
                            host.settings.putFloat("image_preset_saturation", CameraController.imageSaturation);
                            break;
                        case R.id.image_preset_green:
                            host.settings.putFloat("image_preset_green", CameraController.imageGreen);
                            break;
                        case R.id.image_preset_vibrance:
                            host.settings.putFloat("image_preset_vibrance", CameraController.imageVibrance);
                            break;
                        case R.id.image_preset_blue:
                            host.settings.putFloat("image_preset_blue", CameraController.imageBlue);
                            break;
                        case R.id.image_preset_desature:
                            host.settings.putFloat("image_preset_desature", CameraController.imageDesaturate);
                            break;
                        case R.id.image_preset_red:
                            host.settings.putFloat("image_preset_red", CameraController.imageRed);
                            break;
                        case R.id.image_preset_highlights:
                            host.settings.putFloat("image_preset_highlights", CameraController.imageHighlights);
                            break;
                        case R.id.image_preset_contrast:
                            host.settings.putFloat("image_preset_contrast", CameraController.imageContrast);
                            break;
                        case R.id.image_preset_shadows:
                            host.settings.putFloat("image_preset_shadows", CameraController.imageShadows);
                            break;
                    }
                } else if (this.host.presetPage.equals(2)) {
                    // Noise and sharpen values follow the same pattern, with the host hook first
                    // and then a fixed-key write.
                    host.onNrPresetSnapped();
                    switch (wheelViewHorizontal.getId()) {
                        case R.id.nr_preset_nr_radius:
                            host.settings.putFloat("nr_preset_nr_radius", CameraController.nrRadius);
                            break;
                        case R.id.nr_preset_nr_strength:
                            host.settings.putFloat("nr_preset_nr_strength", CameraController.nrStrength);
                            break;
                        case R.id.nr_preset_sharpen_radius:
                            host.settings.putFloat("nr_preset_sharpen_radius", CameraController.sharpenRadius);
                            break;
                        case R.id.nr_preset_sharpen_strength:
                            host.settings.putFloat("nr_preset_sharpen_strength", CameraController.sharpenStrength);
                            break;
                    }
                } else {
                    // On any other page onPresetSnapped always runs. Values are written and
                    // afterPresetSaved is called only when presetProfile is not 0.
                    host.onPresetSnapped();
                    if (CameraController.presetProfile != 0) {
                        switch (wheelViewHorizontal.getId()) {
                            case R.id.dot_density:
                                // Dot density, level, stops and width get keys from keyBuilder
                                // with the prefix, then profile, "_" and variant appended. Each
                                // profile and variant therefore keeps its own value, for instance
                                // a key ending "5_2" for profile 5, variant 2. The other preset
                                // values use fixed keys shared by all profiles.
                                host.settings.putInt(AppEvents.keyBuilder(host.settings, "new_dot_density_").append(CameraController.presetProfile).append("_").append(CameraController.presetVariant).toString(), CameraController.dotDensity);
                                break;
                            case R.id.preset_level:
                                host.settings.putInt(AppEvents.keyBuilder(host.settings, "preset_level_").append(CameraController.presetProfile).append("_").append(CameraController.presetVariant).toString(), CameraController.presetLevel);
                                break;
                            case R.id.preset_stops:
                                host.settings.putInt(AppEvents.keyBuilder(host.settings, "preset_stops_").append(CameraController.presetProfile).append("_").append(CameraController.presetVariant).toString(), CameraController.presetStops);
                                break;
                            case R.id.preset_width:
                                host.settings.putInt(AppEvents.keyBuilder(host.settings, "preset_width_").append(CameraController.presetProfile).append("_").append(CameraController.presetVariant).toString(), CameraController.presetWidth);
                                break;
                            case R.id.preset_bottomlimit:
                            // Snapping either limit wheel saves both limits, since onValueChanged
                            // may have moved the other one to keep them ordered.
                            case R.id.preset_toplimit: {
                                // Both limits go through one editor, so a single apply commits
                                // them together; SharedPreferences performs apply asynchronously.
                                SharedPreferences.Editor edit = ((SharedPreferences) host.settings.value).edit();
                                // The top-limit key ends in profile and variant, like the
                                // bottom-limit key built on the next line.
                                String topLimitKey = "preset_toplimit_" + CameraController.presetProfile + "_" + CameraController.presetVariant;
                                // putIntThenKey receives the top limit, the editor, the top-limit
                                // key and the bottom-limit prefix. Its result gets profile, "_"
                                // and variant appended to form the key under which
                                // presetBottomLimit is put.
                                edit.putInt(androidx.activity.e_2.putIntThenKey(CameraController.presetTopLimit, edit, topLimitKey, "preset_bottomlimit_").append(CameraController.presetProfile).append("_").append(CameraController.presetVariant).toString(), CameraController.presetBottomLimit);
                                edit.apply();
                                break;
                            }
                            case R.id.preset_brightness:
                                host.settings.putFloat("preset_brightness", CameraController.presetBrightness);
                                break;
                            case R.id.preset_contrast:
                                host.settings.putFloat("preset_contrast", CameraController.presetContrast);
                                break;
                            case R.id.preset_gamma:
                                host.settings.putFloat("preset_gamma", CameraController.presetGamma);
                                break;
                            case R.id.preset_shadows:
                                host.settings.putFloat("preset_shadows", CameraController.presetShadows);
                                break;
                            case R.id.preset_middles:
                                host.settings.putFloat("preset_middles", CameraController.presetMiddles);
                                break;
                            case R.id.preset_highlights:
                                host.settings.putFloat("preset_highlights", CameraController.presetHighlights);
                                break;
                            case R.id.preset_height:
                                host.settings.putFloat("preset_height", CameraController.presetHeight);
                                break;
                            case R.id.preset_black:
                                host.settings.putFloat("preset_black", CameraController.presetBlack);
                                break;
                            case R.id.preset_red:
                                host.settings.putFloat("preset_red", CameraController.presetRed);
                                break;
                            case R.id.preset_green:
                                host.settings.putFloat("preset_green", CameraController.presetGreen);
                                break;
                            case R.id.preset_blue:
                                host.settings.putFloat("preset_blue", CameraController.presetBlue);
                                break;
                            case R.id.preset_center:
                                host.settings.putFloat("preset_center", CameraController.presetCenter);
                                break;
                        }
                        // afterPresetSaved runs after the switch for any snapped id once the
                        // profile check passes.
                        host.afterPresetSaved();
                    }
                }
                // finishPresetSnap runs for every non-zero mode and every page, after any writes
                // above, even when nothing was saved.
                host.finishPresetSnap();
                return;
        }
    }
}
