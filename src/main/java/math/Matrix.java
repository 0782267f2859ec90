package math;

/** A square matrix of floats stored row by row (3x3 for the colour code). */
public class Matrix {
    public final float[] values;

    public Matrix(float[] values) {
        this.values = values;
    }

    private int order() {
        return (int) Math.round(Math.sqrt(values.length));
    }

    public float get(int row, int column) {
        return values[row * order() + column];
    }

    /** Replaces this matrix with this × other. */
    public void multiply(Matrix other) {
        int n = order();
        float[] product = new float[values.length];
        for (int row = 0; row < n; row++) {
            for (int column = 0; column < n; column++) {
                float sum = 0;
                for (int k = 0; k < n; k++) {
                    sum += values[row * n + k] * other.values[k * n + column];
                }
                product[row * n + column] = sum;
            }
        }
        System.arraycopy(product, 0, values, 0, values.length);
    }
}
