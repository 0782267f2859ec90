/*
 * Passes curve requests from a RecordingTask to one of two CameraController curve functions chosen
 * by mode, together with the task's fragment.
 */
package app.camera;

public final class SampleFilter implements CurveProcessor {
    public final int mode;
    public final RecordingTask owner;

    public SampleFilter(RecordingTask owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final byte[] applyCurve(byte[] data, float value) {
        int mode = this.mode;
        RecordingTask owner = this.owner;
        // Mode 0 selects the first curve and any other value selects the second. Either way the
        // array passed in is returned, not a new one.
        switch (mode) {
            case 0:
                CameraController.applyFirstCurveToBytes(owner.fragment, data, value);
                return data;
            default:
                CameraController.applySecondCurveToBytes(owner.fragment, data, value);
                return data;
        }
    }

    @Override
    public final float[] mapValues(float value, float[] values) {
        int mode = this.mode;
        RecordingTask owner = this.owner;
        // Same dispatch as applyCurve. The CameraController call takes the array before the value,
        // the reverse of this method's parameters.
        switch (mode) {
            case 0:
                CameraController.applyFirstCurveToValues(owner.fragment, values, value);
                return values;
            default:
                CameraController.applySecondCurveToValues(owner.fragment, values, value);
                return values;
        }
    }
}
