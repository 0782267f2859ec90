// Stand-in for a Play services measurement flag: a() reads its value, here the fixed off value.
package com.google.android.gms.internal.measurement;

public final class Flag {
    private final Object value;

    public Flag(Object value) {
        this.value = value;
    }

    public Object a() {
        return value;
    }
}
