/*
 * When the dialog button is clicked, reads the typed name and stores a new preset as a
 * pipe-separated string in one of the controller's SharedPreferences stores. For each list-based
 * kind, a save rebuilds the in-memory name and id lists from the store, rewrites the store with
 * renumbered entries, and derives the new id from the last id in the list. It then writes the new
 * entry, marks it selected in the controller's static fields and asks the controller to refresh
 * the matching views. The caseIndex chosen at construction decides which flow runs.
 */
package app.camera;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import util.StringBuilders;

/**
 * DialogInterface.OnClickListener for the dialogs that save the current
 * settings under the name typed into the text field. Case 0 saves a named
 * preset directly, case 1 saves a preset of the kind selected by the owner's
 * preset mode (image, NR, GPU or the main presets) and the default case saves
 * a white-balance preset. Stored presets are renumbered from 100 before the
 * new one is appended.
 */
public final class PresetSaveListener implements DialogInterface.OnClickListener {

    /**
     * Case 0 and case 1 each have their own flow; every other value falls to the white-balance
     * flow.
     */
    public final int caseIndex;
    public final CameraController owner;
    /**
     * Read only inside onClick, so the text present at click time is what gets saved.
     */
    public final EditText nameInput;

    public PresetSaveListener(CameraController owner, EditText nameInput, int caseIndex) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.caseIndex = caseIndex;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String presetName;

        switch (caseIndex) {
            case 0:
                presetName = nameInput.getText().toString();
                // The true flag is passed straight to saveNamedPreset; this listener does no
                // storage work of its own in this case.
                owner.saveNamedPreset(presetName, true);
                // Only case 0 calls hideSystemBars; the other flows end with refresh calls
                // instead.
                owner.activity.hideSystemBars();
                return;
            case 1:
                presetName = nameInput.getText().toString();
                // presetPage is compared with equals, so it is a boxed value; 3 picks the image
                // store, 2 NR, 1 GPU, and any other value the main presets.
                if (owner.presetPage.equals(3)) {
                    // Only the key set is copied; sorting it fixes the order in which stored
                    // presets receive their new ids.
                    Set<String> prefs = owner.imagePrefs.getAll().keySet();
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(prefs);
                    Collections.sort(keys, new PresetComparator(3));

                    String presetId = "";

                    // Both lists are replaced with new objects, so code still holding the old
                    // lists keeps the old contents.
                    owner.imagePresetNames = new ArrayList<>();
                    owner.imagePresetIds = new ArrayList<>();
                    // Built-in image presets take ids 0 to n-1 by position; with 4 built-ins the
                    // id list starts 0, 1, 2, 3 before any stored ids.
                    for (int i = 0; i < owner.imagePresets.size(); i++) {
                        owner.imagePresetIds.add(i);
                    }

                    // Stored presets are numbered consecutively from 100 in sorted-key order, so
                    // three stored presets become 100, 101 and 102 whatever ids they had before.
                    int id = 100;
                    for (String key : keys) {
                        String value = owner.imagePrefs.getString(key, null);
                        if (value != null) {
                            // Field 0 is the old id and is dropped; fields 1 onward, the name and
                            // settings, are copied behind the new id.
                            String[] parts = value.split("\\|");
                            presetId = String.valueOf(id);
                            // For the value 105|Warm|1|2 and id 100, the loop builds 100|Warm|1|2.
                            for (int i = 1; i < parts.length; i++) {
                                presetId = StringBuilders.of(presetId, "|").append(parts[i]).toString();
                            }
                            owner.imagePresetNames.add(presetId);
                            owner.imagePresetIds.add(id);
                            id++;
                        }
                    }
                    SharedPreferences.Editor editor = owner.imagePrefs.edit();
                    // An editor applies clear before its puts on commit, so keys from the old
                    // numbering vanish and only the renumbered keys remain.
                    editor.clear();
                    for (String value : owner.imagePresetNames) {
                        // The key suffix is parsed back from the leading field, so 100|Warm|… is
                        // stored under image_preset_100.
                        String key = "image_preset_" + Integer.valueOf(value.split("\\|")[0]).intValue();
                        editor.putString(key, value);
                    }
                    // commit writes synchronously, so the renumbered store is saved before the
                    // second editor adds the new entry.
                    editor.commit();
                    // The last id is the highest renumbered id when stored presets exist, or the
                    // last built-in index otherwise; the list must not be empty, or get throws.
                    int presetIndex = owner.imagePresetIds.get(owner.imagePresetIds.size() - 1).intValue();
                    int newId = 100;
                    // With 4 built-ins and stored ids 100 and 101, the last id is 101 and the new
                    // id is 102; with no stored presets the last id is 3, so the new id is 100.
                    if (presetIndex >= 100) {
                        newId = presetIndex + 1;
                    }
                    // Pipes are stripped from the typed name so it stays one field when the value
                    // is split; the settings follow the id and name in this fixed order.
                    String newPreset = newId + "|" + presetName.replace("|", "") +
                            "|" + CameraController.imageSaturation +
                            "|" + CameraController.imageGreen +
                            "|" + CameraController.imageVibrance +
                            "|" + CameraController.imageBlue +
                            "|" + CameraController.imageDesaturate +
                            "|" + CameraController.imageRed +
                            "|" + CameraController.imageHighlights +
                            "|" + CameraController.imageContrast +
                            "|" + CameraController.imageShadows +
                            "|" + CameraController.imageParamJ +
                            "|" + owner.imageMode +
                            "|" + CameraController.imageParamK;
                    // A second editor and commit add the new entry on top of the rewritten store.
                    SharedPreferences.Editor editor2 = owner.imagePrefs.edit();
                    editor2.putString("image_preset_" + newId, newPreset);
                    editor2.commit();

                    // The lists gain the same entry and id, which keeps them aligned with the
                    // store.
                    owner.imagePresetNames.add(newPreset);
                    owner.imagePresetIds.add(newId);
                    // Selection is recorded in the controller's static fields, not in the store.
                    CameraController.imageSelectedId = newId;
                    CameraController.imageSelectedFlag = 1;
                } else if (owner.presetPage.equals(2)) {
                    Set<String> prefs = owner.nrPrefs.getAll().keySet();
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(prefs);
                    Collections.sort(keys, new PresetComparator(4));

                    String presetId = "";

                    owner.nrPresetNames = new ArrayList<>();
                    owner.nrPresetIds = new ArrayList<>();
                    for (int i = 0; i < owner.nrPresets.size(); i++) {
                        owner.nrPresetIds.add(i);
                    }

                    int id = 100;
                    for (String key : keys) {
                        String value = owner.nrPrefs.getString(key, null);
                        if (value != null) {
                            String[] parts = value.split("\\|");
                            presetId = String.valueOf(id);
                            for (int i = 1; i < parts.length; i++) {
                                presetId = StringBuilders.of(presetId, "|").append(parts[i]).toString();
                            }
                            owner.nrPresetNames.add(presetId);
                            owner.nrPresetIds.add(id);
                            id++;
                        }
                    }
                    SharedPreferences.Editor editor = owner.nrPrefs.edit();
                    editor.clear();
                    for (String value : owner.nrPresetNames) {
                        String key = "nr_preset_" + Integer.valueOf(value.split("\\|")[0]).intValue();
                        editor.putString(key, value);
                    }
                    editor.commit();
                    int presetIndex = owner.nrPresetIds.get(owner.nrPresetIds.size() - 1).intValue();
                    int newId = 100;
                    if (presetIndex >= 100) {
                        newId = presetIndex + 1;
                    }
                    // The last three fields are written empty, so the value ends with three
                    // separators after sharpenStrength.
                    String newPreset = newId + "|" + presetName.replace("|", "") +
                            "|" + CameraController.nrRadius +
                            "|" + CameraController.nrStrength +
                            "|" + CameraController.sharpenRadius +
                            "|" + CameraController.sharpenStrength +
                            "|" +
                            "|" +
                            "|";
                    SharedPreferences.Editor editor2 = owner.nrPrefs.edit();
                    editor2.putString("nr_preset_" + newId, newPreset);
                    editor2.commit();

                    owner.nrPresetNames.add(newPreset);
                    owner.nrPresetIds.add(newId);
                    CameraController.nrSelectedId = newId;
                    CameraController.nrSelectedFlag = 1;
                } else if (owner.presetPage.equals(1)) {
                    Set<String> prefs = owner.gpuPrefs.getAll().keySet();
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(prefs);
                    Collections.sort(keys, new PresetComparator(2));

                    String presetId = "";

                    owner.gpuPresetNames = new ArrayList<>();
                    owner.gpuPresetIds = new ArrayList<>();
                    for (int i = 0; i < owner.gpuPresets.size(); i++) {
                        owner.gpuPresetIds.add(i);
                    }

                    int id = 100;
                    for (String key : keys) {
                        String value = owner.gpuPrefs.getString(key, null);
                        if (value != null) {
                            String[] parts = value.split("\\|");
                            presetId = String.valueOf(id);
                            for (int i = 1; i < parts.length; i++) {
                                presetId = StringBuilders.of(presetId, "|").append(parts[i]).toString();
                            }
                            owner.gpuPresetNames.add(presetId);
                            owner.gpuPresetIds.add(id);
                            id++;
                        }
                    }
                    SharedPreferences.Editor editor = owner.gpuPrefs.edit();
                    editor.clear();
                    for (String value : owner.gpuPresetNames) {
                        String key = "gpu_preset_" + Integer.valueOf(value.split("\\|")[0]).intValue();
                        editor.putString(key, value);
                    }
                    editor.commit();
                    int presetIndex = owner.gpuPresetIds.get(owner.gpuPresetIds.size() - 1).intValue();
                    int newId = 100;
                    if (presetIndex >= 100) {
                        newId = presetIndex + 1;
                    }
                    String newPreset = newId + "|" + presetName.replace("|", "") +
                            "|" + CameraController.gpuContrast +
                            "|" + CameraController.gpuGamma +
                            "|" + CameraController.gpuMiddles +
                            "|" + owner.gpuMode +
                            "|" + CameraController.gpuHighlights +
                            "|" + CameraController.gpuHeight +
                            "|" + CameraController.gpuBlack +
                            "|" + CameraController.gpuRed +
                            "|" + CameraController.gpuGreen +
                            "|" + CameraController.gpuBlue +
                            "|" + CameraController.gpuBrightness +
                            "|" + CameraController.gpuCenter +
                            "|" + CameraController.gpuShadows;
                    SharedPreferences.Editor editor2 = owner.gpuPrefs.edit();
                    editor2.putString("gpu_preset_" + newId, newPreset);
                    editor2.commit();

                    owner.gpuPresetNames.add(newPreset);
                    owner.gpuPresetIds.add(newId);
                    CameraController.gpuSelectedId = newId;
                    CameraController.gpuSelectedFlag = 1;
                    // Both refreshes run only after the store, the lists and the selection fields
                    // are all updated.
                    owner.refreshPresets();
                    owner.refreshGpuPresets();
                    return;
                } else {
                    Set<String> prefs = owner.presetPrefs.getAll().keySet();
                    ArrayList<String> keys = new ArrayList<>();
                    keys.addAll(prefs);
                    Collections.sort(keys, new PresetComparator(1));

                    String presetId = "";

                    owner.presetNames = new ArrayList<>();
                    owner.presetIds = new ArrayList<>();
                    // Unlike the image, NR and GPU flows, built-in ids here are parsed from the
                    // first field of each of the first presetCount entries of presets; presets
                    // must hold that many entries, each with a numeric first field.
                    for (int i = 0; i < owner.presetCount; i++) {
                        String[] parts = owner.presets.get(i).split("\\|");
                        owner.presetIds.add(Integer.valueOf(parts[0]));
                    }

                    int id = 100;
                    for (String key : keys) {
                        String value = owner.presetPrefs.getString(key, null);
                        if (value != null) {
                            String[] parts = value.split("\\|");
                            presetId = String.valueOf(id);
                            for (int i = 1; i < parts.length; i++) {
                                presetId = StringBuilders.of(presetId, "|").append(parts[i]).toString();
                            }
                            owner.presetNames.add(presetId);
                            owner.presetIds.add(id);
                            id++;
                        }
                    }
                    SharedPreferences.Editor editor = owner.presetPrefs.edit();
                    editor.clear();
                    for (String value : owner.presetNames) {
                        String key = "preset_" + Integer.valueOf(value.split("\\|")[0]).intValue();
                        editor.putString(key, value);
                    }
                    editor.commit();
                    int presetIndex = owner.presetIds.get(owner.presetIds.size() - 1).intValue();
                    int newId = 100;
                    if (presetIndex >= 100) {
                        newId = presetIndex + 1;
                    }
                    // owner.presetFlag is written as the sixth field, between the gamma and
                    // shadows values.
                    String newPreset = newId + "|" + presetName.replace("|", "") +
                            "|" + CameraController.presetBrightness +
                            "|" + CameraController.presetContrast +
                            "|" + CameraController.presetGamma +
                            "|" + owner.presetFlag +
                            "|" + CameraController.presetShadows +
                            "|" + CameraController.presetMiddles +
                            "|" + CameraController.presetHighlights +
                            "|" + CameraController.presetHeight +
                            "|" + CameraController.presetBlack +
                            "|" + CameraController.presetRed +
                            "|" + CameraController.presetGreen +
                            "|" + CameraController.presetBlue +
                            "|" + CameraController.presetCenter +
                            "|" + CameraController.presetParamM;
                    SharedPreferences.Editor editor2 = owner.presetPrefs.edit();
                    editor2.putString("preset_" + newId, newPreset);
                    editor2.commit();

                    owner.presetNames.add(newPreset);
                    owner.presetIds.add(newId);
                    CameraController.presetSelectedId = newId;
                    CameraController.presetSelectedFlag = 1;
                    // updatePresetState runs after the selection fields are set and before the two
                    // refreshes.
                    owner.updatePresetState();
                    owner.refreshPresets();
                    owner.refreshMainPresets();
                    return;
                }
                // Only the image and NR flows reach this point; the GPU and main flows have
                // already returned.
                owner.refreshPresets();
                return;
            default:
                // Any caseIndex other than 0 and 1 lands here.
                presetName = nameInput.getText().toString();
                Set<String> prefs = owner.wbPrefs.getAll().keySet();
                ArrayList<String> keys = new ArrayList<>();
                keys.addAll(prefs);
                Collections.sort(keys, new PresetComparator(7));

                String presetId = "";

                owner.wbPresetNames = new ArrayList<>();
                owner.wbPresetIds = new ArrayList<>();
                // As in the main flow, built-in ids come from the first field of each wbPresets
                // entry, so every entry needs a numeric leading field.
                for (int i = 0; i < owner.wbPresets.size(); i++) {
                    String[] parts = owner.wbPresets.get(i).split("\\|");
                    owner.wbPresetIds.add(Integer.valueOf(parts[0]));
                }

                int id = 100;
                for (String key : keys) {
                    String value = owner.wbPrefs.getString(key, null);
                    if (value != null) {
                        String[] parts = value.split("\\|");
                        presetId = String.valueOf(id);
                        for (int i = 1; i < parts.length; i++) {
                            presetId = StringBuilders.of(presetId, "|").append(parts[i]).toString();
                        }
                        owner.wbPresetNames.add(presetId);
                        owner.wbPresetIds.add(id);
                        id++;
                    }
                }
                SharedPreferences.Editor editor = owner.wbPrefs.edit();
                editor.clear();
                for (String value : owner.wbPresetNames) {
                    String key = "wb_preset_" + Integer.valueOf(value.split("\\|")[0]).intValue();
                    editor.putString(key, value);
                }
                editor.commit();
                // This follows the same rule as the other flows: a last id of 100 or more gives
                // last + 1, otherwise 100.
                int presetIndex = owner.wbPresetIds.get(owner.wbPresetIds.size() - 1).intValue();
                int newId = 100;
                if (presetIndex >= 100) {
                    newId = presetIndex + 1;
                }
                // White-balance presets hold only the id, the name, wbBlue and wbGreen.
                String newPreset = newId + "|" + presetName.replace("|", "") +
                        "|" + CameraController.wbBlue +
                        "|" + CameraController.wbGreen;
                SharedPreferences.Editor editor2 = owner.wbPrefs.edit();
                editor2.putString("wb_preset_" + newId, newPreset);
                editor2.commit();

                owner.wbPresetNames.add(newPreset);
                owner.wbPresetIds.add(newId);
                // Only the selected id is set here; no selected-flag field is written in this
                // flow.
                CameraController.wbSelectedId = newId;
                // updateWbState and then refreshWbPresets run after the store and lists are
                // updated.
                owner.updateWbState();
                owner.refreshWbPresets();
                return;
        }
    }
}
