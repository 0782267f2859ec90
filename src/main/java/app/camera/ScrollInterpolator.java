/*
 * Maps scroll progress 0..1 through a steep exponential rise followed by a long exponential tail,
 * rescaled so that the end lands on 1.
 */
package app.camera;

import android.view.animation.Interpolator;

/**
 * FlingScroller's default interpolator: the viscous-fluid curve of android.widget.Scroller, which
 * speeds up like a push and then eases out, normalised so that 0 maps to 0 and 1 to 1.
 */
public final class ScrollInterpolator implements Interpolator {
    public static final float SCALE = 8.0F;
    public static final float NORMALIZE = 1.0F / viscousFluid(1.0F);
    /**
     * NORMALIZE times viscousFluid(1) is 1 apart from float rounding, so OFFSET is that tiny
     * residue; adding it back makes an input of 1 give exactly 1.
     */
    public static final float OFFSET = 1.0F - NORMALIZE * viscousFluid(1.0F);

    public static float viscousFluid(float x) {
        x *= SCALE;
        if (x < 1.0F) {
            x -= 1.0F - (float) Math.exp(-x);
        } else {
            // 1/e, the value of the first part at x = 1
            float start = 0.36787944117F;
            x = 1.0F - (float) Math.exp(1.0F - x);
            x = start + x * (1.0F - start);
        }
        return x;
    }

    @Override
    public float getInterpolation(float input) {
        float interpolated = NORMALIZE * viscousFluid(input);
        // Adding OFFSET only above 0 keeps an input of 0 at exactly 0. Example: 0.5 scales to 4
        // and gives about 0.968, then about 0.969 after normalising.
        if (interpolated > 0.0F) {
            return interpolated + OFFSET;
        }
        return interpolated;
    }
}
