// Stand-in for Play services measurement's consent types.
package app.analytics;

public enum ConsentType {
    ANALYTICS_STORAGE
}
