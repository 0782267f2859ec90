// Stands in for the muxer fork's muxer.MovieMuxer: an MP4/MOV writer handing on to org.jcodec's
// MP4Muxer. It writes what jcodec lacks: the HEVC sample entry (hvc1 + hvcC), the avcC taken from
// the codec's own SPS/PPS, a bitrate box (btrt), the rotation matrix, the PCM and timecode tracks,
// public nextTrackId and metaBox (written into moov as its keyed metadata), and a timed metadata track
// (handler meta, sample entry mett naming the samples' MIME type) for data such as gyro samples.
package muxer;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.jcodec.codecs.h264.H264Utils;
import org.jcodec.codecs.mpeg4.mp4.EsdsBox;
import org.jcodec.common.Codec;
import org.jcodec.common.TrackType;
import org.jcodec.containers.mp4.Brand;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.PixelAspectExt;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.VideoSampleEntry;
import org.jcodec.containers.mp4.muxer.MP4Muxer;

import channel.FileChannelAdapter;
import media.AudioSpec;
import media.VideoSpec;
import sps.HevcSpsParser;

public final class MovieMuxer {
    /** HEVC, which org.jcodec's Codec does not name. */
    public static final Codec H265 = new Codec("H265", TrackType.VIDEO);
    private static final int VIDEO_TIMESCALE = 90000;

    public int nextTrackId = 1;
    public MetaBox metaBox;
    private final MP4Muxer muxer;
    private final List<PcmTrack> pcmTracks = new ArrayList<>();
    private CodecTrack videoTrack;
    private TimecodeTrack timecodeTrack;

    /** Writes the file header (ftyp and the mdat start) at the channel's position. */
    public MovieMuxer(FileChannelAdapter channel, Brand brand) throws IOException {
        muxer = MP4Muxer.createMP4Muxer(channel, brand);
    }

    /**
     * Adds the video track. codecConfig holds the parameter sets with start codes (SPS and PPS for
     * H.264, VPS, SPS and PPS for HEVC). trackIndexes, flags and hProfile are not used here.
     */
    public CodecTrack addVideoTrack(Codec codec, VideoSpec spec, ByteBuffer codecConfig, int[] trackIndexes,
                                    int bitrate, int rotationDegrees, int flags, int hProfile) {
        boolean hevc = codec == H265;
        List<ByteBuffer> units = H264Utils.splitFrame(codecConfig.duplicate());
        VideoSampleEntry entry = VideoSampleEntry.videoSampleEntry(hevc ? "hvc1" : "avc1", spec.size, "");
        entry.add(hevc ? hvcC(units) : avcC(units));
        if (spec.pixelAspect != null && spec.pixelAspect.num > 0 && spec.pixelAspect.den > 0) {
            entry.add(PixelAspectExt.createPixelAspectExt(spec.pixelAspect));
        }
        if (bitrate > 0) {
            entry.add(bitrateBox(bitrate));
        }
        videoTrack = muxer.addTrack(new CodecTrack(nextTrackId++, MP4TrackType.VIDEO, VIDEO_TIMESCALE, true,
                rotationDegrees));
        videoTrack.addSampleEntry(entry);
        return videoTrack;
    }

    /** Adds an AAC track; codecConfig is the AudioSpecificConfig (csd-0). */
    public CodecTrack addAudioTrack(Codec codec, AudioSpec spec, int bitrate, ByteBuffer codecConfig) {
        int trackId = nextTrackId++;
        AudioSampleEntry entry = AudioSampleEntry.compressedAudioSampleEntry("mp4a", 1, 16, spec.channels,
                spec.sampleRate, 0, 0, 0);
        entry.add(EsdsBox.createEsdsBox(codecConfig, 0x40, 0, bitrate, bitrate, trackId));
        CodecTrack track = muxer.addTrack(new CodecTrack(trackId, MP4TrackType.SOUND, spec.sampleRate, false, 0));
        track.addSampleEntry(entry);
        return track;
    }

    public PcmTrack addPcmTrack(AudioSpec spec) {
        PcmTrack track = muxer.addTrack(new PcmTrack(nextTrackId++, spec));
        pcmTracks.add(track);
        return track;
    }

    /** Adds a timed metadata track of samples of the MIME type given, timed in microseconds. */
    public CodecTrack addDataTrack(String mime) {
        // mett: the sample entry's fields, then content_encoding (empty) and mime_format, each ending in 0.
        byte[] names = ("\0" + mime + "\0").getBytes(StandardCharsets.US_ASCII);
        SampleEntry entry = new SampleEntry(Header.createHeader("mett", 0)) {
            @Override
            protected void doWrite(ByteBuffer out) {
                super.doWrite(out);
                out.put(names);
            }

            @Override
            public int estimateSize() {
                return super.estimateSize() + names.length;
            }
        };
        entry.setDrefInd((short) 1);
        CodecTrack track = muxer.addTrack(new CodecTrack(nextTrackId++, MP4TrackType.DATA, 1000000, false, 0));
        track.addSampleEntry(entry);
        return track;
    }

    public TimecodeTrack addTrack(TimecodeTrack track) {
        timecodeTrack = muxer.addTrack(track);
        return track;
    }

    /** Writes the pending samples, then moov (with metaBox) after the media data. */
    public void finish() throws IOException {
        for (PcmTrack track : pcmTracks) {
            track.flushChunk();
        }
        if (timecodeTrack != null && videoTrack != null) {
            timecodeTrack.video = videoTrack;
            if (videoTrack.timecodeTrack == null) {
                videoTrack.timecodeTrack = timecodeTrack;
            }
        }
        MovieBox movie = muxer.finalizeHeader();
        NodeBox.findFirst(movie, MovieHeaderBox.class, "mvhd").setNextTrackId(nextTrackId);
        if (metaBox != null) {
            movie.add(metaBox);
        }
        muxer.storeHeader(movie);
    }

    private static Box avcC(List<ByteBuffer> units) {
        List<ByteBuffer> sps = new ArrayList<>();
        List<ByteBuffer> pps = new ArrayList<>();
        for (ByteBuffer unit : units) {
            int type = unit.get(unit.position()) & 0x1f;
            ByteBuffer body = unit.duplicate();
            body.get();
            if (type == 7) {
                sps.add(body);
            } else if (type == 8) {
                pps.add(body);
            }
        }
        return H264Utils.createAvcCFromPS(sps, pps, 4);
    }

    /** The HEVCDecoderConfigurationRecord for the VPS, SPS and PPS given. */
    private static Box hvcC(List<ByteBuffer> units) {
        ByteBuffer record = ByteBuffer.allocate(23 + units.size() * 5 + totalSize(units));
        HevcSpsParser sps = null;
        for (ByteBuffer unit : units) {
            if ((unit.get(unit.position()) >> 1 & 0x3f) == 33) {
                ByteBuffer body = unit.duplicate();
                body.position(body.position() + 2);
                body = ByteBuffer.wrap(org.jcodec.common.io.NIOUtils.toArray(body));
                H264Utils.unescapeNAL(body);
                sps = HevcSpsParser.read(body);
            }
        }
        record.put((byte) 1);
        record.put(sps != null ? sps.generalProfileTierLevel : new byte[12]);
        record.putShort((short) 0xf000);
        record.put((byte) 0xfc);
        record.put((byte) (0xfc | (sps != null ? sps.chromaFormatIdc : 1)));
        record.put((byte) (0xf8 | (sps != null ? sps.bitDepthLumaMinus8 : 0)));
        record.put((byte) (0xf8 | (sps != null ? sps.bitDepthChromaMinus8 : 0)));
        record.putShort((short) 0);
        int layers = sps != null ? sps.maxSubLayersMinus1 + 1 : 1;
        boolean nested = sps != null && sps.temporalIdNesting;
        record.put((byte) (layers << 3 | (nested ? 4 : 0) | 3));
        record.put((byte) units.size());
        for (ByteBuffer unit : units) {
            record.put((byte) (0x80 | unit.get(unit.position()) >> 1 & 0x3f));
            record.putShort((short) 1);
            record.putShort((short) unit.remaining());
            record.put(unit.duplicate());
        }
        record.flip();
        return Box.createLeafBox(Header.createHeader("hvcC", 0), record);
    }

    private static int totalSize(List<ByteBuffer> units) {
        int size = 0;
        for (ByteBuffer unit : units) {
            size += unit.remaining();
        }
        return size;
    }

    private static Box bitrateBox(int bitrate) {
        ByteBuffer data = ByteBuffer.allocate(12);
        data.putInt(0).putInt(bitrate).putInt(bitrate);
        data.flip();
        return Box.createLeafBox(Header.createHeader("btrt", 0), data);
    }
}
