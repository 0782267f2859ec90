// Stand-in for Play services measurement's event parameters parcel, a bundle.
package app.analytics;

import android.os.Bundle;

public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle copyBundle() {
        return new Bundle(bundle);
    }
}
