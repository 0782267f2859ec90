/*
 * Drives the app's Bluetooth remote handling end to end on Robolectric shadows. A test starts
 * MainActivity and opens the Bluetooth panel, so a scan result queued beforehand appears as a row.
 * It then taps that row and reports the link as connected. Key presses reach the app through a
 * direct call to the connection's own GattCallback, with the key characteristic holding a UTF-8
 * payload, followed by a main-looper idle. The remote device, its GATT service and the settings
 * are rebuilt before each test, and the static recording flag is cleared after each one. Only the
 * tests that record or take a still set up the preview and its encoders.
 */
package lv.brivirio.mcpro24fps;

import static lv.brivirio.mcpro24fps.BackCamera.showPreview;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanResult;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.media.MediaFormat;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;

import app.camera.CameraController;
import app.camera.CameraTask2;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import lv.brivirio.mcpro24fps.red.R;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/**
 * The Bluetooth remote and the custom keys as the user meets them. The radio and the remote are
 * Robolectric's: the scanner delivers the remote's scan result, the remote's link comes up when the
 * test says so, and the test hands its GattCallback the characteristic changes a key press sends.
 */
@RunWith(RobolectricTestRunner.class)
public class BluetoothTest {

    /**
     * The device list's row tag is derived from this address: "AA:BB:CC:DD:EE:01" becomes
     * "bt_device_aa_bb_cc_dd_ee_01", in lower case, with underscores for colons and a prefix.
     */
    private static final String ADDRESS = "AA:BB:CC:DD:EE:01";
    /**
     * A learned key is stored as this UUID, a colon and the payload. A press of "A" is kept as
     * "0000ffe1-0000-1000-8000-00805f9b34fb:A".
     */
    private static final UUID KEYS = UUID.fromString("0000ffe1-0000-1000-8000-00805f9b34fb");

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * These are the default preferences the app reads. Tests write to them before building the
     * activity and read back what the panels saved.
     */
    private final SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(app);
    private BluetoothAdapter adapter;
    private BluetoothDevice remote;

    @Before
    public void devices() {
        BackCamera.register(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        // The privacy notice counts as accepted. commit writes it synchronously, before any
        // activity reads the preferences.
        settings.edit().putBoolean("privacy_accepted", true).commit();
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        shadowOf(adapter).setEnabled(true);
        remote = adapter.getRemoteDevice(ADDRESS);
        shadowOf(remote).setName("Remote");
        // The remote's key service: one characteristic that notifies.
        BluetoothGattService service = new BluetoothGattService(UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb"),
                BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic keys = new BluetoothGattCharacteristic(KEYS, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        // This is the standard client characteristic configuration descriptor. The key test checks
        // that ENABLE_NOTIFICATION_VALUE was the last thing written to the remote.
        keys.addDescriptor(new BluetoothGattDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"), 0));
        service.addCharacteristic(keys);
        // Every GATT connection to the remote gets the service as discoverable, so discovery after
        // connecting finds it and send can take it as the first service.
        shadowOf(remote).setGattConnectionInterceptor(gatt -> shadowOf(gatt).addDiscoverableService(service));
        // Stills and recordings go through the media store of the primary volume.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        Robolectric.setupContentProvider(RecordingTest.MediaStoreDevice.class, MediaStore.AUTHORITY);
    }

    @After
    public void notRecording() {
        // isRecording is static, so a recording started in one test would otherwise still be
        // flagged in the next.
        CameraController.isRecording = false;
    }

    private static void idle() {
        // Runs the tasks now due on the main looper, so work the app posted there is done before
        // the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static MainActivity start() throws Exception {
        // setup takes the activity through create, start and resume before BackCamera.settle is
        // run on its camera controller.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BackCamera.settle(activity.fragment);
        return activity;
    }

    /** The preview runs (a recording and a snapshot need it) and an encoder for each track is there. */
    private static MainActivity startPreview() throws Exception {
        // The video encoder copies each input buffer to its output, and the audio encoder produces
        // nothing. Both are registered before the activity is built.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> { }));
        MainActivity activity = start();
        showPreview(activity.fragment);
        return activity;
    }

    /** The Bluetooth panel opens (the scan starts) and the user taps the remote's row: its link comes up. */
    private BluetoothGatt connect(MainActivity activity) {
        // Queued before the panel opens, so the scan that the click starts reports the remote.
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(remote, null, -50, 0L));
        activity.findViewById(R.id.bluetooth_settings).performClick();
        idle();
        ((ViewGroup) activity.findViewById(R.id.bt_device_list)).getChildAt(0).performClick();
        // The tap starts the connection, but it counts as up only once this success status with
        // the connected state is reported.
        shadowOf(remote).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothGatt.STATE_CONNECTED);
        idle();
        // The first GATT object made for the remote is the one the tap opened. This assumes no
        // earlier link to the remote.
        return shadowOf(remote).getBluetoothGatts().get(0);
    }

    /** The remote sends the key's payload as a change of its key characteristic. */
    private static void send(BluetoothGatt gatt, String payload) {
        // Takes the key characteristic from the first service, the one the connection interceptor
        // added.
        BluetoothGattCharacteristic keys = gatt.getServices().get(0).getCharacteristic(KEYS);
        // The value is set on the same object the callback receives, which is where the app reads
        // the payload.
        keys.setValue(payload.getBytes(StandardCharsets.UTF_8));
        ((ShadowBluetoothGatt) shadowOf(gatt)).getGattCallback().onCharacteristicChanged(gatt, keys);
        // Idled so anything the callback posted to the main looper has run when send returns.
        idle();
    }

    /**
     * The panel lists each remote once, by name and address, and ends its scan when the menu
     * closes.
     */
    @Test
    public void aScanResultForARemoteAppearsInTheDeviceList() throws Exception {
        MainActivity activity = start();
        shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(remote, null, -50, 0L));

        activity.findViewById(R.id.bluetooth_settings).performClick();
        idle();

        ViewGroup list = activity.findViewById(R.id.bt_device_list);
        assertEquals(1, list.getChildCount());
        // Row text is the device name, two spaces, then the address.
        assertEquals("Remote  " + ADDRESS, ((Button) list.getChildAt(0)).getText().toString());
        assertEquals("bt_device_aa_bb_cc_dd_ee_01", list.getChildAt(0).getTag());
        // The same device seen again is listed once; closing the menu ends the scan.
        shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().iterator().next()
                .onScanResult(1, new ScanResult(remote, null, -40, 1L));
        assertEquals(1, list.getChildCount());
        activity.fragment.closeMenu();
        // An empty callback set means the scanner's scan was stopped.
        assertTrue(shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks().isEmpty());
    }

    /**
     * Connecting stores the remote, marks its row and asks for notifications. A learned pair then
     * makes its first key act as the volume-up key.
     */
    @Test
    public void aLearnedKeyOfTheRemoteBoundToRecordStartsRecording() throws Exception {
        // The preview and encoders are needed because a key press here starts a recording.
        MainActivity activity = startPreview();
        CameraController camera = activity.fragment;
        BluetoothGatt gatt = connect(activity);
        assertTrue(camera.connectedGatts.contains(gatt));
        // The tapped remote is saved under bt_device, the same key the last test sets to get a
        // reconnect at start.
        assertEquals(ADDRESS, settings.getString("bt_device", null));
        assertTrue(((Button) ((ViewGroup) activity.findViewById(R.id.bt_device_list)).getChildAt(0)).isSelected());
        // The remote was asked to notify its keys.
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, ((ShadowBluetoothGatt) shadowOf(gatt)).getLatestWrittenBytes());
        // With a remote connected, the overlay's icon box is enabled; the failed-link test expects
        // it off.
        assertTrue(camera.overlay.iconBoxEnabled);

        // The panel learns the first pair (its two keys), saves it, and the status button makes pair 1 act.
        activity.findViewById(R.id.bt_add_button).performClick();
        send(gatt, "A");
        send(gatt, "B");
        activity.findViewById(R.id.bt_save_button).performClick();
        activity.findViewById(R.id.bluetooth).performClick();
        // Only the first learned key of pair 1 is checked. It is stored as KEYS, a colon and the
        // payload.
        assertEquals(KEYS + ":A", settings.getString("bt_pair1_first", null));
        // The status button tap made pair 1 the active one.
        assertEquals(1, settings.getInt("bt_active_pair", 0));

        // A key that was not learned does nothing.
        send(gatt, "C");
        // Neither the static recording flag nor the left indicator changed.
        assertFalse(CameraController.isRecording);
        assertFalse(camera.leftIndicator.isSelected());

        // Pair 1's first key is the volume-up key, whose action is "Record" (1).
        settings.edit().putInt("use_volume_keys_action", 1).commit();
        // The payload sent is a lower-case "a", while the panel stored "A". The app still acts on
        // it as pair 1's first key and starts a recording.
        send(gatt, "a");
        assertTrue(CameraController.isRecording);
        assertTrue(camera.leftIndicator.isSelected());
        // Runs the task on the test thread, drains the encoder looper, then awaits the first
        // muxer's thread, so the recording's threads are done before the next test.
        new CameraTask2(camera, 12).run();
        shadowOf(camera.encoderHandler.getLooper()).idle();
        BackCamera.awaitEnd(camera.muxerMessengers.get(0).channel.getLooper().getThread());
    }

    /**
     * A custom key learns a press and a release from the remote and saves its binding as JSON in
     * custom_buttons. It runs a snapshot on release and stops reacting once removed.
     */
    @Test
    public void aCustomKeyBoundToSnapshotSavesAStillOnAShortPressAndItsRemovalDropsIt() throws Exception {
        MainActivity activity = startPreview();
        BluetoothGatt gatt = connect(activity);

        // A key is added; its short press learns the remote key's press and release.
        activity.findViewById(R.id.custom_button_add).performClick();
        // The first row of button_layout is the new key. Its child 0 groups the short-press learn
        // button and function spinner, and child 3 is its remove button.
        ViewGroup row = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.button_layout)).getChildAt(0);
        ViewGroup shortPress = (ViewGroup) row.getChildAt(0);
        shortPress.getChildAt(0).performClick();
        send(gatt, "1");
        send(gatt, "0");
        Spinner functions = (Spinner) shortPress.getChildAt(1);
        // Once both codes are learned, the spinner and the long-press button are enabled.
        assertTrue(functions.isEnabled());
        assertTrue(row.findViewById(activity.fragment.longButtonId).isEnabled());
        // The listener is called directly with position 5. The saved JSON then holds 4 as funcUp,
        // so the stored function is not the raw spinner position.
        functions.getOnItemSelectedListener().onItemSelected(functions, null, 5, 5);
        JSONArray saved = new JSONArray(settings.getString("custom_buttons", null));
        // codeDown is the press payload "1" with the key prefix. The release payload "0" is what
        // onCustomKey is asked about at the end.
        assertEquals(KEYS + ":1", saved.getJSONObject(0).getJSONObject("shortButton").getString("codeDown"));
        assertEquals(4, saved.getJSONObject(0).getJSONObject("shortButton").getInt("funcUp"));

        // A short press: the release runs the snapshot, which saves a still.
        send(gatt, "1");
        send(gatt, "0");
        // Waits on an empty task submitted behind the snapshot's work on the shared static
        // executor, before DCIM is listed.
        CameraController.executor.submit(() -> { }).get();
        File[] stills = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).listFiles();
        assertEquals(1, stills.length);
        assertTrue(stills[0].getName().endsWith(".jpg"));

        // Removed after the question: the row and the stored key go, its codes do nothing any more.
        row.getChildAt(3).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idled so the confirm handler has removed the row and rewritten custom_buttons.
        idle();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.button_layout)).getChildCount());
        assertEquals(0, new JSONArray(settings.getString("custom_buttons", null)).length());
        // Called with the learned release code. false means no custom key handles it any more.
        assertFalse(activity.fragment.onCustomKey(KEYS + ":0"));
    }

    /**
     * With a saved address, the screen opens a link by itself. A failed first link shows an error
     * toast, opens exactly one more link and leaves the icon box off.
     */
    @Test
    public void theSavedRemoteIsConnectedAtStartAndWaitedForWhenItIsNotInReach() throws Exception {
        settings.edit().putString("bt_device", ADDRESS).commit();
        MainActivity activity = start();
        // One GATT object exists already, though the panel was never opened.
        assertEquals(1, shadowOf(remote).getBluetoothGatts().size());

        // The link fails before its setup: the remote is waited for (a second link), once.
        shadowOf(remote).simulateGattConnectionChange(133, BluetoothGatt.STATE_DISCONNECTED);
        // Idled so the app's handling of status 133 has run. The toast is compared with the
        // resource string as it stands.
        idle();
        assertEquals("d_o240905_152558nnection_errortcb", ShadowToast.getTextOfLatestToast());
        // A count of exactly 2 shows one new link was opened, and only one.
        assertEquals(2, shadowOf(remote).getBluetoothGatts().size());
        assertFalse(activity.fragment.overlay.iconBoxEnabled);
    }
}
