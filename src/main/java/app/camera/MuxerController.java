/*
 * A caller sets the public configuration fields (context with uri, or path, plus format, bitrate,
 * trackIndexes and flags), then sends message 1 to open the output. After that come the track
 * messages, then packets, then 90. Every case except 1 returns at once when running is false, and
 * case 90 clears it, so later messages do not reach the muxer. Tracks are kept in fields that the
 * packet cases check, so a packet that arrives before its track is dropped. Most failures are
 * printed and swallowed, which leaves the field that step would have set null, so later null
 * checks skip it.
 */
package app.camera;

import android.content.ContentResolver;
import android.content.Context;
import android.media.AudioFormat;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.SparseArray;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

import app.store.AppStorage;
import audio.AacConfigParser;
import channel.BitReader;
import channel.FileChannelAdapter;
import container.FileBrand;
import org.jcodec.common.Codec;
import org.jcodec.containers.mp4.boxes.MetaBox;
import media.AudioSpec;
import media.VideoSpec;
import model.FrameSize;
import model.MediaPacket;
import model.Ratio;
import app.timecode.Timecode;
import muxer.CodecTrack;
import muxer.MovieMuxer;
import muxer.PcmTrack;
import muxer.TimecodeTrack;
import util.Formatter2;

/**
 * Turns numbered messages into calls on a MovieMuxer. Case 1 opens the output, cases 5 to 10 add
 * tracks and metadata, 15 to 19 feed samples, and 90 finishes the file. All state is held in
 * public fields.
 */
public final class MuxerController {

    /**
     * Maps an open file-descriptor number to its ParcelFileDescriptor, so case 90 can find and
     * close the descriptor case 1 opened.
     */
    public final SparseArray descriptors;
    /**
     * Key of the descriptor opened in case 1; it stays 0 if opening failed.
     */
    public int descriptorKey;
    public Context context;
    public Uri uri;
    public FileDescriptor fileDescriptor;
    public FileChannelAdapter writer;
    /**
     * Null until case 1 builds it; every track and packet case checks it before use.
     */
    public MovieMuxer encoder;
    /**
     * Output file case 1 writes to when neither useDescriptor nor useFd is set.
     */
    public String path;
    public int bitrate;
    public int[] trackIndexes;
    public int flags;
    /**
     * Case 1 picks the MOV brand when this equals "mov", ignoring case, and the MP4 brand for any
     * other value.
     */
    public String format;
    /**
     * Either this flag or useFd makes case 1 open uri through the content resolver instead of
     * writing to path.
     */
    public boolean useDescriptor;

    public boolean useFd;

    /**
     * Cleared by case 90; every case except 1 checks it first.
     */
    public boolean running = true;

    public CodecTrack videoTrack = null;

    public PcmTrack pcmTrack = null;

    public CodecTrack aacTrack = null;

    public TimecodeTrack timecodeTrack = null;

    /** The timed metadata track of the gyro samples (case 9). */
    public CodecTrack metadataTrack = null;

    /**
     * Set once case 5 has added an HEVC or AVC video track.
     */
    public boolean videoStarted = false;

    /**
     * Set once case 6 or case 7 has added an audio track.
     */
    public boolean audioStarted = false;

    public MuxerController() {
        descriptors = new SparseArray();
        descriptorKey = 0;
    }

    /**
     * Builds a Message with only what set; the caller attaches obj, arg1 or a data Bundle as the
     * target case expects.
     */
    public static Message createMessage(int type) {
        Message message = new Message();
        message.what = type;
        return message;
    }

    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                if (useDescriptor || useFd) {
                    ContentResolver resolver = context.getContentResolver();
                    try {
                        // Opened read-write, and its fd number becomes the key it is stored under,
                        // so case 90 can close it.
                        ParcelFileDescriptor pfd = resolver.openFileDescriptor(uri, "rw");
                        descriptorKey = pfd.getFd();
                        descriptors.put(descriptorKey, pfd);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    try {
                        // If the open above failed, the lookup returns null and the resulting
                        // exception is caught, which leaves fileDescriptor null and no writer
                        // made.
                        fileDescriptor = ((ParcelFileDescriptor) descriptors.get(descriptorKey)).getFileDescriptor();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (fileDescriptor != null) writer = new FileChannelAdapter(new FileOutputStream(fileDescriptor).getChannel());
                } else {
                    try {
                        File file = new File(path);
                        writer = new FileChannelAdapter(new FileOutputStream(file).getChannel());
                    } catch (FileNotFoundException exception) {
                        exception.printStackTrace();
                    }
                }
                try {
                    encoder = format.equalsIgnoreCase("mov") ? new MovieMuxer(writer, FileBrand.MOV.brandValue) : new MovieMuxer(writer, FileBrand.MP4.brandValue);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 5:
                if (!running) {
                    return;
                }
                MediaFormat format = (MediaFormat) message.obj;
                float ratio = message.getData().getFloat("desqueeze");
                int rotationDegrees = message.getData().getInt("orientation");
                int hProfile = message.getData().getInt("framemode");
                // Maps framemode 2 to 3, 1 to 2, and any other value, including a missing key read
                // as 0, to 1; the result goes to addVideoTrack.
                if (hProfile == 2) {
                    hProfile = 3;
                } else if (hProfile == 1) {
                    hProfile = 2;
                } else {
                    hProfile = 1;
                }
                if (encoder != null && format != null) {
                    try {
                        // HEVC and Dolby Vision share this path, which reads all parameter sets
                        // from csd-0 alone.
                        if (format.getString("mime").equals("video/hevc") || format.getString("mime").equals("video/dolby-vision")) {
                            ByteBuffer byteBuffer = format.getByteBuffer("csd-0");
                            if (byteBuffer == null) return;
                            byte[] csd0ByteArray = BufferUtil.copy(byteBuffer).array();
                            BitReader br0 = BitReader.create(byteBuffer);
                            br0.readBits(16);
                            // The upper 16 bits of the first 32-bit word are discarded and the
                            // lower half is used as the VPS length. A start code 00 00 00 01 reads
                            // as 1, so such data is left as is; a larger value means each 4-byte
                            // length prefix in the array is overwritten with 00 00 00 01.
                            int vpsSize = br0.readBits(16);
                            if (vpsSize > 1) {
                                csd0ByteArray[2] = 0;
                                csd0ByteArray[1] = 0;
                                csd0ByteArray[0] = 0;
                                csd0ByteArray[3] = 1;
                                br0.skipBits(vpsSize * 8);
                                br0.readBits(16);
                                int spsSize = br0.readBits(16);

                                // The SPS prefix follows the 4-byte VPS prefix and the VPS. For
                                // example, vpsSize 24 and spsSize 40 put it at bytes 28 to 31, and
                                // the PPS prefix at bytes 72 to 75.
                                csd0ByteArray[6 + vpsSize] = 0;
                                csd0ByteArray[5 + vpsSize] = 0;
                                csd0ByteArray[4 + vpsSize] = 0;
                                csd0ByteArray[7 + vpsSize] = 1;
                                br0.skipBits(spsSize * 8);

                                br0.readBits(16);
                                int ppsSize = br0.readBits(16);

                                csd0ByteArray[2 + vpsSize + spsSize + 8] = 0;
                                csd0ByteArray[1 + vpsSize + spsSize + 8] = 0;
                                csd0ByteArray[vpsSize + spsSize + 8] = 0;
                                csd0ByteArray[3 + vpsSize + spsSize + 8] = 1;
                                br0.skipBits(ppsSize * 8);
                            }

                            ByteBuffer extraData = ByteBuffer.wrap(csd0ByteArray);
                            VideoSpec videoSpec = new VideoSpec();
                            videoSpec.size = new FrameSize(format.getInteger("width"), format.getInteger("height"));
                            // Pixel aspect is the desqueeze factor in hundredths: 1.33 gives
                            // 133/100, and 2.0 gives 200/100.
                            videoSpec.pixelAspect = new Ratio(Math.round(ratio * 100), 100);
                            videoTrack = encoder.addVideoTrack(MovieMuxer.H265, videoSpec, extraData, trackIndexes, bitrate, rotationDegrees, flags, hProfile);
                            videoStarted = true;

                        } else if (format.getString("mime").equals("video/avc")) {
                            ByteBuffer csd0ByteBuffer = format.getByteBuffer("csd-0");
                            ByteBuffer csd1ByteBuffer = format.getByteBuffer("csd-1");
                            // Both csd buffers are needed; if either is missing, no track is added
                            // and videoStarted stays false.
                            if (csd0ByteBuffer == null || csd1ByteBuffer == null) return;
                            byte[] csd0ByteArray = BufferUtil.copy(csd0ByteBuffer).array();
                            BitReader spsBr = BitReader.create(csd0ByteBuffer);
                            spsBr.readBits(16);
                            // This is the low half of the first 32-bit word.
                            // Above 1 it is read as a length prefix and replaced with a start
                            // code.
                            int lengthPrefix = spsBr.readBits(16);
                            if (lengthPrefix > 1) {
                                csd0ByteArray[2] = 0;
                                csd0ByteArray[1] = 0;
                                csd0ByteArray[0] = 0;
                                csd0ByteArray[3] = 1;
                            }

                            ByteBuffer spsByteBuffer = ByteBuffer.wrap(csd0ByteArray);
                            byte[] csd1ByteArray = BufferUtil.copy(csd1ByteBuffer).array();
                            BitReader ppsBr = BitReader.create(csd1ByteBuffer);

                            ppsBr.readBits(16);
                            lengthPrefix = ppsBr.readBits(16);
                            if (lengthPrefix > 1) {
                                csd1ByteArray[2] = 0;
                                csd1ByteArray[1] = 0;
                                csd1ByteArray[0] = 0;
                                csd1ByteArray[3] = 1;
                            }

                            ByteBuffer ppsByteBuffer = ByteBuffer.wrap(csd1ByteArray);
                            // The SPS buffer and then the PPS buffer are copied in, and the flip
                            // sets the limit to their combined length so reading starts at 0.
                            ByteBuffer avcC = ByteBuffer.allocate(spsByteBuffer.capacity() + ppsByteBuffer.capacity());

                            avcC.put(spsByteBuffer);
                            avcC.put(ppsByteBuffer);
                            ((Buffer) avcC).flip();
                            VideoSpec videoSpec = new VideoSpec();
                            videoSpec.size = new FrameSize(format.getInteger("width"), format.getInteger("height"));
                            videoSpec.pixelAspect = new Ratio(Math.round(ratio * 100), 100);
                            videoTrack = encoder.addVideoTrack(Codec.H264, videoSpec, avcC, trackIndexes, bitrate, rotationDegrees, flags, hProfile);
                            videoStarted = true;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            case 6:
                if (!running) {
                    return;
                }
                MediaFormat aacFormat = (MediaFormat) message.obj;
                if (encoder != null && aacFormat != null) {
                    try {
                        ByteBuffer csdBuffer = aacFormat.getByteBuffer("csd-0");
                        // Without csd-0, no AAC track is added and audioStarted is left as it was.
                        if (csdBuffer != null) {
                            AppStorage aacConfig = AacConfigParser.parse(BufferUtil.copy(csdBuffer));
                            AudioSpec parsedSpec = aacConfig != null ? (AudioSpec) aacConfig.value : null;
                            // Uses the spec parsed from csd-0 when the parser yields one, and
                            // otherwise builds one from the format's sample-rate and
                            // channel-count.
                            AudioSpec decoderSpecificData =
                                    parsedSpec == null ?
                                    new AudioSpec(aacFormat.getInteger("sample-rate"),
                                            aacFormat.getInteger("channel-count")) : parsedSpec;
                            aacTrack = encoder.addAudioTrack(Codec.AAC, decoderSpecificData, aacFormat.getInteger("bitrate"), BufferUtil.copy(csdBuffer));
                            audioStarted = true;
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            case 7:
                if (!running) {
                    return;
                }
                AudioFormat pcmFormat = (AudioFormat) message.obj;
                int sampleRate = message.arg1;
                if (encoder == null || pcmFormat == null) return;

                try {
                    if (pcmFormat.getEncoding() == AudioFormat.ENCODING_PCM_FLOAT) {
                        // arg1 overrides the format's sample rate only when positive; for example,
                        // arg1 0 with a 48000 Hz format gives 48000. Float PCM is stored as 32-bit
                        // samples, and anything else as 16-bit with the big-endian flag taken from
                        // the native byte order.
                        AudioSpec pcmAudioFormat = new AudioSpec(sampleRate <= 0 ? pcmFormat.getSampleRate() : sampleRate, 32, pcmFormat.getChannelCount(), false, true);
                        pcmTrack = encoder.addPcmTrack(pcmAudioFormat);
                    } else {
                        AudioSpec pcmAudioFormat = new AudioSpec(sampleRate <= 0 ? pcmFormat.getSampleRate() : sampleRate, 16, pcmFormat.getChannelCount(), ByteOrder.nativeOrder().equals(ByteOrder.BIG_ENDIAN), false);
                        pcmTrack = encoder.addPcmTrack(pcmAudioFormat);
                    }
                    audioStarted = true;
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 8:
                if (!running) {
                    return;
                }
                if (encoder != null) {
                    try {
                        // Takes the muxer's next track id and advances it, then links the track to
                        // videoTrack, so case 5 must have added the video track first.
                        TimecodeTrack track = new TimecodeTrack(encoder.nextTrackId++);
                        encoder.addTrack(track);
                        timecodeTrack = track;
                        videoTrack.timecodeTrack = track;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                break;
            case 9:
                if (!running || encoder == null) {
                    return;
                }
                // The gyro samples' track (case 19), of the MIME type of the format in obj.
                metadataTrack = encoder.addDataTrack(((MediaFormat) message.obj).getString(MediaFormat.KEY_MIME));
                break;
            case 10:
                if (!running || encoder == null) {
                    return;
                }
                Map keyedMeta = (Map) message.getData().getSerializable("keyedMeta");
                Map itunesMeta = (Map) message.getData().getSerializable("itunesMeta");

                // A fresh meta box replaces any earlier one, so only the maps from the last case
                // 10 message are kept.
                encoder.metaBox = MetaBox.createMetaBox();
                encoder.metaBox.setKeyedMeta(keyedMeta);
                encoder.metaBox.setItunesMeta(itunesMeta);
                break;

            case 15:
                if (!running) {
                    return;
                }
                MediaPacket videoPacket = (MediaPacket) message.obj;
                // Video packets that arrive before case 5 added a track are dropped; cases 16 and
                // 19 do the same for the AAC and metadata tracks.
                if (encoder == null || videoTrack == null) return;
                try {
                    videoTrack.addFrame(videoPacket);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            case 16:
                if (!running) {
                    return;
                }
                MediaPacket aacPacket = (MediaPacket) message.obj;
                if (encoder == null || aacTrack == null) return;
                try {
                    aacTrack.addFrame(aacPacket);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            case 17:
                if (!running) {
                    return;
                }
                MediaPacket pcmPacket = (MediaPacket) message.obj;
                if (encoder == null || pcmTrack == null) return;
                try {
                    ByteBuffer pcm = pcmPacket.data;
                    // The queued buffer is a duplicate: it shares content with the packet's buffer
                    // but keeps its own position and limit.
                    pcm = pcm.duplicate().duplicate();
                    pcmTrack.pendingBuffers.add((Buffer) pcm);
                    // Only whole frames count: 4096 bytes at a frameSize of 4 give 1024, which is
                    // added to both frame counters and, multiplied by frameDuration, to
                    // pendingDuration.
                    int samplesInBuffer = pcm.remaining() / pcmTrack.frameSize;
                    pcmTrack.totalFrames += samplesInBuffer;
                    pcmTrack.pendingFrames += samplesInBuffer;
                    long previousDuration = pcmTrack.pendingDuration;
                    long samples = samplesInBuffer;
                    pcmTrack.pendingDuration = previousDuration + samples * pcmTrack.frameDuration;
                    int mode = pcmTrack.flushMode;
                    boolean flush = true;
                    boolean validMode = mode == 1 || mode == 2;
                    Formatter2.checkState("", validMode);
                    // Mode 1 flushes on an exact frame count, mode 2 once enough duration is pending
                    if (pcmTrack.flushMode != 1 || pcmTrack.pendingFrames * pcmTrack.chunkSize.den != pcmTrack.chunkSize.num) {
                        flush = false;
                        if (pcmTrack.flushMode == 2 && pcmTrack.pendingDuration > 0) {
                            Ratio chunk = pcmTrack.chunkSize;
                            long den = chunk.den;
                            long duration = pcmTrack.pendingDuration;
                            long scaledDuration = den * duration;
                            int num = chunk.num;
                            int timescale = pcmTrack.timescale;
                            // Mode 2 flushes once pendingDuration / timescale reaches num / den.
                            // With chunkSize 1/2 at timescale 48000, a pendingDuration of 24000
                            // gives 48000 >= 48000, so it flushes.
                            if (scaledDuration >= num * timescale) {
                                flush = true;
                            }
                        }
                    }
                    if (flush) {
                        pcmTrack.flushChunk();
                    }
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            case 18:
                if (!running) {
                    return;
                }
                Timecode timecode = (Timecode) message.obj;
                byte[] tsBytes = message.getData().getByteArray("timecodeBuffer");

                // The raw timecode bytes are optional; without a "timecodeBuffer" entry, the
                // packet's data is null.
                ByteBuffer tsBuffer = tsBytes != null ? ByteBuffer.wrap(tsBytes) : null;
                if (encoder == null || timecodeTrack == null) return;
                try {
                    MediaPacket timecodePacket = new MediaPacket(tsBuffer, 0L, 1000, 1000L, 0L, 1, timecode, 0);
                    timecodeTrack.addTimecode(timecodePacket);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 19:
                if (!running) {
                    return;
                }
                MediaPacket metadataPacket = (MediaPacket) message.obj;
                if (encoder == null || metadataTrack == null) return;
                try {
                    metadataTrack.addFrame(metadataPacket);
                } catch (IOException exception) {
                    exception.printStackTrace();
                }
                break;
            case 90:
                if (!running) {
                    return;
                }
                // running is cleared before finishing, so a repeated 90 or any later sample
                // message is ignored.
                running = false;
                if (encoder != null) {
                    try {
                        // Finishing, closing the writer and closing the descriptor each have their
                        // own catch, so a failure in one step does not skip the next.
                        encoder.finish();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (writer != null) {
                        try {
                            writer.close();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                    if (useDescriptor || useFd) {
                        try {
                            ParcelFileDescriptor pfd = (ParcelFileDescriptor) descriptors.get(descriptorKey);
                            if (pfd != null) {
                                pfd.close();
                                descriptors.delete(descriptorKey);
                            }
                        } catch (Throwable exception) {
                            exception.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

}
