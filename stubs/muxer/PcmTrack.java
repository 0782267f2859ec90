// Stands in for the muxer fork's muxer.PcmTrack: org.jcodec's PCMMP4MuxerTrack with public fields,
// since MuxerController adds the samples itself (case 17). Unlike jcodec it also stores 32-bit
// float samples (fl32).
package muxer;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jcodec.common.AudioFormat;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp4.MP4TrackType;
import org.jcodec.containers.mp4.boxes.AudioSampleEntry;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.ChunkOffsets64Box;
import org.jcodec.containers.mp4.boxes.HandlerBox;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MediaBox;
import org.jcodec.containers.mp4.boxes.MediaHeaderBox;
import org.jcodec.containers.mp4.boxes.MediaInfoBox;
import org.jcodec.containers.mp4.boxes.MovieHeaderBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import org.jcodec.containers.mp4.boxes.SampleDescriptionBox;
import org.jcodec.containers.mp4.boxes.SampleEntry;
import org.jcodec.containers.mp4.boxes.SampleSizesBox;
import org.jcodec.containers.mp4.boxes.SampleToChunkBox;
import org.jcodec.containers.mp4.boxes.TimeToSampleBox;
import org.jcodec.containers.mp4.boxes.TrackHeaderBox;
import org.jcodec.containers.mp4.boxes.TrakBox;
import org.jcodec.containers.mp4.muxer.AbstractMP4MuxerTrack;

import media.AudioSpec;
import model.Ratio;

/**
 * Collects PCM sample buffers until about chunkSize seconds of frames are pending, then writes
 * them together as one chunk and records where that chunk starts. finish flushes any remaining
 * samples and builds the trak, treating each frame as one sample of frameSize bytes and one time
 * unit, with 64-bit chunk offsets. A sample-to-chunk entry is added only when a chunk's frame
 * count differs from the previous chunk's.
 */
public final class PcmTrack extends AbstractMP4MuxerTrack {
    /** Sample buffers of the chunk not yet written. */
    public final List<Buffer> pendingBuffers = new ArrayList<>();
    /** Bytes per frame (one sample of every channel). */
    public final int frameSize;
    public final int frameDuration = 1;
    /** The sample rate. */
    public final int timescale;
    /** 1: a chunk is written at exactly chunkSize frames; 2: once chunkSize seconds are pending. */
    public int flushMode = 2;
    public Ratio chunkSize = new Ratio(1, 2);
    public int totalFrames;
    public int pendingFrames;
    public long pendingDuration;
    private final List<Long> chunkOffsets = new ArrayList<>();

    PcmTrack(int trackId, AudioSpec spec) {
        super(trackId, MP4TrackType.SOUND);
        frameSize = spec.bits / 8 * spec.channels;
        timescale = spec.sampleRate;
        _timescale = spec.sampleRate;
        ByteOrder order = spec.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN;
        addSampleEntry(spec.isFloat
                ? AudioSampleEntry.audioSampleEntry("fl32", 1, 4, spec.channels, spec.sampleRate, order)
                : AudioSampleEntry.audioSampleEntryPCM(
                        new AudioFormat(spec.sampleRate, spec.bits, spec.channels, true, spec.bigEndian)));
    }

    @Override
    public void addFrame(Packet packet) throws IOException {
        ByteBuffer samples = packet.getData();
        int frames = samples.remaining() / frameSize;
        pendingBuffers.add(samples);
        totalFrames += frames;
        pendingFrames += frames;
        pendingDuration += (long) frames * frameDuration;
        // For example, with chunkSize 1/2 and a 48000 Hz timescale, the check becomes
        // pendingDuration * 2 >= 48000, so a chunk is written once 24000 frames are pending.
        if (pendingDuration * chunkSize.den >= (long) chunkSize.num * timescale) {
            flushChunk();
        }
    }

    /** Writes the pending samples as one chunk. */
    public void flushChunk() throws IOException {
        if (pendingFrames == 0) {
            return;
        }
        chunkOffsets.add(out.position());
        for (Buffer buffer : pendingBuffers) {
            out.write((ByteBuffer) buffer);
        }
        pendingBuffers.clear();
        if (samplesInLastChunk == -1 || pendingFrames != samplesInLastChunk) {
            samplesInChunks.add(new SampleToChunkBox.SampleToChunkEntry(chunkNo + 1, pendingFrames, 1));
        }
        samplesInLastChunk = pendingFrames;
        chunkNo++;
        pendingFrames = 0;
        pendingDuration = 0;
    }

    @Override
    public long getTrackTotalDuration() {
        return (long) totalFrames * frameDuration;
    }

    @Override
    protected Box finish(MovieHeaderBox mvhd) throws IOException {
        flushChunk();
        finished = true;
        long now = new Date().getTime();
        TrakBox trak = TrakBox.createTrakBox();
        Size size = getDisplayDimensions();
        TrackHeaderBox tkhd = TrackHeaderBox.createTrackHeaderBox(trackId,
                (long) mvhd.getTimescale() * getTrackTotalDuration() / timescale, size.getWidth(), size.getHeight(),
                now, now, 1.0f, (short) 0, 0, CodecTrack.rotationMatrix(0));
        tkhd.setFlags(0xf);
        trak.add(tkhd);
        tapt(trak);
        MediaBox media = MediaBox.createMediaBox();
        trak.add(media);
        media.add(MediaHeaderBox.createMediaHeaderBox(timescale, getTrackTotalDuration(), 0, now, now, 0));
        media.add(HandlerBox.createHandlerBox("mhlr", type.getHandler(), "appl", 0, 0));
        MediaInfoBox minf = MediaInfoBox.createMediaInfoBox();
        media.add(minf);
        mediaHeader(minf, type);
        minf.add(HandlerBox.createHandlerBox("dhlr", "url ", "appl", 0, 0));
        addDref(minf);
        NodeBox stbl = new NodeBox(new Header("stbl"));
        minf.add(stbl);
        putEdits(trak);
        putName(trak);
        stbl.add(SampleDescriptionBox.createSampleDescriptionBox(sampleEntries.toArray(new SampleEntry[0])));
        stbl.add(SampleToChunkBox.createSampleToChunkBox(
                samplesInChunks.toArray(new SampleToChunkBox.SampleToChunkEntry[0])));
        stbl.add(SampleSizesBox.createSampleSizesBox(frameSize, totalFrames));
        stbl.add(TimeToSampleBox.createTimeToSampleBox(
                new TimeToSampleBox.TimeToSampleEntry[]{new TimeToSampleBox.TimeToSampleEntry(totalFrames, frameDuration)}));
        long[] offsets = new long[chunkOffsets.size()];
        for (int index = 0; index < offsets.length; index++) {
            offsets[index] = chunkOffsets.get(index);
        }
        stbl.add(ChunkOffsets64Box.createChunkOffsets64Box(offsets));
        return trak;
    }
}
