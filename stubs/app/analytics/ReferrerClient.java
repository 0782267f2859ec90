// Stand-in for Play services measurement's install-referrer client.
package app.analytics;

public final class ReferrerClient {
    public final MeasurementCore core;

    public ReferrerClient(MeasurementCore core) {
        this.core = core;
    }
}
