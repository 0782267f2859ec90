// Stand-in for Play services measurement's remote service interface.
package app.analytics;

import android.os.RemoteException;

public interface MeasurementService {
    String getAppInstanceId(AppMetadata app) throws RemoteException;
}
