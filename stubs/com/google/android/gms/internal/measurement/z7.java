// Stand-in for a Play services measurement flag holder: supplies the flag set b8.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class z7 {
    public static final Supplier<Object> k = b8::new;
}
