/*
 * Drives the preview overlays of a Robolectric-built MainActivity with native graphics, then reads
 * pixels and fields back. Test frames are RGBA buffers pushed through analyzeFrame or
 * HistogramTask. Drawing is captured in one of two ways: by calling RenderThread.drawFrame on a
 * bitmap, or by giving the overlay a BitmapHolder whose posted frames the test waits for. Tests
 * that change static CameraController fields restore them, because later tests and activities read
 * the same statics.
 */
package app.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.IntPredicate;

import lv.brivirio.mcpro24fps.BackCamera;
import lv.brivirio.mcpro24fps.CustomTextView;
import lv.brivirio.mcpro24fps.MainActivity;
import lv.brivirio.mcpro24fps.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The overlays over the preview: histogram, exposure overlay drawing, crop guide, info text. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land")
public class OverlayTest {

    /** A surface holder whose canvas draws on a bitmap; frame is a copy of the last posted one. */
    static final class BitmapHolder implements SurfaceHolder {
        final Bitmap bitmap;
        volatile Bitmap frame;

        BitmapHolder(int width, int height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }

        /** The last posted frame once its pixel at (x, y) is as wanted (the render thread draws it). */
        Bitmap awaitFrame(int x, int y, IntPredicate wanted) throws InterruptedException {
            // Polls through BackCamera.waitFor, so a frame that never shows the wanted pixel fails
            // after PATIENCE_MS.
            BackCamera.waitFor("a drawn frame with the wanted pixel", () -> frame != null && wanted.test(frame.getPixel(x, y)));
            return frame;
        }

        @Override public Canvas lockCanvas() { return new Canvas(bitmap); }
        @Override public Canvas lockCanvas(Rect dirty) { return lockCanvas(); }
        /**
         * The copy keeps the posted frame fixed while the next frame is drawn into bitmap.
         */
        @Override public void unlockCanvasAndPost(Canvas canvas) { frame = bitmap.copy(Bitmap.Config.ARGB_8888, false); }
        @Override public void addCallback(Callback callback) { }
        @Override public void removeCallback(Callback callback) { }
        @Override public boolean isCreating() { return false; }
        @Override public void setType(int type) { }
        @Override public void setFixedSize(int width, int height) { }
        @Override public void setSizeFromLayout() { }
        @Override public void setFormat(int format) { }
        @Override public void setKeepScreenOn(boolean screenOn) { }
        @Override public Rect getSurfaceFrame() { return new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()); }
        @Override public Surface getSurface() { return null; }
    }

    private static CameraController start() {
        // The camera must be registered before the activity is built, so a camera is there for the
        // app to find.
        BackCamera.register(RuntimeEnvironment.getApplication());
        // setup() takes the activity through create, start, resume and visible before the fragment
        // is read.
        return Robolectric.buildActivity(MainActivity.class).setup().get().fragment;
    }

    /** RGBA frame of one colour, as the preview gives it, of GlFilterRenderer.previewSize. */
    private static ByteBuffer frame(int red, int green, int blue) {
        // 16x8 gives 128 pixels, the count each histogram peak in the first test must hold.
        GlFilterRenderer.previewSize = new Size(16, 8);
        ByteBuffer frame = ByteBuffer.allocate(16 * 8 * 4);
        while (frame.hasRemaining()) {
            frame.put((byte) red).put((byte) green).put((byte) blue).put((byte) 255);
        }
        // flip sets the limit to 512 and the position to 0, so the reader starts at the first
        // pixel.
        frame.flip();
        return frame;
    }

    /** Shows every part the way the preview setup does (ControlTask 20). */
    private static void showAll(ExposureOverlayView overlay) {
        overlay.setFlags(false, true, true, true, true, true, true, true, true, true, true, true, true, true, true, true);
    }

    @Test
    public void aFrameOfKnownBrightnessPeaksInItsBinsAndMetersItsExposure() throws Exception {
        CameraController controller = start();
        showAll(controller.overlay);
        ExecutorService previous = CameraController.executor;
        // A single thread runs tasks in order, so once the empty task below finishes, the analysis
        // queued before it has finished too.
        CameraController.executor = Executors.newSingleThreadExecutor();
        try {
            controller.analyzeFrame(frame(200, 100, 40));
            CameraController.executor.submit(() -> { }).get(5, TimeUnit.SECONDS);
        } finally {
            CameraController.executor.shutdown();
            CameraController.executor = previous;
        }
        ExposureOverlayView overlay = controller.overlay;
        // 128 pixels each: red 200 in bin 100, green 100 in bin 50, blue 40 in bin 20.
        for (int bin = 0; bin < 128; bin++) {
            assertEquals(bin == 100 ? 128 : 0, overlay.histRed[bin]);
            assertEquals(bin == 50 ? 128 : 0, overlay.histGreen[bin]);
            assertEquals(bin == 20 ? 128 : 0, overlay.histBlue[bin]);
        }
        // Mean level 0.44 is log2(0.44 / 0.18) = 1.29 EV, snapped to sixths.
        assertEquals("+1.33EV", overlay.evText);
        assertTrue(overlay.evInRange);
        assertTrue(overlay.cctText.endsWith("K"));
    }

    @Test
    public void theRenderThreadDrawsTheHistogramAndShowsTheRecMarkWhileRecording() throws Exception {
        CameraController controller = start();
        ExposureOverlayView overlay = controller.overlay;
        showAll(overlay);
        for (int bin = 60; bin <= 70; bin++) {
            // Only green gets a tall block, in bins 60 to 70, so the middle bin 65 must draw with
            // green above red.
            overlay.histGreen[bin] = 4000;
        }
        BitmapHolder holder = new BitmapHolder(overlay.getWidth(), overlay.getHeight());
        overlay.surfaceCreated(holder);
        try {
            // Bin 65's x and a y 60% of the way down the histogram's height.
            int peakX = Math.round(overlay.histX + 65 * overlay.histBinWidth);
            int peakY = Math.round(overlay.histTop + overlay.histHeight * 0.6F);
            int recX = overlay.recRect.left + 3;
            int recY = Math.round(overlay.recCenterY);
            Bitmap frame = holder.awaitFrame(peakX, peakY, pixel -> true);
            int peak = frame.getPixel(peakX, peakY);
            assertTrue(Color.green(peak) > Color.red(peak));
            int emptyBin = frame.getPixel(Math.round(overlay.histX + 20 * overlay.histBinWidth), peakY);
            // Equal red and green at the empty bin 20 show that no green bar is drawn there.
            assertEquals(Color.red(emptyBin), Color.green(emptyBin));
            assertEquals(0, Color.alpha(frame.getPixel(recX, recY)));

            // What the recording's start does (CameraTask2): the REC mark, and the histogram
            // hidden while recording in histogram mode 2.
            CameraController.histogramMode = 2;
            controller.updateRecordIndicator();
            controller.hideHistogram();
            // Waits until the peak pixel is transparent, since frames drawn before the change may
            // be posted first.
            frame = holder.awaitFrame(peakX, peakY, pixel -> Color.alpha(pixel) == 0);
            assertEquals(0, Color.alpha(frame.getPixel(peakX, peakY)));
            int rec = frame.getPixel(recX, recY);
            assertNotEquals(0, Color.alpha(rec));
            // Red above blue tells the active REC mark apart from the gray paused mark checked
            // next.
            assertTrue(Color.red(rec) > Color.blue(rec));

            // Paused, the mark turns gray.
            overlay.paused = true;
            overlay.updatePauseState();
            // Gray means equal red and blue; the wait skips frames still drawn before the pause.
            rec = holder.awaitFrame(recX, recY, pixel -> Color.red(pixel) == Color.blue(pixel)).getPixel(recX, recY);
            assertEquals(Color.red(rec), Color.blue(rec));
        } finally {
            // Ends the render thread and resets the static histogramMode for later tests, even
            // after a failed assertion.
            overlay.surfaceDestroyed(holder);
            CameraController.histogramMode = 0;
        }
        // Checked with no wait after surfaceDestroyed returns, so that call must have ended the
        // thread.
        assertFalse(overlay.renderThread.isAlive());
    }

    @Test
    public void clippedChannelsLightTheirMarkersAndARestartLeavesOneThread() {
        CameraController controller = start();
        ExposureOverlayView overlay = controller.overlay;
        showAll(overlay);
        // All red at 255 and all blue at 0: red clips high, blue clips low, green does not.
        new HistogramTask(frame(255, 128, 0), new WeakReference<>(overlay), true, false, false).run();
        Bitmap bitmap = Bitmap.createBitmap(overlay.getWidth(), overlay.getHeight(), Bitmap.Config.ARGB_8888);
        // One direct drawFrame call on an offscreen bitmap, with no render thread, comes before
        // the marker checks.
        RenderThread.drawFrame(new Canvas(bitmap), overlay);
        // Of the six markers, only 2 and 5 are lit.
        assertFalse(overlay.clipMarker1);
        assertTrue(overlay.clipMarker2);
        assertFalse(overlay.clipMarker3);
        assertFalse(overlay.clipMarker4);
        assertTrue(overlay.clipMarker5);
        assertFalse(overlay.clipMarker6);

        overlay.start2();
        Thread first = overlay.renderThread;
        // The second start2 must stop the first thread before it returns, since isAlive is checked
        // with no wait.
        overlay.start2();
        assertFalse(first.isAlive());
        // Stops the thread this test started so that it does not run on into the next test.
        overlay.renderThread.requestStop();
    }

    @Test
    public void theCropGuideFramesTheRatioTheSettingNamesAndANewStartKeepsIt() {
        CameraController controller = start();
        // Each click moves the proportions one step, so the loop ends once the 2.39:1 entry is
        // selected.
        while (!CameraController.CROP_PROPORTIONS[CameraController.gridProportionsId].equals("2.39:1")) {
            controller.rootView.findViewById(R.id.grid_proportions).performClick();
        }
        CropOverlayView crop = controller.cropOverlay;
        int width = crop.getWidth();
        int height = crop.getHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        crop.draw(new Canvas(bitmap));
        // The frame is as wide as the view and width / 2.39 high, the bands above and below shaded.
        int top = (height - (Math.round(width / 2.39F) - 2)) / 2;
        // Three pixels above top lie in the shaded band; top itself is on the frame's line.
        assertNotEquals(0, Color.alpha(bitmap.getPixel(width / 2, top - 3)));
        assertNotEquals(0, Color.alpha(bitmap.getPixel(width / 2, top)));
        // Three pixels inside the frame, at both the top and the bottom, are left clear.
        assertEquals(0, Color.alpha(bitmap.getPixel(width / 2, top + 3)));
        assertEquals(0, Color.alpha(bitmap.getPixel(width / 2, height - top - 3)));
        assertNotEquals(0, Color.alpha(bitmap.getPixel(width / 2, height - top + 3)));

        // One step down selects 2.35:1, and then the grid type button is clicked once.
        controller.rootView.findViewById(R.id.grid_proportions_down).performClick();
        controller.rootView.findViewById(R.id.grid_type).performClick();
        assertEquals("2.35:1", CameraController.CROP_PROPORTIONS[CameraController.gridProportionsId]);

        // A new start (the process begins afresh) draws the guide the settings keep.
        CameraController.gridProportionsId = 0;
        CameraController.gridType = 0;
        crop = Robolectric.buildActivity(MainActivity.class).setup().get().fragment.cropOverlay;
        // 2.35:1 is given as 235 by 100.
        assertEquals(new Size(235, 100), crop.getProportions());
        assertTrue(crop.getBorder());
        assertEquals(1, crop.getType());
        CameraController.gridType = 0;
    }

    @Test
    public void centredInfoTextIsCentredAndNeedsNoTextAttribute() {
        // An empty attribute set checks that the view draws when no text attribute is given.
        CustomTextView view = new CustomTextView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setText("MMMM");
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 200, 40);
        Bitmap bitmap = Bitmap.createBitmap(200, 40, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        int left = 200;
        int right = 0;
        for (int x = 0; x < 200; x++) {
            for (int y = 0; y < 40; y++) {
                // Only pixels more than half opaque count as ink, so faint antialiasing is
                // ignored.
                if (Color.alpha(bitmap.getPixel(x, y)) > 128) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                }
            }
        }
        assertTrue(right > left);
        // Centred means left + right is close to 200; for example, ink from 70 to 131 gives 201,
        // within the 3 px allowed.
        assertTrue(Math.abs(left + right - 200) <= 3);
    }
}
