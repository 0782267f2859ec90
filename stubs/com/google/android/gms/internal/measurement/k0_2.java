// Stand-in for Play services measurement's event-engine error.
package com.google.android.gms.internal.measurement;

public class k0_2 extends Exception {
    public k0_2(String message) {
        super(message);
    }
}
