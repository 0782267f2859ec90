// Stands in for the muxer fork's muxer.TimecodeTrack: a QuickTime timecode (tmcd) track holding
// one sample, the start timecode, spanning the video; written through org.jcodec's MP4MuxerTrack.
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.jcodec.common.model.Packet;
import org.jcodec.common.model.TapeTimecode;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.TimecodeSampleEntry;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import model.MediaPacket;

public final class TimecodeTrack extends MP4MuxerTrack {
    private TapeTimecode start;
    /** The video track the timecode runs along; set by MovieMuxer before finishing. */
    CodecTrack video;

    public TimecodeTrack(int trackId) {
        super(trackId, MP4TrackType.TIMECODE);
    }

    /** The first timecode given is the start of the recording; later ones are not needed. */
    public void addTimecode(MediaPacket packet) {
        if (start == null) {
            start = packet.tapeTimecode;
        }
    }

    @Override
    protected Box finish(MovieHeaderBox mvhd) throws IOException {
        if (start == null) {
            return null;
        }
        int fps = Math.max(1, start.getTapeFps());
        boolean drop = start.isDropFrame();
        int frameDuration = drop ? 1001 : 100;
        _timescale = fps * (drop ? 1000 : 100);
        long duration = frameDuration;
        if (video != null && video.getTrackTotalDuration() > 0) {
            duration = Math.round(video.getTrackTotalDuration() * (double) _timescale / video.timescale());
        }
        addSampleEntry(TimecodeSampleEntry.createTimecodeSampleEntry(
                (drop ? TimecodeSampleEntry.FLAG_DROPFRAME : 0) | TimecodeSampleEntry.FLAG_24HOURMAX,
                _timescale, frameDuration, fps));
        ByteBuffer sample = ByteBuffer.allocate(4);
        sample.putInt(frameCount(start, fps));
        sample.flip();
        addFrame(new Packet(sample, 0, _timescale, duration, 0, Packet.FrameType.KEY, null, 0));
        return super.finish(mvhd);
    }

    /** Frames since 00:00:00:00; drop-frame counts skip the first frame numbers of most minutes. */
    static int frameCount(TapeTimecode timecode, int fps) {
        int minutes = timecode.getHour() * 60 + timecode.getMinute();
        int frames = (minutes * 60 + timecode.getSecond()) * fps + timecode.getFrame();
        if (timecode.isDropFrame()) {
            frames -= Math.round(fps / 15f) * (minutes - minutes / 10);
        }
        return frames;
    }
}
