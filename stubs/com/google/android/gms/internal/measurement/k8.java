// Stand-in for a Play services measurement flag holder: supplies the flag set m8.
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class k8 {
    public static final Supplier<Object> k = m8::new;
}
