// Stand-in for the install-referrer service proxy, handed on to the platform binder through BaseProxy.
package com.google.android.gms.internal.measurement;

import android.os.IBinder;

import app.binder.BaseProxy;

public final class l0_2 extends BaseProxy implements j0_2 {
    public l0_2(IBinder remote) {
        super(remote, "com.google.android.finsky.externalreferrer.IGetInstallReferrerService");
    }
}
