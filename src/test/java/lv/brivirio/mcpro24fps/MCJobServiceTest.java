/*
 * Exercises the post-recording job end to end under Robolectric. A small MP4 is built with jcodec,
 * and a job is either scheduled through CameraController or given hand-built extras. MCJobService
 * is then started the way JobScheduler would start it. Each test waits for the job's worker thread
 * and then drains the main looper, so broadcasts and job completion are visible before the file is
 * reopened. Assertions read the rewritten file's keyed metadata, recount its video frames and
 * inspect the recorded save broadcasts. The last test checks the LUT table builder through a
 * helper that replays the job's per-colour arithmetic.
 */
package lv.brivirio.mcpro24fps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.net.Uri;
import android.os.PersistableBundle;

import app.camera.CameraController;
import app.camera.DisplayUtils;
import app.camera.ExposureOverlayView;

import lv.brivirio.mcpro24fps.red.R;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.jcodec.api.SequenceEncoder;
import org.jcodec.common.DemuxerTrack;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

/** The recording job: CameraController schedules it, MCJobService runs it as the system would. */
@RunWith(RobolectricTestRunner.class)
public class MCJobServiceTest {
    /**
     * Each test gets a fresh directory that is deleted afterwards, so clip.mp4 and broken.mp4
     * never collide between tests.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A three-frame H.264 MP4 written by org.jcodec (moov at the end, as a muxer leaves it). */
    private File recording() throws Exception {
        File file = folder.newFile("clip.mp4");
        // The clip is encoded at 24 frames per second, and the first test expects the job to
        // report an average rate of 24.0 for this file.
        SequenceEncoder encoder = SequenceEncoder.createSequenceEncoder(file, 24);
        for (int n = 0; n < 3; n++) {
            encoder.encodeNativeFrame(Picture.create(32, 32, ColorSpace.RGB));
        }
        // finish() writes the index box after the frames; without it the demuxer and the metadata
        // parser below would find no movie to read.
        encoder.finish();
        return file;
    }

    private static int videoFrames(File file) throws Exception {
        // Try-with-resources closes the channel before the job or a later count opens the same
        // file again.
        try (SeekableByteChannel channel = NIOUtils.readableChannel(file)) {
            DemuxerTrack track = MP4Demuxer.createMP4Demuxer(channel).getVideoTrack();
            int frames = 0;
            // nextFrame returns null after the last sample, so the loop counts every video sample;
            // for recording() that is 3.
            while (track.nextFrame() != null) {
                frames++;
            }
            return frames;
        }
    }

    private static Map<String, MetaValue> keyedMeta(File file) throws Exception {
        // Searches the whole box tree for the first meta box; assertNotNull turns a file without
        // one into a test failure instead of a NullPointerException.
        MetaBox meta = NodeBox.findFirst(MP4Util.parseMovie(file), MetaBox.class, MetaBox.fourcc());
        assertNotNull(meta);
        return meta.getKeyedMeta();
    }

    /** Starts the job on MCJobService as JobScheduler would and waits for its thread to end. */
    private static MCJobService run(int jobId, PersistableBundle extras) throws Exception {
        MCJobService service = Robolectric.setupService(MCJobService.class);
        // Only the job id and extras matter to the service here; onStartJob must return true,
        // meaning the work continues on another thread and jobFinished comes later.
        assertTrue(service.onStartJob(new JobParameters(null, null, jobId, extras, null, null, 0, false, false,
                false, null, null, null)));
        // Blocks until the thread named MCJobService ends, so the assertions that reread the file
        // never race the job.
        BackCamera.awaitEnd("MCJobService");
        // Broadcasts and completion posted to the main thread are delivered here; without idling,
        // saveBroadcasts and getIsJobFinished could still see nothing.
        ShadowLooper.idleMainLooper();
        return service;
    }

    private static List<Intent> saveBroadcasts() {
        Application application = RuntimeEnvironment.getApplication();
        // The shadow keeps every broadcast sent during the test in order, so filtering by
        // SAVE_ACTION leaves only the job's show and hide messages.
        return shadowOf(application).getBroadcastIntents().stream()
                .filter(intent -> CameraController.SAVE_ACTION.equals(intent.getAction())).toList();
    }

    @Test
    public void scheduledJobWritesTheRecordingsMetadataAndLutKeepsTheTracksPublishesAndBroadcasts() throws Exception {
        BackCamera.register(RuntimeEnvironment.getApplication());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CameraController controller = activity.fragment;
        // A plain overlay is installed so the last assertion can read its indicator after the
        // job's hide broadcast.
        controller.overlay = new ExposureOverlayView(activity);
        // "LUT in metadata" on, through its settings row.
        activity.findViewById(R.id.metalut).performClick();
        File file = recording();
        // Counted before the job runs, so the later recount proves that rewriting the metadata
        // kept every track sample.
        int frames = videoFrames(file);
        // These statics are read when the job is scheduled; the extras check below expects mFPS 24
        // to come from videoFps.
        CameraController.removeHdr10 = 1;
        CameraController.videoFps = 24;
        PersistableBundle recording = new PersistableBundle();
        recording.putBoolean("USE_SOFTWARE_MUXER", false);
        recording.putLong("size", file.length());

        // Scheduling only queues the job with the shadow JobScheduler; nothing runs until run()
        // calls onStartJob.
        int jobId = controller.scheduleRecordingJob(Uri.fromFile(file), recording);
        JobInfo job = activity.getSystemService(JobScheduler.class).getPendingJob(jobId);
        assertEquals(MCJobService.class.getName(), job.getService().getClassName());
        assertEquals(Uri.fromFile(file).toString(), job.getExtras().getString("uri"));
        assertEquals(24, job.getExtras().getInt("mFPS"));
        assertEquals("0", job.getExtras().getString("metaCamera"));
        // The pending job's own extras are passed, not the local bundle, so the service sees
        // exactly what CameraController stored.
        MCJobService service = run(jobId, job.getExtras());

        Map<String, MetaValue> meta = keyedMeta(file);
        assertEquals(24, meta.get("com.mcpro24fps.FPS").getInt());
        assertEquals("24.0", meta.get("com.mcpro24fps.RealAvgFPS").getString());
        assertEquals("0", meta.get("com.mcpro24fps.Camera").getString());
        assertEquals(android.os.Build.MODEL, meta.get("com.mcpro24fps.DeviceModel").getString());
        assertEquals("H.264", meta.get("com.mcpro24fps.Codec").getString());
        assertEquals("1", meta.get("com.mcpro24fps.Version").getString());
        assertEquals(CameraController.bits, meta.get("com.mcpro24fps.BitDepth").getInt());
        assertEquals(100, meta.get("com.mcpro24fps.ISO").getInt());
        assertEquals("1/50", meta.get("com.mcpro24fps.Shutter").getString());
        assertEquals("Default", meta.get("com.mcpro24fps.WB").getString());
        assertEquals("5500K", meta.get("com.mcpro24fps.Temperature").getString());
        // The lut keys appear because the metalut row was clicked above; the table is stored as
        // UTF-8 .cube text.
        assertEquals(controller.lutFileName() + ".cube", meta.get("com.mcpro24fps.lutname").getString());
        String lut = new String(meta.get("com.mcpro24fps.lut").getData(), StandardCharsets.UTF_8);
        assertTrue(lut.contains("LUT_3D_SIZE " + CameraController.lutSize + "\n"));
        assertEquals(frames, videoFrames(file));
        // No hidden dot-prefixed copy of the recording may be left in its folder once the job
        // ends.
        assertFalse(new File(file.getParentFile(), ".clip.mp4").exists());
        // The finished file must have been handed to the media scanner.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getPath()));
        assertTrue(shadowOf(service).getIsJobFinished());
        List<Intent> broadcasts = saveBroadcasts();
        // Exactly two save broadcasts: the first shows the indicator and the second hides it, and
        // both carry the job id.
        assertEquals(2, broadcasts.size());
        assertTrue(broadcasts.get(0).getBooleanExtra("show", false));
        assertFalse(broadcasts.get(1).getBooleanExtra("show", true));
        assertEquals(jobId, broadcasts.get(0).getIntExtra("id", -1));
        assertEquals(jobId, broadcasts.get(1).getIntExtra("id", -1));
        assertFalse(controller.overlay.indicatorShown);
    }

    @Test
    public void lutExtraAddsACubeTableToTheSoftwareMuxersFile() throws Exception {
        File file = recording();
        PersistableBundle extras = new PersistableBundle();
        extras.putString("uri", Uri.fromFile(file).toString());
        // The extras are built by hand and passed straight to the service, skipping
        // CameraController, with the software muxer path on.
        extras.putBoolean("USE_SOFTWARE_MUXER", true);
        extras.putInt("mRemoveHDR10", 1);
        extras.putBoolean("lut", true);
        extras.putInt("lutsize", 17);
        extras.putString("lutfilename", "clip");
        extras.putInt("LUT_POINTS_QTY", 256);
        extras.putInt("LUT_PRESET_TO", 1);
        extras.putInt("PRESET_STOPS", 12);
        extras.putDouble("mPresetHeight", 0.95);
        extras.putDouble("mPresetBrightness", 0.4);
        run(7, extras);

        Map<String, MetaValue> meta = keyedMeta(file);
        assertEquals("clip.cube", meta.get("com.mcpro24fps.lutname").getString());
        String[] lines = new String(meta.get("com.mcpro24fps.lut").getData(), StandardCharsets.UTF_8).split("\n");
        assertEquals("TITLE \"clip\"", lines[1]);
        assertEquals("LUT_3D_SIZE 17", lines[2]);
        // Three header lines come before one line per grid point: 17 cubed is 4913, so there are
        // 4916 lines in all.
        assertEquals(3 + 17 * 17 * 17, lines.length);
        // The grid runs from the black corner to the white corner, so the first and last entries
        // are exactly 0 0 0 and 1 1 1.
        assertEquals("0 0 0", lines[3]);
        assertEquals("1 1 1", lines[lines.length - 1]);
        // The three frames from recording() must survive the added table.
        assertEquals(3, videoFrames(file));
    }

    @Test
    public void aFileThatIsNotAnMp4StillEndsTheJobAndHidesTheIndicator() throws Exception {
        File file = folder.newFile("broken.mp4");
        try (FileOutputStream stream = new FileOutputStream(file)) {
            stream.write("not a movie".getBytes(StandardCharsets.UTF_8));
        }
        PersistableBundle extras = new PersistableBundle();
        extras.putString("uri", Uri.fromFile(file).toString());
        extras.putInt("mRemoveHDR10", 1);
        // The text "not a movie" cannot be parsed as an MP4, yet the job must still finish and
        // send its hide broadcast.
        MCJobService service = run(9, extras);
        assertTrue(shadowOf(service).getIsJobFinished());
        List<Intent> broadcasts = saveBroadcasts();
        // Only the last save broadcast is checked, because this test does not fix how many are
        // sent before the failure.
        assertFalse(broadcasts.get(broadcasts.size() - 1).getBooleanExtra("show", true));
        assertEquals(9, broadcasts.get(broadcasts.size() - 1).getIntExtra("id", -1));
    }

    /** Runs one colour through a LUT table the way the job's loop does. */
    private static float[] apply(float[] table, int points, float r, float g, float b) {
        // The table holds two curves of points entries each, followed by a row-major 3x3 matrix at
        // 2 * points; last is the highest curve index.
        float last = points - 1;
        float[] in = {r, g, b};
        float[] out = new float[3];
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float value = in[column];
                // Each input channel first gets an offset from the first curve at its rounded
                // position; with points 1024 and value 0.25 the index is round(255.75) = 256. The
                // matrix row then weights the offset channels.
                out[row] += table[2 * points + row * 3 + column]
                        * (value + table[(int) DisplayUtils.clamp(Math.round(value * last), 0, last)]);
            }
        }
        for (int n = 0; n < 3; n++) {
            // After the matrix each value is clamped to 0..1, and the second curve, which starts
            // at offset points, adds its correction.
            float value = DisplayUtils.clamp(out[n], 0, 1);
            out[n] = value + table[(int) DisplayUtils.clamp(Math.round(value * last), 0, last) + points];
        }
        return DisplayUtils.toRgb(out[0], out[1], out[2]);
    }

    private static float[] preset(int from, int to, int fromGamut, int toGamut, int brightnessRecover) {
        // Only the curve, gamut and brightness-recovery arguments change between cases; every
        // other argument is fixed for all the checks below.
        return DisplayUtils.lutPreset(0, 0, 0, 0, 1, 1000 + from, 1024, 1024, to, toGamut, 0, 0, fromGamut, 0,
                brightnessRecover, 20, 0, 0, 0.95F, 0.0F, 0.4F, 12, 0, 0, 0, false);
    }

    @Test
    public void lutPresetCurvesAndGamutsConvertAsTheirStandardsSay() {
        // The same curve and gamut both ways: every colour comes back.
        float[] same = preset(2, 2, 0, 0, 0);
        // Identity case: with the same curve and gamut on both sides, each channel must come back
        // within 0.01.
        float[] colour = apply(same, 1024, 0.25F, 0.5F, 0.75F);
        assertEquals(0.25F, colour[0], 0.01F);
        assertEquals(0.5F, colour[1], 0.01F);
        assertEquals(0.75F, colour[2], 0.01F);
        // The log preset puts mid grey (0.18) at its brightness 0.4; BT.709 codes 0.18 as 0.409.
        float[] log = preset(0, 1, 0, 0, 0);
        assertEquals(0.409F, apply(log, 1024, 0.4F, 0.4F, 0.4F)[1], 0.01F);
        // Light above 1 clips without brightness recovery and stays below white with it.
        assertEquals(1.0F, apply(log, 1024, 0.6F, 0.6F, 0.6F)[0], 0.0001F);
        assertEquals(0.97F, apply(preset(0, 1, 0, 0, 1), 1024, 0.6F, 0.6F, 0.6F)[0], 0.01F);
        // BT.2020 to BT.709 (ITU-R BT.2087): white stays white, pure red needs more than 1.
        float[] gamut = preset(3, 3, 3, 1, 0);
        // With 1024 points the matrix starts at index 2048, so 2048 and 2049 are row 0, columns 0
        // and 1, and 2054 to 2056 are row 2. A row summing to 1 keeps white unchanged in that
        // channel.
        assertEquals(1.6605F, gamut[2048], 0.001F);
        assertEquals(-0.5876F, gamut[2049], 0.001F);
        assertEquals(1.0F, gamut[2054] + gamut[2055] + gamut[2056], 0.0001F);
    }
}
