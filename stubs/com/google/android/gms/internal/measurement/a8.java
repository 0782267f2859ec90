// Stand-in for a Play services measurement flag set. Analytics is switched off: every flag reads its
// off value (false, 0 or empty).
package com.google.android.gms.internal.measurement;

/**
 * Each flag holds one fixed value here, unlike Play services, whose measurement flags take
 * server-set values and fall back to built-in defaults.
 */
public final class a8 implements x7 {
    public static final Flag A = new Flag(0L);
    public static final Flag D = new Flag(0L);
    public static final Flag L = new Flag(0L);
    public static final Flag N = new Flag(0L);
    public static final Flag Q = new Flag(0L);
    public static final Flag R = new Flag(0L);
    public static final Flag S = new Flag(0L);
    public static final Flag T = new Flag(0L);
    public static final Flag U = new Flag(0L);
    public static final Flag W = new Flag(0L);
    public static final Flag Z = new Flag(0L);
    public static final Flag a0 = new Flag("");
    public static final Flag b = new Flag(0L);
    public static final Flag b0 = new Flag(0L);
    public static final Flag h = new Flag(0L);
    public static final Flag l = new Flag("");
    public static final Flag p = new Flag(0L);
    public static final Flag u = new Flag(0L);
    public static final Flag v = new Flag(0L);
    public static final Flag z = new Flag(0L);
}
