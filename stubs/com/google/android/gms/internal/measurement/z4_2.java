// Stand-in for Play services measurement's lifecycle callbacks holder: d_3 is the measurement service it reports to.
package com.google.android.gms.internal.measurement;

public class z4_2 {
    public Object d_3;

    public z4_2(Object service) {
        this.d_3 = service;
    }
}
