/*
 * Drives the presets panel of MainActivity: saving, selecting and deleting look, curve and
 * white-balance presets, saving, applying and deleting settings profiles, and writing and reading
 * the settings file through the document picker. start() builds the activity and opens the panel;
 * every click, spinner selection and dialog answer then idles the main looper so its queued work
 * has run before anything is asserted. Each preset kind has its own SharedPreferences file of
 * '|'-joined lines keyed by id, while the selected id sits in the default settings under a key
 * ending in the camera id set before each test. Asserts also read static fields of
 * CameraController.
 */
package lv.brivirio.mcpro24fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import app.camera.CameraController;

import java.io.File;
import java.nio.file.Files;

import lv.brivirio.mcpro24fps.red.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Look presets, settings profiles and the settings file, as the user meets them in the presets panel. */
@RunWith(RobolectricTestRunner.class)
public class PresetsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

    @Before
    public void openedCamera() {
        // The camera the screen opened: the settings and presets are kept per camera.
        CameraController.cameraId = "0";
    }

    private static MainActivity start() {
        // setup() resumes the activity; the presets button is then clicked so the panel is open.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(activity, R.id.presets);
        return activity;
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so the click's posted work has run before the caller goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A slow drag of a wheel by dx pixels (a wheel of range r moves r / 2000 per pixel). */
    private static void drag(View wheel, float dx) {
        // Four events share one down time; the second move repeats the first's position 850 ms
        // later, so the wheel is held still before the release. The saturation wheel moves a step
        // a pixel: -250 px takes it from 1000 to 750.
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100f, 5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100f + dx, 5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, 100f + dx, 5f, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 950, MotionEvent.ACTION_UP, 100f + dx, 5f, 0));
    }

    private static void select(Spinner spinner, int position) {
        // Idles so the spinner's selection listener has run.
        spinner.setSelection(position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static AlertDialog dialog() {
        // The newest dialog shown, which the answer and name helpers act on.
        return (AlertDialog) ShadowAlertDialog.getLatestDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a name into the name dialog and confirms it. */
    private static void name(String text) {
        ((EditText) shadowOf(dialog()).getView()).setText(text);
        answer(AlertDialog.BUTTON_POSITIVE);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int saturation(Activity activity) {
        // Reads the wheel's progress field, in steps of which 1000 is a saturation of 1.0.
        return ((WheelViewHorizontal) activity.findViewById(R.id.image_preset_saturation)).progress;
    }

    @Test
    public void aSavedLookComesBackWhenSelectedAndIsGoneOnceDeleted() {
        MainActivity activity = start();
        click(activity, R.id.gpu_tab_image);
        Spinner spinner = activity.findViewById(R.id.image_presets_spinner);
        View wheel = activity.findViewById(R.id.image_preset_saturation);
        // The built-in look has saturation 1000.
        assertEquals(1000, saturation(activity));

        drag(wheel, -250f);
        assertEquals(0.75f, CameraController.imageSaturation, 1e-6f);
        assertEquals(0.75f, settings.getFloat("image_preset_saturation", 0f), 1e-6f);
        // Undo is on while the wheel differs from the selected preset.
        assertTrue(activity.findViewById(R.id.preset_undo).isEnabled());
        click(activity, R.id.preset_save);
        // The '|' is dropped from the name, since presets are stored as '|'-joined lines.
        name("Warm|");
        // The built-in look plus the new one; user preset ids start at 100.
        assertEquals(2, spinner.getCount());
        assertEquals("Warm", spinner.getSelectedItem());
        assertEquals(100, settings.getInt("image_preset_0", 0));
        assertFalse(activity.findViewById(R.id.preset_undo).isEnabled());

        // An unsaved change, lost on reselection: the built-in look gives 1000, the saved one 750.
        drag(wheel, 400f);
        select(spinner, 0);
        assertEquals(1000, saturation(activity));
        select(spinner, 1);
        assertEquals(750, saturation(activity));
        assertEquals(0.75f, CameraController.imageSaturation, 1e-6f);
        assertEquals(100, settings.getInt("image_preset_0", 0));

        // A double tap brings the wheel back to the selected preset's value.
        drag(wheel, 100f);
        // The wheel is at 850 after the drag; onScrollStart puts it back to the preset's 750.
        activity.fragment.presetSliderListener.onScrollStart((WheelViewHorizontal) wheel);
        assertEquals(750, saturation(activity));

        click(activity, R.id.preset_delete);
        // Confirms the delete, after which the preset file is empty, the selected id is 0 and
        // delete is off.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, spinner.getCount());
        assertTrue(app.getSharedPreferences("image_presets", 0).getAll().isEmpty());
        assertEquals(0, settings.getInt("image_preset_0", -1));
        assertFalse(activity.findViewById(R.id.preset_delete).isEnabled());
    }

    private static float gamma(MainActivity activity) {
        CaptureRequest request = activity.fragment.repeatingRequest;
        // The gamma is only read after checking the request is in gamma tonemap mode.
        assertEquals(CaptureRequest.TONEMAP_MODE_GAMMA_VALUE, (int) request.get(CaptureRequest.TONEMAP_MODE));
        return request.get(CaptureRequest.TONEMAP_GAMMA);
    }

    @Test
    public void theMainCurveAndWhiteBalanceKeepTheirPresetsToo() throws Exception {
        // A running preview: the main curve goes onto its request.
        BackCamera.register(app);
        // A running preview, so the curve reaches the repeating request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        BackCamera.showPreview(activity.fragment);
        click(activity, R.id.color_tab_curve);
        // 500 px takes the gamma from 1.0 to 1.5.
        drag(activity.findViewById(R.id.preset_gamma), 500f);
        assertEquals(1.5f, CameraController.presetGamma, 1e-6f);
        assertEquals(1.5f, gamma(activity), 1e-6f);
        click(activity, R.id.preset_save);
        name("Flat");
        assertEquals(100, settings.getInt("preset_0", 0));
        // The stored line begins with id and name, followed by the curve's values.
        assertTrue(app.getSharedPreferences("presets", 0).getString("preset_100", "").startsWith("100|Flat|0.4|1.0|1.5|"));
        Spinner curves = activity.findViewById(R.id.presets_spinner);
        select(curves, 0);
        assertEquals(1.0f, gamma(activity), 1e-6f);
        select(curves, 1);
        assertEquals(1.5f, gamma(activity), 1e-6f);

        // The white balance's gains as the manual controls left them.
        CameraController.wbBlue = 1200;
        CameraController.wbGreen = 900;
        click(activity, R.id.wb_save);
        name("Tungsten");
        assertEquals("100|Tungsten|1200|900", app.getSharedPreferences("wb_presets", 0).getString("wb_preset_100", null));
        assertEquals(100, settings.getInt("wb_preset_0", 0));
        Spinner wb = activity.findViewById(R.id.wb_presets_spinner);
        // The built-in white balance puts blue back to 1000 and saves it; the saved one gives
        // 1200.
        select(wb, 0);
        assertEquals(1000, CameraController.wbBlue.intValue());
        assertEquals(1000, settings.getInt("wb_blue_0", 0));
        select(wb, 1);
        assertEquals(1200, CameraController.wbBlue.intValue());

        // Both deletes are confirmed, leaving only the built-in entry in each spinner and both
        // selected ids at 0.
        click(activity, R.id.wb_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        click(activity, R.id.preset_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, wb.getCount());
        assertEquals(0, settings.getInt("wb_preset_0", -1));
        assertEquals(0, settings.getInt("preset_0", -1));
        assertEquals(1, ((Spinner) activity.findViewById(R.id.presets_spinner)).getCount());
    }

    /** A user image preset kept from an earlier session, and a 10-bit setting. */
    private void earlierSession() {
        // A saved look with saturation 0.75, selected, next to 10 bits and a stored 25 for
        // nifps_0.
        app.getSharedPreferences("image_presets", 0).edit()
                .putString("image_preset_100", "100|Warm|0.75|1.0|0.0|1.0|0.0|1.0|1.0|1.0|1.0|0.0|0|0.0").commit();
        settings.edit().putInt("image_preset_0", 100).putInt("bits", 10).putInt("nifps_0", 25).commit();
    }

    @Test
    public void anAppliedProfileBringsItsSettingsBack() {
        earlierSession();
        MainActivity activity = start();
        // Changes the grid proportions before the profile is saved; the click after the other
        // changes moves them on again, and applying the profile brings back 1:1.
        click(activity, R.id.grid_proportions);
        click(activity, R.id.add_presetslist);
        name("Day");
        LinearLayout profiles = activity.findViewById(R.id.profiles_list);
        assertEquals(1, profiles.getChildCount());
        // Switched to H.265 after saving, so H.264 on return shows the profile applied.
        click(activity, R.id.codec);
        assertEquals("H.265", text(activity, R.id.codec));

        // Other settings: the built-in look, 8 bits (as the settings screen keeps them).
        click(activity, R.id.gpu_tab_image);
        select(activity.findViewById(R.id.image_presets_spinner), 0);
        assertEquals(1000, saturation(activity));
        // Set in both the settings and the static field, as the settings screen keeps them.
        settings.edit().putInt("bits", 8).putInt("nifps_0", 30).commit();
        CameraController.bits = 8;
        click(activity, R.id.grid_proportions);

        ((LinearLayout) profiles.getChildAt(0)).getChildAt(1).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        // The profile brings back 10 bits, 25, the saved look and its 750 saturation.
        assertEquals(10, CameraController.bits);
        assertEquals(25, settings.getInt("nifps_0", 0));
        assertEquals(100, settings.getInt("image_preset_0", 0));
        assertEquals(750, saturation(activity));
        // The rows show the profile's settings.
        assertEquals("H.264", text(activity, R.id.codec));
        assertEquals("10 bit", text(activity, R.id.tenbit));
        assertEquals("1:1", CameraController.CROP_PROPORTIONS[CameraController.gridProportionsId]);

        ((LinearLayout) profiles.getChildAt(0)).getChildAt(2).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, profiles.getChildCount());
    }

    @Test
    public void aProfileSavedOnANewInstallBringsItsSwitchBackAndTheNextStartOpensTheCamera() throws Exception {
        BackCamera.register(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        MainActivity activity = start();
        CompoundButton delog = activity.findViewById(R.id.tonemap_delog);
        // Delog on in the profile, off again before it is applied.
        click(activity, R.id.tonemap_delog);
        click(activity, R.id.add_presetslist);
        name("Night");
        click(activity, R.id.tonemap_delog);
        assertFalse(delog.isChecked());

        ((LinearLayout) ((LinearLayout) activity.findViewById(R.id.profiles_list)).getChildAt(0)).getChildAt(1).performClick();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(delog.isChecked());

        // A second start must still open the camera after the profile was applied.
        CameraController camera = Robolectric.buildActivity(MainActivity.class).setup().get().fragment;
        BackCamera.settle(camera, "the camera's opening", () -> camera.isOpen);
    }

    /** Picks a file in the document picker the button opened. */
    private static void pick(MainActivity activity, int button, String action, File file) {
        click(activity, button);
        // The click must have started a picker for a result, with the expected action.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        // Answers it with RESULT_OK and the file's URI, as the picker would.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A clean install: no settings, no presets, no profiles. */
    private void cleanInstall() {
        // Clears the look presets, the profile list, the Day profile's own file and the default
        // settings.
        for (String name : new String[]{"image_presets", "main_presets", "Day"}) {
            app.getSharedPreferences(name, 0).edit().clear().commit();
        }
        settings.edit().clear().commit();
    }

    @Test
    public void exportedSettingsComeBackOnACleanInstallAndAnotherModelAsksFirst() throws Exception {
        earlierSession();
        // A profile listed in main_presets, with its own settings file holding 12 bits.
        app.getSharedPreferences("main_presets", 0).edit().putString("Day", "Day|Day").commit();
        app.getSharedPreferences("Day", 0).edit().putInt("bits", 12).commit();
        File file = new File(app.getCacheDir(), "settings.json");
        pick(start(), R.id.export_settings, Intent.ACTION_CREATE_DOCUMENT, file);
        assertEquals("dv_240905_152558settings_successaes", ShadowToast.getTextOfLatestToast());
        // The written file parses as a JSON object with that key.
        assertTrue(new JSONObject(new String(Files.readAllBytes(file.toPath()))).has("m09"));

        cleanInstall();
        MainActivity activity = start();
        // With the settings cleared the screen starts at 8 bits.
        assertEquals(8, CameraController.bits);
        pick(activity, R.id.import_settings, Intent.ACTION_OPEN_DOCUMENT, file);
        // The import asks first; the positive answer applies it.
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(10, CameraController.bits);
        assertEquals("10 bit", text(activity, R.id.tenbit));
        assertEquals(25, settings.getInt("nifps_0", 0));
        assertEquals(750, saturation(activity));
        // The profile's own file and its row come back too.
        assertEquals(12, app.getSharedPreferences("Day", 0).getInt("bits", 0));
        assertEquals(1, ((LinearLayout) activity.findViewById(R.id.profiles_list)).getChildCount());

        cleanInstall();
        // The file was written on another model, so the import asks about that before changing
        // anything.
        ShadowBuild.setModel("Other phone");
        activity = start();
        pick(activity, R.id.import_settings, Intent.ACTION_OPEN_DOCUMENT, file);
        assertEquals(8, CameraController.bits);
        assertEquals(app.getString(R.string.dcr240905_152558rect_phone_modelnoi), shadowOf(dialog()).getTitle().toString());
        // The first answer accepts the other model, the second confirms the import.
        answer(AlertDialog.BUTTON_POSITIVE);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(10, CameraController.bits);
    }

    @Test
    public void anUnreadableFileEndsInTheErrorToastWithTheSettingsUnchanged() {
        earlierSession();
        MainActivity activity = start();
        // The file does not exist, so it cannot be read.
        pick(activity, R.id.import_settings, Intent.ACTION_OPEN_DOCUMENT, new File(app.getCacheDir(), "missing.json"));
        assertEquals("dts240905_152558ettings_errore_s", ShadowToast.getTextOfLatestToast());
        // No confirm dialog is shown, and the earlier session's settings and look are left as they
        // were.
        assertNull(ShadowAlertDialog.getLatestDialog());
        assertEquals(10, CameraController.bits);
        assertEquals(10, settings.getInt("bits", 0));
        assertEquals(750, saturation(activity));
    }
}
