/*
 * Applies a Size to one of three targets, chosen by mode. Mode 0 sets the fixed buffer size of the
 * presentation window's preview surface and may refresh the renderer's crop rectangle. Mode 1
 * hands the size to the secondary surface view. Any other mode resizes the presentation window
 * itself, sets its gravity and fullscreen flag, and syncs crop proportions.
 */
package app.camera;

import android.util.Size;
import android.view.Gravity;
import android.view.WindowManager;

public final class SurfaceUpdateTask implements java.lang.Runnable {
    public final int mode;
    public final CameraController host;
    /**
     * {@link Size} - Preview size to set.
     */
    public final Size size;

    public SurfaceUpdateTask(int mode, Size size, CameraController host) {
        this.mode = mode;
        this.host = host;
        this.size = size;
    }

    @Override
    public final void run() {

        int i = mode;
        Size size = this.size;
        CameraController cameraController = host;
        switch (i) {
            case 0:
                PresentationWindow presentationWindow = cameraController.window;
                PreviewSurfaceView previewSurfaceView = presentationWindow.previewView;
                // The size is applied only when both the preview view and its holder exist;
                // otherwise only the crop step below can run.
                if (previewSurfaceView != null && previewSurfaceView.getSurfaceHolder() != null) {
                    presentationWindow.previewView.getSurfaceHolder().setFixedSize(size.getWidth(), size.getHeight());
                }
                // The crop rectangle is refreshed only when previewMode equals 1 and displayMode
                // is 2, and only when both a session and its renderer exist.
                if (CameraController.previewMode.equals(1) && CameraController.displayMode == 2) {
                    CameraSession cameraSession = cameraController.session;
                    if (cameraSession != null) {
                        GlFilterRenderer glRendererHook = cameraSession.renderer;
                        if (glRendererHook != null) {
                            glRendererHook.updateCropRect();
                        }
                    }
                }
                break;
            case 1:
                PreviewSurfaceView2 previewSurfaceView2 = cameraController.secondarySurfaceView;
                if (previewSurfaceView2 != null) {
                    // setSurfaceSize stores the size even when that view has no surface yet, and
                    // applies it later.
                    previewSurfaceView2.setSurfaceSize(size);
                }
                break;
            default:
                cameraController.window.getWindow().setLayout(size.getWidth(), size.getHeight());
                // displayMode 1 centers the window and adds FLAG_FULLSCREEN; any other mode passes
                // -1 as the gravity and leaves the flags unchanged.
                if (CameraController.displayMode == 1) {
                    cameraController.window.getWindow().setGravity(Gravity.CENTER);
                } else {
                    cameraController.window.getWindow().setGravity(-1);
                }
                if (CameraController.displayMode == 1) {
                    cameraController.window.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                if (cameraController.cropOverlay != null) {
                    PresentationWindow presentationWindow2 = cameraController.window;
                    Size proportions;
                    // Proportions come from the controller's crop overlay and are copied to the
                    // window's helper view when it exists; updateCropProportions runs whenever
                    // cropOverlay is set.
                    proportions = cameraController.cropOverlay.getProportions();
                    CropOverlayView cropOverlayView = presentationWindow2.helper;
                    if (cropOverlayView != null) {
                        cropOverlayView.setProportions(proportions.getWidth(), proportions.getHeight());
                    }
                    cameraController.updateCropProportions();
                }
                break;
        }
    }
}
