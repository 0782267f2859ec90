// Stand-in for a Play services measurement flag set. Analytics is switched off: every flag reads its
// off value (false, 0 or empty).
package com.google.android.gms.internal.measurement;

public final class n8 implements o8 {
    public static final Flag a = new Flag(Boolean.FALSE);
    public static final Flag b = new Flag(Boolean.FALSE);
}
