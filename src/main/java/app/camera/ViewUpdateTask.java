/*
 * Makes one small view or window change on a CameraController, chosen by id and driven by value.
 * Id 0 enables or dims the zoom button and switches the overlay's visible flag; id 1 shows value
 * as a percentage; id 2 posts a follow-up with id 8 to the UI thread; id 3 picks the window's
 * preferred display mode; any other id sets the counter label.
 */
package app.camera;

import android.view.WindowManager;

/**
 * Runnable handling UI updates for the camera preview.
 */
public final class ViewUpdateTask implements Runnable {

    public final CameraController owner;
    public final int value;
    public final int id;

    public ViewUpdateTask(CameraController owner, int value, int id) {
        this.id = id;
        this.owner= owner;
        this.value  = value;
    }

    @Override
    public void run() {
        switch (id) {
            case 0:
                // Zero or negative counts as off.
                if (this.value > 0) {
                    if (owner.overlay != null) {
                        owner.overlay.visibleFlag = true;
                        owner.overlay.layoutRows();
                        owner.overlay.dirty = true;
                    }

                    owner.zoomButton.setFocusable(true);
                    owner.zoomButton.setClickable(true);
                    // Full opacity with focus and clicks on marks the button usable; case 0
                    // otherwise sets half opacity with both turned off.
                    owner.zoomButton.setAlpha(1.0f);
                } else {
                    if (owner.overlay != null) {
                        owner.overlay.visibleFlag = false;
                        owner.overlay.layoutRows();
                        owner.overlay.dirty = true;
                    }
                    owner.zoomButton.setFocusable(false);
                    owner.zoomButton.setClickable(false);
                    owner.zoomButton.setAlpha(0.5f);
                }
                break;
            case 1:
                owner.zoomLabel.setText(this.value + "%");
                break;
            case 2:
                owner.activity.runOnUiThread(new DispatchRunnable(8, this));
                break;
            case 3:
                // Changing the attributes object is not enough by itself; it takes effect only
                // when passed back through setAttributes.
                WindowManager.LayoutParams params = owner.displayHost.getWindow().getAttributes();
                params.preferredDisplayModeId = this.value;
                owner.displayHost.getWindow().setAttributes(params);
                break;
            default:
                owner.counterLabel.setText(this.value);
        }
    }
}
