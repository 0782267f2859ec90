/*
 * Runs one of two timer jobs, chosen by type. For type 0 the target is a CameraUiTask, and work is
 * posted to its owning CameraController's handler so it runs on that handler's thread rather than
 * the Timer thread. For any other type the target is a CameraController, and the task enforces an
 * idle timeout measured from lastTouchTime: once idleTimeoutMs has passed it finishes the
 * activity, and during the last 30 seconds before that it shows a countdown toast.
 */
package app.camera;

import android.widget.Toast;

import java.util.TimerTask;

import lv.brivirio.mcpro24fps.red.R;

public final class ScreenTimeoutTask extends TimerTask {
    // 0: post a UI refresh for the owning task, otherwise: idle timeout check
    public final int type;
    public final Object target;

    public ScreenTimeoutTask(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                CameraController cameraController = ((CameraUiTask) this.target).owner;
                // With updates disabled or no handler the tick does nothing; exceptions from post
                // are printed so they do not escape run().
                if (cameraController.uiUpdatesEnabled && cameraController.handler != null) {
                    try {
                        ((CameraUiTask) this.target).owner.handler.post(new androidx.activity.f_2(13, this));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                CameraController controller = (CameraController) this.target;
                if (controller.idleTimeoutDisabled) {
                    return;
                }
                long elapsed = System.currentTimeMillis() - controller.lastTouchTime;
                long timeout = controller.idleTimeoutMs;
                // Three bands: finish, warn, or wait. Example: timeout 120000 and elapsed 95500
                // leave 24500 ms, integer division gives 24 s, and ceil(2.4) times 10 shows 30.
                if (elapsed >= timeout) {
                    try {
                        // Finishing is skipped if the activity is already finishing or destroyed,
                        // so repeated ticks after the timeout do not call finish again.
                        if (!controller.activity.isFinishing() && !controller.activity.isDestroyed()) {
                            controller.activity.finish();
                        }
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else if (elapsed >= timeout - 30000) {
                    // Warn during the last 30 seconds, rounded up to 10 second steps
                    controller.showMessage(controller.getHostContext().getResources().getString(R.string.d_c240905_152558reen_off_alertisn, Integer.valueOf(((int) Math.ceil(((timeout - elapsed) / 1000) / 10.0d)) * 10)), Toast.LENGTH_LONG);
                    return;
                } else {
                    return;
                }
        }
    }
}
