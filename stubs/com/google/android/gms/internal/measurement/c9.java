// Stand-in for a Play services measurement flag holder: supplies the flag set e9.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class c9 {
    public static final Supplier<Object> k = e9::new;
}
