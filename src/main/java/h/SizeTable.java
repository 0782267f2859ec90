/*
 * Keeps two independent lists of Size per camera id, in two hash maps. The many alias methods
 * reduce to a few private helpers: listOf fetches or creates a stored list, replace stores a fresh
 * list built from an array, and append adds an array to the stored list. The single-size methods
 * add at index 0 or at the end. Reads never create entries, while every add creates the list it
 * needs. HashMap is not synchronized, so the table must stay on one thread or be locked by its
 * callers.
 */
package h;

import android.util.Size;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Output sizes per camera id. Each id has a primary list and a secondary list of larger,
 * high-resolution sizes. Verbs that put or set an array replace the list, the others add to its
 * end. Copying an id copies both of its lists as they are at that moment, so later changes to one
 * id never show in the other.
 */
public final class SizeTable {

    /**
     * Both maps use the same ids, but an id may have a list in one map and none in the other.
     */
    private final Map<String, List<Size>> primary;
    private final Map<String, List<Size>> secondary;

    /**
     * capacity only sizes the two hash maps at the start; they grow past it as needed.
     */
    public SizeTable(int capacity) {
        primary = new HashMap<>(capacity);
        secondary = new HashMap<>(capacity);
    }

    /** The primary sizes of id, empty when none were stored. */
    public List<Size> getSizes(String id) {
        // A stored list is returned itself, so changes made through it change the table. For an
        // unknown id the empty list is new and not stored, so anything added to it is lost.
        List<Size> sizes = primary.get(id);
        return sizes == null ? new ArrayList<>() : sizes;
    }

    /** The secondary sizes of id, empty when none were stored. */
    public List<Size> getSecondarySizes(String id) {
        List<Size> sizes = secondary.get(id);
        return sizes == null ? new ArrayList<>() : sizes;
    }

    private static List<Size> listOf(Map<String, List<Size>> lists, String id) {
        List<Size> sizes = lists.get(id);
        // Creates and stores the list on first use, so every add method works on an id never seen
        // before.
        if (sizes == null) {
            sizes = new ArrayList<>();
            lists.put(id, sizes);
        }
        return sizes;
    }

    private static void replace(Map<String, List<Size>> lists, String id, Size[] sizes) {
        // A new list is built rather than wrapping the array, so later writes to the caller's
        // array never reach the table. An empty array leaves id with an empty list rather than no
        // list.
        List<Size> list = new ArrayList<>();
        for (Size size : sizes) {
            list.add(size);
        }
        lists.put(id, list);
    }

    private static void append(Map<String, List<Size>> lists, String id, Size[] sizes) {
        // Appends in array order after the existing sizes and keeps duplicates.
        List<Size> list = listOf(lists, id);
        for (Size size : sizes) {
            list.add(size);
        }
    }

    // Primary list, replaced.

    public void putSizes(String id, Size[] sizes) {
        replace(primary, id, sizes);
    }

    public void setSizes(String id, Size[] sizes) {
        replace(primary, id, sizes);
    }

    public void putPrimarySizes(String id, Size[] sizes) {
        replace(primary, id, sizes);
    }

    public void setPrimarySizes(String id, Size[] sizes) {
        replace(primary, id, sizes);
    }

    public void setPreviewSizes(String id, Size[] sizes) {
        replace(primary, id, sizes);
    }

    /** Replaces the primary list of id with this one size. */
    public void setRecordingSize(String id, Size size) {
        replace(primary, id, new Size[]{size});
    }

    // Primary list, added to.

    public void addSizes(String id, Size[] sizes) {
        append(primary, id, sizes);
    }

    public void addPreviewSizes(String id, Size[] sizes) {
        append(primary, id, sizes);
    }

    public void addRecordingSizes(String id, Size[] sizes) {
        append(primary, id, sizes);
    }

    /** Adds only the sizes that the primary list of id does not hold yet. */
    public void mergeSizes(String id, Size[] sizes) {
        // contains uses Size.equals, so a size counts as present when width and height match;
        // repeats inside sizes are also skipped once the first is added.
        List<Size> list = listOf(primary, id);
        for (Size size : sizes) {
            if (!list.contains(size)) {
                list.add(size);
            }
        }
    }

    public void addSize(String id, Size size) {
        listOf(primary, id).add(size);
    }

    public void appendSize(String id, Size size) {
        listOf(primary, id).add(size);
    }

    public void putSize(String id, Size size) {
        listOf(primary, id).add(size);
    }

    public void addDefaultSize(String id, Size size) {
        listOf(primary, id).add(size);
    }

    /** Puts size first in the primary list of id. */
    public void insertSize(String id, Size size) {
        // Inserting at index 0 shifts every existing size one place back.
        listOf(primary, id).add(0, size);
    }

    /** The first size of a list is its default, so this too puts size first. */
    public void setDefaultSize(String id, Size size) {
        listOf(primary, id).add(0, size);
    }

    // Secondary list.

    public void putSecondarySizes(String id, Size[] sizes) {
        // The secondary methods mirror the primary ones, replacing or appending in the other map.
        replace(secondary, id, sizes);
    }

    public void setSecondarySizes(String id, Size[] sizes) {
        replace(secondary, id, sizes);
    }

    public void setPictureSizes(String id, Size[] sizes) {
        replace(secondary, id, sizes);
    }

    public void setAltSizes(String id, Size[] sizes) {
        replace(secondary, id, sizes);
    }

    public void setExtraSizes(String id, Size[] sizes) {
        replace(secondary, id, sizes);
    }

    /** Replaces the secondary list of id with this one size. */
    public void setAuxSize(String id, Size size) {
        replace(secondary, id, new Size[]{size});
    }

    public void addExtraSizes(String id, Size[] sizes) {
        append(secondary, id, sizes);
    }

    public void addLargeSizes(String id, Size[] sizes) {
        append(secondary, id, sizes);
    }

    public void addSecondarySize(String id, Size size) {
        listOf(secondary, id).add(size);
    }

    public void addCaptureSize(String id, Size size) {
        listOf(secondary, id).add(size);
    }

    public void addPhotoSize(String id, Size size) {
        listOf(secondary, id).add(size);
    }

    // Whole ids.

    /**
     * Makes both lists of to copies of the lists of from as they are now. A list that from lacks
     * is removed from to.
     */
    public void copySizes(String from, String to) {
        // Each list is copied, not shared, so even shareSizes gives independent lists; e.g. after
        // copying "0" to "1", adding a size to "0" leaves "1" unchanged.
        List<Size> sizes = primary.get(from);
        if (sizes == null) {
            // The old list is removed rather than kept, so that to ends up like from, including
            // having no list at all.
            primary.remove(to);
        } else {
            primary.put(to, new ArrayList<>(sizes));
        }
        sizes = secondary.get(from);
        if (sizes == null) {
            secondary.remove(to);
        } else {
            secondary.put(to, new ArrayList<>(sizes));
        }
    }

    public void shareSizes(String from, String to) {
        copySizes(from, to);
    }

    public void copyEntry(String from, String to) {
        copySizes(from, to);
    }

    public void setMode(String from, String to) {
        copySizes(from, to);
    }

    public void clearCamera(String id) {
        // Both lists go; afterwards getSizes returns a new empty list for id.
        primary.remove(id);
        secondary.remove(id);
    }

    /** Removes every size equal to size from both lists of id. */
    public void removeSize(String id, Size size) {
        for (Map<String, List<Size>> lists : List.of(primary, secondary)) {
            List<Size> sizes = lists.get(id);
            if (sizes != null) {
                // removeIf with equals removes every matching size, not just the first.
                sizes.removeIf(size::equals);
            }
        }
    }

    /**
     * Drops from both lists of id every size wider or taller than max. Sizes added later are not
     * checked. The id "all" stands for every id the table holds.
     */
    public void limitSize(String id, Size max) {
        List<String> ids = new ArrayList<>();
        // With "all", the ids of both maps are gathered. An id found in both maps is visited
        // twice, which only repeats a removal that has already happened.
        if (id.equals("all")) {
            ids.addAll(primary.keySet());
            ids.addAll(secondary.keySet());
        } else {
            ids.add(id);
        }
        for (String each : ids) {
            for (Map<String, List<Size>> lists : List.of(primary, secondary)) {
                List<Size> sizes = lists.get(each);
                if (sizes != null) {
                    // A size stays only if both sides fit; e.g. with max 1920 by 1080, 1280 by 720
                    // stays and 1080 by 1920 goes.
                    sizes.removeIf(size -> size.getWidth() > max.getWidth()
                            || size.getHeight() > max.getHeight());
                }
            }
        }
    }

    /** A new table with copies of every list. */
    public SizeTable copy() {
        // The copy starts with the primary map's size as its capacity; each list is copied, while
        // the Size objects inside are shared.
        SizeTable copy = new SizeTable(primary.size());
        for (Map.Entry<String, List<Size>> entry : primary.entrySet()) {
            copy.primary.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        for (Map.Entry<String, List<Size>> entry : secondary.entrySet()) {
            copy.secondary.put(entry.getKey(), new ArrayList<>(entry.getValue()));
        }
        return copy;
    }
}
