/*
 * Computes fling and fixed scroll targets in pixels and stores start point, end point, duration
 * and start time in public fields for a caller to animate. A static block fills two 101-entry
 * lookup tables for a spline curve. fling derives duration and travel distance from the speed with
 * a logarithmic formula, can add the speed of a still-running fling, and clamps the end point to
 * [0, max] on each axis. startScroll instead sets a plain offset with a duration the caller gives.
 * mode records which of the two last set the fields: 1 for fling, 0 for startScroll.
 */
package app.camera;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;

public final class FlingScroller {
    public static final float[] SPLINE_POSITION = new float[101];
    public static final float[] SPLINE_TIME = new float[101];

    // Fills both spline tables by bisecting the curve for each of the 100 sample points
    static {
        // low and lowTime are set once, outside the loop, so each bisection starts from the
        // previous sample's match. Because alpha grows with index, earlier matches lie below the
        // next one.
        float low = 0.0F;
        int index = 0;
        float lowTime = 0.0F;
        samples:
        while (index < 100) {
            // alpha runs 0, 0.01, ... 0.99; entry 100 is set to 1 after the loop.
            float alpha = index / 100.0F;
            float high = 1.0F;
            while (true) {
                float x = (high - low) / 2.0F + low;
                float oneMinusX = 1.0F - x;
                float coef = x * 3.0F * oneMinusX;
                float cube = x * x * x;
                // position is the cubic with inner control values 0.175 and 0.35. x is halved
                // toward alpha until position is within 1e-05 of it.
                float position = (x * 0.35000002F + oneMinusX * 0.175F) * coef + cube;
                if (Math.abs(position - alpha) < 1e-05) {
                    // The table stores a second cubic, with inner values 0.5 and 1, at the x just
                    // found, so SPLINE_POSITION maps an evenly spaced alpha on the first curve
                    // onto the other curve.
                    SPLINE_POSITION[index] = (oneMinusX * 0.5F + x) * coef + cube;
                    float highTime = 1.0F;
                    while (true) {
                        // The inner bisection swaps the roles: it solves the second curve for
                        // alpha and stores the first curve at that point in SPLINE_TIME.
                        float y = (highTime - lowTime) / 2.0F + lowTime;
                        float oneMinusY = 1.0F - y;
                        float coefY = y * 3.0F * oneMinusY;
                        float cubeY = y * y * y;
                        float time = (oneMinusY * 0.5F + y) * coefY + cubeY;
                        if (Math.abs(time - alpha) < 1e-05) {
                            SPLINE_TIME[index] = (y * 0.35000002F + oneMinusY * 0.175F) * coefY + cubeY;
                            index++;
                            // Jumping to the outer label moves on to the next sample; without it
                            // the inner loop would keep running after a match.
                            continue samples;
                        }
                        if (time > alpha) {
                            highTime = y;
                            continue;
                        }
                        lowTime = y;
                    }
                }
                if (position > alpha) {
                    high = x;
                    continue;
                }
                low = x;
            }
        }
        SPLINE_TIME[100] = 1.0F;
        SPLINE_POSITION[100] = 1.0F;
    }

    /**
     * Equals ln(0.78)/ln(0.9), about 2.358. fling uses DECELERATION_RATE - 1 (about 1.358) and
     * DECELERATION_RATE / (DECELERATION_RATE - 1) (about 1.736) as exponents.
     */
    public static final float DECELERATION_RATE = (float) (Math.log(0.78d) / Math.log(0.9d));
    public final Interpolator interpolator;
    /**
     * Equals density * 160, so a density of 2 gives 320.
     */
    public final float mPhysicalCoeff;
    public final float friction;
    public int mode;
    /**
     * Starts true and is cleared by fling and startScroll; fling adds the old speed only while
     * this is false.
     */
    public boolean finished;
    public int duration;
    public int maxY;
    public int finalX;
    public float velocity;
    public int finalY;
    public int maxX;
    public int currX;
    public float currentVelocity;
    public int splineDistance;
    public final float flingDeceleration;
    public final boolean flywheel;
    public float startYFloat;
    public float startXFloat;
    public long startTime;
    public int currY;
    public final float deceleration;
    public int startY;
    public int startX;
    public int minY;
    public int minX;
    public float durationReciprocal;

    public FlingScroller(Context context, DecelerateInterpolator deceleratingInterpolator, boolean flywheel) {
        this.friction = ViewConfiguration.getScrollFriction();
        this.finished = true;
        if (deceleratingInterpolator == null) {
            this.interpolator = new ScrollInterpolator();
        } else {
            this.interpolator = deceleratingInterpolator;
        }
        this.mPhysicalCoeff = context.getResources().getDisplayMetrics().density * 160.0f;
        float viewConfigurationScrollFriction = ViewConfiguration.getScrollFriction();
        float ppi = this.mPhysicalCoeff;
        // flingDeceleration uses the system scroll friction and deceleration a fixed 0.84. With
        // density 2, deceleration is 320 * 386.0878 * 0.84, about 103,780.
        this.flingDeceleration = ppi * 386.0878f * viewConfigurationScrollFriction;
        this.flywheel = flywheel;
        this.deceleration = ppi * 386.0878f * 0.84f;
    }

    public final void fling(int startX, int startY, int velocityX, int velocityY, int maxX, int maxY) {
        if (this.flywheel && !this.finished) {
            float currentVelocity;
            if (this.mode == 1) {
                currentVelocity = this.currentVelocity;
            } else {
                // Estimates the old fling's speed as a linear decay: the initial speed minus
                // flingDeceleration times the elapsed milliseconds / 2000.
                currentVelocity = this.velocity - ((this.flingDeceleration * ((int) (AnimationUtils.currentAnimationTimeMillis() - this.startTime))) / 2000.0f);
            }
            float dx = this.finalX - this.startX;
            float dy = this.finalY - this.startY;
            float hypot = (float) Math.hypot(dx, dy);
            // The old fling's direction, a unit vector from its start to its final point, scaled
            // by its current speed.
            float extraVelocityX = (dx / hypot) * currentVelocity;
            float extraVelocityY = (dy / hypot) * currentVelocity;
            // The old speed is added only when both axes keep their sign, so a fling that reverses
            // on either axis starts from its own velocity alone.
            if (Math.signum(velocityX) == Math.signum(extraVelocityX) && Math.signum(velocityY) == Math.signum(extraVelocityY)) {
                velocityX = (int) (velocityX + extraVelocityX);
                velocityY = (int) (velocityY + extraVelocityY);
            }
        }

        this.mode = 1;
        this.finished = false;
        float speed = (float) Math.hypot(velocityX, velocityY);
        this.velocity = speed;
        // duration = 1000 * exp(ln(speed * 0.35 / (friction * deceleration)) / (DECELERATION_RATE
        // - 1)) ms. When speed * 0.35 equals friction * deceleration, the log is 0 and the
        // duration is 1000 ms. A zero speed makes the log negative infinity and the duration 0.
        this.duration = (int) (1000.0d * Math.exp(Math.log(Math.abs(speed) * 0.35f / (this.friction * this.deceleration)) / (DECELERATION_RATE - 1.0d)));
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = startX;
        this.startY = startY;
        double speedValue = speed;
        double zero = 0.0f;

        // A zero speed would divide by zero here, so both ratios fall back to 1. The distance is
        // then 0 anyway.
        float ratioX = speedValue == zero ? 1.0f : velocityX / speed;
        float ratioY = speedValue == zero ? 1.0f : velocityY / speed;
        double log = Math.log(Math.abs(this.velocity) * 0.35f / (this.friction * this.deceleration));
        float decelerationRate = DECELERATION_RATE;
        // distance = friction * deceleration * exp(DECELERATION_RATE / (DECELERATION_RATE - 1) *
        // log). In the case above where the log is 0, it equals friction * deceleration pixels.
        double splineDist = this.friction * this.deceleration * Math.exp((decelerationRate / (decelerationRate - 1.0d)) * log);
        this.splineDistance = (int) (splineDist * Math.signum(this.velocity));
        this.minX = 0;
        this.maxX = maxX;
        this.minY = 0;
        this.maxY = maxY;
        // The distance is split along the fling direction and rounded, then clamped. min against
        // max runs first and max against 0 second, so a negative maxX gives 0.
        this.finalX = this.startX + ((int) Math.round(ratioX * splineDist));
        int clampedX = Math.min(this.finalX, this.maxX);
        this.finalX = clampedX;
        this.finalX = Math.max(clampedX, this.minX);
        this.finalY = this.startY + ((int) Math.round(splineDist * ratioY));
        int clampedY = Math.min(this.finalY, this.maxY);
        this.finalY = clampedY;
        this.finalY = Math.max(clampedY, this.minY);
    }

    public final void startScroll(int deltaX, int deltaY, int durationMax) {
        this.mode = 0;
        this.finished = false;
        this.duration = durationMax;
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.startX = 0;
        this.startY = 0;
        // startX and startY are 0, so deltaX and deltaY become the end positions themselves.
        this.finalX = deltaX;
        this.finalY = deltaY;
        this.startXFloat = deltaX;
        this.startYFloat = deltaY;
        // A durationMax of 0 gives an infinite reciprocal through float division, not an
        // exception.
        this.durationReciprocal = 1.0f / this.duration;
    }
}
