// Stand-in for a Play services measurement flag set. Analytics is switched off: every flag reads its
// off value (false, 0 or empty).
package com.google.android.gms.internal.measurement;

public final class e9 implements b9 {
    public static final Flag b = new Flag(Boolean.FALSE);
    public static final Flag c = new Flag(Boolean.FALSE);
}
