// Stands in for the muxer fork's muxer.CodecTrack (a compressed video or audio track), handing on
// to org.jcodec's MP4MuxerTrack. It adds what the fork has over jcodec: Annex-B frames stored with
// length prefixes for HEVC as well as H.264, a rotation matrix in tkhd, and a public timecodeTrack
// that becomes a tref/tmcd reference. A data track is written as a timed metadata track (handler
// meta, null media header).
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.common.model.Packet;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.HandlerBox;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.muxer.MP4MuxerTrack;

import model.MediaPacket;

public final class CodecTrack extends MP4MuxerTrack {
    public TimecodeTrack timecodeTrack;
    private final boolean annexB;
    private final int rotationDegrees;
    private long firstPts = -1;

    CodecTrack(int trackId, MP4TrackType type, int timescale, boolean annexB, int rotationDegrees) {
        super(trackId, type);
        this._timescale = timescale;
        this.annexB = annexB;
        this.rotationDegrees = rotationDegrees;
    }

    /**
     * Adds one encoded sample. Its time is taken relative to the track's first sample and
     * converted to the track's timescale; H.264/HEVC start codes become 4-byte lengths.
     */
    public void addFrame(MediaPacket packet) throws IOException {
        if (firstPts < 0) {
            firstPts = packet.pts;
        }
        ByteBuffer data = annexB ? H264Utils.encodeMOVPacket(packet.data) : packet.data;
        super.addFrame(new Packet(data, rescale(packet.pts - firstPts, packet.timescale),
                _timescale, rescale(packet.duration, packet.timescale), packet.frameNo,
                packet.frameType, null, packet.displayOrder));
    }

    int timescale() {
        return _timescale;
    }

    private long rescale(long value, int timescale) {
        return Math.round(value * (double) _timescale / timescale);
    }

    @Override
    protected Box finish(MovieHeaderBox mvhd) throws IOException {
        TrakBox trak = (TrakBox) super.finish(mvhd);
        if (rotationDegrees % 360 != 0) {
            TrackHeaderBox old = trak.getTrackHeader();
            TrackHeaderBox tkhd = TrackHeaderBox.createTrackHeaderBox(old.getTrackId(), old.getDuration(),
                    old.getWidth(), old.getHeight(), old.getCreated(), old.getModified(), old.getVolume(),
                    old.getLayer(), old.getAltGroup(), rotationMatrix(rotationDegrees));
            tkhd.setFlags(old.getFlags());
            trak.replaceBox(tkhd);
        }
        if (type == MP4TrackType.DATA) {
            trak.getMdia().replaceBox(HandlerBox.createHandlerBox("mhlr", "meta", "appl", 0, 0));
            trak.getMdia().getMinf().add(Box.createLeafBox(Header.createHeader("nmhd", 0), ByteBuffer.allocate(4)));
        }
        if (timecodeTrack != null) {
            ByteBuffer reference = ByteBuffer.allocate(12);
            reference.putInt(12).put(new byte[]{'t', 'm', 'c', 'd'}).putInt(timecodeTrack.getTrackId());
            reference.flip();
            trak.add(Box.createLeafBox(Header.createHeader("tref", 0), reference));
        }
        return trak;
    }

    /** The 16.16 display matrix for a clockwise rotation of 90, 180 or 270 degrees. */
    static int[] rotationMatrix(int degrees) {
        int one = 0x10000;
        switch ((degrees % 360 + 360) % 360) {
            case 90:
                return new int[]{0, one, 0, -one, 0, 0, 0, 0, 0x40000000};
            case 180:
                return new int[]{-one, 0, 0, 0, -one, 0, 0, 0, 0x40000000};
            case 270:
                return new int[]{0, -one, 0, one, 0, 0, 0, 0, 0x40000000};
            default:
                return new int[]{one, 0, 0, 0, one, 0, 0, 0, 0x40000000};
        }
    }
}
