package app.camera;

import android.view.View;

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

    @Override
    public final void onClick(View view) {
        throw new UnsupportedOperationException("The settings screen: buttons, toggles, option lists, menus, panels, LUT export");
    }
}
