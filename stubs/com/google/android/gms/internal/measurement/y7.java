// Stand-in for a Play services measurement flag holder: supplies the flag set a8.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class y7 {
    public static final Supplier<Object> k = a8::new;
}
