// Stand-in for Play services measurement's per-app config: r() counts its engine rules (none here).
package com.google.android.gms.internal.measurement;

public final class v2_2 {
    public int r() {
        return 0;
    }
}
