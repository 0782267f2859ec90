/*
 * A single callback with no arguments and no result, run once the recording's file is complete.
 */
package app.camera;

/** Makes a finished recording visible to other apps (the last step of the recording job). */
public interface FileFinalizer {

    void finish();
}
