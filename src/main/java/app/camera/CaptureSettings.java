/*
 * Implements the relocator's moov callback. The fragmented and plain cases run the same edit on
 * the movie's video track, and the fragment boxes are left alone. The edit sets the colour range
 * on each sample entry, then rescales the track for slow motion, then widens the track header for
 * desqueeze. Each step is skipped unless all of its settings are present and meaningful, and a
 * movie without a video track is left unchanged.
 */
package app.camera;

import android.content.Context;
import android.util.Size;

import org.jcodec.containers.mp4.boxes.ColorExtension;
import org.jcodec.containers.mp4.boxes.Edit;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieFragmentBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.TrakBox;

import java.util.ArrayList;
import java.util.List;

import app.timecode.Timecode;
import movie.MoovCallback;

/**
 * The recording settings the job hands to Mp4Relocator, and the moov edit made with them on a
 * file written by the hardware muxer. Every edit keeps each box's size, so the moov can be
 * rewritten in place: the video's colour range flag (colr nclx) when the range is to be replaced,
 * a slowed-down video's media timescale (the target fps over the recorded fps) with its track,
 * edit and movie durations, and the video's display width for a desqueezed (anamorphic) picture.
 * The job passes all its settings; the other ones (preset, GPU, white balance, codec, timecode,
 * sizes, context) are not needed for these edits and are not kept.
 */
public final class CaptureSettings implements MoovCallback {
    public final Integer recordingFps;
    public final int replaceRangeHevc;
    public final int colorRangeHevc;
    public final int replaceRangeAvc;
    public final int colorRangeAvc;
    public final boolean slowDownEnabled;
    public final Integer slowDownFps;
    public final Integer desqueezeType;
    public final Float desqueezeFactor;
    public final Size videoSize;

    public CaptureSettings(Integer recordingFps, Integer preset, Integer gpu, boolean gpuPresetDelog,
                           Integer gpuPreset, Integer whiteBalance, int whiteBalanceGamut, int actualColorRange,
                           int emptyTrackId, String codec, int replaceRangeHevc, int colorRangeHevc,
                           boolean bitrateHack, int replaceRangeAvc, int colorRangeAvc, boolean addTimecode,
                           int timecodeTrackId, boolean slowDownEnabled, Integer slowDownFps, long size,
                           long lastPtsUs, boolean useResolver, Context context, Timecode timecode,
                           Integer desqueezeType, Float desqueezeFactor, Float videoDesqueeze, Size videoSize) {
        this.recordingFps = recordingFps;
        this.replaceRangeHevc = replaceRangeHevc;
        this.colorRangeHevc = colorRangeHevc;
        this.replaceRangeAvc = replaceRangeAvc;
        this.colorRangeAvc = colorRangeAvc;
        this.slowDownEnabled = slowDownEnabled;
        this.slowDownFps = slowDownFps;
        this.desqueezeType = desqueezeType;
        this.desqueezeFactor = desqueezeFactor;
        this.videoSize = videoSize;
    }

    @Override
    public void beginFragments(MovieBox moov, MovieFragmentBox[] fragments) {
        noFragments(moov);
    }

    @Override
    public void noFragments(MovieBox moov) {
        TrakBox video = moov.getVideoTrack();
        if (video == null) {
            return;
        }
        for (SampleEntry entry : video.getSampleEntries()) {
            // A fourcc starting with hv or he, such as hvc1 or hev1, selects the HEVC settings;
            // any other entry uses the AVC ones.
            boolean hevc = entry.getFourcc().startsWith("hv") || entry.getFourcc().startsWith("he");
            int replace = hevc ? replaceRangeHevc : replaceRangeAvc;
            int range = hevc ? colorRangeHevc : colorRangeAvc;
            ColorExtension colr = NodeBox.findFirst(entry, ColorExtension.class, "colr");
            // Only an nclx box (19 bytes) carries the range flag: 1 is MediaFormat's full range.
            if (replace == 1 && range > 0 && colr != null && colr.getHeader().getSize() == 19) {
                // The range is replaced only when replace is exactly 1 and range is above 0. Range
                // 1 sets the 0x80 flag bit; any other positive value, such as MediaFormat's
                // limited range 2, clears it.
                colr.setColorRange((byte) (range == 1 ? 0x80 : 0));
            }
        }
        if (slowDownEnabled && slowDownFps != null && slowDownFps > 0 && recordingFps != null && recordingFps > 0
                && !slowDownFps.equals(recordingFps)) {
            // Example: recorded at 120 fps and slowed to 30 fps, a 90000 timescale becomes 90000 ×
            // 30 / 120 = 22500, so each media tick lasts four times as long; the long product
            // keeps the multiplication from overflowing.
            video.setTimescale((int) ((long) video.getTimescale() * slowDownFps / recordingFps));
            // The media duration in ticks is unchanged, and rescale runs after setTimescale so it
            // uses the new value: 180000 ticks at 22500 are 8 s, which is 8000 in a 1000 movie
            // timescale.
            video.setDuration(moov.rescale(video.getMediaDuration(), video.getTimescale()));
            List<Edit> edits = video.getEdits();
            if (edits != null) {
                List<Edit> slowed = new ArrayList<>();
                for (Edit edit : edits) {
                    // Edit durations are in movie time, so they grow by recordingFps /
                    // slowDownFps: a 2000 edit becomes 2000 × 120 / 30 = 8000. Media times stay as
                    // they are because media ticks are unchanged.
                    slowed.add(new Edit(edit.getDuration() * recordingFps / slowDownFps, edit.getMediaTime(),
                            edit.getRate()));
                }
                video.setEdits(slowed);
            }
            // Recomputes the movie header's duration from the changed track.
            moov.updateDuration();
        }
        if (desqueezeType != null && desqueezeType > 0 && desqueezeFactor != null && desqueezeFactor > 0
                && desqueezeFactor != 1f && videoSize != null) {
            // Only the presented size changes: 1920 × 1080 with factor 1.33 shows as 2553.6 ×
            // 1080, while the coded frames stay the same.
            video.getTrackHeader().setWidth(videoSize.getWidth() * desqueezeFactor);
            video.getTrackHeader().setHeight(videoSize.getHeight());
        }
    }
}
