/*
 * Starts MainActivity against a registered fake back camera with camera and audio permissions
 * granted, feeds synthetic touches and key presses to its dials, wheels, pads and preview, and
 * checks what reaches the CameraController's repeating CaptureRequest, the default
 * SharedPreferences and the overlay. Each test commits the settings it needs before start(), which
 * builds the screen, waits for the camera with settle and gives the preview a surface. After
 * input, settle is called again so the rebuilt request is in place before the asserts. All touch
 * helpers share one clock, time, so every event is later than the one before. The tap tests read
 * the requests that CaptureSessionShadow gathers in its captured list.
 */
package lv.brivirio.mcpro24fps;

import static lv.brivirio.mcpro24fps.BackCamera.awaitEnd;
import static lv.brivirio.mcpro24fps.BackCamera.settle;
import static lv.brivirio.mcpro24fps.BackCamera.showPreview;
import static lv.brivirio.mcpro24fps.BackCamera.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.RggbChannelVector;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import app.camera.CameraController;

import lv.brivirio.mcpro24fps.red.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The manual controls as the user drives them on the camera screen: the ISO dial, the volume keys
 * moving the focus, a tap to focus, the white-balance and level wheels.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CaptureSessionShadow.class)
public class ManualControlsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);
    private ActivityController<MainActivity> screen;
    /**
     * Starts at uptime when the test object is made, and each touch() moves it on, so event times
     * always increase; the gaps between events set a drag's speed and whether two taps come close
     * enough to count as a double tap.
     */
    private long time = SystemClock.uptimeMillis();

    /**
     * Runs before every test, so start() always finds the back camera registered and both
     * permissions granted.
     */
    @Before
    public void registerCamera() {
        BackCamera.register(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** Starts the screen with the settings stored so far; its preview view gets a surface. */
    private CameraController start() throws Exception {
        // Kept in a field so key() can dispatch to the same activity that start() built.
        screen = Robolectric.buildActivity(MainActivity.class);
        // setup() takes the activity through create, start and resume; its fragment is the
        // CameraController that all asserts read.
        CameraController camera = screen.setup().get().fragment;
        settle(camera);
        showPreview(camera);
        return camera;
    }

    /** A touch event on view, ms after the previous one. */
    private void touch(View view, int action, float x, float y, long ms) {
        time += ms;
        // Down time and event time are both the advanced clock; metaState is 0.
        MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
        // The event is recycled right after dispatch, so nothing may hold it past this call.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /**
     * Down, one move and up, 500 ms apart: a slow drag whose whole length counts, unlike the 10 ms
     * steps of the fling test.
     */
    private void drag(View view, float fromX, float fromY, float toX, float toY) {
        touch(view, MotionEvent.ACTION_DOWN, fromX, fromY, 500);
        touch(view, MotionEvent.ACTION_MOVE, toX, toY, 500);
        touch(view, MotionEvent.ACTION_UP, toX, toY, 500);
    }

    private void key(int action, int code) {
        // A KeyEvent with repeat count 0, sent through the activity so its own key handling sees
        // it.
        screen.get().dispatchKeyEvent(new KeyEvent(action, code));
    }

    private static float focusDistance(CameraController camera) {
        // Unboxes the request's Float, so this throws if the key is not on the request.
        return camera.repeatingRequest.get(CaptureRequest.LENS_FOCUS_DISTANCE);
    }

    /** Turns a dial (ISO, zoom) from below its centre by the given quarter turns (negative: back). */
    private void turnDial(View dial, int... quarters) {
        // The three points lie below, right of and above the centre at 0.8 of half the width; each
        // quarter moves the index at by one, so quarters must keep it within 0..2. turnDial(d, 1,
        // 1) goes below, right, top (half a turn); turnDial(d, 2, -1) goes straight to the top,
        // then back to the right.
        float cx = dial.getWidth() / 2.0f;
        float cy = dial.getHeight() / 2.0f;
        float r = 0.8f * cx;
        float[][] points = {{cx, cy + r}, {cx + r, cy}, {cx, cy - r}};
        touch(dial, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 500);
        int at = 0;
        for (int quarter : quarters) {
            at += quarter;
            touch(dial, MotionEvent.ACTION_MOVE, points[at][0], points[at][1], 100);
        }
        touch(dial, MotionEvent.ACTION_UP, points[at][0], points[at][1], 100);
    }

    @Test
    public void turningTheIsoDialPutsThatSensitivityOnTheRequestAndInTheSettings() throws Exception {
        // Read when the screen starts, so they are committed before start().
        prefs.edit().putInt("exposure_type_0", 1).putInt("iso_0", 100).commit();
        CameraController camera = start();

        // ISO 100 sits at 180° of the dial; half a turn more is 360°, ISO 200.
        turnDial(camera.rootView.findViewById(R.id.iso_dial), 1, 1);
        // Lets the new sensitivity reach the request and the settings before the three checks.
        settle(camera);

        assertEquals(200, (int) camera.repeatingRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(200, prefs.getInt("iso_0", 0));
        assertEquals("200", camera.overlay.iso);
    }

    @Test
    public void theIsoDialStopsAtTheCamerasLimitAndTurningBackLeavesItAtOnce() throws Exception {
        prefs.edit().putInt("exposure_type_0", 1).putInt("iso_0", 2400).commit();
        CameraController camera = start();
        View dial = camera.rootView.findViewById(R.id.iso_dial);

        // 2400 sits at 990° and the camera's 3200 at 1080°: half a turn goes past it.
        turnDial(dial, 1, 1);
        assertEquals(3200, (int) camera.repeatingRequest.get(CaptureRequest.SENSOR_SENSITIVITY));

        // Held at the limit, a quarter turn back is 1080° - 90°: ISO 2400 again.
        turnDial(dial, 2, -1);
        // Without this the saved value could still be the one from before the turn back.
        settle(camera);
        assertEquals(2400, (int) camera.repeatingRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(2400, prefs.getInt("iso_0", 0));
    }

    @Test
    public void aWholeTurnOfTheIsoDialPastItsLeftSideGoesOnUpAndACancelledTurnIsKept() throws Exception {
        prefs.edit().putInt("exposure_type_0", 1).putInt("iso_0", 100).commit();
        CameraController camera = start();
        View dial = camera.rootView.findViewById(R.id.iso_dial);
        float cx = dial.getWidth() / 2.0f;
        float cy = dial.getHeight() / 2.0f;
        float r = 0.5f * cx;

        // From below by the right, the top and the left back to below: ISO 100 at 180° to 540°, ISO 400.
        float[][] points = {{cx, cy + r}, {cx + r, cy}, {cx, cy - r}, {cx - r, cy - r}, {cx - r, cy + r}, {cx, cy + r}};
        touch(dial, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 500);
        // Each move comes 100 ms after the last, through all five points after the start.
        for (int i = 1; i < points.length; i++) {
            touch(dial, MotionEvent.ACTION_MOVE, points[i][0], points[i][1], 100);
        }
        // A parent takes the gesture over: it ends as a release does.
        touch(dial, MotionEvent.ACTION_CANCEL, cx, cy + r, 100);
        settle(camera);

        assertEquals(400, (int) camera.repeatingRequest.get(CaptureRequest.SENSOR_SENSITIVITY));
        assertEquals(400, prefs.getInt("iso_0", 0));
        // The overlay's title flag is clear once the gesture ends, whether by cancel or release.
        assertFalse(camera.overlay.titleFlag);
    }

    private static Rect crop(CameraController camera) {
        return camera.repeatingRequest.get(CaptureRequest.SCALER_CROP_REGION);
    }

    @Test
    public void theZoomFocusButtonMakesTheDialZoomAndThePadMovesTheCropFromTheMiddle() throws Exception {
        CameraController camera = start();
        View dial = camera.rootView.findViewById(R.id.rotary_dial);

        // A quarter turn of the zoom dial: the crop is smaller than the 4000×3000 array, centred.
        camera.rootView.findViewById(R.id.focus_zoom).performClick();
        turnDial(dial, 1);
        settle(camera);
        // Static, so it keeps the zoom to compare with after the dial has been switched back.
        long zoom = CameraController.zoomPosition;
        assertTrue(zoom > 0);
        assertTrue(crop(camera).width() < 4000);
        // A delta of 1 allows for rounding when the crop is centred on the 4000-wide array.
        assertEquals(2000, crop(camera).centerX(), 1);

        // No point was saved: a drag from the pad's middle up and right moves the crop that way.
        View pad = camera.rootView.findViewById(R.id.zoom_pad);
        // From the pad's centre to three quarters of its width and a quarter of its height: right
        // and up.
        drag(pad, pad.getWidth() / 2.0f, pad.getHeight() / 2.0f, pad.getWidth() * 0.75f, pad.getHeight() * 0.25f);
        settle(camera);
        assertTrue(crop(camera).centerX() > 2000);
        assertTrue(crop(camera).centerY() < 1500);

        // The other focus buttons turn the dial back: it no longer zooms.
        camera.focusModeButtonA.performClick();
        turnDial(dial, 1);
        settle(camera);
        // The second quarter turn reaches focus, not zoom, so the stored zoom position is
        // unchanged.
        assertEquals(zoom, CameraController.zoomPosition);
    }

    @Test
    public void volumeUpMovesTheManualFocusTowardsTheTopUntilTheKeyIsReleased() throws Exception {
        // Read on start: manual focus, and the volume-keys action the test relies on.
        prefs.edit().putString("focusType_0", "manual").putInt("use_volume_keys_action", 3).commit();
        CameraController camera = start();
        // Manual focus starts at position 0, focus distance 0.
        assertEquals(0.0f, focusDistance(camera), 0.0f);

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // The focus moves run on their own timer thread; the release stops it after its last step.
        waitFor("a focus distance over 0.2", () -> focusDistance(camera) > 0.2f);
        key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP);
        // Waits for the FocusMove work to end, so focusPosition no longer changes when it is read.
        awaitEnd("FocusMove");
        long stopped = CameraController.focusPosition;

        // Stopped short of the top (1000), where a move that goes on would end.
        assertTrue(stopped < CameraController.defaultMaxValue);
        assertNull(camera.focusMoveTask);
        // The lens goes from 0 (far) to the nearest focus, 10 diopters, over positions 0..1000.
        assertEquals(stopped / 100.0f, focusDistance(camera), 1e-4f);
        // The stopped position is saved, so a later start resumes there.
        assertTrue(prefs.getLong("lenspro_long_0", 0L) > 0L);
    }

    @Test
    public void aFocusMoveEndsByItselfAtTheTopLimit() throws Exception {
        prefs.edit().putString("focusType_0", "manual").putInt("use_volume_keys_action", 3)
                .putLong("max_focus_limit_long_0", 50L).commit();
        CameraController camera = start();

        key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        awaitEnd("FocusMove");
        // Runs what is queued on the main looper before the task and the overlay title are
        // checked.
        ShadowLooper.idleMainLooper();
        assertNull(camera.focusMoveTask);

        assertEquals(50L, CameraController.focusPosition);
        assertEquals(0.5f, focusDistance(camera), 1e-4f);
        assertEquals("~2.0m", camera.overlay.title);
    }

    @Test
    public void aTapOnThePreviewInTouchFocusTriggersAutofocusWithARegionAtThatPoint() throws Exception {
        prefs.edit().putString("focusType_0", "touch").commit();
        CameraController camera = start();
        View preview = camera.previewContainer;
        int x = preview.getWidth() / 4;
        int y = preview.getHeight() / 4;
        // Cleared so the last capture after the tap is the tap's own.
        CaptureSessionShadow.captured.clear();

        touch(preview, MotionEvent.ACTION_DOWN, x, y, 500);
        touch(preview, MotionEvent.ACTION_UP, x, y, 100);
        settle(camera);

        // The single capture the tap sent is the newest one in the list.
        CaptureRequest trigger = CaptureSessionShadow.captured.get(CaptureSessionShadow.captured.size() - 1);
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_START, (int) trigger.get(CaptureRequest.CONTROL_AF_TRIGGER));
        assertEquals(CaptureRequest.CONTROL_AF_MODE_AUTO, (int) trigger.get(CaptureRequest.CONTROL_AF_MODE));
        // The preview shows the camera's whole 4000×3000 array.
        Rect region = trigger.get(CaptureRequest.CONTROL_AF_REGIONS)[0].getRect();
        // The tap's share of the view scales to the array: a quarter of the width is x 1000 of
        // 4000, a quarter of the height is y 750 of 3000.
        assertEquals(x * 4000 / preview.getWidth(), region.centerX());
        assertEquals(y * 3000 / preview.getHeight(), region.centerY());
        // The trigger goes only on the single capture; the repeating request stays idle.
        assertEquals(CaptureRequest.CONTROL_AF_TRIGGER_IDLE, (int) camera.repeatingRequest.get(CaptureRequest.CONTROL_AF_TRIGGER));
    }

    @Test
    public void aDragOverThePreviewInTouchFocusTogglesTheControlsInsteadOfFocusing() throws Exception {
        prefs.edit().putString("focusType_0", "touch").commit();
        CameraController camera = start();
        CaptureSessionShadow.captured.clear();

        // 190 px sideways over 1 s is a drag, not a tap, so no autofocus capture is sent.
        drag(camera.previewContainer, 10, 10, 200, 10);
        settle(camera);

        assertTrue(CaptureSessionShadow.captured.isEmpty());
        // The controls view ends up visible after the drag.
        assertEquals(View.VISIBLE, camera.controlsView.getVisibility());
    }

    @Test
    public void theLockButtonsLockWhiteBalanceAndExposureOnTheRequest() throws Exception {
        CameraController camera = start();

        // awb_button locks white balance, flash_toggle locks exposure, and each shows as selected.
        camera.rootView.findViewById(R.id.awb_button).performClick();
        camera.rootView.findViewById(R.id.flash_toggle).performClick();
        settle(camera);

        assertTrue(camera.repeatingRequest.get(CaptureRequest.CONTROL_AWB_LOCK));
        assertTrue(camera.repeatingRequest.get(CaptureRequest.CONTROL_AE_LOCK));
        assertTrue(camera.awbButton.isSelected());
        assertTrue(camera.flashToggle.isSelected());
    }

    private static RggbChannelVector gains(CameraController camera) {
        return camera.repeatingRequest.get(CaptureRequest.COLOR_CORRECTION_GAINS);
    }

    @Test
    public void theWhiteBalanceWheelsChangeTheColourGainsTheyName() throws Exception {
        CameraController camera = start();
        View root = camera.rootView;

        // One pixel is one step (of 2000); 1000 is a factor of 1.
        drag(root.findViewById(R.id.wb_offset_red), 10, 10, 210, 10);
        settle(camera);
        assertEquals(1.2f, gains(camera).getRed(), 1e-4f);
        assertEquals(1.0f, gains(camera).getBlue(), 1e-4f);
        assertEquals(1200, prefs.getInt("wb_offset_red_0", 0));

        // A drag of 100 px up the blue wheel raises it by 100 steps: 1000 to 1100.
        drag(root.findViewById(R.id.wb_blue), 10, 150, 10, 50);
        settle(camera);
        assertEquals(1.1f, gains(camera).getBlue(), 1e-4f);
        assertEquals(1.0f, gains(camera).getGreenEven(), 1e-4f);
        assertEquals(1100, prefs.getInt("wb_blue_0", 0));

        // 300 px takes green to 1300, and both green gains follow it; red keeps its 1.2.
        drag(root.findViewById(R.id.wb_green), 10, 10, 310, 10);
        settle(camera);
        assertEquals(1300, (int) CameraController.wbGreenLevel);
        assertEquals(1.3f, gains(camera).getGreenEven(), 1e-4f);
        assertEquals(1.3f, gains(camera).getGreenOdd(), 1e-4f);
        assertEquals(1.2f, gains(camera).getRed(), 1e-4f);
        assertEquals(1300, prefs.getInt("wb_green_0", 0));
    }

    @Test
    public void slowDragsTurnTheWheelsByTheirWholeLength() throws Exception {
        CameraController camera = start();
        View root = camera.rootView;

        // The hue wheel (600 steps) moves 0.3 steps a pixel: 30 moves of a pixel are 9 steps.
        View hue = root.findViewById(R.id.wb_hue_red);
        touch(hue, MotionEvent.ACTION_DOWN, 10, 10, 500);
        // Thirty one-pixel moves, 100 ms apart, each too small alone to be a whole step.
        for (int x = 11; x <= 40; x++) {
            touch(hue, MotionEvent.ACTION_MOVE, x, 10, 100);
        }
        touch(hue, MotionEvent.ACTION_UP, 40, 10, 100);
        settle(camera);
        assertEquals("0.9°", ((android.widget.TextView) root.findViewById(R.id.hue_red_text)).getText().toString());
        // 309 is 9 steps above 300, shown as 0.9 of a degree.
        assertEquals(309, prefs.getInt("wb_hue_red_0", 0));

        // The mecha focus speed (100 steps) moves 0.05 steps a pixel: 40 moves of 5 pixels up are 10 steps.
        View speed = root.findViewById(R.id.mechafocus_speed);
        // focusSpeed is static, so the test compares with its value before the drag.
        int before = CameraController.focusSpeed;
        touch(speed, MotionEvent.ACTION_DOWN, 10, 250, 500);
        // y runs 245, 240 ... 50: 40 moves of 5 px, 200 px in all, at 0.05 steps each is 10.
        for (int y = 245; y >= 50; y -= 5) {
            touch(speed, MotionEvent.ACTION_MOVE, 10, y, 100);
        }
        touch(speed, MotionEvent.ACTION_UP, 10, 50, 100);
        assertEquals(before + 10, (int) CameraController.focusSpeed);
    }

    @Test
    public void aFlingPastTheWheelsMaximumStopsThereAndIsSaved() throws Exception {
        // Starts 100 steps below the wheel's top of 2000, so the fling's 200 steps overshoot it.
        prefs.edit().putInt("wb_offset_red_0", 1900).commit();
        CameraController camera = start();
        View wheel = camera.rootView.findViewById(R.id.wb_offset_red);

        // 40 px every 10 ms: a fling of 4000 px/s, which goes on by 200 steps.
        touch(wheel, MotionEvent.ACTION_DOWN, 0, 10, 500);
        touch(wheel, MotionEvent.ACTION_MOVE, 40, 10, 10);
        touch(wheel, MotionEvent.ACTION_UP, 80, 10, 10);
        // Lets the fling run on the main looper for a second of fake time before the checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle(camera);

        assertEquals(2000, CameraController.wbOffsetRed);
        assertEquals(2000, prefs.getInt("wb_offset_red_0", 0));
        // 2000 steps is a red gain of 2.0, by 1000 per factor of 1.
        assertEquals(2.0f, gains(camera).getRed(), 1e-4f);
    }

    @Test
    public void doubleTapResetsOfTheAudioLutAndExposureCompensationLevelsAreSaved() throws Exception {
        // Values away from their defaults, so each reset can be seen.
        prefs.edit().putInt("micro_value", 700).putInt("lut_preset_brightness_recover_level", 300)
                .putInt("exposure_compensation_0", 2).commit();
        CameraController camera = start();
        // The session's onActive, which the host does not call: the preview runs.
        camera.onPreviewReady();
        assertEquals(700, (int) CameraController.microphoneLevel);

        for (int id : new int[]{R.id.audio_level_reset, R.id.lut_saving_brightness_level_reset, R.id.ae_compensation_text,
                R.id.infinity_value_text}) {
            View button = camera.rootView.findViewById(id);
            // Two down/up pairs with 100 ms and 50 ms gaps make one double tap.
            for (int tap = 0; tap < 2; tap++) {
                touch(button, MotionEvent.ACTION_DOWN, 5, 5, 100);
                touch(button, MotionEvent.ACTION_UP, 5, 5, 50);
            }
            // Runs the queued reset before the next view is tapped.
            ShadowLooper.idleMainLooper();
        }

        // The resets give 1000 for the audio level, 500 for the LUT level and 0 for compensation,
        // shown as "+0.0".
        assertEquals(1000, prefs.getInt("micro_value", 0));
        assertEquals(500, prefs.getInt("lut_preset_brightness_recover_level", 0));
        assertEquals(0, prefs.getInt("exposure_compensation_0", 2));
        assertEquals("+0.0", camera.compensationText.getText().toString());
        // The infinity value's double tap asks about it.
        AlertDialog infinity = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dst240905_152558_infinity_titleeer), shadowOf(infinity).getTitle().toString());
        // The positive answer closes the dialog once the looper has run.
        infinity.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(infinity.isShowing());
    }
}
