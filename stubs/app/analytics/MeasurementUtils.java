// Stand-in for Play services measurement's utilities: bundle/map conversion and answering a caller.
package app.analytics;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.c_2;
import com.google.android.gms.internal.measurement.z0_2;

import java.util.HashMap;
import java.util.Map;

public final class MeasurementUtils {
    /** The bundle's entries as a map; lists are kept only when withLists is true. */
    public static HashMap bundleToMap(Bundle bundle, boolean withLists) {
        HashMap map = new HashMap();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value != null && (withLists || !(value instanceof java.util.List || value.getClass().isArray()))) {
                map.put(key, value);
            }
        }
        return map;
    }

    /** An engine-made event as an event parcel of origin "app". */
    public static EventParcel toEventParcel(c_2 event) {
        Bundle bundle = new Bundle();
        for (Object entry : event.c.entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            bundle.putString((String) e.getKey(), String.valueOf(e.getValue()));
        }
        return new EventParcel(event.a, new EventParams(bundle), "app", event.b);
    }

    /** Hands the string to the receiver under the key "r". */
    public void returnString(String value, z0_2 receiver) {
        Bundle bundle = new Bundle();
        bundle.putString("r", value);
        receiver.a(bundle);
    }
}
