// Stand-in for Play services' measurement client task that sets the collection switch (kind 1).
package com.google.android.gms.internal.measurement;

public final class p1_2 implements Runnable {
    public final k1_2 client;
    public final Boolean value;

    public p1_2(k1_2 client, Boolean value, int kind) {
        this.client = client;
        this.value = value;
    }

    @Override
    public void run() {
        client.collectionEnabled = value;
    }
}
