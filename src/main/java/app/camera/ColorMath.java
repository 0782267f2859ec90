/*
 * Holds a fixed linear-sRGB-to-XYZ matrix and turns a chromaticity into a colour temperature with
 * a cubic in one derived ratio; the class has no state and cannot be instantiated.
 */
package app.camera;

/**
 * Colour conversions for the white-balance box: linear sRGB to CIE XYZ and the correlated colour
 * temperature of a chromaticity.
 */
public final class ColorMath {

    /** Linear sRGB (D65) to CIE XYZ, one row per X, Y, Z. */
    public static final float[][] RGB_TO_XYZ = {
            {0.4124564F, 0.3575761F, 0.1804375F},
            {0.2126729F, 0.7151522F, 0.0721750F},
            {0.0193339F, 0.1191920F, 0.9503041F}
    };

    private ColorMath() {
    }

    /**
     * The correlated colour temperature in kelvin by McCamy's formula from the chromaticity x
     * (values[0]) and y (values[1]); values[2..4] carry the mean channel levels, which the formula
     * does not need.
     */
    public static float computeCct(float[] values) {
        // n is the slope from the point x 0.3320, y 0.1858; example: x 0.3127, y 0.3290 gives n =
        // -0.0193 / -0.1432 ≈ 0.1348, and the cubic below then gives about 6505 K.
        float n = (values[0] - 0.3320F) / (0.1858F - values[1]);
        return 449.0F * n * n * n + 3525.0F * n * n + 6823.3F * n + 5520.33F;
    }
}
