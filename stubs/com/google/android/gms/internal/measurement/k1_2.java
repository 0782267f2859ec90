// Stand-in for Play services' measurement client behind FirebaseAnalytics. Analytics is switched off:
// it only remembers the collection switch and sends nothing anywhere.
package com.google.android.gms.internal.measurement;

public final class k1_2 {
    public volatile Boolean collectionEnabled;

    /** Runs a client task; the work is local, so it runs at once on the calling thread. */
    public void b(Runnable task) {
        task.run();
    }
}
