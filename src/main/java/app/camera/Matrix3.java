/*
 * Holds a 3x3 matrix stored row-major as nine floats in the base class's values array and changes
 * it in place. normalize scales every entry down when the largest one reaches a limit. invert
 * replaces the matrix with its inverse unless the determinant is near zero. toString prints it row
 * by row.
 */
package app.camera;

import math.Matrix;

public final class Matrix3 extends Matrix {
    public final float normalize() {
        float a = ((float[])this.values)[0];
        float b = ((float[])this.values)[1];
        float c = ((float[])this.values)[2];
        float d = ((float[])this.values)[3];
        float e = ((float[])this.values)[4];
        float f = ((float[])this.values)[5];
        float g = ((float[])this.values)[6];
        float h = ((float[])this.values)[7];
        float i = ((float[])this.values)[8];

        // The largest signed entry, not the largest absolute value, decides the scale.
        float mag_d = Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(Math.max(a, b),c),d),e),f),g),h),i);
        float mag_t = 0.99f;
        float magnitude = 0.99f;
        float mr = 1.0f;
        // A peak below 0.99 leaves the matrix as it is (factor 1); otherwise the factor maps the
        // peak to 0.99. E.g. a peak of 1.98 gives 0.5, and every entry is halved. The factor is
        // returned.
        if(mag_d < mag_t) magnitude = 1.0f;
        else magnitude /= mag_d;
        magnitude /= mr;
        ((float[])this.values)[0] *= magnitude;
        ((float[])this.values)[1] *= magnitude;
        ((float[])this.values)[2] *= magnitude;
        ((float[])this.values)[3] *= magnitude;
        ((float[])this.values)[4] *= magnitude;
        ((float[])this.values)[5] *= magnitude;
        ((float[])this.values)[6] *= magnitude;
        ((float[])this.values)[7] *= magnitude;
        ((float[])this.values)[8] *= magnitude;
        System.arraycopy((float[])new Matrix3((float[])this.values).values,0,(float[])this.values,0,((float[])this.values).length);
        return magnitude;
    }

    public Matrix3(final float[] data) {
        super(data);
    }

    public final void invert() {
        final float[] m = (float[])this.values;
        // The determinant comes from expansion along the first row; at or below 1e-15 in
        // magnitude, the matrix is left unchanged and no error is signalled.
        final float det = (m[3] * m[7] - m[4] * m[6]) * m[2] + ((m[5] * m[6] - m[8] * m[3]) * m[1] + (m[4] * m[8] - m[5] * m[7]) * m[0]);
        if (!(Math.abs(det) > 1.0E-15)) {
            return;
        }
        final float invDet = 1.0f / det;
        final float[] inverse = new float[9];
        // Each entry is the matching adjugate cofactor divided by det; e.g. diag(2, 4, 5) has det
        // 40, so inverse[0] = 4*5/40 = 0.5.
        inverse[0] = (m[4] * m[8] - m[5] * m[7]) * invDet;
        inverse[1] = (m[2] * m[7] - m[1] * m[8]) * invDet;
        inverse[2] = (m[1] * m[5] - m[2] * m[4]) * invDet;
        inverse[3] = (m[5] * m[6] - m[3] * m[8]) * invDet;
        inverse[4] = (m[0] * m[8] - m[2] * m[6]) * invDet;
        inverse[5] = (m[2] * m[3] - m[0] * m[5]) * invDet;
        inverse[6] = (m[3] * m[7] - m[4] * m[6]) * invDet;
        inverse[7] = (m[1] * m[6] - m[0] * m[7]) * invDet;
        inverse[8] = (m[0] * m[4] - m[1] * m[3]) * invDet;
        final float[] copy = new float[9];
        System.arraycopy(inverse, 0, copy, 0, copy.length);
        System.arraycopy(copy, 0, (float[])this.values, 0, ((float[])this.values).length);
    }

    @Override
    public final java.lang.String toString() {
        return "[\n[" + ((float[])this.values)[0] + ", " + ((float[])this.values)[1] + ", " + ((float[])this.values)[2] + "]\n" + "[" + ((float[])this.values)[3] + ", " + ((float[])this.values)[4] + ", " + ((float[])this.values)[5] + "]\n" + "[" + ((float[])this.values)[6] + ", " + ((float[])this.values)[7] + ", " + ((float[])this.values)[8] + "]\n]";
    }
}
