/*
 * Applies one of many small UI changes to a CameraController's views, chosen by action. Android
 * allows these view calls only on the thread that created the views. The actions hide panels and
 * clear button selection, toggle the action button and mode badges, swap the Bluetooth icon
 * between animated and static drawables, enable or dim every child of the options container, show
 * model-specific controls, step the left and right indicators through handler posts 100 ms apart,
 * refresh controls and re-apply the current layout, and show the timer or the focus indicator.
 */
package app.camera;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import lv.brivirio.mcpro24fps.red.R;

public final class ViewUpdateTask2 implements Runnable {
    // Selects which UI update run() performs
    public final int action;
    public final CameraController controller;

    public ViewUpdateTask2(CameraController cameraController, int action) {
        this.action = action;
        this.controller = cameraController;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Used only by case 7 to decide whether the secondary badge is shown.
        boolean z = false;
        switch (this.action) {
            case 0:
                // GONE also gives up the view's layout space.
                this.controller.overlayView.setVisibility(View.GONE);
                return;
            case 1:
                // Closing the tools panel also deselects its button, so the button's selected
                // state matches the panel.
                this.controller.toolsPanel.setVisibility(View.GONE);
                this.controller.toolsButton.setSelected(false);
                return;
            case 2:
                // Clears the selected state of five buttons together; their visibility is left as
                // it is.
                this.controller.profileButton.setSelected(false);
                this.controller.presetButton.setSelected(false);
                this.controller.formatButton.setSelected(false);
                this.controller.qualityButton.setSelected(false);
                this.controller.modeButton.setSelected(false);
                return;
            case 3:
                // INVISIBLE keeps the button's layout space. It is also
                // made unfocusable and unclickable so it cannot be triggered while hidden.
                this.controller.actionButton.setVisibility(View.INVISIBLE);
                this.controller.actionButton.setFocusable(false);
                this.controller.actionButton.setClickable(false);
                return;
            case 4:
                this.controller.infoBanner.setVisibility(View.GONE);
                this.controller.infoBadge.setVisibility(View.GONE);
                return;
            case 5:
                this.controller.settingsPanel.setVisibility(View.GONE);
                this.controller.settingsButton.setSelected(false);
                return;
            case 6:
                // Deselects all five side buttons and hides both side panels.
                this.controller.modelSpecificButton.setSelected(false);
                this.controller.tertiaryButton.setSelected(false);
                this.controller.primaryButton.setSelected(false);
                this.controller.secondaryButton.setSelected(false);
                this.controller.sideButton.setSelected(false);
                this.controller.sidePanel.setVisibility(View.GONE);
                this.controller.sidePanelExtra.setVisibility(View.GONE);
                return;
            case 7:
                // Override mode wins and shows the primary badge whatever the selected mode.
                // selectedMode is read only when modeSwitchEnabled is true, so it may be null
                // otherwise. Example: override off, switching on and mode 2 give primary GONE and
                // secondary VISIBLE; switching off hides both.
                if (this.controller.overrideMode || (this.controller.modeSwitchEnabled && this.controller.selectedMode.equals(0))) {
                    this.controller.secondaryModeBadge.setVisibility(View.GONE);
                    this.controller.primaryModeBadge.setVisibility(View.VISIBLE);
                    return;
                }
                this.controller.primaryModeBadge.setVisibility(View.GONE);
                if (this.controller.modeSwitchEnabled && (this.controller.selectedMode.equals(1) || this.controller.selectedMode.equals(2) || this.controller.selectedMode.equals(3))) {
                    z = true;
                }
                if (z) {
                    this.controller.secondaryModeBadge.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.controller.secondaryModeBadge.setVisibility(View.GONE);
                    return;
                }
            case 8:
                // Reverses case 3, making the button visible, focusable and clickable again.
                this.controller.actionButton.setVisibility(View.VISIBLE);
                this.controller.actionButton.setFocusable(true);
                this.controller.actionButton.setClickable(true);
                return;
            case 9:
                // The running animation, if any, is stopped before a fresh animated drawable is
                // loaded with the activity theme, set as the right compound drawable at its
                // intrinsic size and then started.
                AnimationDrawable animationDrawable = this.controller.bluetoothAnimation;
                if (animationDrawable != null) {
                    animationDrawable.stop();
                }
                this.controller.bluetoothAnimation = (AnimationDrawable) this.controller.resources.getDrawable(R.drawable.ic_bluetooth_searching_black_16dp_animated, this.controller.activity.getTheme());
                this.controller.bluetoothStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.controller.bluetoothAnimation, null);
                this.controller.bluetoothAnimation.start();
                return;
            case 10:
                AnimationDrawable animationDrawable2 = this.controller.bluetoothAnimation;
                if (animationDrawable2 != null) {
                    animationDrawable2.stop();
                }
                // The static icon is set by resource id; bluetoothAnimation keeps its stopped
                // drawable, which the null check in the next Bluetooth case stops again.
                this.controller.bluetoothStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bluetooth_black_16dp, 0);
                return;
            case 11:
                // Same stop, load, attach and start steps as case 9, with a different animated
                // drawable.
                AnimationDrawable animationDrawable3 = this.controller.bluetoothAnimation;
                if (animationDrawable3 != null) {
                    animationDrawable3.stop();
                }
                this.controller.bluetoothAnimation = (AnimationDrawable) this.controller.resources.getDrawable(R.drawable.ic_bluetooth_connecting_black_16dp_animated, this.controller.activity.getTheme());
                this.controller.bluetoothStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, this.controller.bluetoothAnimation, null);
                this.controller.bluetoothAnimation.start();
                return;
            case 12:
                AnimationDrawable animationDrawable4 = this.controller.bluetoothAnimation;
                if (animationDrawable4 != null) {
                    animationDrawable4.stop();
                }
                // Like case 10, stops any animation and sets a different static icon.
                this.controller.bluetoothStatusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_bluetooth_connected_black_16dp, 0);
                return;
            case 13:
                // Disables every child: deselected, not clickable, not focusable and dimmed to
                // half alpha. An empty container leaves the loop without doing anything.
                for (int i = 0; i < this.controller.optionsContainer.getChildCount(); i++) {
                    this.controller.optionsContainer.getChildAt(i).setSelected(false);
                    this.controller.optionsContainer.getChildAt(i).setClickable(false);
                    this.controller.optionsContainer.getChildAt(i).setFocusable(false);
                    this.controller.optionsContainer.getChildAt(i).setAlpha(0.5f);
                }
                return;
            case 14:
                // Re-enables and restores full alpha but does not restore the selection case 13
                // cleared.
                for (int i = 0; i < this.controller.optionsContainer.getChildCount(); i++) {
                    this.controller.optionsContainer.getChildAt(i).setClickable(true);
                    this.controller.optionsContainer.getChildAt(i).setFocusable(true);
                    this.controller.optionsContainer.getChildAt(i).setAlpha(1.0f);
                }
                return;
            case 15:
                this.controller.extraControlsRow.setVisibility(View.VISIBLE);
                this.controller.secondaryButton.setVisibility(View.VISIBLE);
                // For the nine listed model values, compared ignoring case, the model-specific
                // button and label stay hidden unless allModelsEnabled is set; any other model, or
                // any model with that flag, shows both.
                if (CameraController.deviceModel.equalsIgnoreCase("d175") || CameraController.deviceModel.equalsIgnoreCase("d174") || CameraController.deviceModel.equalsIgnoreCase("d163") || CameraController.deviceModel.equalsIgnoreCase("d162") || CameraController.deviceModel.equalsIgnoreCase("d164") || CameraController.deviceModel.equalsIgnoreCase("d173") || CameraController.deviceModel.equalsIgnoreCase("d172") || CameraController.deviceModel.equalsIgnoreCase("d171") || CameraController.deviceModel.equalsIgnoreCase("d181")) {
                    if (!CameraController.allModelsEnabled) {
                        this.controller.modelSpecificButton.setVisibility(View.GONE);
                        this.controller.modelSpecificLabel.setVisibility(View.GONE);
                        return;
                    }
                }
                this.controller.modelSpecificButton.setVisibility(View.VISIBLE);
                this.controller.modelSpecificLabel.setVisibility(View.VISIBLE);
                return;
            case 16:
                // Cases 16 to 21 each select an indicator, and most post a follow-up built from a
                // code and this task 100 ms later through the controller's handler.
                this.controller.leftIndicator.setSelected(true);
                this.controller.handler.postDelayed(new androidx.activity.f_2(17, this), 100);
                return;
            case 17:
                this.controller.rightIndicator.setSelected(true);
                this.controller.handler.postDelayed(new androidx.activity.f_2(18, this), 100);
                return;
            case 18:
                this.controller.leftIndicator.setSelected(true);
                return;
            case 19:
                this.controller.rightIndicator.setSelected(true);
                // Unlike its neighbours this step also deselects the left indicator.
                this.controller.leftIndicator.setSelected(false);
                this.controller.handler.postDelayed(new androidx.activity.f_2(19, this), 100);
                return;
            case 20:
                this.controller.leftIndicator.setSelected(true);
                this.controller.handler.postDelayed(new androidx.activity.f_2(20, this), 100);
                return;
            case 21:
                this.controller.rightIndicator.setSelected(true);
                this.controller.handler.postDelayed(new androidx.activity.f_2(21, this), 100);
                return;
            case 22:
                // Hides the extra row and its three buttons; unlike case 15 it also hides
                // tertiaryButton.
                this.controller.extraControlsRow.setVisibility(View.GONE);
                this.controller.secondaryButton.setVisibility(View.GONE);
                this.controller.modelSpecificButton.setVisibility(View.GONE);
                this.controller.tertiaryButton.setVisibility(View.GONE);
                return;
            case 23:
                this.controller.updateControls(false);
                return;
            case 24:
                // Cases 24, 25 and 26 share the same steps: refresh the controls, then re-apply
                // the current layout with false.
                this.controller.refreshControls();
                this.controller.applyLayout(this.controller.currentLayout, false);
                return;
            case 25:
                this.controller.refreshControls();
                this.controller.applyLayout(this.controller.currentLayout, false);
                return;
            case 26:
                this.controller.refreshControls();
                this.controller.applyLayout(this.controller.currentLayout, false);
                return;
            case 27:
                if (this.controller.showTimer) {
                    this.controller.timerContainer.setVisibility(View.VISIBLE);
                    // timerValue is unboxed with intValue, so it must be non-null whenever
                    // showTimer is set; it is formatted with the controller's timerFormat.
                    this.controller.timerText.setText(CameraController.formatTime(CameraController.timerValue.intValue(), this.controller.timerFormat));
                    return;
                }
                this.controller.timerContainer.setVisibility(View.GONE);
                return;
            case 28:
                // Same as case 24 except that resetControls runs before the layout is re-applied.
                this.controller.resetControls();
                this.controller.applyLayout(this.controller.currentLayout, false);
                return;
            default:
                // The focus indicator uses INVISIBLE rather than GONE, so hiding it keeps its
                // layout space.
                if (this.controller.focusIndicatorShown) {
                    this.controller.focusIndicator.setVisibility(View.VISIBLE);
                    return;
                } else {
                    this.controller.focusIndicator.setVisibility(View.INVISIBLE);
                    return;
                }
        }
    }
}
