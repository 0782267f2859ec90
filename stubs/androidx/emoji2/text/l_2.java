// Stand-in for androidx.emoji2's EmojiCompat: only its instance lock is read.
package androidx.emoji2.text;

public final class l_2 {
    public static final Object i = new Object();
}
