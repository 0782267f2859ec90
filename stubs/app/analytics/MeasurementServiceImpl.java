// Stand-in for Play services measurement's service binder implementation: hands events to its manager.
package app.analytics;

public final class MeasurementServiceImpl {
    public final MeasurementManager manager;

    public MeasurementServiceImpl(MeasurementManager manager) {
        this.manager = manager;
    }

    public void dispatchEvent(EventParcel event, AppMetadata app) {
        manager.handleEvent(event, app.appId);
    }
}
