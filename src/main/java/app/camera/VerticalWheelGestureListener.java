/*
 * Turns gestures on a vertical wheel into wheel actions. A double tap reports a scroll start to
 * the wheel listener. A fast vertical fling starts an integer animator from the wheel's current
 * progress toward a target offset, and the shared update and end listeners drive and finish it.
 */
package app.camera;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import j.CodedListener;
import lv.brivirio.mcpro24fps.WheelView;

public final class VerticalWheelGestureListener extends GestureDetector.SimpleOnGestureListener {

    private static final float FLING_DISTANCE_SCALE = 0.05f;

    private static final float FLING_VELOCITY_THRESHOLD = 1000f;

    static {
        new DecelerateInterpolator(2.5f);
    }

    public SeekBarAnimatorListener animationUpdater;

    public CodedListener animationEndListener;
    public ValueAnimator flingAnimator;
    public float flingScale;

    public int flingState;
    public float lastProgress;
    public GestureDetector detector;
    public WheelView wheel;
    public WheelListener wheelListener;

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (wheelListener != null) {
            wheelListener.onScrollStart(wheel);
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        float absVY = Math.abs(vY);

        // Flings slower than 1000 px/s vertically are ignored but still reported as handled.
        if (absVY < FLING_VELOCITY_THRESHOLD) return true;

        // Apply fling velocity
        float dist = FLING_DISTANCE_SCALE * vY;
        // The velocity is subtracted, so an upward fling (negative vY) raises progress; e.g. vY =
        // -3000 px/s from progress 200 gives a target of 350, animated over 150 ms, since the
        // duration equals the distance in milliseconds.
        int pixels = Math.round(wheel.getLocalProgress() - dist);
        // settling
        flingState = 2;

        int from = wheel.getLocalProgress();
        int to = pixels;

        flingAnimator = ValueAnimator.ofInt(from, to);
        flingAnimator.setDuration(Math.abs(from - to));
        flingAnimator.addUpdateListener(animationUpdater);
        flingAnimator.addListener(animationEndListener);
        flingAnimator.start();

        return true;
    }
}
