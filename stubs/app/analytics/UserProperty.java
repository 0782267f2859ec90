// Stand-in for Play services measurement's user property parcel.
package app.analytics;

public final class UserProperty {
    public final String name;
    public final Object value;

    public UserProperty(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
