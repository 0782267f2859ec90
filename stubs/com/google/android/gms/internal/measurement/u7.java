// Stand-in for a Play services measurement flag holder: supplies the flag set v7.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class u7 {
    public static final Supplier<Object> k = v7::new;
}
