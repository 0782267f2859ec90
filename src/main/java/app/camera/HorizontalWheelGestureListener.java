/*
 * Turns gestures on a horizontal wheel into wheel actions. A double tap reports a scroll start to
 * the wheel listener. A fast horizontal fling starts an integer animator from the wheel's current
 * progress toward a target offset, and the shared update and end listeners drive and finish it.
 */
package app.camera;

import android.animation.ValueAnimator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;

import j.CodedListener;
import lv.brivirio.mcpro24fps.WheelViewHorizontal;

public final class HorizontalWheelGestureListener extends GestureDetector.SimpleOnGestureListener {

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

    public WheelViewHorizontal wheel;
    public WheelListener2 wheelListener;
    public boolean flinging;

    @Override
    public final boolean onDoubleTap(MotionEvent e) {
        if (wheelListener != null) {
            wheelListener.onScrollStart(wheel);
        }
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        float absVX = Math.abs(vX);

        // Flings slower than 1000 px/s are ignored but still reported as handled.
        if (absVX < FLING_VELOCITY_THRESHOLD) return true;

        // Apply fling velocity
        float dist = FLING_DISTANCE_SCALE * vX;
        // The target moves by 5% of the velocity, and the duration below equals that distance in
        // milliseconds; e.g. vX = 2000 px/s from progress 300 gives a target of 400 over 100 ms.
        int pixels = Math.round(wheel.getLocalProgress() + dist);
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
