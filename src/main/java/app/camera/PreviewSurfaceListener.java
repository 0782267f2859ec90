package app.camera;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * Notifies the controller once the preview surface is available.
 * All other callbacks are no-ops.
 */
public final class PreviewSurfaceListener implements TextureView.SurfaceTextureListener {

    public final CameraController owner;

    public PreviewSurfaceListener(CameraController owner) {
        this.owner = owner;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Runs on every availability; width and height are ignored.
        owner.onSurfaceReady();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Returning true lets the TextureView release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
}
