/*
 * Starts MainActivity on Robolectric the way a user would and saves its first screen as a PNG.
 * Camera registration and the CAMERA grant must come before the activity is built, because setup()
 * already runs onCreate through onResume. The privacy click and the two settle calls then let the
 * camera thread and the UI thread finish before the window is drawn. Native graphics mode makes
 * the decor view paint real pixels into the bitmap.
 */
package lv.brivirio.mcpro24fps;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import app.camera.CameraController;

import lv.brivirio.mcpro24fps.red.R;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on the Robolectric host: registers a back camera, grants the camera permission,
 * starts MainActivity (which opens the camera) and writes a picture of the first screen to
 * target/screen.png. Run it with the README's command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class Start {

    @Test
    public void start() throws Exception {
        BackCamera.register(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // setup() runs create, start, postCreate, resume and visible, so the privacy view already
        // exists when it is clicked.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first start's privacy note, accepted as the user would.
        activity.findViewById(R.id.privacy_policy_accept).performClick();
        // The camera opens on its own thread, which then adds the preview view on the UI thread.
        BackCamera.settle(activity.fragment, "the preview view", () -> CameraController.previewView != null);
        BackCamera.settle(activity.fragment);
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The preview is a hole in the window (a SurfaceView); the host has no camera picture behind it.
        Bitmap screen = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screen);
        // With black underneath, pixels the window left transparent come out opaque black in the
        // file.
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(bitmap, 0, 0, null);
        bitmap = screen;
        // The path is relative to the working directory; if the target folder is missing,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
