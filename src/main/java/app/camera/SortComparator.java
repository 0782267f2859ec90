/*
 * Compares strings in plain natural order and ignores its constructor arguments.
 */
package app.camera;

import java.util.Comparator;

/**
 * Orders stored preference keys; kind 1 (the colour tabs) and every other kind use the natural
 * String order, as OrderedComparator does for names, so neither the kind nor the owner is kept.
 */
public final class SortComparator implements Comparator<String> {

    public SortComparator(int kind, Object owner) {
    }

    @Override
    public int compare(String first, String second) {
        // compareTo compares UTF-16 code units, so uppercase sorts before lowercase ("Z" before
        // "a"), and a null key throws.
        return first.compareTo(second);
    }
}
