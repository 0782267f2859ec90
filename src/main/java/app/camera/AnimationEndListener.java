/*
 * Reacts to the end of an animation owned by a ViewStateTask, choosing the follow-up by mode: mode
 * 0 tells the owner's CameraController that the hide animation ended, and any other mode sends app
 * event 2 with the controller and its activity.
 */
package app.camera;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import events.AppEvents;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    public final int mode;
    public final ViewStateTask owner;

    public AnimationEndListener(ViewStateTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.mode) {
            case 0: {
                CameraController controller = this.owner.host;
                controller.onHideAnimationEnd();
                break;
            }
            default: {
                CameraController controller = this.owner.host;
                AppEvents.send(controller, 2, controller.activity);
                break;
            }
        }
    }
}
