/*
 * A Runnable that appends the given view to the controller's extension container; it changes the
 * view hierarchy, so it must run on the UI thread.
 */
package app.camera;

import android.view.View;

/**
 * Adds a zoom button to the owner's extension container on the UI thread. Kind 1 is a zoom
 * preset button (androidx.activity.f_2 type 26); both kinds go to the same container, so the kind
 * is not kept.
 */
public final class ButtonAdder implements Runnable {
    public final CameraController owner;
    public final View button;

    public ButtonAdder(CameraController owner, View button, int kind) {
        this.owner = owner;
        this.button = button;
    }

    @Override
    public final void run() {
        owner.extensionContainer.addView(button);
    }
}
