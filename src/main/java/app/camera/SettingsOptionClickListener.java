/*
 * Handles a tap on a settings option: it clears the selection in the option's list, records the
 * option's tag, then hands the remaining work to the shared executor and to the UI handler.
 */
package app.camera;

import android.view.View;
import android.view.ViewGroup;

/**
 * Click listener of a settings option. Its steps run elsewhere: MainThreadTask kind 5 updates
 * the settings off the UI thread and then marks the clicked view selected (androidx.activity.f_2
 * type 28); f_2 type 27 closes the settings menu, shows the controls and reapplies the settings.
 */
public final class SettingsOptionClickListener implements View.OnClickListener {
    public final CameraController owner;

    public SettingsOptionClickListener(CameraController owner) {
        this.owner = owner;
    }

    /**
     * The option's tag names its setting and value (CameraController.selectLutOption); it alone of
     * its list is selected once the settings reached the request.
     */
    @Override
    public final void onClick(View view) {
        // The parent is cast to ViewGroup, so an option must sit directly inside one.
        CameraController.clearSelection((ViewGroup) view.getParent());
        owner.selectLutOption((String) view.getTag());
        CameraController.executor.execute(new MainThreadTask(this, 5, view));
        // Closing the menu is queued on the UI handler, while the settings work runs on the
        // executor; the two go to separate queues.
        owner.handler.post(new androidx.activity.f_2(27, this));
    }
}
