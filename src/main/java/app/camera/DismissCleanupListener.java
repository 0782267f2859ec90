package app.camera;

import android.content.DialogInterface;

public final class DismissCleanupListener implements
        DialogInterface.OnDismissListener{
    public final CameraController owner;
    public DismissCleanupListener(CameraController owner) {
        this.owner = owner;
    }
    @Override
    public final void onDismiss( DialogInterface dialog)
    {
        if(null != owner.dialogCallback   ) {
            // The callback runs before dialogHost is cleared, so it can still read the dismissed
            // dialog.
            owner.dialogCallback.hideSystemBars();
        }
        owner.dialogHost = null;
    }
}
