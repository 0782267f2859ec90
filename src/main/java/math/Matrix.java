/*
 * Wraps a row-major float array as a 3x3 matrix, with element reads and in-place multiplication.
 */
package math;

import app.camera.ColorMath2;

/** A 3x3 matrix of floats stored row by row (the colour code's). */
public class Matrix {
    public final float[] values;

    public Matrix(float[] values) {
        // The array is kept, not copied, so multiply also changes the caller's array.
        this.values = values;
    }

    public float get(int row, int column) {
        // For example, get(1, 2) reads values[5].
        return values[row * 3 + column];
    }

    /** Replaces this matrix with this × other. */
    public void multiply(Matrix other) {
        // multiplyMatrices reads both matrices before it writes, so the result may be this one.
        ColorMath2.multiplyMatrices(values, other.values, values);
    }
}
