/*
 * A Runnable whose work depends on kind: only kind 5 does anything, hiding the controller's busy
 * indicator and refreshing the manual controls when flag is set; any other kind does nothing.
 */
package app.camera;

import android.view.View;

/**
 * UI-thread step posted after the preview restarts with new capture settings; kind 5 receives the
 * capture flag of the settings task.
 */
public final class CameraHolder implements Runnable {

    public final int kind;
    public final CameraController controller;
    public final boolean flag;

    public CameraHolder(int kind, CameraController controller, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.flag = flag;
    }

    @Override
    public void run() {
        if (kind == 5) {
            // The preview runs again: the busy mark goes, and after a restart the controls follow
            // the new request.
            controller.busyIndicator.setVisibility(View.GONE);
            if (flag) {
                controller.updateManualControls(true);
            }
        }
    }
}
