package app.camera;

import java.util.Comparator;

/**
 * Orders stored preference keys; kind 1 (the colour tabs) and every other kind use the natural
 * String order, as OrderedComparator does for names.
 */
public final class SortComparator implements Comparator<String> {

    public final int kind;
    public final Object owner;

    public SortComparator(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public int compare(String first, String second) {
        return first.compareTo(second);
    }
}
