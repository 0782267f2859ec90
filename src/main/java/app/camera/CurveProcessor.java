package app.camera;

/**
 * Contract for curve mapping; implementations define the range of gain.
 */
public interface CurveProcessor {
    public float[] mapValues(float gain, float[] samples);
    public byte[] applyCurve(byte[] samples, float gain);
}
