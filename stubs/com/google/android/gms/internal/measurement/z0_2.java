// Stand-in for Play services measurement's bundle receiver (the caller waiting for an answer).
package com.google.android.gms.internal.measurement;

import android.os.Bundle;

public interface z0_2 {
    void a(Bundle bundle);
}
