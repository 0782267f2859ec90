/*
 * Holds one public, mutable state that starts at INITIALIZED and changes only when a caller
 * assigns it.
 */
package app.camera;

import androidx.lifecycle.Lifecycle;

/**
 * The state of CameraController's own lifecycle, kept current by its callbacks, for code that
 * asks whether the camera screen is resumed ({@code owner.lifecycleState.state.isAtLeast(RESUMED)}).
 */
public final class LifecycleState {
    public Lifecycle.State state = Lifecycle.State.INITIALIZED;
}
