/*
 * Handles a dialog button press on the shared CameraController, with the action number fixed at
 * construction deciding what happens. Most actions only dismiss dialogHost; the others set and
 * apply the static shutter speed, restore the presets spinner, forward to confirm handlers, or
 * save or delete the selected user preset of the page given by presetPage. Each preset is one
 * pipe-separated string: field 0 is the id, field 1 the name, the rest positional values. The
 * string is kept in that page's SharedPreferences under a page-prefixed key and also mirrored in a
 * names list. That list is indexed by the preset's position in the matching ids list minus the
 * number of builtins. After a save or delete, the page's refresh methods are called.
 */
package app.camera;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.Spinner;

import lv.brivirio.mcpro24fps.red.R;
import events.AppEvents;

public final class PresetActionListener implements DialogInterface.OnClickListener {
    public final CameraController controller;
    /**
     * Fixed at construction; onClick reads only this value, never the pressed button or the dialog
     * argument.
     */
    public final int action;

    public PresetActionListener(CameraController controller, int action) {
        this.action = action;
        this.controller = controller;
    }

    /**
     * Work beyond dismissing always runs before the dismiss. Case 7 and the default are the only
     * paths that leave the dialog open.
     */
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: controller.dialogHost.dismiss();
                    break;
            // Shared static value. The product is cast to long, so if either factor is floating
            // point any fraction is dropped (3 times 2.5 gives 7). It is set before
            // applyShutterSpeed is called with this controller.
            case 1: CameraController.shutterSpeed = (long) (this.controller.shutterIndex * CameraController.shutterBase);
                    CameraController.applyShutterSpeed(this.controller);
                    this.controller.dialogHost.dismiss();
                    break;
            case 2: this.controller.dialogHost.dismiss();
                    break;
            case 3: this.controller.dialogHost.dismiss();
                    break;
            // Zero is written and applied the same way, in place of a value computed from
            // shutterIndex.
            case 4: CameraController.shutterSpeed = 0;
                    CameraController.applyShutterSpeed(this.controller);
                    this.controller.dialogHost.dismiss();
                    break;
            case 5: this.controller.dialogHost.dismiss();
                    break;
            case 6: this.controller.dialogHost.dismiss();
                    break;
            // Moves the presets spinner back to the position of the current presetId in presetIds;
            // the dialog stays open.
            case 7: ((Spinner) controller.presetsPanel.findViewById(R.id.presets_spinner)).setSelection(controller.presetIds.indexOf(CameraController.presetId));
                    break;
            // handleConfirm runs before the dialog closes.
            case 8: this.controller.handleConfirm();
                    this.controller.dialogHost.dismiss();
                    break;
            // Saves the live values into the selected preset of the shown page: 3 image, 2 noise
            // reduction, 1 GPU, any other value the main presets. presetName is declared here and
            // reused by case 15, since all cases of a switch share one scope.
            case 9: String presetData;
                    String presetName;
                    SharedPreferences.Editor editor;
                    // only user presets (id >= 100) are stored
                    if (controller.presetPage.equals(3)) {
                        if (CameraController.imagePresetId >= 100) {
                            // The stored string is read only to keep the preset's existing name;
                            // every other field is rebuilt from current values.
                            presetData = controller.imagePrefs.getString("image_preset_" + CameraController.imagePresetId, null);
                            if (presetData == null) {
                                presetName = "Preset " + CameraController.imagePresetId;
                            } else {
                                // split takes a regex, so the pipe is escaped, and field 1 is the
                                // name. A preset with no stored string is named from its id, e.g.
                                // id 105 becomes "Preset 105".
                                presetName = presetData.split("\\|")[1];
                            }
                            // Fourteen positional fields: id, name, then twelve values, with
                            // imageMode read from the controller instance and the rest from
                            // statics. Reordering them would change the meaning of strings already
                            // stored.
                            presetData = CameraController.imagePresetId + "|" + presetName + "|" + CameraController.imageSaturation + "|" + CameraController.imageGreen + "|" + CameraController.imageVibrance + "|" + CameraController.imageBlue + "|" + CameraController.imageDesaturate + "|" + CameraController.imageRed + "|" + CameraController.imageHighlights + "|" + CameraController.imageContrast + "|" + CameraController.imageShadows + "|" + CameraController.imageParamJ + "|" + controller.imageMode + "|" + CameraController.imageParamK;
                            editor = controller.imagePrefs.edit();
                            editor.putString("image_preset_" + CameraController.imagePresetId, presetData);
                            // commit writes synchronously; its boolean result is not checked
                            // before the in-memory list is updated.
                            editor.commit();
                            // imageIds lists the builtins first, so their count is subtracted:
                            // with 4 builtins and the id at imageIds index 6, names index 2 is
                            // replaced. The id must be present in imageIds past the builtins.
                            controller.imageNames.set(controller.imageIds.indexOf(CameraController.imagePresetId) - controller.imageBuiltins.size(), presetData);
                            controller.refreshImagePresets();
                        }
                    } else if (controller.presetPage.equals(2)) {
                        if (CameraController.nrPresetId >= 100) {
                            presetData = controller.nrPrefs.getString("nr_preset_" + CameraController.nrPresetId, null);
                            if (presetData == null) {
                                presetName = "Preset " + CameraController.nrPresetId;
                            } else {
                                presetName = presetData.split("\\|")[1];
                            }
                            // Six filled fields (id, name, two noise reduction and two sharpen
                            // values) then three empty ones from the trailing pipes. String.split
                            // without a limit drops trailing empty strings, so splitting this
                            // yields six parts.
                            presetData = CameraController.nrPresetId + "|" + presetName + "|" + CameraController.nrRadius + "|" + CameraController.nrStrength + "|" + CameraController.sharpenRadius + "|" + CameraController.sharpenStrength + "|||";
                            editor = controller.nrPrefs.edit();
                            editor.putString("nr_preset_" + CameraController.nrPresetId, presetData);
                            editor.commit();
                            controller.nrNames.set(controller.nrIds.indexOf(CameraController.nrPresetId) - controller.nrBuiltins.size(), presetData);
                            controller.refreshImagePresets();
                        }
                    } else if (!controller.presetPage.equals(1)) {
                        if (CameraController.presetId >= 100) {
                            presetData = controller.presetPrefs.getString("preset_" + CameraController.presetId, null);
                            if (presetData == null) {
                                presetName = "Preset " + CameraController.presetId;
                            } else {
                                presetName = presetData.split("\\|")[1];
                            }
                            // Sixteen positional fields: id, name, then fourteen values, with
                            // presetFlag read from the controller instance.
                            presetData = CameraController.presetId + "|" + presetName + "|" + CameraController.presetBrightness + "|" + CameraController.presetContrast + "|" + CameraController.presetGamma + "|" + controller.presetFlag + "|" + CameraController.presetShadows + "|" + CameraController.presetMiddles + "|" + CameraController.presetHighlights + "|" + CameraController.presetHeight + "|" + CameraController.presetBlack + "|" + CameraController.presetRed + "|" + CameraController.presetGreen + "|" + CameraController.presetBlue + "|" + CameraController.presetCenter + "|" + CameraController.presetParamM;
                            editor = controller.presetPrefs.edit();
                            editor.putString("preset_" + CameraController.presetId, presetData);
                            editor.commit();
                            // Here the builtin offset is the int presetBuiltinCount rather than
                            // the size of a builtins list.
                            controller.presetNames.set(controller.presetIds.indexOf(CameraController.presetId) - controller.presetBuiltinCount, presetData);
                            controller.refreshImagePresets();
                        }
                    } else if (CameraController.gpuPresetId >= 100) {
                        presetData = controller.gpuPrefs.getString("gpu_preset_" + CameraController.gpuPresetId, null);
                        if (presetData == null) {
                            presetName = "Preset " + CameraController.gpuPresetId;
                        } else {
                            presetName = presetData.split("\\|")[1];
                        }
                        presetData = CameraController.gpuPresetId + "|" + presetName + "|" + CameraController.gpuContrast + "|" + CameraController.gpuGamma + "|" + CameraController.gpuMiddles + "|" + controller.gpuMode + "|" + CameraController.gpuHighlights + "|" + CameraController.gpuHeight + "|" + CameraController.gpuBlack + "|" + CameraController.gpuRed + "|" + CameraController.gpuGreen + "|" + CameraController.gpuBlue + "|" + CameraController.gpuBrightness + "|" + CameraController.gpuCenter + "|" + CameraController.gpuShadows;
                        editor = controller.gpuPrefs.edit();
                        editor.putString("gpu_preset_" + CameraController.gpuPresetId, presetData);
                        editor.commit();
                        controller.gpuNames.set(controller.gpuIds.indexOf(CameraController.gpuPresetId) - controller.gpuBuiltins.size(), presetData);
                        controller.refreshImagePresets();
                    }
                    // Closes the dialog even when the selected id is below 100 and nothing was
                    // written.
                    this.controller.dialogHost.dismiss();
                    break;
            case 10: this.controller.dialogHost.dismiss();
                    break;
            case 11: this.controller.dialogHost.dismiss();
                    break;
            case 12: this.controller.dialogHost.dismiss();
                    break;
            // Deletes the selected user preset of the shown page. Each branch first finds the id's
            // position in the ids list. It then removes the preference key, the names entry at
            // that position minus the builtins, and the ids entry. Finally it resets the selection
            // to 0, raises the page's changed flag and saves 0 as the per-camera selection.
            case 13: int index;
                    int presetNumber;
                    SharedPreferences.Editor removeEditor;
                    if (controller.presetPage.equals(3)) {
                        index = controller.imageIds.indexOf(CameraController.imagePresetId);
                        // The key removed is rebuilt from field 0 of the stored string, not from
                        // the selected id. Integer.valueOf throws NumberFormatException if that
                        // field is not a number.
                        presetNumber = Integer.valueOf(controller.imageNames.get(index - controller.imageBuiltins.size()).split("\\|")[0]);
                        removeEditor = controller.imagePrefs.edit();
                        removeEditor.remove("image_preset_" + presetNumber);
                        removeEditor.commit();
                        controller.imageNames.remove(index - controller.imageBuiltins.size());
                        // remove is given an int, so it drops the element at that position rather
                        // than searching for a matching value.
                        controller.imageIds.remove(index);
                        // Reset before the put below, so the value stored under the per-camera key
                        // is 0.
                        CameraController.imagePresetId = 0;
                        CameraController.imagePresetChanged = 1;
                        controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "image_preset_").append(CameraController.cameraId).toString(), CameraController.imagePresetId);
                    } else if (controller.presetPage.equals(2)) {
                        index = controller.nrIds.indexOf(CameraController.nrPresetId);
                        presetNumber = Integer.valueOf(controller.nrNames.get(index - controller.nrBuiltins.size()).split("\\|")[0]);
                        removeEditor = controller.nrPrefs.edit();
                        removeEditor.remove("nr_preset_" + presetNumber);
                        removeEditor.commit();
                        controller.nrNames.remove(index - controller.nrBuiltins.size());
                        controller.nrIds.remove(index);
                        CameraController.nrPresetId = 0;
                        CameraController.nrPresetChanged = 1;
                        controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "nr_preset_").append(CameraController.cameraId).toString(), CameraController.nrPresetId);
                    } else if (controller.presetPage.equals(1)) {
                        index = controller.gpuIds.indexOf(CameraController.gpuPresetId);
                        presetNumber = Integer.valueOf(controller.gpuNames.get(index - controller.gpuBuiltins.size()).split("\\|")[0]);
                        removeEditor = controller.gpuPrefs.edit();
                        removeEditor.remove("gpu_preset_" + presetNumber);
                        removeEditor.commit();
                        controller.gpuNames.remove(index - controller.gpuBuiltins.size());
                        controller.gpuIds.remove(index);
                        CameraController.gpuPresetId = 0;
                        CameraController.gpuPresetChanged = 1;
                        controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "gpu_preset_").append(CameraController.cameraId).toString(), CameraController.gpuPresetId);
                        // The GPU page calls refreshGpuPresets here and also gets
                        // refreshImagePresets after the branch.
                        controller.refreshGpuPresets();
                    } else {
                        index = controller.presetIds.indexOf(CameraController.presetId);
                        presetNumber = Integer.valueOf(controller.presetNames.get(index - controller.presetBuiltinCount).split("\\|")[0]);
                        removeEditor = controller.presetPrefs.edit();
                        removeEditor.remove("preset_" + presetNumber);
                        removeEditor.commit();
                        // Main presets also have a per-camera dot density entry in the storage
                        // preferences, keyed by preset number and camera id, e.g.
                        // new_dot_density_104_0 for preset 104 on camera 0. It is removed with
                        // apply, which writes in the background, unlike the commit above.
                        SharedPreferences.Editor densityEditor = ((SharedPreferences) controller.storage.value).edit();
                        densityEditor.remove("new_dot_density_" + presetNumber + "_" + CameraController.cameraId);
                        densityEditor.apply();
                        controller.presetNames.remove(index - controller.presetBuiltinCount);
                        controller.presetIds.remove(index);
                        CameraController.presetId = 0;
                        CameraController.presetChanged = 1;
                        controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "preset_").append(CameraController.cameraId).toString(), CameraController.presetId);
                        // Only the main branch reloads the preset lists and updates the spinner
                        // before the shared refresh below.
                        controller.reloadPresets();
                        controller.updateSpinner();
                    }
                    // Runs after the branch of every page.
                    controller.refreshImagePresets();
                    this.controller.dialogHost.dismiss();
                    break;
            // handleAlternateConfirm runs before the dialog closes.
            case 14: this.controller.handleAlternateConfirm();
                    this.controller.dialogHost.dismiss();
                    break;
            // Saves the white-balance values into the selected user preset (id 100 or more).
            // presetName here is the variable declared under case 9, assigned on both paths before
            // use.
            case 15: if (CameraController.wbPresetId >= 100) {
                        String wbPresetData = this.controller.wbPrefs.getString("wb_preset_" + CameraController.wbPresetId, null);
                        if (wbPresetData == null) {
                            presetName = "Preset " + CameraController.wbPresetId;
                        } else {
                            presetName = wbPresetData.split("\\|")[1];
                        }
                        // Four fields: id, name, blue, then green.
                        wbPresetData = CameraController.wbPresetId + "|" + presetName + "|" + CameraController.wbBlue + "|" + CameraController.wbGreen;
                        SharedPreferences.Editor saveEditor = this.controller.wbPrefs.edit();
                        saveEditor.putString("wb_preset_" + CameraController.wbPresetId, wbPresetData);
                        saveEditor.commit();
                        // Same offset rule as the other saves: names index is the ids index minus
                        // the number of builtins.
                        this.controller.wbNames.set(this.controller.wbIds.indexOf(CameraController.wbPresetId) - this.controller.wbBuiltins.size(), wbPresetData);
                        this.controller.refreshWbPresets();
                    }
                    this.controller.dialogHost.dismiss();
                    break;
            case 16: this.controller.dialogHost.dismiss();
                    break;
            case 17: this.controller.dialogHost.dismiss();
                    break;
            case 18: this.controller.dialogHost.dismiss();
                    break;
            // Deletes the selected white-balance preset, with the same names offset and
            // precondition as the deletions above. This branch raises no changed flag; it saves
            // the reset selection.
            case 19: int wbIndex = controller.wbIds.indexOf(CameraController.wbPresetId);
                    int wbPresetNumber = Integer.valueOf(controller.wbNames.get(wbIndex - controller.wbBuiltins.size()).split("\\|")[0]);
                    SharedPreferences.Editor wbEditor = controller.wbPrefs.edit();
                    wbEditor.remove("wb_preset_" + wbPresetNumber);
                    wbEditor.commit();
                    controller.wbNames.remove(wbIndex - controller.wbBuiltins.size());
                    controller.wbIds.remove(wbIndex);
                    CameraController.wbPresetId = 0;
                    controller.storage.putInt(AppEvents.keyBuilder(controller.storage, "wb_preset_").append(CameraController.cameraId).toString(), CameraController.wbPresetId);
                    controller.reloadWbPresets();
                    controller.refreshWbPresets();
                    controller.dialogHost.dismiss();
                    break;
            case 20: controller.dialogHost.dismiss();
                    break;
            case 21: controller.dialogHost.dismiss();
                    break;
            case 22: controller.dialogHost.dismiss();
                    break;
            case 23: controller.dialogHost.dismiss();
                    break;
            case 24: controller.dialogHost.dismiss();
                    break;
            default: this.controller.handleDefaultConfirm(true);
                    break;
        }

    }
}
