// Stand-in for the install-referrer service interface (as Play services measurement binds it).
package com.google.android.gms.internal.measurement;

public interface j0_2 {
}
