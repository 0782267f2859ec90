/*
 * One AnimatorListenerAdapter serves many animations: the int code fixed at construction picks
 * what onAnimationEnd does, and target holds the object that branch works on. Panel codes reach
 * the CameraController through a ViewStateTask's host field. Wheel codes reset a gesture
 * listener's flingState and then notify that listener's wheel listener. The caller must pair each
 * code with a target of the matching type.
 */
package j;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.camera.CameraController;
import app.camera.HorizontalWheelGestureListener;
import app.camera.VerticalWheelGestureListener;
import app.camera.ViewStateTask;

/**
 * One animation-end listener for several animations, chosen by code. Codes 2, 3, 5 and 6 hide the
 * panel that ViewStateTask faded out (leftPanel, bottomPanel, panelD, panelE). Codes 8 and 9 end a
 * fling of a horizontal or vertical wheel: the touch handler skips ACTION_UP while flinging, so the
 * wheel's listener is told here that the scroll finished.
 */
public final class CodedListener extends AnimatorListenerAdapter {
    public final int code;
    /**
     * Cast to ViewStateTask, HorizontalWheelGestureListener or VerticalWheelGestureListener
     * according to code; a mismatched pair throws a ClassCastException, and only when the
     * animation ends.
     */
    public final Object target;

    public CodedListener(int code, Object target) {
        this.code = code;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (code) {
            case 2:
                ((ViewStateTask) target).host.leftPanel.setVisibility(View.GONE);
                return;
            case 3:
                ((ViewStateTask) target).host.bottomPanel.setVisibility(View.GONE);
                return;
            case 5:
                ((ViewStateTask) target).host.panelD.setVisibility(View.GONE);
                return;
            case 6:
                ((ViewStateTask) target).host.panelE.setVisibility(View.GONE);
                return;
            case 8: {
                HorizontalWheelGestureListener handler = (HorizontalWheelGestureListener) target;
                // Cleared before the callback, so the handler already reads 0 while the wheel
                // listener runs.
                handler.flingState = 0;
                if (handler.wheelListener != null) {
                    handler.wheelListener.onSnapped(handler.wheel);
                }
                return;
            }
            case 9: {
                VerticalWheelGestureListener handler = (VerticalWheelGestureListener) target;
                handler.flingState = 0;
                if (handler.wheelListener != null) {
                    handler.wheelListener.onScrollingFinished(handler.wheel);
                }
                return;
            }
            case 4:
                // The indicator rows are back (ViewStateTask 11): their info line shows the current settings.
                ((ViewStateTask) target).host.refreshInfoOverlay();
                return;
            // Any code not listed above, not only 7, lands here and is treated as a ViewStateTask
            // target.
            default:
                // Code 7: the record button is back (ViewStateTask 16): the settings panel shows the current values.
                CameraController host = ((ViewStateTask) target).host;
                host.updatePanel(host.panelView, false);
        }
    }
}
