// Stand-in for Play services measurement's conditional user property parcel.
package app.analytics;

public final class ConditionalProperty {
    public final UserProperty property;

    public ConditionalProperty(UserProperty property) {
        this.property = property;
    }
}
