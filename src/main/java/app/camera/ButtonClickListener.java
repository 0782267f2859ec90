/*
 * Routes click events from the camera screen to one shared CameraController, with a single
 * listener class serving several roles picked by a fixed integer variant. Variant 0 dispatches on
 * the clicked view's id to a long list of setting, menu, dialog and recording actions. Variants 1
 * to 3 open a picker overlay using ids carried in the view's tag map, variant 4 asks before
 * removing a button, and variant 5 starts or stops recording. Variant 6 and every other value open
 * a LUT preset selector. Almost every action is a static CameraController method that takes the
 * controller, or an instance method on it, so the listener keeps no state beyond its two final
 * fields, and many settings are refused while controller.isRecording is true.
 */
package app.camera;

import android.os.Handler;
import android.view.View;

import java.util.Map;

import e.AlertDialogBuilder;
import events.AppEvents;
import lv.brivirio.mcpro24fps.red.R;

/**
 * Each instance is built for one role. Because both fields are final, the branch an instance takes
 * never changes after construction. One instance can therefore be attached to many views, and
 * those views are told apart only by their id (variant 0) or their tag map (variants 1 to 4).
 */
public final class ButtonClickListener implements View.OnClickListener {
    // Selects which group of views this listener handles (0 = settings and menu buttons).
    public final int variant;
    /**
     * Every branch works through this controller. The static CameraController helpers get it as
     * their first argument, and the wb_save dialog hands it to its button and cancel listeners.
     * The dialogs in variant 4 are bound to this listener instead.
     */
    public final CameraController controller;

    /**
     * variant is not checked here; values outside 0
     * to 6 select the default branch of onClick.
     */
    public ButtonClickListener(final CameraController controller, final int variant) {
        // Neither argument is checked for null here, so onClick depends on the controller having
        // been set when the listener was built.
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public void onClick(final View view) {
        // The outer switch reads only the final variant field, never the view. So for variants 1
        // to 6 and default, the clicked view matters only through its tag, or not at all.
        switch (variant) {
            default:
                // Builds the selector key by appending lutGamutFrom to a fixed prefix. For
                // example, a value of 2 gives "lut_preset_from_gamut_2". The key is passed with
                // the controller's gamut selector view.
                CameraController.openLutPresetSelector(controller, "lut_preset_from_gamut_" + CameraController.lutGamutFrom, controller.lutGamutSelector);
                // Records the gamut value the selector was opened for. This write happens after
                // openLutPresetSelector returns, so anything that call reads from lastLutGamut is
                // still the earlier value.
                CameraController.lastLutGamut = CameraController.lutGamutFrom;
                return;
            case 6:
                // Uses the same helper as the default branch, but keys it on lutPresetFrom with
                // the from-preset selector. No last-value field is updated afterwards.
                CameraController.openLutPresetSelector(controller, "lut_preset_from_" + CameraController.lutPresetFrom, controller.lutPresetFromSelector);
                return;
            case 5:
                // Starting wins whenever no recording is running. Once recording, a click stops it
                // only when stopRecMethod equals 0, and any other value makes this click do
                // nothing. stopRecMethod is compared with equals, so it is a boxed value rather
                // than a primitive.
                if (!controller.isRecording) {
                    // The string passed is a label for the caller. The video button in variant 0
                    // passes a different one.
                    controller.startRecording("setOnClickListener onClick");
                } else if (CameraController.stopRecMethod.equals(0)) {
                    controller.stopRecording();
                }
                return;
            case 4:
                // The tag must be a map holding both "buttonsID" and "index". Each get result is
                // unboxed into an int, so a missing key throws NullPointerException before any
                // dialog is built.
                final Map<String, Integer> map = ((Map<String, Integer>) view.getTag());
                final int buttonsID = map.get("buttonsID");
                final int index = map.get("index");
                // The confirm dialog is built on the controller's activity. Nothing is removed by
                // this click itself. Removal only happens if the positive button runs
                // RemoveButtonListener with the two ids read above.
                final AlertDialogBuilder builder = new AlertDialogBuilder(controller.activity);
                builder.setTitle(R.string.dee240905_152558t_delete_question_titlersp);
                builder.setMessage(R.string.dto240905_152558n_delete_question_messageutb);
                // The ids are captured by value when the listener is created. Changing the view's
                // tag later does not change what the open dialog removes.
                builder.setPositiveButton(R.string.dsy240905_152558e, new RemoveButtonListener(this, buttonsID, index));
                // The negative button and the cancel action each get their own listener, bound to
                // this listener with a different integer code (2 and 3). This lets declining and
                // dismissing be handled apart.
                builder.setNegativeButton(R.string.do240905_152558n, new DeleteConfirmListener(this, 2));
                builder.setOnCancelListener(new DialogCancelListener(this, 3));
                builder.setIcon(android.R.drawable.ic_dialog_alert);
                // The dialog returned by show is kept on the controller. It replaces whatever
                // dialogHost referred to before, and the wb_save branch stores into the same
                // field.
                controller.dialogHost = builder.show();
                return;
            case 3:
                // The tag must carry "doubleSpinnerID". A missing key fails on unboxing before any
                // flag or overlay change is made.
                @SuppressWarnings("unchecked")
                final Map<String, Integer> map3 = ((Map<String, Integer>) view.getTag());
                // The spinner id is stored first. Then the open flag, overlayOpen and the touched
                // flag are raised around showing the shared spinnerOverlay. Cases 1 and 2 follow
                // the same order with their own fields.
                controller.doubleSpinnerId = map3.get("doubleSpinnerID");
                controller.doubleSpinnerOpen = true;
                controller.spinnerOverlay.setVisibility(View.VISIBLE);
                controller.overlayOpen = true;
                controller.doubleSpinnerTouched = true;
                return;
            case 2:
                // Reads two ids from the tag, "doubleButtonID" and "longSpinnerID", and both must
                // exist. This branch then opens the long spinner.
                @SuppressWarnings("unchecked")
                final Map<String, Integer> map2 = ((Map<String, Integer>) view.getTag());
                controller.doubleButtonId = map2.get("doubleButtonID");
                controller.longSpinnerId = map2.get("longSpinnerID");
                // spinnerOverlay is one view shared by cases 1 to 3. Which picker is active is
                // told only by the matching Open and Touched flags, so each case sets its own pair
                // alongside overlayOpen.
                controller.longSpinnerOpen = true;
                controller.spinnerOverlay.setVisibility(View.VISIBLE);
                controller.overlayOpen = true;
                controller.longSpinnerTouched = true;
                return;
            case 1:
                // Reads "longButtonID" and "shortSpinnerID" from the tag, and both must be
                // present. This branch opens the short spinner.
                @SuppressWarnings("unchecked")
                final Map<String, Integer> map1 = ((Map<String, Integer>) view.getTag());
                controller.longButtonId = map1.get("longButtonID");
                controller.shortSpinnerId = map1.get("shortSpinnerID");
                controller.shortSpinnerOpen = true;
                controller.spinnerOverlay.setVisibility(View.VISIBLE);
                controller.overlayOpen = true;
                controller.shortSpinnerTouched = true;
                return;
            case 0:
                // Dispatches on the clicked view's id. Ids with no matching case reach the inner
                // default and are ignored, so adding a new button here needs its own case.
                switch (view.getId()) {
                    case R.id.focus_touch:
                    case R.id.focus_manual:
                    case R.id.focus_auto:
                    case R.id.focus_zoom:
                        // The four focus buttons share one call and pass their own id, so
                        // setFocusMode works out the mode from which view was clicked.
                        controller.setFocusMode(view.getId());
                        return;
                    case R.id.camera:
                        CameraController.onCameraClick(controller);
                        return;
                    case R.id.flash:
                        CameraController.toggleFlash(controller);
                        return;
                    case R.id.ae_lock:
                        // Paired ids follow one pattern through most of this switch. The plain id
                        // passes true and the id ending in _down passes false to the same method.
                        // Pairs stacked under one call instead reach a toggle, whichever of the
                        // two was clicked.
                        CameraController.changeAeLock(controller, true);
                        return;
                    case R.id.ae_lock_down:
                        CameraController.changeAeLock(controller, false);
                        return;
                    case R.id.awb_lock:
                        CameraController.changeAwbLock(controller, true);
                        return;
                    case R.id.awb_lock_down:
                        CameraController.changeAwbLock(controller, false);
                        return;
                    case R.id.black_level_lock:
                    case R.id.black_level_lock_down:
                        // Both lock ids reach the same toggle, so either button flips the state
                        // rather than setting a direction.
                        CameraController.toggleBlackLevelLock(controller);
                        return;
                    case R.id.aperture:
                        CameraController.changeAperture(controller);
                        return;
                    case R.id.play_sounds:
                    case R.id.play_sounds_down:
                        CameraController.togglePlaySounds(controller);
                        return;
                    case R.id.orientation:
                        // Orientation is left alone while recording. Each side of the pair makes
                        // this check itself, and a refused click just returns.
                        if (!controller.isRecording)
                            CameraController.changeOrientation(controller, true);
                        return;
                    case R.id.orientation_down:
                        if (!controller.isRecording)
                            CameraController.changeOrientation(controller, false);
                        return;
                    // The left and right control layers each have their own method, and both use
                    // the true/false direction pattern.
                    case R.id.resize_control_layer_left:
                        CameraController.resizeLeftControlLayer(controller, true);
                        return;
                    case R.id.resize_control_layer_left_down:
                        CameraController.resizeLeftControlLayer(controller, false);
                        return;
                    case R.id.resize_control_layer_right:
                        CameraController.resizeRightControlLayer(controller, true);
                        return;
                    case R.id.resize_control_layer_right_down:
                        CameraController.resizeRightControlLayer(controller, false);
                        return;
                    case R.id.do_not_disturb_text:
                        CameraController.onDoNotDisturbClick(controller);
                        return;
                    case R.id.screen_mode:
                        CameraController.changeScreenMode(controller, true);
                        return;
                    case R.id.screen_mode_down:
                        CameraController.changeScreenMode(controller, false);
                        return;
                    case R.id.use_camera_keys:
                        CameraController.changeUseCameraKeys(controller, true);
                        return;
                    case R.id.use_camera_keys_down:
                        CameraController.changeUseCameraKeys(controller, false);
                        return;
                    case R.id.use_volume_keys:
                        CameraController.changeUseVolumeKeys(controller, true);
                        return;
                    case R.id.use_volume_keys_down:
                        CameraController.changeUseVolumeKeys(controller, false);
                        return;
                    case R.id.use_zoom_keys:
                        CameraController.changeUseZoomKeys(controller, true);
                        return;
                    case R.id.use_zoom_keys_down:
                        CameraController.changeUseZoomKeys(controller, false);
                        return;
                    // Clearing, importing and exporting settings carry no recording check, unlike
                    // many value changes further down in this switch.
                    case R.id.clear_settings:
                        CameraController.clearSettings(controller);
                        return;
                    case R.id.import_settings:
                        CameraController.importSettings(controller);
                        return;
                    case R.id.export_settings:
                        CameraController.exportSettings(controller);
                        return;
                    case R.id.open_folder:
                        CameraController.openFolder(controller);
                        return;
                    case R.id.zoom_limit_settings:
                        // Nothing happens while recording or unless zoomLimitMode equals 1.
                        // Otherwise the button's selected state works as the open flag: selected
                        // means the panel is open, so this click closes it.
                        if (!controller.isRecording) {
                            if (CameraController.zoomLimitMode.equals(1)) {
                                if (controller.zoomLimitSettingsButton.isSelected()) {
                                    // Closing goes through updateMenus with all four flags false,
                                    // the same call bt_close_button makes. The selected state is
                                    // left to that call.
                                    controller.updateMenus(false, false, false, false);
                                } else {
                                    // Opening runs in this order: update menus with the first flag
                                    // set, close the side panels, stop the exposure overlay taking
                                    // touches, show and refresh the panel, and select the speed
                                    // tab. Only after that is the button marked selected and
                                    // zoomLimitOpen set.
                                    controller.updateMenus(true, false, false, false);
                                    controller.closeSidePanels();
                                    final ExposureOverlayView view2 = controller.overlay;
                                    // overlay may be null here, so touch input is only switched
                                    // off when an overlay exists. The local copy means the field
                                    // is read once.
                                    if (view2 != null)
                                        view2.setTouchAllowed(false);
                                    controller.zoomLimitPanel.setVisibility(View.VISIBLE);
                                    controller.refreshZoomLimitViews();
                                    controller.selectZoomLimitTab(R.id.mechazoom_button_speed);
                                    // The selected state set here is what the next click reads to
                                    // take the closing branch above.
                                    controller.zoomLimitSettingsButton.setSelected(true);
                                    controller.zoomLimitOpen = true;
                                }
                            }
                        }
                        return;
                    case R.id.focus_limit_settings:
                        // Focus limit settings open through a static helper with no recording or
                        // mode check, unlike the zoom limit panel above.
                        CameraController.openFocusLimitSettings(controller);
                        return;
                    case R.id.exposure_right:
                        CameraController.onExposureRightClick(controller);
                        return;
                    case R.id.save_focus_infinity:
                        CameraController.saveFocusInfinity(controller);
                        return;
                    case R.id.meta_desqueeze:
                    case R.id.meta_desqueeze_down:
                        // These toggle pairs (meta desqueeze, switch exposure, swap channels,
                        // bitrate, gyro data, top buttons, datetime dir) each route both ids to
                        // one toggle, with no recording guard.
                        CameraController.toggleMetaDesqueeze(controller);
                        return;
                    case R.id.switch_exposure:
                    case R.id.switch_exposure2:
                        CameraController.switchExposure(controller);
                        return;
                    case R.id.swap_channels:
                    case R.id.swap_channels_down:
                        CameraController.toggleSwapChannels(controller);
                        return;
                    case R.id.bitrate_hack:
                    case R.id.bitrate_hack_down:
                        CameraController.toggleBitrateHack(controller);
                        return;
                    case R.id.gyrodata:
                    case R.id.gyrodata_down:
                        CameraController.toggleGyroData(controller);
                        return;
                    case R.id.top_buttons_move:
                    case R.id.top_buttons_move_down:
                        CameraController.toggleTopButtonsMove(controller);
                        return;
                    case R.id.datetime_dir:
                    case R.id.datetime_dir_down:
                        CameraController.toggleDatetimeDir(controller);
                        return;
                    case R.id.color_tab_space:
                        // The color tab and subbutton ids call instance methods on the controller
                        // rather than static helpers. Each one just shows its tab or panel.
                        controller.showColorSpaceTab();
                        return;
                    case R.id.color_tab_wb:
                        controller.showWbTab();
                        return;
                    case R.id.color_tab_curve:
                        controller.showColorCurveTab();
                        return;
                    case R.id.color_settings_subbutton:
                        controller.showColorSettings();
                        return;
                    case R.id.fp_down:
                        // Here the _down id comes first in source order. Order inside a switch
                        // does not matter, so changeFp still gets false for fp_down and true for
                        // fp.
                        CameraController.changeFp(controller, false);
                        return;
                    case R.id.fp:
                        CameraController.changeFp(controller, true);
                        return;
                    case R.id.fp_strength_down:
                        CameraController.changeFpStrength(controller, false);
                        return;
                    case R.id.fp_strength:
                        CameraController.changeFpStrength(controller, true);
                        return;
                    case R.id.fpt_down:
                    case R.id.fpt:
                        CameraController.toggleFpt(controller);
                        return;
                    case R.id.wb_subbuton:
                        controller.showWbSettings();
                        return;
                    case R.id.set_screen_lut2:
                    case R.id.set_screen_lut:
                        CameraController.setScreenLut(controller);
                        return;
                    case R.id.gpu_tab_image:
                        // GPU tabs are chosen by index: image is 3, nr is 2 and curve is 1.
                        controller.showGpuTab(3);
                        return;
                    case R.id.gpu_tab_nr:
                        controller.showGpuTab(2);
                        return;
                    case R.id.gpu_tab_curve:
                        controller.showGpuTab(1);
                        return;
                    case R.id.metalut_down:
                        CameraController.changeMetaLut(controller, false);
                        return;
                    case R.id.metalut:
                        CameraController.changeMetaLut(controller, true);
                        return;
                    case R.id.expo_peaking_shadows_down:
                        CameraController.changeExpoPeakingShadows(controller, false);
                        return;
                    case R.id.expo_peaking_shadows:
                        CameraController.changeExpoPeakingShadows(controller, true);
                        return;
                    case R.id.expo_peaking_highlights_down:
                        CameraController.changeExpoPeakingHighlights(controller, false);
                        return;
                    case R.id.expo_peaking_highlights:
                        CameraController.changeExpoPeakingHighlights(controller, true);
                        return;
                    case R.id.preview_lut_down:
                        CameraController.changePreviewLut(controller, false);
                        return;
                    case R.id.preview_lut:
                        CameraController.changePreviewLut(controller, true);
                        return;
                    // White balance undo restores the saved values, applies them with
                    // applyWb(false), refreshes the views and updates the preset choice. The views
                    // are refreshed after applying, so they match what was applied.
                    case R.id.wb_undo:
                        CameraController.restoreWb(controller);
                        controller.applyWb(false);
                        CameraController.refreshWbViews(controller);
                        controller.updateWbPreset();
                        return;
                    case R.id.lut_saving_other_place:
                        // The two LUT saving places map to one call with a boolean: the downloads
                        // id passes true and the other-place id passes false.
                        CameraController.setLutSavingPlace(controller, false);
                        return;
                    case R.id.lut_saving_downloads:
                        CameraController.setLutSavingPlace(controller, true);
                        return;
                    // Seven assist ids share one call and pass their own id, so setAssistControl
                    // can tell zebra, false color, skin tone and saturation apart, including the
                    // second variant of each.
                    case R.id.set_saturation_control:
                    case R.id.set_zebra2:
                    case R.id.set_false_color2:
                    case R.id.set_skintone2_control:
                    case R.id.set_skintone_control:
                    case R.id.set_zebra:
                    case R.id.set_false_color:
                        CameraController.setAssistControl(controller, view.getId());
                        return;
                    case R.id.lut_saving_menu_settings:
                        // LUT saving menu pages by index: settings is 2, to is 1 and from is 0.
                        controller.showLutSavingMenu(2);
                        return;
                    case R.id.lut_saving_menu_to:
                        controller.showLutSavingMenu(1);
                        return;
                    case R.id.lut_saving_menu_from:
                        controller.showLutSavingMenu(0);
                        return;
                    case R.id.chunk_overlapping_down:
                    case R.id.chunk_overlapping:
                        // Chunk overlapping cannot change while recording. The guard returns
                        // before the toggle, so the click is silently dropped.
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.toggleChunkOverlapping(controller);
                        return;
                    // The wbs toggle has the same recording guard, even though it has only one id.
                    case R.id.wbs:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.toggleWbs(controller);
                        return;
                    case R.id.donate:
                        CameraController.onDonateClick(controller);
                        return;
                    case R.id.infinity_mode_down:
                    case R.id.infinity_mode:
                        CameraController.toggleInfinityMode(controller);
                        return;
                    case R.id.levelmeter_type_down:
                    case R.id.levelmeter_type:
                        // The level meter type toggle and the DOF adapter toggle below are also
                        // locked during recording.
                        if (controller.isRecording)
                            return;
                        CameraController.toggleLevelMeterType(controller);
                        return;
                    case R.id.dof_adapter:
                    case R.id.dof_adapter_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.toggleDofAdapter(controller);
                        return;
                    case R.id.more_info:
                        controller.showMoreInfo();
                        return;
                    case R.id.video_info:
                        controller.showVideoInfo();
                        return;
                    case R.id.testinfo_opcode_save:
                        // The test info buttons (opcode save, opcode method, codec profile) run
                        // whether or not recording is active.
                        CameraController.saveTestOpcode(controller);
                        return;
                    case R.id.audio_source_text:
                        CameraController.showAudioSource(controller);
                        return;
                    case R.id.download_lut:
                        CameraController.downloadLut(controller);
                        return;
                    case R.id.testinfo_opcode_method_down:
                        CameraController.changeTestOpcodeMethod(controller, false);
                        return;
                    case R.id.testinfo_opcode_method:
                        CameraController.changeTestOpcodeMethod(controller, true);
                        return;
                    case R.id.testinfo_codec_profile_down:
                        CameraController.changeTestCodecProfile(controller, false);
                        return;
                    case R.id.testinfo_codec_profile:
                        CameraController.changeTestCodecProfile(controller, true);
                        return;
                    case R.id.video_scale_down:
                        CameraController.changeVideoScale(controller, false);
                        return;
                    case R.id.video_scale:
                        CameraController.changeVideoScale(controller, true);
                        return;
                    case R.id.preset_save:
                        // Saving a preset is refused during recording, and so are delete and undo
                        // below.
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.savePreset(controller);
                        return;
                    case R.id.preset_delete:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.deletePreset(controller);
                        return;
                    case R.id.preset_undo:
                        if (controller.isRecording) {
                            return;
                        }
                        // Undo restores whichever preset page is current. Pages 3, 2 and 1 each
                        // have their own group, and any other value, for example 0, falls through
                        // to the main preset.
                        if (controller.presetPage.equals(3)) {
                            // Each group runs restore, then refresh views, then apply. The stored
                            // values come back first, the views show them, and only then are they
                            // applied.
                            controller.restorePresetGroup3();
                            controller.refreshPresetGroup3Views();
                            controller.applyPresetGroup3();
                        } else if (controller.presetPage.equals(2)) {
                            controller.restorePresetGroup2();
                            controller.refreshPresetGroup2Views();
                            controller.applyPresetGroup2();
                        } else if (controller.presetPage.equals(1)) {
                            // Group 1 differs from groups 2 and 3. It refreshes views with true,
                            // refreshes its values, and calls resetPresetGroup1 before applying.
                            controller.restorePresetGroup1();
                            controller.refreshPresetGroup1Views(true);
                            controller.refreshPresetGroup1Values();
                            CameraController.resetPresetGroup1(controller);
                            controller.applyPresetGroup1();
                        } else {
                            // The main preset adds a value refresh and a reload between restoring
                            // and applying. It then posts further work to the controller's
                            // handler.
                            controller.restoreMainPreset();
                            controller.refreshMainPresetViews();
                            controller.refreshMainPresetValues();
                            controller.reloadMainPreset();
                            controller.applyMainPreset();
                            // The handler is read into a local once, and posting is skipped if it
                            // is null. Any exception thrown while posting is printed and not
                            // rethrown, so undo still returns normally.
                            final Handler handler = controller.handler;
                            if (handler != null) {
                                try {
                                    // The posted runnable is built from the code 16 and this
                                    // listener, and runs later on the handler's thread rather than
                                    // inside this click.
                                    handler.post(new androidx.activity.f_2(16, this));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        return;
                    case R.id.wb_delete:
                        if (controller.isRecording) {
                            return;
                        }
                        // Deleting a white balance preset is also blocked while recording.
                        CameraController.deleteWbPreset(controller);
                        return;
                    case R.id.wb_save:
                        if (controller.isRecording) {
                            return;
                        }
                        // An id below 100 is saved straight away with no dialog; for example, 5
                        // saves directly. An id of 100 or more, such as 120, opens a dialog with
                        // two choices instead.
                        if (CameraController.wbPresetId < 100) {
                            controller.saveWbPreset();
                            return;
                        }
                        // The dialog reuses the controller's activity, as in variant 4, but its
                        // listeners are bound to the controller rather than to this listener.
                        final AlertDialogBuilder wbDialog = new AlertDialogBuilder(controller.activity);
                        wbDialog.setTitle(R.string.dee240905_152558t_update_question_titlersp);
                        wbDialog.setMessage(R.string.dee240905_152558t_update_question_messagersp);
                        // The positive and negative buttons both use PresetActionListener with
                        // codes 15 and 14. Cancel uses CancelDismissListener with code 8.
                        wbDialog.setPositiveButton(R.string.ddt240905_152558e_currentpau, new PresetActionListener(controller, 15));
                        wbDialog.setNegativeButton(R.string.det240905_152558e_newrac, new PresetActionListener(controller, 14));
                        wbDialog.setOnCancelListener(new CancelDismissListener(controller, 8));
                        // The shown dialog replaces any earlier one kept in dialogHost, as in
                        // variant 4.
                        controller.dialogHost = wbDialog.show();
                        return;
                    case R.id.wb_color_button_3:
                        // Each color button stores its number (3, 2 or 1) before
                        // updateWbColorButtons and saveAll. That way the views and the saved
                        // settings both see the new choice.
                        CameraController.wbColorButton = 3;
                        controller.updateWbColorButtons();
                        controller.settings.saveAll();
                        return;
                    case R.id.wb_color_button_2:
                        CameraController.wbColorButton = 2;
                        controller.updateWbColorButtons();
                        controller.settings.saveAll();
                        return;
                    case R.id.wb_color_button_1:
                        CameraController.wbColorButton = 1;
                        controller.updateWbColorButtons();
                        controller.settings.saveAll();
                        return;
                    case R.id.add_presetslist:
                        // The add button calls addPresetsList with both arguments null.
                        controller.addPresetsList(null, null);
                        return;
                    case R.id.close_presetslist:
                        controller.closePresetsList();
                        return;
                    case R.id.close_folder:
                        controller.closeFolder();
                        return;
                    case R.id.privacy_policy_close:
                    case R.id.close_the_app:
                        // Both ids end the task and then call System.exit(0), which stops the
                        // whole process. System.exit does not return normally, so the return after
                        // it is never reached.
                        controller.activity.finishAndRemoveTask();
                        System.exit(0);
                        return;
                    case R.id.camera_exception_button:
                        // The camera exception button hands off to a static helper with no guard.
                        CameraController.onCameraExceptionClick(controller);
                        return;
                    case R.id.color_tab_custom_wb:
                        // A lockState of 0 shows the custom WB tab directly. Any other value goes
                        // through handleCustomWbTab.
                        if (!CameraController.lockState.equals(0))
                            CameraController.handleCustomWbTab(controller);
                        else controller.showCustomWbTab();
                        return;
                    case R.id.slow_down:
                        // Slow down uses the direction pattern but through instance methods on the
                        // controller.
                        controller.changeSlowDown(true);
                        return;
                    case R.id.slow_down_down:
                        controller.changeSlowDown(false);
                        return;
                    case R.id.codec:
                        if (controller.isRecording) {
                            return;
                        }
                        // Codec changes are refused during recording, in both directions.
                        CameraController.changeCodec(controller, true);
                        return;
                    case R.id.codec_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeCodec(controller, false);
                        return;
                    case R.id.container:
                    case R.id.container_down:
                        // Container switching is a plain toggle with no recording guard.
                        CameraController.toggleContainer(controller);
                        return;
                    case R.id.demo_button_google:
                    case R.id.demo_button_amazon:
                    case R.id.demo_button_rustore:
                    case R.id.demo_button_huawei:
                    case R.id.demo_button_samsung:
                        // Starts from "google". The google button has no inner case, so it keeps
                        // that value, and the other four ids overwrite it before openStore is
                        // called. Only these five ids can reach this block.
                        String packageFlavor = "google";
                        switch (view.getId()) {
                            case R.id.demo_button_rustore:
                                packageFlavor = "rustore";
                                break;
                            case R.id.demo_button_huawei:
                                packageFlavor = "huawei";
                                break;
                            case R.id.demo_button_samsung:
                                packageFlavor = "samsung";
                                break;
                            case R.id.demo_button_amazon:
                                packageFlavor = "amazon";
                                break;
                        }
                        CameraController.openStore(controller, packageFlavor);
                        return;
                    case R.id.demo_block:
                    case R.id.demo_block_scroll:
                    case R.id.demo_button_close:
                        // Clicking the demo block, its scroll area or its close button all close
                        // the demo the same way.
                        controller.closeDemo();
                        return;
                    case R.id.video_demo:
                        CameraController.openVideoDemo(controller);
                        return;
                    case R.id.permissions_ok:
                        // Permission confirmation and privacy acceptance each go to their own
                        // static helper.
                        CameraController.onPermissionsOk(controller);
                        return;
                    case R.id.privacy_policy_accept:
                        CameraController.acceptPrivacyPolicy(controller);
                        return;
                    case R.id.exp_down:
                    case R.id.exp:
                        CameraController.toggleExp(controller);
                        return;
                    case R.id.preview_gpu_down:
                        if (controller.isRecording)
                            return;
                        // Preview GPU changes are guarded per direction, so either side returns
                        // early while recording.
                        CameraController.changePreviewGpu(controller, false);
                        return;
                    case R.id.preview_gpu:
                        if (controller.isRecording)
                            return;
                        CameraController.changePreviewGpu(controller, true);
                        return;
                    case R.id.exp_type_down:
                    case R.id.exp_type:
                        CameraController.toggleExpType(controller);
                        return;
                    case R.id.video_crop_down:
                        // Video crop, HDMI, HDMI preview and real fps follow the direction pattern
                        // and can change during recording.
                        CameraController.changeVideoCrop(controller, false);
                        return;
                    case R.id.video_crop:
                        CameraController.changeVideoCrop(controller, true);
                        return;
                    case R.id.hdmi_down:
                        CameraController.changeHdmi(controller, false);
                        return;
                    case R.id.hdmi:
                        CameraController.changeHdmi(controller, true);
                        return;
                    case R.id.preview_hdmi_down:
                        CameraController.changePreviewHdmi(controller, false);
                        return;
                    case R.id.preview_hdmi:
                        CameraController.changePreviewHdmi(controller, true);
                        return;
                    case R.id.real_fps_down:
                        CameraController.changeRealFps(controller, false);
                        return;
                    case R.id.real_fps:
                        CameraController.changeRealFps(controller, true);
                        return;
                    case R.id.aberration_down:
                        if (controller.isRecording) {
                            return;
                        }
                        // Aberration changes are blocked during recording, in both directions.
                        CameraController.changeAberration(controller, false);
                        return;
                    case R.id.aberration:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeAberration(controller, true);
                        return;
                    case R.id.bluetooth_settings:
                        CameraController.openBluetoothSettings(controller);
                        return;
                    case R.id.bluetooth_title:
                        controller.onBluetoothTitleClick();
                        return;
                    case R.id.bt_close_button:
                        // Closing the Bluetooth panel uses the same all-false updateMenus call as
                        // closing the zoom limit panel.
                        controller.updateMenus(false, false, false, false);
                        return;
                    case R.id.bt_save_button:
                        // Save, reset, cancel and add on the Bluetooth panel each have their own
                        // static handler, and none is guarded by recording.
                        CameraController.onBtSaveClick(controller);
                        return;
                    case R.id.bt_reset_button:
                        CameraController.onBtResetClick(controller);
                        return;
                    case R.id.bt_cancel_button:
                        CameraController.onBtCancelClick(controller);
                        return;
                    case R.id.bt_add_button:
                        CameraController.onBtAddClick(controller);
                        return;
                    case R.id.custom_button_add:
                        controller.addCustomButton();
                        return;
                    case R.id.exposure_ae_right:
                    case R.id.anti_banding:
                        // exposure_ae_right shares the anti_banding case, so it moves anti-banding
                        // in the true direction.
                        CameraController.changeAntiBanding(controller, true);
                        return;
                    case R.id.anti_banding_down:
                        CameraController.changeAntiBanding(controller, false);
                        return;
                    case R.id.lock_ae:
                        // Acts only when aeLockState equals 1; any other value makes the click do
                        // nothing. The lock case below works the same way with lockState.
                        if (CameraController.aeLockState.equals(1)) {
                            CameraController.onAeLockClick(controller);
                        }
                        return;
                    case R.id.lock:
                        if (CameraController.lockState.equals(1)) {
                            CameraController.onLockClick(controller);
                        }
                        return;
                    case R.id.zoom_buttons_hide_down:
                    case R.id.zoom_buttons_hide:
                        // Flips between 0 and 1: a value of 1 becomes 0, and any other value
                        // becomes 1. For example, starting at 1 the value turns to 0, the label
                        // shows do240905_152558n, and 0 is stored.
                        if (CameraController.zoomButtonsHide.equals(1))
                            CameraController.zoomButtonsHide = 0;
                        else CameraController.zoomButtonsHide = 1;
                        // The label uses the same two string resources as the positive and
                        // negative buttons of the variant 4 dialog.
                        if (CameraController.zoomButtonsHide.equals(1))
                            controller.zoomButtonsHideValue.setText(R.string.dsy240905_152558e);
                        else controller.zoomButtonsHideValue.setText(R.string.do240905_152558n);
                        // AppEvents.update runs after the label is set and before the new value is
                        // saved under "zoom_buttons_hide".
                        AppEvents.update(controller, 0, controller.activity);
                        controller.settings.putInt("zoom_buttons_hide", CameraController.zoomButtonsHide);
                        return;
                    case R.id.stabilization_down:
                        if (controller.isRecording) {
                            return;
                        }
                        // Stabilization is locked while recording, in both directions.
                        CameraController.changeStabilization(controller, false);
                        return;
                    case R.id.stabilization:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeStabilization(controller, true);
                        return;
                    case R.id.ae_compensation:
                        // This pair breaks the usual naming: the plain ae_compensation id passes
                        // false and the _right id passes true.
                        controller.changeAeCompensation(false);
                        return;
                    case R.id.ae_compensation_right:
                        controller.changeAeCompensation(true);
                        return;
                    case R.id.iso_down:
                        // The ISO buttons use _down and _up, which map to false and true.
                        CameraController.changeIso(controller, false);
                        return;
                    case R.id.iso_up:
                        CameraController.changeIso(controller, true);
                        return;
                    case R.id.zoom_style_down:
                        CameraController.changeZoomStyle(controller, false);
                        return;
                    case R.id.zoom_style:
                        CameraController.changeZoomStyle(controller, true);
                        return;
                    case R.id.dc_down:
                        if (controller.isRecording) {
                            return;
                        }
                        // The dc changes are blocked during recording.
                        CameraController.changeDc(controller, false);
                        return;
                    case R.id.dc:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeDc(controller, true);
                        return;
                    case R.id.evbutton_down:
                        CameraController.changeEvButton(controller, false);
                        return;
                    case R.id.evbutton:
                        CameraController.changeEvButton(controller, true);
                        return;
                    case R.id.grid_type_down:
                        CameraController.changeGridType(controller, false);
                        return;
                    // hdr10 and hdr10_down share one toggle, while hdr and hdr_down further down
                    // pass a direction to changeHdr. All four are refused during recording.
                    case R.id.hdr10:
                    case R.id.hdr10_down:
                        if (controller.isRecording)
                            return;
                        CameraController.toggleHdr10(controller);
                        return;
                    case R.id.grid_type:
                        CameraController.changeGridType(controller, true);
                        return;
                    case R.id.hdr:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHdr(controller, true);
                        return;
                    case R.id.hdr_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHdr(controller, false);
                        return;
                    case R.id.desqueeze_down:
                        CameraController.changeDesqueeze(controller, false);
                        return;
                    case R.id.color_buttons_hide_down:
                        // The hide settings for color, left, right, top, bottom, recording-button
                        // and indicators all use the direction pattern without a recording check,
                        // though their cases are interleaved.
                        CameraController.changeColorButtonsHide(controller, false);
                        return;
                    case R.id.color_buttons_hide:
                        CameraController.changeColorButtonsHide(controller, true);
                        return;
                    case R.id.left_menu_buttons_hide_down:
                        CameraController.changeLeftMenuButtonsHide(controller, false);
                        return;
                    case R.id.left_menu_buttons_hide:
                        CameraController.changeLeftMenuButtonsHide(controller, true);
                        return;
                    case R.id.right_menu_buttons_hide_down:
                        CameraController.changeRightMenuButtonsHide(controller, false);
                        return;
                    case R.id.top_menu_buttons_hide_down:
                        CameraController.changeTopMenuButtonsHide(controller, false);
                        return;
                    case R.id.top_menu_buttons_hide:
                        CameraController.changeTopMenuButtonsHide(controller, true);
                        return;
                    case R.id.bottom_menu_buttons_hide_down:
                        CameraController.changeBottomMenuButtonsHide(controller, false);
                        return;
                    case R.id.recording_button_hide_down:
                        CameraController.changeRecordingButtonHide(controller, false);
                        return;
                    case R.id.recording_button_hide:
                        CameraController.changeRecordingButtonHide(controller, true);
                        return;
                    case R.id.bottom_menu_buttons_hide:
                        CameraController.changeBottomMenuButtonsHide(controller, true);
                        return;
                    case R.id.indicators_hide_down:
                        CameraController.changeIndicatorsHide(controller, false);
                        return;
                    case R.id.indicators_hide:
                        CameraController.changeIndicatorsHide(controller, true);
                        return;
                    case R.id.right_menu_buttons_hide:
                        CameraController.changeRightMenuButtonsHide(controller, true);
                        return;
                    case R.id.desqueeze:
                        CameraController.changeDesqueeze(controller, true);
                        return;
                    case R.id.grid_proportions_down:
                        CameraController.changeGridProportions(controller, false);
                        return;
                    case R.id.grid_proportions:
                        CameraController.changeGridProportions(controller, true);
                        return;
                    case R.id.deblocking:
                        CameraController.changeDeblocking(controller, true);
                        return;
                    case R.id.deblocking_down:
                        CameraController.changeDeblocking(controller, false);
                        return;
                    case R.id.edge_down:
                        // Edge changes are blocked while recording.
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeEdge(controller, false);
                        return;
                    case R.id.edge:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeEdge(controller, true);
                        return;
                    case R.id.evzone_down:
                        // EV zone and video desqueeze follow the direction pattern and are
                        // unguarded.
                        CameraController.changeEvZone(controller, false);
                        return;
                    case R.id.evzone:
                        CameraController.changeEvZone(controller, true);
                        return;
                    case R.id.video_desqueeze_down:
                        CameraController.changeVideoDesqueeze(controller, false);
                        return;
                    case R.id.video_desqueeze:
                        CameraController.changeVideoDesqueeze(controller, true);
                        return;
                    case R.id.bluetooth:
                        CameraController.onBluetoothClick(controller);
                        return;
                    case R.id.fps_size_button:
                        // The fps/size panel has open, two close ids and apply, each going to a
                        // static helper.
                        CameraController.openFpsSize(controller);
                        return;
                    case R.id.fps_size_close:
                    case R.id.fps_size_close_left:
                        CameraController.closeFpsSize(controller);
                        return;
                    case R.id.fps_size_apply:
                        CameraController.applyFpsSize(controller);
                        return;
                    case R.id.exposure:
                        // Exposure changes go through an instance method with the direction flag.
                        controller.changeExposure(true);
                        return;
                    case R.id.exposure_down:
                        controller.changeExposure(false);
                        return;
                    case R.id.audio_info:
                        controller.showAudioInfo();
                        return;
                    case R.id.audio_quality:
                        // Audio quality, sample rate, bitrate type, brightness, color range,
                        // constant fps, file chunk, GPU size, HDR10R, hot pixels, i-frame, level
                        // meter, nr, profile and screen off are each refused while recording, on
                        // both sides of every pair.
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeAudioQuality(controller, true);
                        return;
                    case R.id.audio_quality_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeAudioQuality(controller, false);
                        return;
                    case R.id.audio_samplerate:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeAudioSampleRate(controller, true);
                        return;
                    case R.id.audio_samplerate_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeAudioSampleRate(controller, false);
                        return;
                    case R.id.bitrate_type:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeBitrateType(controller, true);
                        return;
                    case R.id.bitrate_type_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeBitrateType(controller, false);
                        return;
                    case R.id.brightness:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeBrightness(controller, true);
                        return;
                    case R.id.brightness_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeBrightness(controller, false);
                        return;
                    case R.id.clipping_bugfix:
                        CameraController.toggleClippingBugfix(controller);
                        return;
                    case R.id.color_info:
                        CameraController.showColorInfo(controller);
                        return;
                    case R.id.color_range:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeColorRange(controller, true);
                        return;
                    case R.id.color_range_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeColorRange(controller, false);
                        return;
                    case R.id.constant_fps:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeConstantFps(controller, true);
                        return;
                    case R.id.constant_fps_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeConstantFps(controller, false);
                        return;
                    case R.id.file_chunk:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeFileChunk(controller, true);
                        return;
                    case R.id.file_chunk_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeFileChunk(controller, false);
                        return;
                    case R.id.gpu_size:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeGpuSize(controller, true);
                        return;
                    case R.id.gpu_size_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeGpuSize(controller, false);
                        return;
                    case R.id.hdr10r:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHdr10r(controller, true);
                        return;
                    case R.id.hdr10r_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHdr10r(controller, false);
                        return;
                    case R.id.hg:
                    case R.id.hg_down:
                        CameraController.toggleHg(controller);
                        return;
                    case R.id.hg_type:
                        // hg_type and hg_type_down pass false as the third argument. histogram
                        // reuses the same method with direction true and third argument true.
                        CameraController.changeHgType(controller, true, false);
                        return;
                    case R.id.hg_type_down:
                        CameraController.changeHgType(controller, false, false);
                        return;
                    case R.id.histogram:
                        CameraController.changeHgType(controller, true, true);
                        return;
                    case R.id.hide_navigation_bar:
                    case R.id.hide_navigation_bar_down:
                        CameraController.toggleHideNavigationBar(controller);
                        return;
                    case R.id.hot_pixels:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHotPixels(controller, true);
                        return;
                    case R.id.hot_pixels_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeHotPixels(controller, false);
                        return;
                    case R.id.iframe_select:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeIframe(controller, true);
                        return;
                    case R.id.iframe_select_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeIframe(controller, false);
                        return;
                    case R.id.kel:
                        // Kelvin and Kelvin zone use the direction pattern with no recording
                        // guard.
                        CameraController.changeKelvin(controller, true);
                        return;
                    case R.id.kel_down:
                        CameraController.changeKelvin(controller, false);
                        return;
                    case R.id.kelzone:
                        CameraController.changeKelvinZone(controller, true);
                        return;
                    case R.id.kelzone_down:
                        CameraController.changeKelvinZone(controller, false);
                        return;
                    case R.id.language:
                        // Language can be changed in either direction at any time.
                        CameraController.changeLanguage(controller, true);
                        return;
                    case R.id.language_down:
                        CameraController.changeLanguage(controller, false);
                        return;
                    case R.id.level:
                        CameraController.changeLevel(controller, true);
                        return;
                    case R.id.level_down:
                        CameraController.changeLevel(controller, false);
                        return;
                    case R.id.levelmeter:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeLevelMeter(controller, true);
                        return;
                    case R.id.levelmeter_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeLevelMeter(controller, false);
                        return;
                    case R.id.max_buffer_size:
                        // The maximum buffer size follows the direction pattern without a
                        // recording check.
                        CameraController.changeMaxBufferSize(controller, true);
                        return;
                    case R.id.max_buffer_size_down:
                        CameraController.changeMaxBufferSize(controller, false);
                        return;
                    case R.id.nr:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeNr(controller, true);
                        return;
                    case R.id.nr_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeNr(controller, false);
                        return;
                    case R.id.on_preview_size:
                        // The third argument of changeOverlaySize picks the on-preview ids (true)
                        // or the on-record ids (false), and the second is the direction.
                        CameraController.changeOverlaySize(controller, true, true);
                        return;
                    case R.id.on_preview_size_down:
                        CameraController.changeOverlaySize(controller, false, true);
                        return;
                    case R.id.on_record_size:
                        CameraController.changeOverlaySize(controller, true, false);
                        return;
                    case R.id.on_record_size_down:
                        CameraController.changeOverlaySize(controller, false, false);
                        return;
                    case R.id.presets:
                        CameraController.openPresets(controller);
                        return;
                    case R.id.presets_button_1:
                        // The five preset buttons pass their number, 1 to 5, to selectPreset.
                        CameraController.selectPreset(controller, 1);
                        return;
                    case R.id.presets_button_2:
                        CameraController.selectPreset(controller, 2);
                        return;
                    case R.id.presets_button_3:
                        CameraController.selectPreset(controller, 3);
                        return;
                    case R.id.presets_button_4:
                        CameraController.selectPreset(controller, 4);
                        return;
                    case R.id.presets_button_5:
                        CameraController.selectPreset(controller, 5);
                        return;
                    case R.id.profile:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeProfile(controller, true);
                        return;
                    case R.id.profile_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeProfile(controller, false);
                        return;
                    case R.id.screen_off:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeScreenOff(controller, true);
                        return;
                    case R.id.screen_off_down:
                        if (controller.isRecording) {
                            return;
                        }
                        CameraController.changeScreenOff(controller, false);
                        return;
                    case R.id.settings_menu_button:
                        CameraController.openSettingsMenu(controller);
                        return;
                    case R.id.shading:
                        CameraController.changeShading(controller, true);
                        return;
                    case R.id.shading_down:
                        CameraController.changeShading(controller, false);
                        return;
                    case R.id.statistic:
                    case R.id.statistic_down:
                        // Both statistic ids reach one toggle.
                        CameraController.toggleStatistic(controller);
                        return;
                    case R.id.stop_rec_method:
                        // The stop recording method can be changed without any recording guard.
                        CameraController.changeStopRecMethod(controller, true);
                        return;
                    case R.id.stop_rec_method_down:
                        CameraController.changeStopRecMethod(controller, false);
                        return;
                    case R.id.tenbit:
                    case R.id.tenbit_down:
                        if (controller.isRecording) {
                            return;
                        }
                        // The ten-bit toggle is refused while recording.
                        CameraController.toggleTenBit(controller);
                        return;
                    case R.id.timecode:
                        CameraController.changeTimecode(controller, true);
                        return;
                    case R.id.timecode_down:
                        CameraController.changeTimecode(controller, false);
                        return;
                    // This id only starts recording and is refused while one is already running.
                    // Unlike variant 5, it has no path that stops recording.
                    case R.id.video:
                        if (controller.isRecording) {
                            return;
                        }
                        controller.startRecording("mOnClickListener");
                        return;
                    // Ids with no case land here and are ignored without any effect.
                    default:
                        return;
                }
        }
    }
}
