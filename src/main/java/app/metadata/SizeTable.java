/*
 * Loads the keyed metadata of an MP4 or MOV file into a mutable map, lets the caller edit
 * keyedMeta, then writes it back. Loading parses the movie and copies the meta box's keyed
 * entries. Saving parses moov again from the file, swaps in the map and serializes the whole box.
 * An instance remembers either a file or a descriptor, and only the matching save works: saveFile
 * needs fromFile, and saveDescriptor needs fromDescriptor.
 */
package app.metadata;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.jcodec.containers.mp4.MP4Util;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MetaBox;
import org.jcodec.containers.mp4.boxes.MetaValue;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.NodeBox;

import channel.FileChannelAdapter;
import channel.SeekableChannel;

/**
 * The keyed metadata (moov/meta: keys and ilst) of an MP4 or MOV file, read from a path or an open
 * file descriptor and saved back the same way. The new moov goes where the old one was when it
 * fits there or ends the file; otherwise it is appended and the old one becomes a free box.
 */
public final class SizeTable {
    /**
     * A LinkedHashMap copy, so entries keep the file's order and edits here change nothing on disk
     * until a save.
     */
    public final Map<String, MetaValue> keyedMeta;
    private final File file;
    private final FileDescriptor descriptor;

    private SizeTable(Map<String, MetaValue> keyedMeta, File file, FileDescriptor descriptor) {
        this.keyedMeta = keyedMeta;
        this.file = file;
        this.descriptor = descriptor;
    }

    public static SizeTable fromFile(File file) throws IOException {
        // The adapter is closed as soon as the metadata is read; saveFile opens the file again.
        try (FileChannelAdapter channel = new FileChannelAdapter(new FileInputStream(file).getChannel())) {
            return new SizeTable(readKeyedMeta(channel), file, null);
        }
    }

    /** The descriptor is only read from and written to; it stays open. */
    public static SizeTable fromDescriptor(FileDescriptor descriptor) throws IOException {
        return new SizeTable(readKeyedMeta(new FileChannelAdapter(new FileInputStream(descriptor).getChannel())),
                null, descriptor);
    }

    public void saveFile() throws IOException {
        try (FileChannelAdapter channel = new FileChannelAdapter(new RandomAccessFile(file, "rw").getChannel())) {
            save(channel, channel);
        }
    }

    public void saveDescriptor() throws IOException {
        // Reading and writing go through two separate channels over the same descriptor; each
        // write sequence in save starts by setting the output position.
        save(new FileChannelAdapter(new FileInputStream(descriptor).getChannel()),
                new FileChannelAdapter(new FileOutputStream(descriptor).getChannel()));
    }

    private static Map<String, MetaValue> readKeyedMeta(SeekableChannel channel) throws IOException {
        // If the movie has no meta box, or the box has no keyed map, the result is an empty map
        // rather than null.
        MetaBox meta = NodeBox.findFirst(MP4Util.parseMovieChannel(channel), MetaBox.class, MetaBox.fourcc());
        Map<String, MetaValue> map = meta != null ? meta.getKeyedMeta() : null;
        return map != null ? new LinkedHashMap<>(map) : new LinkedHashMap<>();
    }

    private void save(SeekableChannel input, SeekableChannel output) throws IOException {
        // moov is parsed afresh at save time, so everything in it except the keyed metadata is
        // written back as the file holds it now.
        MP4Util.Atom atom = MP4Util.findFirstAtom("moov", input);
        MovieBox moov = (MovieBox) atom.parseBox(input);
        MetaBox meta = NodeBox.findFirst(moov, MetaBox.class, MetaBox.fourcc());
        if (meta == null) {
            meta = MetaBox.createMetaBox();
            moov.add(meta);
        }
        // keyedMeta becomes the meta box's keyed metadata; if moov had no meta box, one was just
        // added to it.
        meta.setKeyedMeta(keyedMeta);
        ByteBuffer box = MP4Util.writeBox(moov, MP4Util.estimateMoovBoxSize(moov));
        long oldSize = atom.getHeader().getSize();
        // gap is the room the old box leaves over the new one: positive when the new moov is
        // smaller, negative when it grew.
        long gap = oldSize - box.remaining();
        // last is true when nothing follows the old moov, so the new box can grow or shrink at the
        // end of the file.
        boolean last = atom.getOffset() + oldSize >= input.size();
        // Writing in place needs the file end, an exact fit, or a leftover of at least 8 bytes,
        // the smallest box header, to fill with a free box. A leftover of 1 to 7 bytes, or a
        // larger box in the middle of the file, takes the append path.
        if (last || gap == 0 || gap >= 8) {
            output.setPosition(atom.getOffset());
            output.write(box);
            if (last && gap > 0) {
                // A smaller moov at the end trims the file to offset plus the new size; e.g. an
                // old 1000-byte moov at offset 40 rewritten as 990 bytes ends the file at 1030.
                output.truncate(atom.getOffset() + oldSize - gap);
            } else if (gap >= 8) {
                // When the box is not at the end, the leftover right after the new box becomes a
                // free box; e.g. 1000 bytes rewritten as 990 are followed by a 10-byte free box.
                writeFree(output, gap);
            }
        } else {
            // The new moov is appended at the end of the file. Its old place keeps its size but
            // gets a free header, and the media data does not move, so its offsets still hold.
            output.setPosition(input.size());
            output.write(box);
            output.setPosition(atom.getOffset());
            writeFree(output, oldSize);
        }
    }

    private static void writeFree(SeekableChannel output, long size) throws IOException {
        // 16 bytes leave room for a header with a 64-bit size; only the header is written, and the
        // old bytes after it stay as the free box's body.
        ByteBuffer header = ByteBuffer.allocate(16);
        Header.createHeader("free", size).write(header);
        header.flip();
        output.write(header);
    }
}
