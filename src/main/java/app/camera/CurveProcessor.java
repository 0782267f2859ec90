package app.camera;

/**
 * Contract for curve mapping; implementations define the ranges of y and curveWidth.
 */
public interface CurveProcessor {
    public float[] mapValues(float y, float[] inputY);
    public byte[] applyCurve(byte[] data, float curveWidth);
}
