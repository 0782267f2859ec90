package app.camera;

import android.widget.Button;

/**
 * Highlights the zoom button that matches the given zoom value.
 */
public final class ZoomTagSelectTask implements Runnable {

    public final CameraController owner;
    public final float zoomValue;

    public ZoomTagSelectTask(CameraController owner, float zoomValue) {
        this.owner     = owner;
        this.zoomValue = zoomValue;
    }

    @Override
    public void run() {
        CameraController c = owner;
        // Clear selection on all buttons in the group
        c.zoomTagGroup.dispatchSetSelected(false);

        // Highlight the button whose tag matches the current zoom value
        Button target = (Button) c.zoomTagGroup.findViewWithTag("zoomvalue" + zoomValue);
        if (target != null) {
            target.setSelected(true);
        }
    }
}
