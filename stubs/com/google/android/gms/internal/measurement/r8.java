// Stand-in for a Play services measurement flag holder: supplies the flag set t8.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class r8 {
    public static final Supplier<Object> k = t8::new;
}
