/*
 * Drives a wheel control from a running fling animation by pushing each frame's integer value to
 * the wheel with updateValue. turn selects how the shared gesture listener is cast: 0 for
 * HorizontalWheelGestureListener, anything else for VerticalWheelGestureListener. Both branches
 * then run the same logic on that listener's wheel, flingAnimator, flingState and
 * animationEndListener.
 */
package app.camera;

import android.animation.ValueAnimator;
import android.view.GestureDetector;

public final class SeekBarAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final int turn;
    public final GestureDetector.SimpleOnGestureListener data;

    public SeekBarAnimatorListener(GestureDetector.SimpleOnGestureListener data, int turn) {
        this.turn = turn;
        this.data = data;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        switch (turn) {
            case 0:
                // The fling ends once the value passes wheel.getMax() divided by progressStep.
                // With a max of 100 and a step of 5 the limit is 20, so a value of 21 ends it.
                // flingState is then reset to 0 either way, so later frames past the limit only
                // update the wheel.
                if ((Integer) animation.getAnimatedValue() > ((HorizontalWheelGestureListener) data).wheel.getMax() / ((HorizontalWheelGestureListener) data).wheel.progressStep) { //finished
                    // The wheel stops at its maximum, and the fling's end is reported below.
                    ((HorizontalWheelGestureListener) data).wheel.updateValue((Integer) animation.getAnimatedValue());
                    // Only when flingState is 2 is the animator torn down. Its listeners are
                    // removed before cancel, so cancel notifies none of them, and the end listener
                    // is called directly here instead.
                    if (((HorizontalWheelGestureListener) data).flingState == 2) {
                        ((HorizontalWheelGestureListener) data).flingAnimator.removeAllListeners();
                        ((HorizontalWheelGestureListener) data).flingAnimator.cancel();
                        ((HorizontalWheelGestureListener) data).animationEndListener.onAnimationEnd(animation);
                    }
                    ((HorizontalWheelGestureListener) data).flingState = 0;
                } else {
                    ((HorizontalWheelGestureListener) data).wheel.updateValue((Integer) animation.getAnimatedValue());
                }
                break;
            default:
                // Same end-of-fling handling, applied to the vertical wheel.
                if ((Integer) animation.getAnimatedValue() > ((VerticalWheelGestureListener) data).wheel.getMax() / ((VerticalWheelGestureListener) data).wheel.progressStep) { //finished
                    ((VerticalWheelGestureListener) data).wheel.updateValue((Integer) animation.getAnimatedValue());
                    if (((VerticalWheelGestureListener) data).flingState == 2) {
                        ((VerticalWheelGestureListener) data).flingAnimator.removeAllListeners();
                        ((VerticalWheelGestureListener) data).flingAnimator.cancel();
                        ((VerticalWheelGestureListener) data).animationEndListener.onAnimationEnd(animation);
                    }
                    ((VerticalWheelGestureListener) data).flingState = 0;
                } else {
                    ((VerticalWheelGestureListener) data).wheel.updateValue((Integer) animation.getAnimatedValue());
                }
                break;
        }
    }
}
