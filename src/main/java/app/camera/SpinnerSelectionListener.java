/*
 * Handles item selection for three spinners owned by a camera controller, chosen by kind. Kind 0
 * applies a selected value, possibly after a warning dialog. Kind 1 switches the GPU preset,
 * stores it per camera and refreshes the preview, labels and badge, and any other kind picks a
 * white-balance preset and resets the mode to zero. The row id, cast to int, indexes the owner's
 * value lists, so those lists must line up with the adapter rows, and when nothing is selected the
 * spinner is set back to the stored value's index.
 */
package app.camera;

import android.view.View;
import android.widget.AdapterView;

import lv.brivirio.mcpro24fps.red.R;

/**
 * {@link android.widget.AdapterView.OnItemSelectedListener} for the
 * {@code CameraController} spinners; {@code kind} selects which spinner it serves.
 */
public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final CameraController owner;

    public SpinnerSelectionListener(CameraController owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onItemSelected(AdapterView parent, View view, int position, long id) {
        // A boxed zero is used so it can be compared with the Integer currentMode through equals
        // and assigned to it in the default branch.
        Integer zero = 0;
        CameraController owner = this.owner;
        switch (kind) {
            case 0: {
                // The warning path is considered only while a change is pending, and every branch
                // that skips the dialog applies the value directly.
                if (owner.pendingChange) {
                    if (!CameraController.currentSelection.equals(owner.selectionValues.get((int) id))) {
                        final int selectedValue = owner.selectionValues.get((int) id);
                        if (owner.dialogHost == null || !owner.dialogHost.isShowing()) {
                            if (!CameraController.alertsDisabled
                                    && (!CameraController.currentMode.equals(zero) || CameraController.currentStep != 1)) {
                                // These values need confirmation: 23, 30, 35, 44 and 50 through
                                // 79. For example, 60 opens the dialog, while 45 or 80 is applied
                                // at once.
                                if (selectedValue == 23 || selectedValue == 30
                                        || selectedValue == 35 || selectedValue == 44
                                        || (selectedValue >= 50 && selectedValue < 80)) {
                                    // Warning dialog with a checkbox layout.
                                    e.AlertDialogBuilder builder = new e.AlertDialogBuilder(owner.context);
                                    builder.setTitle(R.string.dre240905_152558_alert_window_titleuvc);
                                    builder.setMessage(owner.useShortText.booleanValue()
                                            ? R.string.dre240905_152558_alert_window_textuvc
                                            : R.string.dre240905_152558_alert_window_text_limiteduvc);
                                    e.AlertParams ap = (e.AlertParams) builder.params;
                                    ap.view = null;
                                    ap.layout = R.layout.checkbox;
                                    builder.setPositiveButton(R.string.dk240905_152558o,
                                            new app.camera.SelectionConfirmListener(owner, selectedValue));
                                    builder.setNegativeButton(R.string.dne240905_152558lacc,
                                            new app.camera.PresetActionListener(owner, 7));
                                    builder.setOnCancelListener(new app.camera.CancelDismissListener(owner, 4));
                                    builder.setIcon(R.drawable.ic_error_black_24dp);
                                    // Keeping the dialog in dialogHost lets the isShowing check
                                    // above avoid stacking a second warning.
                                    owner.dialogHost = builder.create();
                                    owner.dialogHost.show();
                                } else {
                                    CameraController.applyValue(owner, owner.selectionValues.get((int) id));
                                }
                            } else {
                                CameraController.applyValue(owner, owner.selectionValues.get((int) id));
                            }
                        } else {
                            CameraController.applyValue(owner, owner.selectionValues.get((int) id));
                        }
                    } else {
                        CameraController.applyValue(owner, owner.selectionValues.get((int) id));
                    }
                } else {
                    CameraController.applyValue(owner, owner.selectionValues.get((int) id));
                }
                // The flag is cleared on every path, including when the dialog was just shown, so
                // a later selection skips the warning unless something sets the flag again.
                owner.pendingChange = false;
                owner.notifyChanged();
                break;
            }
            case 1: {
                // The id indexes the owner's preset list, and an id outside its range throws
                // IndexOutOfBoundsException before any state changes.
                CameraController.gpuPresetId = owner.gpuPresetIds.get((int) id);
                owner.presetPage = 1;
                owner.refreshPreview();
                owner.setBusy(true);
                owner.refreshLabels();
                owner.saveState();
                app.store.AppStorage storage = owner.storage;
                // The key is built from the gpu_preset_ prefix followed by cameraId, so each
                // camera's preset is stored under its own key.
                storage.putInt(events.AppEvents.prefixKey(storage, "gpu_preset_")
                                .append(CameraController.cameraId).toString(),
                        CameraController.gpuPresetId);
                owner.setLoading(false);
                owner.setHdrEnabled(false);
                owner.reloadValues();
                CameraController.onPresetApplied(owner);
                // Presets below 100 hide the badge; 100 and above show it.
                if (CameraController.gpuPresetId < 100) {
                    owner.badgeView.setVisibility(View.GONE);
                } else {
                    owner.badgeView.setVisibility(View.VISIBLE);
                }
                owner.updateBadges();
                owner.notifyChanged();
                break;
            }
            default: {
                // Choosing a white-balance preset forces mode zero and hides the secondary spinner
                // and switch before the mode is reapplied and the presets are saved.
                CameraController.currentMode = zero;
                CameraController.wbPresetId = owner.wbPresetIds.get((int) id);
                owner.secondarySpinner.setVisibility(View.GONE);
                owner.setSwitchVisible(false);
                CameraController.onModeReset(owner);
                owner.storage.saveWbPresets();
                owner.applyMode();
                owner.notifyChanged();
                break;
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView parent) {
        CameraController owner = this.owner;
        switch (kind) {
            case 0: {
                // List.indexOf returns -1 when the current value is not in the list.
                parent.setSelection(owner.selectionValues.indexOf(CameraController.currentSelection));
                owner.pendingChange = false;
                break;
            }
            case 1: {
                parent.setSelection(owner.gpuPresetIds.indexOf(CameraController.gpuPresetId));
                break;
            }
            default: {
                parent.setSelection(owner.wbPresetIds.indexOf(CameraController.wbPresetId));
                break;
            }
        }
    }
}
