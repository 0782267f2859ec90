// Stand-in for Play services measurement's install-referrer request (which client asks for which package).
package app.analytics;

public final class ReferrerRequest {
    public final ReferrerClient client;
    public final String packageName;

    public ReferrerRequest(ReferrerClient client, String packageName) {
        this.client = client;
        this.packageName = packageName;
    }
}
