// Stand-in for com.google.firebase.analytics.FirebaseAnalytics: one instance per process holding its
// measurement client. Analytics is switched off: nothing is collected or sent.
package com.google.firebase.analytics;

import android.content.Context;

import com.google.android.gms.internal.measurement.k1_2;

public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;
    public final k1_2 a = new k1_2();

    /**
     * The context is ignored here; the real getInstance builds its measurement client from it.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }
}
