/*
 * Robolectric tests that drive MainActivity's settings screen as a user would: clicking views,
 * idling the main looper, then checking the default SharedPreferences, static fields of
 * CameraController and the text and visibility of views. Every test gets the same setup from
 * device(), and most then build the activity through start(), which also settles its camera
 * controller. The click, answer and back helpers each idle the main looper after acting, so work
 * posted by a click (dialogs, panel changes, preference writes) has run before the next assertion.
 * CameraController's static fields outlive a single test, so tests either capture them first,
 * reset them or restore them in finally.
 */
package lv.brivirio.mcpro24fps;

import static lv.brivirio.mcpro24fps.BackCamera.settle;
import static lv.brivirio.mcpro24fps.BackCamera.showPreview;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;

import app.camera.CameraController;
import app.mp4.Mp4Relocator;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import lv.brivirio.mcpro24fps.red.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.AudioDeviceInfoBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The settings screen as the user meets it: its rows, switches, option lists, panels and the LUT export. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Robolectric gives each test a fresh application, so these preferences start empty apart from
     * what device() writes.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The same store the settings rows write to, so a test can read keys such as "codec" or
     * preload them before start().
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);

    /**
     * Runs before each test and before any start(), so registration, permissions and the privacy
     * flag are in place when MainActivity is built.
     */
    @Before
    public void device() {
        BackCamera.register(app);
        // Both are granted up front; the preset test later denies CAMERA to override this for its
        // own run.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The privacy note was accepted at an earlier start.
        settings.edit().putBoolean("privacy_accepted", true).commit();
    }

    /**
     * Each call builds a new activity through create, start, resume and visible, so the timecode
     * test can call it twice to see what a later start reads back from storage.
     */
    private static MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity.fragment);
        return activity;
    }

    /**
     * Idling the main looper after the click runs any posted work before the caller asserts.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The view must be a TextView or a subclass such as Button, or the cast throws
     * ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Clicks a button of the most recently shown AlertDialog; the button argument is
     * AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE, and a dialog must already be showing.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aCodecChosenInTheSettingsIsTheOneTheNextRecordingSetupEncodesWith() throws Exception {
        MainActivity activity = start();
        CameraController camera = activity.fragment;
        showPreview(camera);
        // Kept so that, after the camera reopens, the test can tell a newly made encoder from this
        // one by reference.
        MediaCodec first = camera.encoder;
        // With no stored codec the first session encodes H.264 (AVC).
        assertEquals(MediaFormat.MIMETYPE_VIDEO_AVC, first.getInputFormat().getString(MediaFormat.KEY_MIME));

        click(activity, R.id.settings_menu_button);
        // One click on the row moves it from H.264 to H.265 and stores "hevc".
        click(activity, R.id.codec);
        assertEquals("hevc", settings.getString("codec", null));
        assertEquals("H.265", text(activity, R.id.codec));
        click(activity, R.id.codec_down);
        click(activity, R.id.codec_down);
        assertEquals("dolby", settings.getString("codec", null));
        assertEquals("Dolby Vision", text(activity, R.id.codec));
        // Two forward clicks from Dolby Vision lead back to H.265, undoing the two backward steps.
        click(activity, R.id.codec);
        click(activity, R.id.codec);
        assertEquals("hevc", settings.getString("codec", null));
        click(activity, R.id.iframe_select);
        // This choice is what later shows up as KEY_I_FRAME_INTERVAL 2 in the new encoder's
        // format.
        assertEquals("2 s", text(activity, R.id.iframe_select));
        click(activity, R.id.bitrate_type);
        assertEquals("Constant", text(activity, R.id.bitrate_type));

        // The camera opens again: its session setup makes the encoder from the settings.
        camera.closeCamera();
        camera.openCamera();
        // Waits until the reopened session has made an encoder that is not the first one; a plain
        // settle could return while the old encoder is still in place.
        settle(camera, "the new session's encoder", () -> camera.encoder != null && camera.encoder != first);
        // A second settle lets the rest of the session setup finish before the format is read.
        settle(camera);
        assertNotSame(first, camera.encoder);
        MediaFormat format = camera.encoder.getInputFormat();
        assertEquals(MediaFormat.MIMETYPE_VIDEO_HEVC, format.getString(MediaFormat.KEY_MIME));
        assertEquals(2, format.getInteger(MediaFormat.KEY_I_FRAME_INTERVAL));
        assertEquals(MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR, format.getInteger(MediaFormat.KEY_BITRATE_MODE));

        // While recording the codec stays as it is.
        CameraController.isRecording = true;
        try {
            click(activity, R.id.codec);
            assertEquals("hevc", settings.getString("codec", null));
        } finally {
            CameraController.isRecording = false;
        }
    }

    @Test
    public void theSoundQualityAndGyroRowsAreWhatTheRecordingReads() throws Exception {
        MainActivity activity = start();
        click(activity, R.id.settings_menu_button);
        assertEquals("128 kbps", text(activity, R.id.audio_quality));
        click(activity, R.id.audio_quality);
        // Kept in kbit/s, as the recording's AAC encoder reads "audioBitrate".
        assertEquals(192, settings.getInt("audioBitrate", 0));
        assertEquals("192 kbps", text(activity, R.id.audio_quality));
        assertEquals(Integer.valueOf(192), CameraController.formatCode);
        // The current value is captured first, so the assertions hold whichever value earlier
        // tests left in this static field.
        boolean gyro = CameraController.useGyrodata;
        click(activity, R.id.gyrodata);
        // After the toggle the buffer flag is the opposite of the earlier gyro setting, and the
        // log mode is 1 when turning on and 0 when turning off.
        assertEquals(!gyro, CameraController.gyroBufferEnabled);
        assertEquals(Integer.valueOf(gyro ? 0 : 1), CameraController.gyroLogMode);
    }

    @Test
    public void aConnectedBluetoothHeadsetIsASoundSourceUntilItsScoLinkDrops() throws Exception {
        AudioManager audio = app.getSystemService(AudioManager.class);
        // Gives the shadow AudioManager a Bluetooth SCO input, so a headset is offered as a
        // source.
        shadowOf(audio).addInputDevice(AudioDeviceInfoBuilder.newBuilder().setType(AudioDeviceInfo.TYPE_BLUETOOTH_SCO).build(), false);
        // Starting from DEFAULT puts the headset one click away.
        settings.edit().putInt("audiosource", MediaRecorder.AudioSource.DEFAULT).commit();
        MainActivity activity = start();
        click(activity, R.id.settings_menu_button);

        // After the last source comes the headset: SCO starts, and its link is waited for.
        click(activity, R.id.audio_source_text);
        assertEquals("Bluetooth headset", text(activity, R.id.audio_source_text));
        assertTrue(audio.isBluetoothScoOn());
        Intent sco = new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        // The same Intent is reused; putExtra replaces the state extra, so the second broadcast
        // carries DISCONNECTED.
        app.sendBroadcast(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_CONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bluetooth headset", text(activity, R.id.audio_source_text));

        // The link drops: the phone's own input, source 0, takes over, and nothing waits for SCO any more.
        app.sendBroadcast(sco.putExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, AudioManager.SCO_AUDIO_STATE_DISCONNECTED));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Default", text(activity, R.id.audio_source_text));
        // The row reads "Default" while the static audioSource holds CAMCORDER.
        assertEquals(MediaRecorder.AudioSource.CAMCORDER, (int) CameraController.audioSource);
        // No receiver is left for the SCO state intent once the link has dropped.
        assertFalse(shadowOf(app).hasReceiverForIntent(sco));
    }

    @Test
    public void aTextOrListPreferenceSummaryIsItsValueOrNotSet() {
        EditTextPreference text = new EditTextPreference(app);
        // An unset text preference gives "not_set"; a set one gives its text.
        assertEquals("not_set", new Mp4Relocator().provideSummary(text).toString());
        text.setText("Camera A");
        assertEquals("Camera A", new Mp4Relocator().provideSummary(text).toString());

        ListPreference list = new ListPreference(app);
        list.setEntries(new CharSequence[]{"Low", "High"});
        list.setEntryValues(new CharSequence[]{"0", "1"});
        assertEquals("not_set", new Mp4Relocator(0).provideSummary(list).toString());
        list.setValue("1");
        // A list preference's summary is the entry label, so value "1" shows as "High".
        assertEquals("High", new Mp4Relocator(0).provideSummary(list).toString());
    }

    @Test
    public void aSwitchOfTheInfoLineAndTheTimecodeRowShowOnTheLine() throws Exception {
        MainActivity activity = start();
        View line = activity.findViewById(R.id.info_line);
        // The info line stays hidden while none of its switches is on.
        assertEquals(View.GONE, line.getVisibility());

        click(activity, R.id.allinfo_codec);
        assertEquals(1, settings.getInt("show_info_codec", 0));
        assertEquals(View.VISIBLE, line.getVisibility());
        assertEquals("H.264", text(activity, R.id.info_line));

        click(activity, R.id.timecode);
        assertEquals(1, settings.getInt("use_local_timecode", 0));
        assertEquals("On", text(activity, R.id.timecode));
        // Items are joined with two spaces, so codec plus timecode reads "H.264  TC".
        assertEquals("H.264  TC", text(activity, R.id.info_line));

        click(activity, R.id.allinfo_codec);
        click(activity, R.id.timecode_down);
        assertEquals(0, settings.getInt("show_info_codec", 1));
        assertEquals(0, settings.getInt("use_local_timecode", 1));
        // With both the codec switch and the timecode off, nothing is left to show and the line
        // hides again.
        assertEquals(View.GONE, line.getVisibility());

        // The next start shows the stored switches and rows.
        click(activity, R.id.tonemap_delog);
        // Written straight into storage, with no click, to check that the next start reads these
        // keys.
        settings.edit().putInt("show_info_fps", 1).putInt("nr_0", 2).commit();
        // Cleared so that the next assertion can pass only if the new start restores the stored
        // switch.
        CameraController.gpuPresetDelog = false;
        MainActivity again = start();
        assertTrue(CameraController.gpuPresetDelog);
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.tonemap_delog)).isChecked());
        assertTrue(((android.widget.CompoundButton) again.findViewById(R.id.allinfo_fps)).isChecked());
        // Only the fps item is on now, since codec and timecode were switched off above.
        assertEquals("30fps", text(again, R.id.info_line));
        // The stored nr_0 value 2 is shown as "High quality".
        assertEquals("High quality", text(again, R.id.nr));
    }

    /**
     * Both the down and the up event are sent, as a real key press does, so a handler on either
     * one runs.
     */
    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theSettingsMenuAndThePanelsOpenAndBackClosesThem() throws Exception {
        MainActivity activity = start();
        View menu = activity.findViewById(R.id.settings_panel);
        click(activity, R.id.settings_menu_button);
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertTrue(activity.fragment.settingsOpen);
        back(activity);
        assertEquals(View.GONE, menu.getVisibility());
        assertFalse(activity.fragment.settingsOpen);

        click(activity, R.id.color_settings_subbutton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_panel).getVisibility());
        click(activity, R.id.wb_subbuton);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.color_wb_page).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.color_space_page).getVisibility());
        // Opening the white balance page stores tab index 1 for the colour panel.
        assertEquals(1, settings.getInt("color_tab_0", 0));
        back(activity);
        // Back hides the menu panel and is consumed: the activity does not finish.
        assertEquals(View.GONE, activity.findViewById(R.id.menu_panel).getVisibility());
        assertFalse(activity.isFinishing());

        // The zoom limit panel opens only with the zoom limits on, and its button closes it again.
        click(activity, R.id.zoom_limit_settings);
        assertEquals(View.GONE, activity.findViewById(R.id.zoom_limit_panel).getVisibility());
        activity.findViewById(R.id.focus_zoom).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.zoom_limit_panel).getVisibility());
        // Within the panel the speed row is shown while the gamma row stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mechazoom_speed).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.mechazoom_gamma).getVisibility());
        click(activity, R.id.zoom_limit_settings);
        assertEquals(View.GONE, activity.findViewById(R.id.zoom_limit_panel).getVisibility());

        // A settings option (SettingsOptionClickListener) closes the menu and brings the controls back.
        click(activity, R.id.settings_menu_button);
        click(activity, R.id.download_lut);
        click(activity, R.id.lut_saving_menu_to);
        LinearLayout curves = activity.findViewById(R.id.lut_to_curves);
        // Index 2 is the third curve choice; it is stored as "lut_preset_to" 2.
        curves.getChildAt(2).performClick();
        settle(activity.fragment);
        assertEquals(2, settings.getInt("lut_preset_to", 0));
        assertTrue(curves.getChildAt(2).isSelected());
        assertFalse(curves.getChildAt(1).isSelected());
        assertFalse(activity.fragment.settingsOpen);
        // Closing the menu restores the top panel to full opacity.
        assertEquals(1.0f, activity.findViewById(R.id.top_panel).getAlpha(), 0f);
    }

    @Test
    public void aUserPresetChosenInTheSettingsAsksFirstAndIsTakenOnlyOnYes() throws Exception {
        // No camera runs: the white balance of a running one belongs to the manual controls.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // From this stored entry the test later expects the label Flat, presetId 100 and
        // presetGamma 1.5.
        app.getSharedPreferences("presets", 0).edit()
                .putString("preset_100", "100|Flat|0.4|1.0|1.5|0|0.0|0.0|0.0|0.9|0.0|1.0|1.0|1.0|0.5|0.0").commit();
        MainActivity activity = start();
        click(activity, R.id.settings_menu_button);
        LinearLayout presets = activity.findViewById(R.id.preset_group);
        // Index 0 is the built-in Default preset and index 1 is the stored Flat.
        assertEquals(2, presets.getChildCount());
        Button flat = (Button) presets.getChildAt(1);
        assertEquals("Flat", flat.getText().toString());

        flat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Answering No leaves the selection, the preset id and the stored name all unchanged.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(flat.isSelected());
        assertEquals(0, CameraController.presetId);
        assertEquals(null, settings.getString("selected_preset", null));

        flat.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        answer(AlertDialog.BUTTON_POSITIVE);
        assertFalse(presets.getChildAt(0).isSelected());
        assertTrue(presets.getChildAt(1).isSelected());
        assertEquals("Flat", settings.getString("selected_preset", null));
        assertEquals(100, CameraController.presetId);
        // Yes stores both the chosen name and its id under "preset_0".
        assertEquals(100, settings.getInt("preset_0", 0));
        assertEquals(1.5f, CameraController.presetGamma, 1e-6f);
        // The presets panel shows it too.
        assertEquals("Flat", ((android.widget.Spinner) activity.findViewById(R.id.presets_spinner)).getSelectedItem());

        // A built-in preset is taken without a question.
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        presets.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
        assertEquals("Default", settings.getString("selected_preset", null));
        assertEquals(0, CameraController.presetId);
        assertEquals(1.0f, CameraController.presetGamma, 1e-6f);
        assertTrue(presets.getChildAt(0).isSelected());
        assertFalse(presets.getChildAt(1).isSelected());

        // A curve preset saved in the presets panel joins the list; deleted, it leaves it.
        click(activity, R.id.presets);
        click(activity, R.id.color_tab_curve);
        click(activity, R.id.preset_save);
        ((android.widget.EditText) shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getView()).setText("Log");
        answer(AlertDialog.BUTTON_POSITIVE);
        // The saved curve preset becomes a third button after Default and Flat; deleting it, once
        // confirmed, removes it again.
        assertEquals(3, presets.getChildCount());
        assertEquals("Log", ((Button) presets.getChildAt(2)).getText().toString());
        click(activity, R.id.preset_delete);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(2, presets.getChildCount());

        // Resetting every setting asks first too.
        settings.edit().putInt("nr_0", 2).commit();
        click(activity, R.id.clear_settings);
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, settings.getInt("nr_0", 0));
        click(activity, R.id.clear_settings);
        answer(AlertDialog.BUTTON_POSITIVE);
        // Yes removes the key entirely, and the row falls back to "Off".
        assertFalse(settings.contains("nr_0"));
        assertEquals("Off", text(activity, R.id.nr));
    }

    @Test
    public void theLutExportWritesACubeFileIntoThePickedDocument() throws Exception {
        // Linear BT.709 light to the BT.709 curve.
        settings.edit().putInt("lut_preset_from", 3).putInt("lut_preset_from_gamut", 1).commit();
        MainActivity activity = start();
        click(activity, R.id.download_lut);
        click(activity, R.id.lut_saving_other_place);
        // The export asks for a document to be created, with a suggested name ending in .cube.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, request.getAction());
        String name = request.getStringExtra(Intent.EXTRA_TITLE);
        assertTrue(name, name.endsWith(".cube"));

        File file = new File(app.getCacheDir(), "look.cube");
        // Answering with a file URI inside the cache directory lets the test read what the export
        // writes.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The save flag is set as soon as the result arrives and cleared once the settled export
        // has finished.
        assertTrue(activity.fragment.overlay.lutsaveActive);
        settle(activity.fragment);

        List<String> lines = Files.readAllLines(file.toPath());
        // The header line ends with a trailing space.
        assertEquals("# mcpro24fps generated LUT Linear-BT.709 to BT.709-BT.709, size 33 ", lines.get(0));
        assertEquals("TITLE \"Linear-BT.709 to BT.709-BT.709\"", lines.get(1));
        assertEquals("LUT_3D_SIZE 33", lines.get(2));
        // Three header lines plus one line per grid point: 33 * 33 * 33 = 35937, so 35940 lines in
        // all.
        assertEquals(3 + 33 * 33 * 33, lines.size());
        // Black, white, and mid grey of linear light (0.5) in the BT.709 curve: 1.099 * 0.5^0.45 - 0.099.
        assertEquals("0 0 0", lines.get(3));
        // Each pair is a grid index and the expected value in thousandths: index 32 is white
        // (1.0); index 16 is linear 0.5, which maps to 1.099 * 0.5^0.45 - 0.099 ≈ 0.706.
        for (int[] entry : new int[][]{{32, 1000}, {16, 706}}) {
            for (String value : lines.get(3 + entry[0] * (1 + 33 + 33 * 33)).split(" ")) {
                assertEquals(entry[1] / 1000.0f, Float.parseFloat(value), 0.005f);
            }
        }
        assertFalse(activity.fragment.overlay.lutsaveActive);
        assertEquals(View.GONE, activity.fragment.progressView.getVisibility());
        // The export ends by hiding the progress view and showing the success string as a toast.
        assertEquals(app.getString(R.string.dv_240905_152558lut_successaes), ShadowToast.getTextOfLatestToast());
    }
}
