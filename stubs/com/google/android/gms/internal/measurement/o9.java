// Stand-in for a Play services measurement flag holder: supplies the flag set q9.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class o9 {
    public static final Supplier<Object> k = q9::new;
}
