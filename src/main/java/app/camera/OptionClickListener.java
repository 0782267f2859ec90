/*
 * Handles taps on two kinds of selectable rows, chosen by which constructor built the listener:
 * mode 0 for rows in the option group and mode 1 for rows in the preset group. Option rows are
 * selected exclusively and then applied, except a "thirty" row whose enabled flag is false, which
 * prompts instead. Preset rows are selected at once unless the key is "secondary" or "thirty";
 * then re-picking the current preset may prompt, and picking another opens a confirmation dialog.
 */
package app.camera;

import android.view.View;

import e.AlertDialogBuilder;
import lv.brivirio.mcpro24fps.red.R;

public final class OptionClickListener implements View.OnClickListener {
    public final int mode;
    public final CameraController owner;
    public final boolean enabled;
    public final String label;
    public final String key;

    /**
     * Constructor for option rows (mode 0); its argument order differs from the preset
     * constructor.
     */
    public OptionClickListener(CameraController controller, String key, boolean enabled, String label) {
        this.mode = 0;
        this.owner = controller;
        this.key = key;
        this.enabled = enabled;
        this.label = label;
    }

    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        CameraController controller = this.owner;
        boolean enabled = this.enabled;
        String key = this.key;
        switch (mode) {
            case 0:
                // Clearing this flag makes any thumbnail loader that runs afterwards return
                // without work.
                controller.loadThumbnails = false;
                // An already selected row skips reselection but is still applied below.
                if (!view.isSelected()) {
                    if (this.label.equalsIgnoreCase("thirty")) {
                        if (enabled) {
                            CameraController.clearSelection(controller.optionGroup);
                            view.setSelected(true);
                        } else {
                            // The prompt replaces applying: a disabled "thirty" row is never
                            // applied from here.
                            controller.promptOption(key);
                            return;
                        }
                    } else {
                        CameraController.clearSelection(controller.optionGroup);
                        view.setSelected(true);
                    }
                }
                controller.applyOption(key, enabled);
                return;
            default:
                String label = this.label;
                // Keys other than "secondary" and "thirty" switch preset at once, with no
                // confirmation.
                if (!key.equalsIgnoreCase("secondary") && !key.equalsIgnoreCase("thirty")) {
                    CameraController.clearSelection(controller.presetGroup);
                    view.setSelected(true);
                    CameraController.selectedPresetName = label;
                    controller.storage.saveSelectedPreset();
                    // The chosen look is selected as a confirmed one is (refreshUi).
                    CameraController.lastSelected = label;
                    controller.refreshUi();
                    controller.refreshPresets();
                    return;
                }
                // Tapping the current preset only prompts when options are locked or the key is
                // "thirty"; otherwise it reselects and saves it again.
                if (label != null && label.equalsIgnoreCase(CameraController.selectedPresetName)) {
                    if (!controller.optionsUnlocked || key.equalsIgnoreCase("thirty")) {
                        controller.promptOption(label);
                        return;
                    }
                    CameraController.selectedPresetName = label;
                    controller.storage.saveSelectedPreset();
                    CameraController.clearSelection(controller.presetGroup);
                    view.setSelected(true);
                    controller.refreshPresets();
                    return;
                }
                // a different preset is chosen: ask for confirmation first
                AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(controller.presetGroup.getContext());
                alertDialogBuilder.setTitle(R.string.d_l240905_152558ert_titledas);
                alertDialogBuilder.setMessage(R.string.d_l240905_152558ert_messagedas);
                alertDialogBuilder.setPositiveButton(R.string.dsy240905_152558e, new DialogClickListener2(view, key, label, controller, enabled));
                alertDialogBuilder.setNegativeButton(R.string.do240905_152558n, new PresetActionListener(controller, 5));
                alertDialogBuilder.setOnCancelListener(new CancelDismissListener(controller, 2));
                alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);
                // Kept on the controller so the open dialog can be reached after this listener
                // returns.
                controller.dialogHost = alertDialogBuilder.show();
                return;
        }
    }

    /**
     * Constructor for preset rows (mode 1).
     */
    public OptionClickListener(CameraController controller, String key, String label, boolean enabled) {
        this.mode = 1;
        this.owner = controller;
        this.key = key;
        this.label = label;
        this.enabled = enabled;
    }
}
