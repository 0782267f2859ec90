// Stand-in for Play services measurement's event engine. Analytics is switched off, so no engine runs:
// b() applies no rules.
package com.google.android.gms.internal.measurement;

import app.common.CameraConfig;

public final class w_2 {
    public CameraConfig c;

    public boolean b(c_2 event) throws k0_2 {
        return false;
    }
}
