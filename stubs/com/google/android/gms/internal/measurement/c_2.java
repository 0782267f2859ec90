// Stand-in for Play services measurement's engine event: name a, time b, parameters c.
package com.google.android.gms.internal.measurement;

import java.util.Map;
import java.util.Objects;

public final class c_2 {
    public final String a;
    public final long b;
    public final Map c;

    public c_2(String name, long timestamp, Map params) {
        this.a = name;
        this.b = timestamp;
        this.c = params;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof c_2)) {
            return false;
        }
        c_2 event = (c_2) other;
        return b == event.b && Objects.equals(a, event.a) && Objects.equals(c, event.c);
    }

    @Override
    public int hashCode() {
        return Objects.hash(a, b, c);
    }
}
