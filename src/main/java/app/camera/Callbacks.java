/*
 * Declares three no-argument notification hooks, start, stop and reset, for implementers to
 * handle.
 */
package app.camera;

public interface Callbacks
{
    void onStart();

    void onStop();

    void onReset();
}
