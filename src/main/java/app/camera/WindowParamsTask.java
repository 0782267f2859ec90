/*
 * Applies a stored set of window layout parameters to the controller activity's window when run.
 */
package app.camera;

import android.view.WindowManager;

/**
 * Task for updating window layout parameters.
 */
public final class WindowParamsTask implements Runnable {
    public final CameraController owner;
    public final WindowManager.LayoutParams attrs;
    public final int id;

    public WindowParamsTask(CameraController owner, WindowManager.LayoutParams params, int idx) {
        this.id = idx;
        this.owner = owner;
        this.attrs = params;
    }

    @Override
    public void run() {
        // Id 0 and every other id apply attrs the same way.
        switch (id) {
            case 0:
                owner.activity.getWindow().setAttributes(attrs);
                break;
            default:
                owner.activity.getWindow().setAttributes(attrs);
                break;
        }
    }

}
