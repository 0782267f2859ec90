/*
 * Adapts a RecordingTask to CurveProcessor by passing both methods to static tone helpers on
 * CameraController, together with the owner's fragment. Kind 0 picks the plain helpers and any
 * other kind picks the Alt ones. Each method returns the same array it was given, not a new one.
 */
package app.camera;

public final class TransformTask implements CurveProcessor {
    public final RecordingTask owner;
    public final int kind;

    public TransformTask(RecordingTask owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public byte[] applyCurve(byte[] samples, float gain) {
        switch (kind) {
            default:
                CameraController.applyToneCurveAlt(owner.fragment, samples, gain);
                return samples;
            case 0:
                CameraController.applyToneCurve(owner.fragment, samples, gain);
                return samples;
        }
    }

    @Override
    public float[] mapValues(float gain, float[] samples) {
        switch (kind) {
            default:
                // The argument order differs from this method's own: array first, then gain.
                CameraController.mapToneValuesAlt(owner.fragment, samples, gain);
                return samples;
            case 0:
                CameraController.mapToneValues(owner.fragment, samples, gain);
                return samples;
        }
    }
}
