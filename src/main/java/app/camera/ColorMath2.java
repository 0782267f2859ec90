package app.camera;

import android.hardware.camera2.params.ColorSpaceTransform;
import android.util.SparseIntArray;

public abstract class ColorMath2 {
    // D50 白点常量
    public static final float[] whitePoint = {0.9642f, 1.0f, 0.8249f};

    // 光源 -> 色温表
    public static final SparseIntArray kelvinTable = new SparseIntArray();

    static {
        kelvinTable.append('\u0001', 6504);
        kelvinTable.append('\u0015', 6504);
        kelvinTable.append('\u0017', 5003);
        kelvinTable.append('\u0014', 5503);
        kelvinTable.append('\u0016', 7504);
        kelvinTable.append('\u0011', 2856);
        kelvinTable.append('\u0012', 4874);
        kelvinTable.append('\u0013', 6774);
        kelvinTable.append('\f', 6430);
        kelvinTable.append('\u000e', 4230);
        kelvinTable.append('\u000f', 3450);
    }

    public static void copyTransform(ColorSpaceTransform sourceTransform, float[] matrix) {
        for (int r = 0; r < 3; ++r) {
            for (int c = 0; c < 3; ++c) {
                matrix[c + 3 * r] =  sourceTransform.getElement(c, r).floatValue();
            }
        }
    }


    public static boolean invert3x3(float[] src, float[] res) {
        double a = src[0], b = src[1], c = src[2];
        double d = src[3], e = src[4], f = src[5];
        double g = src[6], h = src[7], k = src[8];

        double ek_hf = e * k - h * f;
        double hc_bk = h * c - b * k;
        double bf_ec = b * f - e * c;

        double gf_dk = g * f - d * k;
        double ka_gc = k * a - g * c;
        double dc_fa = d * c - f * a;

        double dh_ge = d * h - g * e;
        double gb_ha = g * b - h * a;
        double ae_db = a * e - d * b;

        double res2 = c * dh_ge + (b * gf_dk + a * ek_hf);

        if (Math.abs(res2) < 1e-9) {
            return false;
        } else {
            res[0] = (float) (ek_hf / res2);
            res[1] = (float) (hc_bk / res2);
            res[2] = (float) (bf_ec / res2);

            res[3] = (float) (gf_dk / res2);
            res[4] = (float) (ka_gc / res2);
            res[5] = (float) (dc_fa / res2);

            res[6] = (float) (dh_ge / res2);
            res[7] = (float) (gb_ha / res2);
            res[8] = (float) (ae_db / res2);

            return true;
        }
    }

    public static void interpolate3x3(float[] firstMatrix, float[] secondMatrix, double interpolationFactor, float[] resultMatrix) {
        int size = 3;
        for (int totalElements = size * size, index = 0; index < totalElements; index++) {
            double firstValue = (double) firstMatrix[index];
            double secondValue = (double) secondMatrix[index];
            resultMatrix[index] = (float) (firstValue * (1.0 - interpolationFactor) + secondValue * interpolationFactor);
        }
    }

    public static void multiplyVector(float[] matrix, float[] vector, float[] resultVector) {
        float sum1 = vector[0] * matrix[0] + vector[1] * matrix[1] + vector[2] * matrix[2];
        float sum2 = vector[0] * matrix[3] + vector[1] * matrix[4] + vector[2] * matrix[5];
        float sum3 = vector[0] * matrix[6] + vector[1] * matrix[7] + vector[2] * matrix[8];

        resultVector[0] = sum1;
        resultVector[1] = sum2;
        resultVector[2] = sum3;
    }

    public static void multiplyMatrices(float[] matrixA, float[] matrixB, float[] resultMatrix) {
        float a00 = matrixA[0];
        float a01 = matrixA[1];
        float a02 = matrixA[2];
        float a10 = matrixA[3];
        float a11 = matrixA[4];
        float a12 = matrixA[5];
        float a20 = matrixA[6];
        float a21 = matrixA[7];
        float a22 = matrixA[8];
        float b00 = matrixB[0];
        float b01 = matrixB[1];
        float b02 = matrixB[2];
        float b10 = matrixB[3];
        float b11 = matrixB[4];
        float b12 = matrixB[5];
        float b20 = matrixB[6];
        float b21 = matrixB[7];
        float b22 = matrixB[8];
        resultMatrix[0] = a00 * b00 + a01 * b10 + a02 * b20;
        resultMatrix[3] = a10 * b00 + a11 * b10 + a12 * b20;
        resultMatrix[6] = a20 * b00 + a21 * b10 + a22 * b20;
        resultMatrix[1] = a00 * b01 + a01 * b11 + a02 * b21;
        resultMatrix[4] = a10 * b01 + a11 * b11 + a12 * b21;
        resultMatrix[7] = a20 * b01 + a21 * b11 + a22 * b21;
        resultMatrix[2] = a00 * b02 + a01 * b12 + a02 * b22;
        resultMatrix[5] = a10 * b02 + a11 * b12 + a12 * b22;
        resultMatrix[8] = a20 * b02 + a21 * b12 + a22 * b22;

    }

    public static float[] multiplyMatrixCopy(float[] matrixA, float[] matrixB) {
        float a00 = matrixA[0];
        float a01 = matrixA[1];
        float a02 = matrixA[2];
        float a10 = matrixA[3];
        float a11 = matrixA[4];
        float a12 = matrixA[5];
        float a20 = matrixA[6];
        float a21 = matrixA[7];
        float a22 = matrixA[8];
        float b00 = matrixB[0];
        float b01 = matrixB[1];
        float b02 = matrixB[2];
        float b10 = matrixB[3];
        float b11 = matrixB[4];
        float b12 = matrixB[5];
        float b20 = matrixB[6];
        float b21 = matrixB[7];
        float b22 = matrixB[8];


        float[] output = new float[9];
        output[0] = a00 * b00 + a01 * b10 + a02 * b20;
        output[3] = a10 * b00 + a11 * b10 + a12 * b20;
        output[6] = a20 * b00 + a21 * b10 + a22 * b20;
        output[1] = a00 * b01 + a01 * b11 + a02 * b21;
        output[4] = a10 * b01 + a11 * b11 + a12 * b21;
        output[7] = a20 * b01 + a21 * b11 + a22 * b21;
        output[2] = a00 * b02 + a01 * b12 + a02 * b22;
        output[5] = a10 * b02 + a11 * b12 + a12 * b22;
        output[8] = a20 * b02 + a21 * b12 + a22 * b22;
        return output;
    }

    public static void adaptToD65(float[] matrix) {
        float[] warmLight = {1.0f, 1.0f, 1.0f};
        float[] vector = new float[3];
        multiplyVector(matrix, warmLight, vector);
        float[] scaleMatrix = {1.0f / vector[0], 0.0f, 0.0f, 0.0f, 1.0f / vector[1], 0.0f, 0.0f, 0.0f, 1.0f / vector[2]};
        float[] combinedMatrix = new float[9];
        multiplyMatrices(scaleMatrix, matrix, combinedMatrix);
        float[] d65Matrix = new float[9];
        d65Matrix[0] = whitePoint[0];
        d65Matrix[4] = whitePoint[1];
        d65Matrix[8] = whitePoint[2];
        multiplyMatrices(d65Matrix, combinedMatrix, matrix);
    }

    public static void adaptToD65Copy(float[] matrix) {
        float[] warmLight = {1.0f, 1.0f, 1.0f};
        float[] vector = new float[3];
        multiplyVector(matrix, warmLight, vector);
        float[] scaleMatrix = {1.0f / vector[0], 0.0f, 0.0f, 0.0f, 1.0f / vector[1], 0.0f, 0.0f, 0.0f, 1.0f / vector[2]};
        float[] combinedMatrix = new float[9];
        multiplyMatrices(scaleMatrix, matrix, combinedMatrix);
        float[] d65Matrix = new float[9];
        d65Matrix[0] = whitePoint[0];
        d65Matrix[4] = whitePoint[1];
        d65Matrix[8] = whitePoint[2];
        multiplyMatrices(d65Matrix, combinedMatrix, matrix);
    }
}
