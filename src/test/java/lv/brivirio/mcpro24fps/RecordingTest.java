/*
 * Drives the app's recording flow end to end under Robolectric. Before each test, devices are
 * registered: a fake back camera, a mounted primary storage volume, a content provider standing in
 * for the media store, shadow H.264 and AAC encoders, and a microphone that blocks until the test
 * releases it. Each test starts the preview, starts a recording by key, button or another trigger,
 * and feeds hand-made H.264 samples at 30 fps while releasing matching audio blocks and waiting
 * for the audio thread to catch up. awaitFile waits for the muxer thread to end; the file is then
 * parsed with jcodec to check frames, tracks, metadata and side effects.
 */
package lv.brivirio.mcpro24fps;

import static lv.brivirio.mcpro24fps.BackCamera.awaitEnd;
import static lv.brivirio.mcpro24fps.BackCamera.settle;
import static lv.brivirio.mcpro24fps.BackCamera.showPreview;
import static lv.brivirio.mcpro24fps.BackCamera.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.job.JobScheduler;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.PowerManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import app.camera.CameraController;

import lv.brivirio.mcpro24fps.red.R;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.demuxer.AbstractMP4DemuxerTrack;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.StorageVolumeBuilder;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Recording as the user starts and stops it. The host's devices are registered by the test: the
 * camera, the storage volume with its media store, an AAC encoder, the microphone (which gives a
 * block of audio whenever the test lets its time pass) and the video encoder's output, which the
 * test feeds with H.264 samples it made, as the encoder would give them.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingTest {

    /** The device's media store: an entry is a file under its relative path on the primary volume. */
    public static final class MediaStoreDevice extends ContentProvider {
        /**
         * Backing list of entries: an entry's id in its URI is its index here, so the first insert
         * gets id 0 and the next gets 1. openFile and update look entries up by that index, and
         * two inserts with one name give two ids for the same File.
         */
        final List<File> files = new ArrayList<>();
        /** The entries inserted pending and not yet published. */
        final Set<File> pending = new HashSet<>();
        /** An entry whose name ends so takes a 44-byte header and then no more, as on a full card. */
        volatile String full;
        /** An entry whose name ends so cannot be opened, as when the app lacks the permission. */
        volatile String refused;

        /**
         * Nothing to set up; returning true reports the provider as loaded.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // RELATIVE_PATH is resolved under external storage (for example DCIM) and created, so
            // a later open with MODE_CREATE can make the file inside it.
            File folder = new File(Environment.getExternalStorageDirectory(), values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
            folder.mkdirs();
            files.add(new File(folder, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
            // Only an explicit IS_PENDING of 1 marks the entry pending; a missing column gives
            // null and leaves the entry published from the start.
            if (Integer.valueOf(1).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
                pending.add(files.get(files.size() - 1));
            }
            // The new entry's id is its list index, size minus one, appended to the collection URI
            // the caller inserted into.
            Uri entry = ContentUris.withAppendedId(uri, files.size() - 1);
            // For a name with the chosen ending, the shadow resolver gets a stream registered for
            // this URI. The stream keeps nothing and fails once more than 44 bytes have been
            // written, which models a card that fills up after the header.
            if (full != null && files.get(files.size() - 1).getName().endsWith(full)) {
                shadowOf(getContext().getContentResolver()).registerOutputStream(entry, new java.io.OutputStream() {
                    int written;

                    @Override
                    public void write(int b) throws java.io.IOException {
                        // Pre-increment: bytes 1 to 44 are accepted, and the 45th throws, so
                        // exactly a 44-byte header gets through.
                        if (++written > 44) {
                            throw new java.io.IOException("No space left on device");
                        }
                    }
                });
            }
            return entry;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // The id parsed back from the URI is the list index, so only URIs returned by insert
            // are valid here.
            File file = files.get((int) ContentUris.parseId(uri));
            // A SecurityException, not FileNotFoundException, is thrown for a refused name, which
            // is what an open without permission reports.
            if (refused != null && file.getName().endsWith(refused)) {
                throw new SecurityException("Permission denied");
            }
            // MODE_CREATE is ORed into whatever mode was asked for, so even a mode without create
            // makes the file if it is missing.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode) | ParcelFileDescriptor.MODE_CREATE);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            // Only an IS_PENDING of 0 publishes the entry; the WAV test expects the pending set to
            // be empty after the stop.
            if (Integer.valueOf(0).equals(values.getAsInteger(MediaStore.MediaColumns.IS_PENDING))) {
                pending.remove(files.get((int) ContentUris.parseId(uri)));
            }
            // Every update reports one row changed, whatever the values.
            return 1;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // No lookups are served: any query gets a null cursor.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Deletes are ignored and report no rows removed.
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }
    }

    /** The microphone: a read blocks until the test lets the next block of audio through (the audio preview's its own). */
    static final class Microphone implements ShadowAudioRecord.AudioRecordSource {
        /**
         * Each permit lets exactly one read return one filled block: blocks serves the recording's
         * reads and previewBlocks serves the monitor's.
         */
        final Semaphore blocks = new Semaphore(0);
        final Semaphore previewBlocks = new Semaphore(0);
        /**
         * Set after each test so that waiting reads give up and return 0 instead of blocking the
         * test's threads.
         */
        volatile boolean closed;
        /** The 16-bit value of every sample the microphone gives (silence unless a test sets it). */
        volatile short sample;
        /** The blocks given. */
        volatile int given;

        @Override
        public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
            // The source is chosen by the reading thread's name: a thread named AudioPreview draws
            // from previewBlocks and every other thread from blocks, so the test can feed the
            // monitor and the recording separately.
            Semaphore source = Thread.currentThread().getName().equals("AudioPreview") ? previewBlocks : blocks;
            try {
                while (!closed) {
                    // A timed tryAcquire rather than acquire, so closed is rechecked at least
                    // every 20 ms and a closed microphone releases its reader.
                    if (source.tryAcquire(20, TimeUnit.MILLISECONDS)) {
                        // The whole requested range is filled with the sample as little-endian
                        // 16-bit values; a 4096-byte read gets 2048 copies.
                        ShortBuffer pcm = ByteBuffer.wrap(audioData, offsetInBytes, sizeInBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
                        while (pcm.hasRemaining()) {
                            pcm.put(sample);
                        }
                        // Counts the blocks delivered to both sources; the PCM test compares its
                        // total with the audio track's duration.
                        given++;
                        return sizeInBytes;
                    }
                }
            } catch (InterruptedException e) {
                // The interrupt flag is restored for the caller, and the read returns 0 bytes.
                Thread.currentThread().interrupt();
            }
            return 0;
        }
    }

    /** One block of 16-bit stereo audio at 48 kHz: 4096 bytes, 21333 µs. */
    private static final double BLOCK_US = 4096 / 4.0 / 48000 * 1e6;

    /**
     * The Robolectric application that every system service and preference in these tests comes
     * from.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final Microphone microphone = new Microphone();
    /**
     * Folder where the tests expect the recording's files; onlyFile and the filtered listings read
     * it.
     */
    private final File dcim = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM);
    /**
     * Annex B units built once per test in registerDevices; feed writes duplicates of them so
     * their positions never move.
     */
    private ByteBuffer sps;
    private ByteBuffer pps;
    private ByteBuffer keyFrame;
    private ByteBuffer frame;
    /**
     * The provider instance, kept so tests can set full or refused and read the pending set.
     */
    private MediaStoreDevice mediaStore;
    /** The gyroscope, when a test registers one: it gives an event with each frame. */
    private Sensor gyroscope;

    /**
     * Runs before every test, so each test starts with fresh shadows, providers and encoders.
     */
    @Before
    public void registerDevices() {
        BackCamera.register(app);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // The static selection is reset so that one test's choice cannot carry over into the next.
        CameraController.selectedUuid = null;
        // A mounted primary volume at the external storage directory, so the app finds somewhere
        // to record.
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                Environment.getExternalStorageDirectory(), "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).build());
        // Registers the fake provider under the media store authority and returns the instance the
        // resolver will call.
        mediaStore = Robolectric.setupContentProvider(MediaStoreDevice.class, MediaStore.AUTHORITY);
        // The encoders: H.264 hands on what it is given, AAC gives a 341-byte frame (128 kbit/s) per block.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(65536, 65536,
                (in, out) -> out.put(in)));
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                (in, out) -> out.put(new byte[341])));
        // Every AudioRecord the app creates reads from this one microphone.
        ShadowAudioRecord.setSource(microphone);
        // Committed before the activity starts, so the value is already stored when the screen
        // reads its settings.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("bitrate", 10).commit();
        // An H.264 stream of a small picture: the parameter sets, a key frame and a following frame.
        H264Encoder encoder = H264Encoder.createH264Encoder();
        // A blank 64 by 64 picture is enough to give a valid stream. splitFrame cuts the encoder's
        // output into NAL units, taken in the order written: parameter sets first, then the slice.
        Picture picture = Picture.create(64, 64, ColorSpace.YUV420J);
        List<ByteBuffer> units = H264Utils.splitFrame(encoder.encodeIDRFrame(picture, ByteBuffer.allocate(65536)));
        sps = annexB(units.get(0));
        pps = annexB(units.get(1));
        keyFrame = annexB(units.get(2));
        // A P frame encodes to a single unit, index 0.
        frame = annexB(H264Utils.splitFrame(encoder.encodePFrame(picture, ByteBuffer.allocate(65536))).get(0));
    }

    @After
    public void closeMicrophone() {
        microphone.closed = true;
    }

    /**
     * Puts the 4-byte start code 00 00 00 01 in front of the unit (putInt writes big-endian by
     * default) and flips the buffer for reading, so a 10-byte unit becomes a 14-byte buffer.
     * duplicate leaves the unit's own position untouched.
     */
    private static ByteBuffer annexB(ByteBuffer unit) {
        ByteBuffer buffer = ByteBuffer.allocate(unit.remaining() + 4);
        buffer.putInt(1).put(unit.duplicate()).flip();
        return buffer;
    }

    /** Starts the screen and gives its GPU preview view a surface; the session comes up. */
    private static MainActivity startPreview() throws Exception {
        // setup() takes the activity through create, start and resume before the camera is settled
        // and given its surface.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle(activity.fragment);
        showPreview(activity.fragment);
        return activity;
    }

    /**
     * A full press, key down and then key up, as the activity receives it from a real key.
     */
    private static void pressVolumeUp(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_VOLUME_UP));
    }

    /**
     * Starts a recording as the user does (press); the encoder gives its parameter sets when it
     * starts. Returns the camera clock's time of the first frame.
     */
    private long startRecording(MainActivity activity, Runnable press) throws Exception {
        CameraController camera = activity.fragment;
        // The encoder's looper is paused so none of its work runs before the parameter sets are
        // put in its output format.
        ShadowLooper encoderLooper = shadowOf(camera.encoderHandler.getLooper());
        encoderLooper.pause();
        press.run();
        assertTrue(camera.isRecording);
        // csd-0 and csd-1 are set on the format the encoder reports, as a hardware encoder does
        // after it starts.
        camera.videoEncoder.getOutputFormat().setByteBuffer("csd-0", sps);
        camera.videoEncoder.getOutputFormat().setByteBuffer("csd-1", pps);
        // Unpausing runs the queued encoder work with the parameter sets present.
        encoderLooper.unPause();
        // The camera clock's current time becomes the first frame's presentation time in feed.
        return timing.Formatter2.currentTime(camera.clock);
    }

    /**
     * The encoder gives frames at 30 fps (a key frame, flagged keyFlags, each second), the
     * gyroscope an event of their time and the microphone, once it is read for the file's sound
     * (AAC or PCM), the audio of their time; the screen's clock runs one second per 30 frames.
     */
    private void feed(CameraController camera, long start, int frames, int keyFlags) throws Exception {
        MediaCodec encoder = camera.videoEncoder;
        int blocks = 0;
        for (int i = 0; i < frames; i++) {
            // Frame i's time is start plus i/30 s, rounded to whole microseconds: i = 1 gives
            // start + 33333 and i = 30 gives start + 1000000.
            long time = start + Math.round(i * 1e6 / 30);
            // Frames 0, 30, 60 and 90 are key frames, so 96 frames contain four of them.
            ByteBuffer sample = i % 30 == 0 ? keyFrame : frame;
            // Input buffer 0 is refilled for every frame; the duplicate keeps the shared sample's
            // position at 0 so it can be reused.
            encoder.getInputBuffer(0).put(sample.duplicate());
            encoder.queueInputBuffer(0, 0, sample.remaining(), time, i % 30 == 0 ? keyFlags : 0);
            // Idling the encoder's looper handles this frame's output before the next frame is
            // queued.
            shadowOf(camera.encoderHandler.getLooper()).idle();
            if (gyroscope != null) {
                // The event's timestamp is the frame's offset from start in nanoseconds, and its
                // third value is the frame index, so frame 0 gives 0.5, -0.25 and 0.
                shadowOf(app.getSystemService(SensorManager.class)).sendSensorEventToListeners(SensorEventBuilder
                        .newBuilder(gyroscope, new float[]{0.5f, -0.25f, i}).setTimestamp((time - start) * 1000).build());
            }
            // The AAC encoder's first read, or the first PCM block's (the buffer takes the PCM).
            long audioStart = camera.pcmBuffer == null ? 0 : camera.audioStartTimeUs + camera.firstTime;
            // Releases every block whose start time is at or before the frame. Worked case with
            // audioStart equal to start: frame 1 at 33333 µs releases blocks 0 and 1 (at 0 and
            // 21333 µs), and by frame 95 (3166667 µs) 149 blocks are out.
            while (audioStart > 0 && audioStart + blocks * BLOCK_US <= time) {
                blocks++;
                microphone.blocks.release();
            }
            // Copied into a final local so the lambda can read it.
            int written = blocks;
            // Waits until the two counters together reach the blocks released, so audio never
            // trails the video that has been fed.
            waitFor("the audio thread's " + written + " blocks", () -> camera.audioSamplesWritten + camera.chunkCount >= written);
            // After frames 29, 59 and 89 the main looper advances one second, keeping the screen's
            // clock in step with 30 frames per second.
            if (i % 30 == 29) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            }
        }
    }

    /** Waits until the stopped recording's file is written (its muxer thread ends; a stop may come through the UI thread). */
    private static void awaitFile(CameraController camera) throws Exception {
        // Idling the encoder's looper first runs any pending stop work before the muxer's thread
        // is looked up.
        shadowOf(camera.encoderHandler.getLooper()).idle();
        // The thread behind the first muxer messenger's looper; it ends once its finish message is
        // handled.
        Thread muxer = camera.muxerMessengers.get(0).channel.getLooper().getThread();
        waitFor("the muxer thread's end", () -> {
            // The main looper is idled on every poll, because the stop can be posted through the
            // UI thread.
            ShadowLooper.idleMainLooper();
            return !muxer.isAlive();
        });
    }

    /**
     * One volume press starts the recording, frames are fed, a second press stops it, and the call
     * returns once the file is written.
     */
    private void record(MainActivity activity, int frames) throws Exception {
        feed(activity.fragment, startRecording(activity, () -> pressVolumeUp(activity)), frames, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        pressVolumeUp(activity);
        awaitFile(activity.fragment);
    }

    private File onlyFile() {
        // Exactly one entry is expected in DCIM; a folder that was never made gives a null array.
        File[] files = dcim.listFiles();
        assertEquals(1, files.length);
        return files[0];
    }

    @Test
    public void theVolumeKeyStartsAndStopsAnMp4WithVideoAudioAndTimecode() throws Exception {
        // Stored as 1 before the screen starts; with it on, the file is expected to carry a
        // timecode track.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("use_local_timecode", 1).commit();
        MainActivity activity = startPreview();

        record(activity, 96);

        assertFalse(activity.fragment.isRecording);
        File file = onlyFile();
        assertTrue(file.getName().endsWith(".mp4"));
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        assertEquals(96, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // 96 frames at 30 fps make a 3.2 s track, checked to within 1 ms.
        assertEquals(96 / 30.0, demuxer.getVideoTrack().getMeta().getTotalDuration(), 0.001);
        assertEquals(1, demuxer.getAudioTracks().size());
        assertNotNull(demuxer.getTimecodeTrack());
        // The stop leaves exactly one job pending with the scheduler.
        assertEquals(1, app.getSystemService(JobScheduler.class).getAllPendingJobs().size());
    }

    @Test
    public void theRecordButtonStartsAndStopsARecordingWhoseFileCarriesItsKeyedMetadata() throws Exception {
        MainActivity activity = startPreview();
        View button = activity.findViewById(R.id.video);
        feed(activity.fragment, startRecording(activity, button::performClick), 96, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        // A second click on the same button stops the recording.
        button.performClick();
        awaitFile(activity.fragment);

        assertFalse(activity.fragment.isRecording);
        // The keyed metadata is read from the first meta box found in the parsed movie.
        Map<String, MetaValue> meta = NodeBox.findFirst(MP4Util.parseMovie(onlyFile()), MetaBox.class, MetaBox.fourcc())
                .getKeyedMeta();
        assertEquals("H.264", meta.get("com.mcpro24fps.Codec").getString());
        assertEquals("0", meta.get("com.mcpro24fps.Camera").getString());
        // The keys the job's rewrite writes from the recording's values (the encoder's colours, its frame rate).
        assertEquals(activity.fragment.encoderDetails, meta.get("com.mcpro24fps.DRModes").getString());
        assertTrue(activity.fragment.encoderDetails.startsWith("standard "));
        // 96 frames fed at exactly 30 per second give an average frame rate of 30.0.
        assertEquals("30.0", meta.get("com.mcpro24fps.RealAvgFPS").getString());
    }

    @Test
    public void theStoredMicrophoneLevelGainsTheSamplesTheEncoderGets() throws Exception {
        // The stored level 1200 is +20 dB (1000 is 0 dB): ten times the amplitude.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("micro_value", 1200).commit();
        // Each microphone sample is 1000, so a tenfold gain gives 10000.
        microphone.sample = 1000;
        short[] peak = new short[1];
        // This replaces the default AAC encoder with one that records the largest first sample of
        // any input block it receives.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096, (in, out) -> {
            peak[0] = (short) Math.max(peak[0], in.order(ByteOrder.LITTLE_ENDIAN).getShort(0));
            out.put(new byte[341]);
        }));

        record(startPreview(), 96);

        // A tolerance of one allows for rounding in the gain.
        assertEquals(10000, peak[0], 1);
    }

    /** A slow drag of a wheel (one step a pixel) by dy pixels: up turns it up. */
    private static void turn(View wheel, float dy) {
        // All three events share one down time t; the move comes 500 ms in and the up comes at
        // 1000 ms.
        long t = android.os.SystemClock.uptimeMillis();
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 500}, {MotionEvent.ACTION_UP, 1000}}) {
            // y starts at 150 and ends at 150 - dy, so dy = 100 drags the finger up to 50.
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + step[1], step[0], 10f, step[0] == MotionEvent.ACTION_DOWN ? 150f : 150f - dy, 0));
        }
    }

    /**
     * Fails on an empty list or an empty block, and otherwise requires every 16-bit value in every
     * block to equal expected.
     */
    private static void assertSamples(short expected, List<byte[]> blocks) {
        assertFalse(blocks.isEmpty());
        for (byte[] block : blocks) {
            ShortBuffer sound = ByteBuffer.wrap(block).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
            assertTrue(sound.remaining() > 0);
            while (sound.hasRemaining()) {
                assertEquals(expected, sound.get());
            }
        }
    }

    @Test
    public void monitoringTurnedUpPlaysTheMicrophoneBeforeAndDuringARecordingOnOneLoopAndTurnedDownStops() throws Exception {
        microphone.sample = 1000;
        // Copy-on-write lists, since the listener runs on the audio thread while the test reads
        // them.
        List<byte[]> played = new java.util.concurrent.CopyOnWriteArrayList<>();
        List<Integer> channels = new java.util.concurrent.CopyOnWriteArrayList<>();
        ShadowAudioTrack.OnAudioDataWrittenListener monitor = (track, data, format) -> {
            played.add(data);
            channels.add(format.getChannelCount());
        };
        // The listener is registered statically, so the finally block removes it before later
        // tests run.
        ShadowAudioTrack.addAudioDataListener(monitor);
        try {
            MainActivity activity = startPreview();
            CameraController camera = activity.fragment;
            View wheel = activity.findViewById(R.id.monitoring_level);
            assertFalse(CameraController.audioMonitorRunning);

            // Dragging the wheel up by 100 pixels turns monitoring on.
            turn(wheel, 100f);
            assertTrue(CameraController.audioMonitorRunning);
            // Two preview blocks give exactly two writes to the monitor track.
            microphone.previewBlocks.release(2);
            waitFor("the microphone's two blocks on the monitor track", () -> played.size() == 2);
            assertSamples((short) 1000, played);
            // The microphone's stereo on a stereo track.
            assertEquals(List.of(2, 2), channels);

            // A recording ends the preview after its read, and plays back what it records.
            long start = startRecording(activity, () -> pressVolumeUp(activity));
            // One more preview block lets the preview's pending read return so that its thread can
            // end.
            microphone.previewBlocks.release();
            awaitEnd("AudioPreview");
            // Cleared so that only playback during the recording is checked.
            played.clear();
            feed(camera, start, 96, MediaCodec.BUFFER_FLAG_KEY_FRAME);
            pressVolumeUp(activity);
            awaitFile(camera);
            assertSamples((short) 1000, played);

            // After it the preview is back. Turned down and up again within one read, the first loop ends after that read.
            waitFor("the audio preview after the recording", () -> CameraController.audioMonitorRunning);
            // The preview thread is kept so the test can tell whether a new loop replaces it.
            Thread first = camera.audioPreview;
            turn(wheel, -100f);
            turn(wheel, 100f);
            // The release lets the first loop's outstanding read return, and the loop then ends.
            microphone.previewBlocks.release();
            awaitEnd(first);

            // Turned down: the preview ends once its read returns.
            turn(wheel, -100f);
            // Monitoring reports off at once, even though the loop's read has not returned yet.
            assertFalse(CameraController.audioMonitorRunning);
            microphone.previewBlocks.release();
            awaitEnd("AudioPreview");
        } finally {
            ShadowAudioTrack.removeAudioDataListener(monitor);
        }
    }

    @Test
    public void theContainerSettingMovGivesAMovFileAndTheWavSettingAWavFile() throws Exception {
        // With this container and stored audio bitrate, the sound row reads WAV 16 bit.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("container", "mov")
                .putInt("audioBitrate", 9999).commit();
        MainActivity activity = startPreview();
        assertEquals("WAV 16 bit", ((TextView) activity.findViewById(R.id.audio_quality)).getText().toString());
        // The microphone gives ten blocks, all read before the stop.
        microphone.blocks.release(10);

        // Audio is released up front here, not by feed, since the ten permits are already there.
        feed(activity.fragment, startRecording(activity, () -> pressVolumeUp(activity)), 96, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        // All ten permits taken means every block has been read before the stop.
        waitFor("the microphone's ten blocks read", () -> microphone.blocks.availablePermits() == 0);
        pressVolumeUp(activity);
        awaitFile(activity.fragment);
        // Closing the microphone makes any further read return 0 instead of waiting.
        microphone.closed = true;
        // Blocks until an empty task on recordExecutor has run, so work submitted to it before
        // that task has been reached.
        CameraController.recordExecutor.submit(() -> { }).get();

        File file = dcim.listFiles((folder, name) -> name.endsWith(".mov"))[0];
        // A QuickTime file carries the major brand "qt  ", with two trailing spaces.
        assertEquals("qt  ", MP4Util.parseFullMovie(file).getFtyp().getMajorBrand());
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file));
        assertEquals(96, demuxer.getVideoTrack().getMeta().getTotalFrames());
        assertNull(demuxer.getTimecodeTrack());
        // The sound is a WAV file beside it, published as the video is: the header's data size is the blocks'.
        File wav = new File(dcim, file.getName().replace(".mov", ".wav"));
        // Exactly two files: the video and its WAV.
        assertEquals(2, dcim.list().length);
        // The 44-byte header plus ten blocks of 4096 bytes.
        assertEquals(44 + 10 * 4096, wav.length());
        // In the canonical WAV header, offset 40 holds the data chunk's size, here 40960 bytes.
        assertEquals(10 * 4096, ByteBuffer.wrap(Files.readAllBytes(wav.toPath())).order(ByteOrder.LITTLE_ENDIAN).getInt(40));
        // Both entries were published, so none is left pending.
        assertTrue(mediaStore.pending.isEmpty());
    }

    @Test
    public void aWavFileThatTakesNoMoreSoundStopsTheRecording() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("container", "mov")
                .putInt("audioBitrate", 9999).commit();
        // Every WAV entry fails after its header.
        mediaStore.full = ".wav";
        MainActivity activity = startPreview();

        feed(activity.fragment, startRecording(activity, () -> pressVolumeUp(activity)), 96, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        // The first block's write fails, and the microphone has a second one.
        microphone.blocks.release(2);
        // No key is pressed; the failed write alone must end the recording.
        awaitFile(activity.fragment);

        assertFalse(activity.fragment.isRecording);
        File file = dcim.listFiles((folder, name) -> name.endsWith(".mov"))[0];
        // All 96 fed frames still reach the video file.
        assertEquals(96, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(file)).getVideoTrack().getMeta().getTotalFrames());
    }

    @Test
    public void theSoundRowsPcmAndTheGyroscopesDataGoIntoTracksOfTheFile() throws Exception {
        // Registering the sensor also makes feed send one event per frame.
        gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
        shadowOf(app.getSystemService(SensorManager.class)).addSensor(gyroscope);
        MainActivity activity = startPreview();
        // The gyro data row turns it on; the sound row steps on past the AAC rates to PCM in the file.
        activity.findViewById(R.id.gyrodata).performClick();
        // Four clicks step the sound row on from the AAC settings to PCM.
        for (int i = 0; i < 4; i++) {
            activity.findViewById(R.id.audio_quality).performClick();
        }
        assertEquals("PCM 16 bit", ((TextView) activity.findViewById(R.id.audio_quality)).getText().toString());

        record(activity, 96);

        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(onlyFile()));
        assertEquals(96, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // Every block of sound the microphone gave (about 3.2 s), as samples.
        DemuxerTrack pcm = demuxer.getAudioTracks().get(0);
        // Over 3.2 s at 21333 µs a block this is about 150 blocks; more than 100 shows the
        // microphone kept running.
        assertTrue(microphone.given > 100);
        // Duration must equal the blocks given times 21333.33 µs: 150 blocks give 3.2 s, to within
        // 1 µs.
        assertEquals(microphone.given * BLOCK_US / 1e6, pcm.getMeta().getTotalDuration(), 1e-6);
        // A metadata track of one gyro sample per frame, its values as the gyroscope gave them.
        AbstractMP4DemuxerTrack gyro = demuxer.getTracks().stream()
                .filter(track -> "mett".equals(track.getSampleEntries()[0].getFourcc())).findFirst().get();
        assertEquals(96, gyro.getMeta().getTotalFrames());
        ByteBuffer values = gyro.nextFrame().getData();
        // The first sample holds frame 0's event: 0.5, -0.25 and the index 0.
        assertEquals(Arrays.asList(0.5f, -0.25f, 0f), Arrays.asList(values.getFloat(), values.getFloat(), values.getFloat()));
    }

    @Test
    public void aCriticalThermalStatusWhileRecordingStopsTheRecording() throws Exception {
        MainActivity activity = startPreview();
        CameraController camera = activity.fragment;
        // The record button starts it.
        feed(camera, startRecording(activity, () -> activity.findViewById(R.id.video).performClick()), 96,
                MediaCodec.BUFFER_FLAG_KEY_FRAME);

        // Only the thermal status changes; no key or button is used to stop.
        shadowOf(app.getSystemService(PowerManager.class)).setCurrentThermalStatus(PowerManager.THERMAL_STATUS_CRITICAL);
        awaitFile(camera);

        assertFalse(camera.isRecording);
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(onlyFile()));
        assertEquals(96, demuxer.getVideoTrack().getMeta().getTotalFrames());
    }

    @Test
    public void aVideoFileThatCannotBeOpenedStartsNoRecordingWithEitherMuxer() throws Exception {
        mediaStore.refused = ".mp4";
        // The same refusal is checked with the software muxer on and then off.
        for (boolean software : new boolean[]{true, false}) {
            PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("use_software_muxer", software).commit();
            // A fresh activity for each setting, so the first attempt leaves nothing behind for
            // the second.
            MainActivity activity = startPreview();

            pressVolumeUp(activity);

            assertFalse(activity.fragment.isRecording);
            assertEquals("Problem when creating a Muxer", ShadowToast.getTextOfLatestToast());
            // The toast record is reset so the second pass sees only its own toast.
            ShadowToast.reset();
        }
    }

    @Test
    public void theVolumeKeysSecondActionSavesAStillOfThePreview() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("use_volume_keys_action", 2).commit();
        MainActivity activity = startPreview();

        pressVolumeUp(activity);
        // The main looper is idled so the press's posted work runs.
        ShadowLooper.idleMainLooper();
        // An empty task on the executor is awaited so the still's save has been reached.
        CameraController.executor.submit(() -> { }).get();

        File still = onlyFile();
        assertTrue(still.getName().endsWith(".jpg"));
        // The file decodes as an image, so real JPEG data was written.
        assertTrue(BitmapFactory.decodeFile(still.getPath()).getWidth() > 0);
        assertFalse(activity.fragment.isRecording);
    }

    @Test
    public void withTheProfileNameDialogOpenTheVolumeKeyStartsNoRecording() throws Exception {
        MainActivity activity = startPreview();
        activity.findViewById(R.id.presets).performClick();
        // The add entry of the presets list opens the profile name dialog.
        activity.findViewById(R.id.add_presetslist).performClick();

        pressVolumeUp(activity);
        assertFalse(activity.fragment.isRecording);
    }

    @Test
    public void keyFramesFlaggedWithAnotherFlagAreWritten() throws Exception {
        MainActivity activity = startPreview();
        feed(activity.fragment, startRecording(activity, () -> pressVolumeUp(activity)), 96,
                MediaCodec.BUFFER_FLAG_KEY_FRAME | MediaCodec.BUFFER_FLAG_PARTIAL_FRAME);
        pressVolumeUp(activity);
        awaitFile(activity.fragment);

        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(onlyFile()));
        assertEquals(96, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // Frames 0, 30, 60 and 90 are still marked as sync samples, four in all.
        assertEquals(4, demuxer.getVideoTrack().getMeta().getSeekFrames().length);
    }

    @Test
    public void aVideoEncoderErrorStopsTheRecordingAndFinishesItsFile() throws Exception {
        MainActivity activity = startPreview();
        CameraController camera = activity.fragment;
        feed(camera, startRecording(activity, () -> pressVolumeUp(activity)), 30, MediaCodec.BUFFER_FLAG_KEY_FRAME);

        // The codec reports the error as it reports its buffers, on the encoder's thread.
        MediaCodec.CodecException error = ReflectionHelpers.callConstructor(MediaCodec.CodecException.class,
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(String.class, "hardware fault"));
        // Delivered through the codec's event path, so it reaches the app on the encoder's thread
        // as real errors do.
        ReflectionHelpers.callInstanceMethod(camera.videoEncoder, "postEventFromNative", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, 3), ClassParameter.from(int.class, 0), ClassParameter.from(Object.class, error));
        awaitFile(camera);

        assertFalse(camera.isRecording);
        // All 30 frames fed before the error are in the finished file.
        assertEquals(30, MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(onlyFile())).getVideoTrack().getMeta().getTotalFrames());
    }

    @Test
    public void anAudioEncoderThatCannotBeConfiguredStopsTheRecordingWithItsVideo() throws Exception {
        // An AAC encoder whose configure throws and whose processing does nothing.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_AUDIO_AAC, new ShadowMediaCodec.CodecConfig(4096, 4096,
                new ShadowMediaCodec.CodecConfig.Codec() {
                    @Override
                    public void process(ByteBuffer in, ByteBuffer out) {
                    }

                    @Override
                    public void onConfigured(MediaFormat format, Surface surface, android.media.MediaCrypto crypto, int flags) {
                        throw new IllegalArgumentException("no such AAC profile");
                    }
                }));
        MainActivity activity = startPreview();
        CameraController camera = activity.fragment;

        feed(camera, startRecording(activity, () -> pressVolumeUp(activity)), 30, MediaCodec.BUFFER_FLAG_KEY_FRAME);
        awaitFile(camera);

        assertFalse(camera.isRecording);
        // The failure shows as a toast.
        assertEquals("Audio codec error", ShadowToast.getTextOfLatestToast());
        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(onlyFile()));
        assertEquals(30, demuxer.getVideoTrack().getMeta().getTotalFrames());
        // The file is finished with its video and no audio track.
        assertEquals(0, demuxer.getAudioTracks().size());
    }
}
