/*
 * Collects many small, mostly unrelated callbacks behind one class, with the int field kind
 * choosing what fetch, get, b, readBoxBuffer, findMoovBox, parseBox and provideSummary return. The
 * largest part edits an MP4 file's box tree without changing its length. moveMoovToFront finds the
 * top-level moov box, reads it and any moof boxes into buffers sized to the original boxes, and
 * hands the parsed boxes to a MoovCallback. It then writes each edited box back into its own
 * buffer through writeBoxToBuffer, which pads the leftover space with a free box. rewriteInPlace,
 * rewriteDescriptor and rewriteCopy then write those buffers at the original offsets, either into
 * the same file or into a copy. The rest are static helpers for MD5 hex strings, index checks,
 * line paths and text deletion around the cursor, plus several no-op or pass-through methods.
 */
package app.mp4;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.KeyListener;
import android.text.method.TransformationMethod;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.emoji2.text.l_2;
import androidx.emoji2.text.z_2;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.h0_2;
import androidx.lifecycle.j0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.a8;
import com.google.android.gms.internal.measurement.b8;
import com.google.android.gms.internal.measurement.b9;
import com.google.android.gms.internal.measurement.c8;
import com.google.android.gms.internal.measurement.c9;
import com.google.android.gms.internal.measurement.e9;
import com.google.android.gms.internal.measurement.j8;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.k8;
import com.google.android.gms.internal.measurement.l8;
import com.google.android.gms.internal.measurement.m8;
import com.google.android.gms.internal.measurement.n8;
import com.google.android.gms.internal.measurement.n9;
import com.google.android.gms.internal.measurement.o8;
import com.google.android.gms.internal.measurement.o9;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.q9;
import com.google.android.gms.internal.measurement.r8;
import com.google.android.gms.internal.measurement.t8;
import com.google.android.gms.internal.measurement.u7;
import com.google.android.gms.internal.measurement.u8;
import com.google.android.gms.internal.measurement.v7;
import com.google.android.gms.internal.measurement.w7;
import com.google.android.gms.internal.measurement.x7;
import com.google.android.gms.internal.measurement.y7;
import com.google.android.gms.internal.measurement.z7;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.components.ComponentRegistrar;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

import app.camera.CaptureSettings;

import boxio.BoxFactory;
import boxio.BoxLocation;
import boxio.BoxParser;
import boxio.BoxScanner;

import channel.FileChannelAdapter;
import channel.ReadWriteChannel;
import channel.SeekableChannel;

import components.Component;
import components.RegistrarProcessor;

import eventstore.EventStoreConfig;
import eventstore.SchemaManager;

import executor.SafeExecutor;

import flags.FlagSupplier;

import inject.Provider;

import loader.LoaderViewModel;

import lv.brivirio.mcpro24fps.MainActivity;
import org.jcodec.common.Tuple;
import org.jcodec.containers.mp4.boxes.Box;
import org.jcodec.containers.mp4.boxes.Header;
import org.jcodec.containers.mp4.boxes.MovieBox;
import org.jcodec.containers.mp4.boxes.MovieFragmentBox;
import org.jcodec.containers.mp4.boxes.NodeBox;
import lv.brivirio.mcpro24fps.red.R;

import menu.MenuBuilder;
import menu.MenuCallback;

import movie.MoovCallback;

import nio.NioUtils;

import trace.TracingFactory;


import values.ValueSupplier;

/** Shared implementation behind several small callbacks; the behaviour is selected by {@link #kind}. */
public class Mp4Relocator implements MenuCallback, ValueSupplier, FlagSupplier, j0_2, Provider, RegistrarProcessor
{
    public static Mp4Relocator primary;
    public static Mp4Relocator secondary;
    public static Mp4Relocator tertiary;
    /**
     * Reflective handle to View's mViewFlags, looked up at most once; it stays null if the lookup
     * failed.
     */
    public static Field viewFlagsField;
    /**
     * Set after the first lookup attempt, whether or not it succeeded, so a missing field is not
     * searched for again on each call.
     */
    public static boolean viewFlagsFieldFetched;
    /**
     * Chooses the behaviour of every switch in this class; any value not named in a switch takes
     * that switch's default branch.
     */
    public int kind;

    /**
     * Kind 17 makes provideSummary treat the preference as an EditTextPreference and makes fetch
     * return a Long.
     */
    public Mp4Relocator() {
        kind = 17;
    }

    /**
     * Any exception, including one from FirebaseAnalytics.getInstance, is swallowed, so the caller
     * never learns whether the value was passed on.
     */
    public static void setAnalyticsEnabled(MainActivity activity, boolean enabled) {
        try {
            FirebaseAnalytics instance = FirebaseAnalytics.getInstance(activity);
            Boolean value = enabled;
            k1_2 client = instance.a;
            client.b(new p1_2(client, value, 1));
        } catch (Exception e) {}
    }

    /**
     * Returns the 32-character lowercase hex form of the MD5 digest of the string's bytes in the
     * platform default charset, or null if MD5 is unavailable.
     */
    public static String md5Hex(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes());
            StringBuffer buffer = new StringBuffer();
            for (int index = 0; index < digest.length; index++) {
                // OR-ing 0x100 forces three hex digits, so substring(1, 3) always yields two
                // zero-padded digits: byte 0x0a gives "10a" and then "0a", and byte -1 gives 0x1ff
                // and then "ff".
                buffer.append(Integer.toHexString(digest[index] & 0xff | 0x100).substring(1, 3));
            }
            return buffer.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    /**
     * Accepts 0 to size-1, so with size 3 an index of 3 throws here.
     */
    public static void checkElementIndex(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(androidx.activity.e_2.indexSizeMessage("index: ", index, ", size: ", size));
        }
    }

    /**
     * Accepts 0 to size inclusive, one past the last element, so with size 3 an index of 3 passes
     * and 4 throws.
     */
    public static void checkPositionIndex(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(androidx.activity.e_2.indexSizeMessage("index: ", index, ", size: ", size));
        }
    }

    public static Path linePath(float x1, float y1, float x2, float y2) {
        Path path = new Path();
        path.moveTo(x1, y1);
        path.lineTo(x2, y2);
        return path;
    }

    /**
     * Deletes text around a collapsed cursor only when the range touches at least one z_2 span;
     * the range is then widened to cover every such span whole. Returns false, deleting nothing,
     * for null arguments, negative lengths, a non-empty selection, a range that splits a surrogate
     * pair, or when no span is found.
     */
    public static boolean handleDeleteSurroundingText(InputConnection connection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        Object lock = l_2.i;
        boolean handled = false;
        if (editable != null && connection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            if (selectionStart != -1 && selectionEnd != -1 && selectionStart == selectionEnd) {
                int length;
                if (inCodePoints) {
                    // beforeLength is already known to be non-negative, so the max only restates
                    // that; remaining counts code points, not chars.
                    int remaining = Math.max(beforeLength, 0);
                    int textLength = editable.length();
                    // Walk back over code points, treating a surrogate pair as one
                    findStart: {
                        // A cursor outside the text falls through to selectionStart = -1, which
                        // makes the method return false.
                        if (selectionStart >= 0 && textLength >= selectionStart && remaining >= 0) {
                            scanBack: while (true) {
                                int pendingSurrogate = 0;
                                while (true) {
                                    // Once every requested code point is counted, selectionStart
                                    // is the first char to delete; for example, with "a" + emoji +
                                    // "b" and the cursor at 3, one code point back stops at 1.
                                    if (remaining == 0) {
                                        break findStart;
                                    }
                                    // Reaching the start of the text clamps to 0 unless a low
                                    // surrogate is still waiting for its high half, which counts
                                    // as a broken pair.
                                    if (--selectionStart < 0) {
                                        if (pendingSurrogate != 0) {
                                            break scanBack;
                                        }
                                        selectionStart = 0;
                                        break findStart;
                                    }
                                    char charAt = editable.charAt(selectionStart);
                                    // A low surrogate seen earlier must be preceded by a high one;
                                    // the pair counts as a single code point, and the outer loop
                                    // then resets the pending state.
                                    if (pendingSurrogate != 0) {
                                        if (!Character.isHighSurrogate(charAt)) {
                                            break scanBack;
                                        }
                                        remaining--;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remaining--;
                                        continue;
                                    }
                                    // Walking backwards, a high surrogate found first has no low
                                    // half after it, so the text is treated as malformed.
                                    if (Character.isHighSurrogate(charAt)) {
                                        break scanBack;
                                    }
                                    pendingSurrogate = 1;
                                }
                            }
                        }
                        // Reached only on malformed input or a cursor out of range; -1 marks the
                        // failure that is checked after both walks.
                        selectionStart = -1;
                    }
                    int remainingAfter = Math.max(afterLength, 0);
                    length = editable.length();
                    // Walk forward over code points, treating a surrogate pair as one
                    findEnd: {
                        // The forward walk mirrors the backward one. Here length becomes the
                        // exclusive end of the range, or -1 on failure.
                        if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                            scanForward: while (true) {
                                int pendingSurrogate = 0;
                                while (true) {
                                    if (remainingAfter == 0) {
                                        length = selectionEnd;
                                        break findEnd;
                                    }
                                    // Running off the end leaves length as the text length, which
                                    // equals selectionEnd at this point, unless a high surrogate
                                    // is still unpaired.
                                    if (selectionEnd >= length) {
                                        if (pendingSurrogate != 0) {
                                            break scanForward;
                                        }
                                        break findEnd;
                                    }
                                    char charAt = editable.charAt(selectionEnd);
                                    if (pendingSurrogate != 0) {
                                        if (!Character.isLowSurrogate(charAt)) {
                                            break scanForward;
                                        }
                                        remainingAfter--;
                                        selectionEnd++;
                                        break;
                                    }
                                    if (!Character.isSurrogate(charAt)) {
                                        remainingAfter--;
                                        selectionEnd++;
                                        continue;
                                    }
                                    if (Character.isLowSurrogate(charAt)) {
                                        break scanForward;
                                    }
                                    // A high surrogate is stepped over and must be followed by a
                                    // low one, checked on the next pass.
                                    selectionEnd++;
                                    pendingSurrogate = 1;
                                }
                            }
                        }
                        length = -1;
                    }
                    // A broken pair on either side cancels the whole deletion rather than deleting
                    // a partial range.
                    if (selectionStart == -1 || length == -1) {
                        return handled;
                    }
                } else {
                    // In char mode the range is simply clamped to the text: the cursor at 2 with
                    // beforeLength 5 starts at 0.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    length = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Only spans overlapping the computed range are considered; the union of their
                // extents and the range is what gets deleted.
                z_2[] spans = editable.getSpans(selectionStart, length, z_2.class);
                if (spans != null && spans.length > 0) {
                    for (z_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        length = Math.max(spanEnd, length);
                    }
                    int deleteStart = Math.max(selectionStart, 0);
                    int deleteEnd = Math.min(length, editable.length());
                    // Wrapping the delete in a batch edit lets the connection report the change as
                    // one edit.
                    connection.beginBatchEdit();
                    editable.delete(deleteStart, deleteEnd);
                    connection.endBatchEdit();
                    handled = true;
                }
            }
        }
        return handled;
    }

    /** Writes the box into the buffer and fills any space left with a "free" box. */
    public static boolean writeBoxToBuffer(ByteBuffer buffer, Box box) {
        try {
            ((Buffer) buffer).clear();
            // clear() resets position to 0 and limit to capacity, so the box is written from the
            // start of the buffer's original-size space; a box larger than the buffer raises
            // BufferOverflowException.
            box.write(buffer);
            if (buffer.hasRemaining()) {
                // A free box needs 8 bytes, a 4-byte size and a 4-byte type, so a gap of 1 to 7
                // bytes cannot be filled and the box is reported as not fitting. For example, a
                // 1000-byte buffer and a 995-byte box fail.
                if (buffer.remaining() < 8) {
                    return false;
                }
                // The size written is the whole gap including this header, so a 900-byte box in a
                // 1000-byte buffer gets a 100-byte free box. After the flip, the limit ends just
                // past the 8-byte header, so the free box's body is not part of the readable data.
                buffer.putInt(buffer.remaining());
                buffer.put(new byte[]{102, 114, 101, 101});
            }
            ((Buffer) buffer).flip();
            return true;
        } catch (BufferOverflowException e) {
            // The edited box grew past its original size and cannot be written in place.
            return false;
        }
    }

    public void setEnabled(boolean enabled) {}

    public void setAllCaps(boolean allCaps) {}

    /**
     * Replaces the bits under mask 0xc in the view's mViewFlags with those of flags and keeps all
     * other current bits: 0x1f with flags 0x4 gives 0x17. The method does nothing if the field
     * could not be found.
     */
    public void setViewVisibilityFlags(View view, int flags) {
        if (!viewFlagsFieldFetched) {
            try {
                (Mp4Relocator.viewFlagsField = View.class.getDeclaredField("mViewFlags")).setAccessible(true);
            } catch (NoSuchFieldException e) {}
            viewFlagsFieldFetched = true;
        }
        Field field = Mp4Relocator.viewFlagsField;
        if (field != null) {
            try {
                int current = field.getInt(view);
                // The field is read and written through the shared static handle; an
                // IllegalAccessException leaves the flags unchanged.
                Mp4Relocator.viewFlagsField.setInt(view, flags | current & ~0xc);
            } catch (IllegalAccessException e) {}
        }
    }

    public TransformationMethod wrapTransformationMethod(TransformationMethod method) {
        return method;
    }

    @Override
    public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

    /**
     * modelClass is ignored: kind 0 builds an n0_2 with true, and every other kind builds a
     * LoaderViewModel.
     */
    @Override
    public h0_2 b(Class modelClass) {
        switch (kind) {
            case 0:
                return new n0_2(true);
            default:
                return new LoaderViewModel();
        }
    }

    /**
     * Returns the registrar's components in their original order. Each named component is rebuilt
     * with the same fields but a TracingFactory as its factory, and unnamed ones pass through as
     * they are.
     */
    @Override
    public List processRegistrar(ComponentRegistrar registrar) {
        ArrayList list = new ArrayList<>();
        for (Component component : (List<Component>) registrar.getComponents()) {
            String name = component.name;
            if (name != null) {
                TracingFactory factory = new TracingFactory(1, component, name);
                component = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, factory, component.publishedEvents);
            }
            list.add(component);
        }
        return list;
    }

    @Override
    public boolean onOpenSubMenu(MenuBuilder menu) {
        return false;
    }

    /**
     * Each kind reads one static value and returns it boxed as Boolean, Integer, Long or String.
     * The getClass call on the k.get() result only forces a NullPointerException if that result is
     * null.
     */
    @Override
    public Object fetch() {
        switch (kind) {
            case 0:
                {
                    ((t8) (u8) r8.k.get()).getClass();
                    return ((Boolean) t8.a.a()).booleanValue();
                }
            case 1:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    // The Long is narrowed with an int cast, so only its low 32 bits are kept.
                    return (int) ((Long) a8.S.a()).longValue();
                }
            case 2:
                {
                    ((b8) (c8) z7.k.get()).getClass();
                    return ((Boolean) b8.a.a()).booleanValue();
                }
            case 3:
                {
                    ((n8) (o8) l8.k.get()).getClass();
                    return ((Boolean) n8.b.a()).booleanValue();
                }
            case 4:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.T.a()).longValue();
                }
            case 5:
                {
                    ((m8) (j8) k8.k.get()).getClass();
                    return ((Boolean) m8.b.a()).booleanValue();
                }
            case 6:
                {
                    ((n8) (o8) l8.k.get()).getClass();
                    return ((Boolean) n8.a.a()).booleanValue();
                }
            case 7:
                {
                    ((q9) (n9) o9.k.get()).getClass();
                    return ((Boolean) q9.a.a()).booleanValue();
                }
            case 8:
                {
                    ((m8) (j8) k8.k.get()).getClass();
                    return ((Boolean) m8.a.a()).booleanValue();
                }
            case 9:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.R.a()).longValue();
                }
            case 10:
                {
                    ((v7) (w7) u7.k.get()).getClass();
                    return ((Boolean) v7.a.a()).booleanValue();
                }
            case 11:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.U.a()).longValue();
                }
            case 12:
                {
                    ((e9) (b9) c9.k.get()).getClass();
                    return ((Boolean) e9.c.a()).booleanValue();
                }
            case 13:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.W.a()).longValue();
                }
            case 14:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.Q.a()).longValue();
                }
            case 15:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (String) a8.a0.a();
                }
            case 16:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (int) ((Long) a8.p.a()).longValue();
                }
            case 17:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.L.a()).longValue();
                }
            case 18:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return (String) a8.l.a();
                }
            case 19:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.b.a()).longValue();
                }
            case 20:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.b0.a()).longValue();
                }
            case 21:
                {
                    ((e9) (b9) c9.k.get()).getClass();
                    return ((Boolean) e9.b.a()).booleanValue();
                }
            case 22:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.N.a()).longValue();
                }
            case 23:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.h.a()).longValue();
                }
            case 24:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.z.a()).longValue();
                }
            case 25:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.u.a()).longValue();
                }
            case 26:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.v.a()).longValue();
                }
            case 27:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.A.a()).longValue();
                }
            case 28:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.D.a()).longValue();
                }
            // Kinds outside 0 to 28 land here.
            default:
                {
                    ((a8) (x7) y7.k.get()).getClass();
                    return ((Long) a8.Z.a()).longValue();
                }
        }
    }

    /**
     * Kind 26 builds a new single-thread executor on every call, 27 and 28 return constants, and
     * every other kind returns EventStoreConfig.DEFAULT.
     */
    @Override
    public Object get() {
        switch (kind) {
            case 26:
                return new SafeExecutor(0, Executors.newSingleThreadExecutor());
            case 27:
                return "com.google.android.datatransport.events";
            case 28:
                return SchemaManager.SCHEMA_VERSION;
            default:
                {
                    EventStoreConfig config = EventStoreConfig.DEFAULT;
                    if (config == null) {
                        // The null check turns a missing default into an exception with this
                        // message instead of returning null.
                        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                    }
                    return config;
                }
        }
    }

    /**
     * Reads the moov box (and the moof boxes of a fragmented file), lets the callback edit them
     * and re-serialises each into a buffer of its original size. Returns the location and new
     * content of every box to overwrite, or null when a box no longer fits.
     */
    public LinkedList moveMoovToFront(ReadWriteChannel rw, MoovCallback callback) throws IOException {
        // The file must contain a top-level moov box, because a null location here makes
        // readBoxBuffer fail with a NullPointerException.
        BoxLocation moov = findMoovBox(rw);
        ByteBuffer buffer = readBoxBuffer(rw, moov);
        // parseBox consumes the header from the buffer; writeBoxToBuffer later clears it, so the
        // same buffer is reused for the edited box.
        MovieBox movie = (MovieBox) parseBox(buffer);
        LinkedList changes = new LinkedList<>();
        String[] path = {"mvex"};
        // Any mvex child under the movie marks the file as fragmented, and only then are moof
        // boxes read.
        if (NodeBox.findFirstPath(movie, Box.class, path) != null) {
            LinkedList fragments = new LinkedList<>();
            LinkedList moofs = new LinkedList<>();
            // A second top-level scan collects every moof box in file order.
            for (BoxLocation box : (ArrayList<BoxLocation>) BoxScanner.scan(rw)) {
                if ("moof".equals(box.header.getFourcc())) {
                    moofs.add(box);
                }
            }
            for (BoxLocation box : (LinkedList<BoxLocation>) moofs) {
                ByteBuffer fragBuf = readBoxBuffer(rw, box);
                // Each fragment's location and buffer go into the result now, before editing. The
                // buffer is later overwritten with the edited fragment, so the list holds the new
                // content.
                changes.add(Tuple.pair(box, fragBuf));
                fragments.add(Tuple.pair(fragBuf, (MovieFragmentBox) parseBox(fragBuf)));
            }
            MovieFragmentBox[] fragmentBoxes = (MovieFragmentBox[]) Tuple._2_project1(fragments).toArray(new MovieFragmentBox[0]);
            // The callback sees the movie and every fragment at once, before any of them is
            // serialised, so it can change them together.
            callback.beginFragments(movie, fragmentBoxes);
            for (Tuple._2 pair : (LinkedList<Tuple._2>) fragments) {
                // A fragment that no longer fits aborts the whole rewrite. Nothing has been
                // written to the file yet, because writing happens only in the callers.
                if (!writeBoxToBuffer((ByteBuffer) pair.v0, (Box) pair.v1)) {
                    return null;
                }
            }
        } else {
            callback.noFragments(movie);
        }
        // The moov box is serialised last, after the callback and the fragments, so the callback's
        // edits to it are included.
        if (!writeBoxToBuffer(buffer, movie)) {
            return null;
        }
        // The moov entry is always last in the list, after any moof entries.
        changes.add(Tuple.pair(moov, buffer));
        return changes;
    }

    /**
     * Both branches seek to the box offset and read exactly the box's declared size, header
     * included. The size is cast to int, so the box must fit in one buffer.
     */
    public ByteBuffer readBoxBuffer(ReadWriteChannel rw, BoxLocation box) throws IOException {
        switch (kind) {
            case 20:
                {
                    rw.setPosition(box.offset);
                    return NioUtils.fetchFrom(rw, (int) box.header.getSize());
                }
            default:
                {
                    rw.setPosition(box.offset);
                    return NioUtils.fetchFrom(rw, (int) box.header.getSize());
                }
        }
    }

    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    public KeyListener getKeyListener(KeyListener listener) {
        return listener;
    }

    /**
     * Returns the first top-level box of type moov in scan order, or null if there is none; both
     * branches behave the same.
     */
    public BoxLocation findMoovBox(ReadWriteChannel rw) throws IOException {
        int currentKind = kind;
        BoxLocation moov = null;
        switch (currentKind) {
            case 20:
                for (BoxLocation box : (ArrayList<BoxLocation>) BoxScanner.scan(rw)) {
                    if ("moov".equals(box.header.getFourcc())) {
                        moov = box;
                        break;
                    }
                }
                return moov;
            default:
                for (BoxLocation box : (ArrayList<BoxLocation>) BoxScanner.scan(rw)) {
                    if ("moov".equals(box.header.getFourcc())) {
                        moov = box;
                        break;
                    }
                }
                return moov;
        }
    }

    public Signature[] getSignatures(PackageManager manager, String packageName) throws PackageManager.NameNotFoundException {
        // The flag 64 is PackageManager.GET_SIGNATURES, which fills the signatures array of the
        // returned PackageInfo.
        return manager.getPackageInfo(packageName, 64).signatures;
    }

    public boolean isEnabled() {
        return false;
    }

    public boolean processSpannable(Spannable spannable) {
        return false;
    }

    /** Rewrites the boxes in place in the given file. */
    public boolean rewriteInPlace(File file, MoovCallback callback) throws IOException {
        // The file is opened read-write, so the edited boxes are read from and written to the same
        // channel.
        ReadWriteChannel rw = null;
        try {
            rw = new FileChannelAdapter(new RandomAccessFile(file, "rw").getChannel());
            // A null result means some box outgrew its space; false is then returned with the file
            // unchanged.
            List list = moveMoovToFront(rw, callback);
            if (list == null) {
                return false;
            }
            for (Tuple._2 pair : (List<Tuple._2>) list) {
                BoxLocation location = (BoxLocation) pair.v0;
                ByteBuffer data = (ByteBuffer) pair.v1;
                rw.setPosition(location.offset);
                // Each buffer's limit ends after the box and any free-box header, so only those
                // bytes are written. The rest of the old box stays in place, covered by the free
                // box's size, and the file length does not change.
                rw.write(data);
            }
        } finally {
            NioUtils.closeQuietly(rw);
        }
        return true;
    }

    /** Rewrites the boxes in place through the given file descriptor. */
    public boolean rewriteDescriptor(FileDescriptor descriptor, MoovCallback callback) throws IOException {
        // Reads and writes go through two separate channels opened on the same descriptor.
        ReadWriteChannel input = null;
        ReadWriteChannel output = null;
        try {
            input = new FileChannelAdapter(new FileInputStream(descriptor).getChannel());
            // A FileOutputStream built from a descriptor uses the already open file and does not
            // truncate it, so offsets found through the input channel still apply.
            output = new FileChannelAdapter(new FileOutputStream(descriptor).getChannel());
            // The boxes are read and edited through the input channel before anything is written
            // through the output channel.
            List list = moveMoovToFront(input, callback);
            if (list == null) {
                return false;
            }
            for (Tuple._2 pair : (List<Tuple._2>) list) {
                BoxLocation location = (BoxLocation) pair.v0;
                ByteBuffer data = (ByteBuffer) pair.v1;
                output.setPosition(location.offset);
                output.write(data);
            }
        } finally {
            NioUtils.closeQuietly(input);
            NioUtils.closeQuietly(output);
        }
        return true;
    }

    public InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        return connection;
    }

    /**
     * Reads the box header at the buffer's current position and then parses the body with
     * BoxFactory.DEFAULT; both branches are the same.
     */
    public Box parseBox(ByteBuffer buffer) {
        switch (kind) {
            case 20:
                return BoxParser.parseBox(buffer, Header.read(buffer), BoxFactory.DEFAULT);
            default:
                return BoxParser.parseBox(buffer, Header.read(buffer), BoxFactory.DEFAULT);
        }
    }

    /**
     * Kind 17 expects an EditTextPreference and any other kind a ListPreference; passing the other
     * type throws a ClassCastException.
     */
    public CharSequence provideSummary(Preference preference) {
        CharSequence summary = null;
        switch (kind) {
            case 17:
                {
                    EditTextPreference textPreference = (EditTextPreference) preference;
                    summary = textPreference.getText();
                    // TextUtils.isEmpty treats both null and "" as unset, so either case shows the
                    // not_set string resource instead of an empty summary.
                    return TextUtils.isEmpty(summary) ? textPreference.j.getString(R.string.not_set) : summary;
                }
            default:
                {
                    ListPreference listPreference = (ListPreference) preference;
                    summary = listPreference.getEntry();
                    return TextUtils.isEmpty(summary) ? listPreference.j.getString(R.string.not_set) : summary;
                }
        }
    }

    /**
     * Copies the file into a hidden sibling, replacing the edited boxes on the way,
     * then renames the copy over the original.
     */
    public void rewriteCopy(File file, CaptureSettings settings) throws IOException {
        // The copy is written next to the original under the same name with a leading dot, so the
        // rename stays in the same directory.
        File temp = new File(file.getParentFile(), "." + file.getName());
        ReadWriteChannel input = null;
        ReadWriteChannel output = null;
        try {
            input = (ReadWriteChannel) NioUtils.readableChannel(file);
            output = new FileChannelAdapter(new FileOutputStream(temp).getChannel());
            LinkedList list = moveMoovToFront(input, settings);
            // When an edited box does not fit, the partial copy is deleted and the original file
            // is left untouched.
            if (list == null) {
                temp.delete();
                return;
            }
            // The replacement buffers are keyed by their box's offset, so the copy loop can match
            // each scanned box to its new content.
            Map map = Tuple.asMap(Tuple._2map0(list, (Tuple.Mapper<BoxLocation, Long>) location -> location.offset));
            // The input is scanned again from the top, and every top-level box is written out in
            // order, so the copy keeps the same layout and length.
            for (BoxLocation box : (ArrayList<BoxLocation>) BoxScanner.scan((SeekableChannel) input)) {
                ByteBuffer replacement = (ByteBuffer) map.get(box.offset);
                if (replacement != null) {
                    // The whole original size is written, the free box's leftover bytes included.
                    ((Buffer) replacement).clear();
                    output.write(replacement);
                    continue;
                }
                // Unchanged box: copy it through in chunks
                input.setPosition(box.offset);
                // An unchanged box is copied exactly as long as its declared size, header
                // included.
                long remaining = box.header.getSize();
                // Copying uses 64 KiB chunks: a 150000-byte box is copied as 65536, 65536 and then
                // 18928 bytes.
                ByteBuffer chunk = ByteBuffer.allocate(65536);
                int read;
                do {
                    ((Buffer) chunk).position(0);
                    ((Buffer) chunk).limit((int) Math.min(remaining, chunk.capacity()));
                    // The limit set above stops the read at the box end, so no chunk spills into
                    // the next box. The loop ends at end of input or when the box is fully copied.
                    read = input.read(chunk);
                    if (read != -1) {
                        ((Buffer) chunk).flip();
                        output.write(chunk);
                        remaining -= (long) read;
                    }
                } while (read != -1 && remaining > 0L);
            }
        } finally {
            NioUtils.closeQuietly(input);
            NioUtils.closeQuietly(output);
        }
        // The copy replaces the original only after both channels are closed in the finally block.
        temp.renameTo(file);
    }

    /**
     * Sets kind directly, so any value is accepted, including ones that only reach default
     * branches.
     */
    public Mp4Relocator(int kind) {
        this.kind = kind;
    }

    /**
     * The second argument is ignored, and kind collapses to 1 when the first argument is 1 and to
     * 0 otherwise.
     */
    public Mp4Relocator(int kind, int unused) {
        this(kind != 1 ? 0 : 1);
    }

    /**
     * The object argument is ignored; only kind is stored.
     */
    public Mp4Relocator(int kind, Object unused) {
        this.kind = kind;
    }
}
