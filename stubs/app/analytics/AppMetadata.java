// Stand-in for Play services measurement's app metadata parcel: the app ids an event belongs to.
package app.analytics;

public final class AppMetadata {
    public final String appId;
    public final String googleAppId;

    public AppMetadata(String appId, String googleAppId) {
        this.appId = appId;
        this.googleAppId = googleAppId;
    }
}
