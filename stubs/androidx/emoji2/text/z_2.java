// Stand-in for androidx.emoji2's EmojiSpan, a replacement span over one emoji.
package androidx.emoji2.text;

import android.text.style.ReplacementSpan;

public abstract class z_2 extends ReplacementSpan {
}
