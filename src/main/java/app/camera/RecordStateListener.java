/*
 * A single no-argument callback, so the change itself carries no data.
 */
package app.camera;

/**
 * Told when recording starts, pauses or resumes (CameraTask2), e.g. to update a record indicator.
 */
public interface RecordStateListener {
    void onRecordStateChanged();
}
