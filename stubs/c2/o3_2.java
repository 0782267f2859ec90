// Stand-in for Play services measurement's "app went to the background" task: callbacks l, time k,
// wall-clock time j.
package c2;

import com.google.android.gms.internal.measurement.z4_2;

public final class o3_2 {
    public final z4_2 l;
    public final long k;
    public final Long j;

    public o3_2(z4_2 callbacks, long elapsedMillis, Long timestampMillis) {
        this.l = callbacks;
        this.k = elapsedMillis;
        this.j = timestampMillis;
    }
}
