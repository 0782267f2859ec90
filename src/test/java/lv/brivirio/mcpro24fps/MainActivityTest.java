/*
 * Drives MainActivity under Robolectric and checks what the camera screen shows on start and how
 * the back key leads out of it. Back first closes an open settings or presets panel. A second
 * press only shows an exit hint toast, and only a third press finishes the activity. Each press is
 * a down and up pair followed by draining the main looper.
 */
package lv.brivirio.mcpro24fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import app.camera.CameraController;

import lv.brivirio.mcpro24fps.red.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Sends a full press, down then up, and then idles the main looper so any work the press
     * posted, such as hiding a panel or showing a toast, has run before the caller asserts.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startShowsTheCameraScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(activity.fragment);
        assertTrue(activity.fragment.isMainViewShown());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.video).getVisibility());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backClosesTheSettingsThenExitsOnTheSecondPress() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // The menu is opened through the static helper rather than a click, so the test starts
        // with settingsOpen already set.
        CameraController.openSettingsMenu(activity.fragment);
        assertTrue(activity.fragment.settingsOpen);

        back(activity);
        assertFalse(activity.fragment.settingsOpen);
        assertEquals(View.GONE, activity.findViewById(R.id.settings_panel).getVisibility());
        assertFalse(activity.isFinishing());

        // With no panel open, this press only warns; the activity keeps running.
        back(activity);
        assertEquals("Press back button again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backClosesThePresetsPanelBeforeTheExitHint() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.findViewById(R.id.presets).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.presets_panel).getVisibility());

        back(activity);
        assertEquals(View.GONE, activity.findViewById(R.id.presets_panel).getVisibility());
        // No toast yet proves this press was spent closing the panel rather than on the exit hint.
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }
}
