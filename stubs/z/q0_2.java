// Stand-in for androidx.core's ViewCompat: its table of running view animators.
package z;

import java.util.WeakHashMap;

public final class q0_2 {
    public static final WeakHashMap a = new WeakHashMap();
}
