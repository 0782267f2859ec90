// Stand-in for a Play services measurement flag holder: supplies the flag set n8.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class l8 {
    public static final Supplier<Object> k = n8::new;
}
