package lv.brivirio.mcpro24fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.camera.CameraController;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import lv.brivirio.mcpro24fps.red.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;

/** The file panel (videos, thumbnails, delete) and the idle timeout, as the user meets them. */
@RunWith(RobolectricTestRunner.class)
public class FilesTest {

    /** The device's media store: knows videos by path; deleting an entry deletes its file. */
    public static final class MediaStoreStandIn extends ContentProvider {
        /**
         * A path's index in this list is its row id: the first video added is id 0, the second id
         * 1.
         */
        final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            // args[0] is the file path looked up. A path not in the list gives an empty cursor.
            if (paths.contains(args[0])) {
                cursor.addRow(new Object[]{paths.indexOf(args[0])});
            }
            return cursor;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // The id parsed from the URI indexes paths. The result is 1 only when the file was
            // really removed, so a file already gone reports 0 and the app shows its delete error.
            return new File(paths.get((int) ContentUris.parseId(uri))).delete() ? 1 : 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The SD card's documents (the external storage provider): "ABCD-1234:" and a path on the card name one ("ABCD-1234:" the top). */
    public static final class CardDocuments extends DocumentsProvider {
        private File file(String id) {
            // Everything after the first colon is a path under the cache's card directory.
            // "ABCD-1234:DCIM/a.mp4" maps to card/DCIM/a.mp4, and "ABCD-1234:" maps to the card
            // directory itself.
            return new File(new File(getContext().getCacheDir(), "card"), id.substring(id.indexOf(':') + 1));
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor queryRoots(String[] projection) {
            // Roots, documents and children are all reported as empty cursors; only creating and
            // opening documents touch files.
            return new MatrixCursor(new String[]{Root.COLUMN_ROOT_ID});
        }

        @Override
        public Cursor queryDocument(String id, String[] projection) {
            return new MatrixCursor(new String[]{Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public Cursor queryChildDocuments(String parent, String[] projection, String order) {
            return new MatrixCursor(new String[]{Document.COLUMN_DOCUMENT_ID});
        }

        @Override
        public boolean isChildDocument(String parent, String id) {
            // A root id ending in a colon is matched as a plain prefix, while a folder id is
            // matched with a slash after it. "ABCD-1234:v.mp4" is under "ABCD-1234:", but
            // "ABCD-1234:DCIMX" is not under "ABCD-1234:DCIM".
            return id.startsWith(parent.endsWith(":") ? parent : parent + "/");
        }

        @Override
        public String createDocument(String parent, String mimeType, String name) throws java.io.FileNotFoundException {
            // Creates an empty file. The method may only throw FileNotFoundException, so an
            // IOException is rethrown as one.
            try {
                new File(file(parent), name).createNewFile();
            } catch (java.io.IOException e) {
                throw new java.io.FileNotFoundException(e.getMessage());
            }
            // The new id follows the same scheme. A child "v.mp4" of "ABCD-1234:" gets
            // "ABCD-1234:v.mp4", the form the recording test expects in its job's uri.
            return parent.endsWith(":") ? parent + name : parent + "/" + name;
        }

        @Override
        public ParcelFileDescriptor openDocument(String id, String mode, CancellationSignal signal) throws java.io.FileNotFoundException {
            // The mode string is turned into ParcelFileDescriptor flags for the mapped file.
            return ParcelFileDescriptor.open(file(id), ParcelFileDescriptor.parseMode(mode));
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The primary volume's DCIM folder, where video() creates files.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
    private MediaStoreStandIn mediaStore;

    @Before
    public void deviceStorage() {
        // The chosen volume is a static of the screen: no choice is carried over from another test.
        CameraController.selectedUuid = null;
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        // Kept so video() adds paths to the same provider instance the app's queries reach.
        mediaStore = Robolectric.setupContentProvider(MediaStoreStandIn.class, MediaStore.AUTHORITY);
        // Created so files can be made in it before any test writes there.
        dcim.mkdirs();
    }

    /** A recorded video: known to the media store, its frame registered with the retriever. */
    private File video(String name, long modified) throws Exception {
        // lastModified is what the panel orders by, newest first.
        File file = new File(dcim, name);
        file.createNewFile();
        file.setLastModified(modified);
        mediaStore.paths.add(file.getPath());
        // The video is 320 × 240 and 1000 ms long, with one frame at 500,000 µs, half its
        // duration. The list test checks the thumbnail's width of 320.
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(file.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        ShadowMediaMetadataRetriever.addFrame(file.getPath(), 500_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return file;
    }

    /** Opens the file panel and waits until its storage rows and thumbnails are on screen. */
    private static LinearLayout openFiles(MainActivity activity) throws Exception {
        activity.findViewById(R.id.open_folder).performClick();
        // The panel loads on fileExecutor. An empty task awaited on it, then a main-looper idle,
        // lets the rows it posts back appear before the list is returned.
        activity.fragment.fileExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.video_list);
    }

    private static void confirmDelete(View row) {
        // Taps the row's delete button, confirms in the latest dialog, then idles so the outcome
        // is on screen.
        row.findViewById(R.id.video_delete).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Only video files are listed, newest first by modification time, each with a thumbnail. The
     * one phone volume row is selected.
     */
    @Test
    public void listsTheVideosNewestFirstWithAThumbnailEach() throws Exception {
        video("older.mp4", 1_000_000L);
        // The upper-case .MOV extension still counts as a video, while notes.txt is left out.
        video("newer.MOV", 2_000_000L);
        new File(dcim, "notes.txt").createNewFile();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        LinearLayout list = openFiles(activity);

        assertEquals(View.VISIBLE, activity.findViewById(R.id.folder_panel).getVisibility());
        assertEquals(2, list.getChildCount());
        assertEquals("newer.MOV", ((TextView) list.getChildAt(0).findViewById(R.id.video_name)).getText().toString());
        assertEquals("older.mp4", ((TextView) list.getChildAt(1).findViewById(R.id.video_name)).getText().toString());
        for (int i = 0; i < 2; i++) {
            ImageView thumbnail = list.getChildAt(i).findViewById(R.id.video_thumbnail);
            assertEquals(320, ((BitmapDrawable) thumbnail.getDrawable()).getBitmap().getWidth());
        }
        LinearLayout volumes = activity.findViewById(R.id.list_container);
        assertEquals(1, volumes.getChildCount());
        // With a single volume, its row is selected without any choice.
        assertTrue(volumes.getChildAt(0).isSelected());

        activity.findViewById(R.id.close_folder).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.folder_panel).getVisibility());
    }

    @Test
    public void deleteRemovesTheFileAndItsRowAndAFailedOneKeepsTheRow() throws Exception {
        File newer = video("newer.mp4", 2_000_000L);
        File older = video("older.mp4", 1_000_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout list = openFiles(activity);

        // Row 0 is the newer file, since rows are newest first.
        confirmDelete(list.getChildAt(0));
        assertFalse(newer.exists());
        // The deleted row is hidden, not removed, so index 1 below is still the older file's row.
        assertEquals(View.GONE, list.getChildAt(0).getVisibility());

        // Gone before the user confirmed: the media store deletes nothing.
        older.delete();
        confirmDelete(list.getChildAt(1));
        assertEquals(View.VISIBLE, list.getChildAt(1).getVisibility());
        assertEquals("Problem with file deleting", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A removable card with a granted tree is chosen in the panel. Its fs uuid is saved under
     * storage, and a later start selects it again.
     */
    @Test
    public void choosingAStorageVolumeListsItsVideosAndKeepsTheChoice() throws Exception {
        // The card's files, DCIM included, live under the cache directory.
        File card = new File(RuntimeEnvironment.getApplication().getCacheDir(), "card");
        new File(card, Environment.DIRECTORY_DCIM).mkdirs();
        new File(card, Environment.DIRECTORY_DCIM + "/card.mp4").createNewFile();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("card", card,
                "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid("ABCD-1234").build());
        // The card is written through its document tree, granted before.
        app.getContentResolver().takePersistableUriPermission(DocumentsContract.buildTreeDocumentUri(
                "com.android.externalstorage.documents", "ABCD-1234:"), Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // A phone video exists too, so the two volumes' lists differ.
        video("phone.mp4", 1_000_000L);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        openFiles(activity);
        LinearLayout volumes = activity.findViewById(R.id.list_container);
        assertEquals(2, volumes.getChildCount());

        // Row 1 is the card, after the phone's row.
        volumes.getChildAt(1).performClick();
        LinearLayout list = activity.findViewById(R.id.video_list);

        assertFalse(volumes.getChildAt(0).isSelected());
        assertTrue(volumes.getChildAt(1).isSelected());
        assertEquals("card.mp4", ((TextView) list.getChildAt(0).findViewById(R.id.video_name)).getText().toString());
        // The choice is saved as the volume's fs uuid.
        assertEquals("ABCD-1234", PreferenceManager.getDefaultSharedPreferences(app).getString("storage", null));

        // A new start (a new process: the chosen volume is no longer in memory) keeps the choice.
        CameraController.selectedUuid = null;
        // Clearing the static choice first means the new screen can only know the card from the
        // saved preference.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        LinearLayout againList = openFiles(again);
        assertTrue(((LinearLayout) again.findViewById(R.id.list_container)).getChildAt(1).isSelected());
        assertEquals("card.mp4", ((TextView) againList.getChildAt(0).findViewById(R.id.video_name)).getText().toString());
    }

    /**
     * Choosing a card with no grant opens the tree picker. Once the card's top is picked and
     * granted, a recording started by the volume key is written there through the document
     * provider, and its job carries the document uri.
     */
    @Test
    public void aVolumeWrittenThroughADocumentTreeAsksForItsTreeAndTakesTheRecording() throws Exception {
        File card = new File(app.getCacheDir(), "card");
        new File(card, Environment.DIRECTORY_DCIM).mkdirs();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("card", card,
                "SD card", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(false).setIsRemovable(true).setFsUuid("ABCD-1234").build());
        // Registers CardDocuments under the external storage documents authority, with
        // MANAGE_DOCUMENTS required for reads and writes.
        ProviderInfo documents = new ProviderInfo();
        documents.authority = "com.android.externalstorage.documents";
        documents.exported = documents.grantUriPermissions = true;
        documents.readPermission = documents.writePermission = Manifest.permission.MANAGE_DOCUMENTS;
        Robolectric.buildContentProvider(CardDocuments.class).create(documents);
        // The camera and encoders are prepared here because this test records.
        BackCamera.register(app);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(65536, 65536, (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> { }));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraController screen = activity.fragment;
        BackCamera.settle(screen);
        BackCamera.showPreview(screen);
        openFiles(activity);
        LinearLayout volumes = activity.findViewById(R.id.list_container);

        // No grant yet: the card's row asks for its document tree through the system's picker.
        volumes.getChildAt(1).performClick();
        // The click starts the tree picker for result, and the row stays unselected until a tree
        // is granted.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, request.getAction());
        assertFalse(volumes.getChildAt(1).isSelected());
        // The card's top is picked.
        Uri tree = DocumentsContract.buildTreeDocumentUri(documents.authority, "ABCD-1234:");
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(tree)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION));
        // After the result, the panel's work on fileExecutor is awaited and the main looper idled.
        // The row is then selected, and the app has persisted the grant it was given.
        screen.fileExecutor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((LinearLayout) activity.findViewById(R.id.list_container)).getChildAt(1).isSelected());
        assertEquals(1, app.getContentResolver().getPersistedUriPermissions().size());

        // The volume key records into the tree (and stops after 3 s); the job finishes a document.
        KeyEvent volumeUp = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP);
        // Down and up of volume up start a recording. A second press after the looper advances
        // stops it.
        activity.dispatchKeyEvent(volumeUp);
        activity.dispatchKeyEvent(KeyEvent.changeAction(volumeUp, KeyEvent.ACTION_UP));
        assertTrue(CameraController.isRecording);
        // Four seconds of main-looper time pass, running what falls due in that span.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        activity.dispatchKeyEvent(volumeUp);
        activity.dispatchKeyEvent(KeyEvent.changeAction(volumeUp, KeyEvent.ACTION_UP));
        shadowOf(screen.encoderHandler.getLooper()).idle();
        // Draining the encoder looper and awaiting the first muxer's thread means the file is
        // complete before the card is listed.
        BackCamera.awaitEnd(screen.muxerMessengers.get(0).channel.getLooper().getThread());
        // Only plain files are counted, so the DCIM folder is left out; the recording sits at the
        // card's top.
        File[] files = card.listFiles(File::isFile);
        assertEquals(1, files.length);
        assertTrue(files[0].getName().endsWith(".mp4"));
        // The pending job is told the output goes through the document provider. Its document uri
        // is built from the tree and the id that createDocument returned.
        JobInfo job = app.getSystemService(JobScheduler.class).getAllPendingJobs().get(0);
        assertTrue(job.getExtras().getBoolean("USE_DOCUMENT_PROVIDER"));
        assertEquals(DocumentsContract.buildDocumentUriUsingTree(tree, "ABCD-1234:" + files[0].getName()).toString(),
                job.getExtras().getString("uri"));
        // The file panel lists it where the tree has it.
        activity.findViewById(R.id.close_folder).performClick();
        // Reopening the panel lists the recording from the card.
        LinearLayout list = openFiles(activity);
        assertEquals(1, list.getChildCount());
        assertEquals(files[0].getName(), ((TextView) list.getChildAt(0).findViewById(R.id.video_name)).getText().toString());
    }

    /** The app's packages are instrumented so that their System.currentTimeMillis follows the host's clock. */
    @Test
    @Config(instrumentedPackages = {"app.camera", "lv.brivirio.mcpro24fps"})
    public void idleTimeoutClosesTheActivityAfterTheSetTimeAndATouchResetsIt() {
        // screen_off 1 is the one-minute setting. The touch at 50 s restarts the count, so at 100
        // s only 50 s have passed and a warning toast shows. At 110 s the 60 s are reached and the
        // activity finishes.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("screen_off", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraController screen = activity.fragment;

        ShadowSystemClock.advanceBy(Duration.ofSeconds(50));
        // A down at (10, 10) dispatched through the activity resets the idle count.
        activity.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(50));
        // taskA is run by hand rather than left to be scheduled, so the check happens at exactly
        // the advanced time.
        screen.taskA.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.isFinishing());
        // The warning is compared with the resource string as it stands.
        assertEquals(app.getString(R.string.d_c240905_152558reen_off_alertisn), ShadowToast.getTextOfLatestToast());

        ShadowSystemClock.advanceBy(Duration.ofSeconds(10));
        screen.taskA.run();
        // 10 s more makes 60 s since the touch, and the same task now finishes the activity.
        assertTrue(activity.isFinishing());
    }

    /**
     * The timeout row's buttons change the setting at once, and idle time already passed counts
     * against the new value.
     */
    @Test
    @Config(instrumentedPackages = {"app.camera", "lv.brivirio.mcpro24fps"})
    public void theTimeoutRowsChoiceHoldsAtOnce() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("screen_off", 1).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // "1 min" to "Never": no close, however long no touch came.
        activity.findViewById(R.id.screen_off_down).performClick();
        // 70 s without a touch is past one minute, yet with Never set the task does not close the
        // screen.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(70));
        activity.fragment.taskA.run();
        assertFalse(activity.isFinishing());

        // "Never" to "1 min": 70 s without a touch close the screen.
        activity.findViewById(R.id.screen_off).performClick();
        // The clock does not advance here. The 70 s already passed exceed the minute now set, so
        // the next task run finishes the activity.
        activity.fragment.taskA.run();
        assertTrue(activity.isFinishing());
    }
}
