// Stand-in for Play services measurement's manager. Analytics is switched off: events and properties
// handed to it are dropped, nothing is stored or sent.
package app.analytics;

public final class MeasurementManager {
    public final ConfigStore configStore = new ConfigStore();
    public final MeasurementUtils utils = new MeasurementUtils();
    private final MeasurementLog log = new MeasurementLog();

    /** A component that was never created fails here, as in the library. */
    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not initialized");
        }
    }

    /** Always ready: there is nothing to load while collection is off. */
    public void ensureInitialized() {
    }

    public MeasurementLog getLog() {
        return log;
    }

    /** Dropped: collection is switched off. */
    public void handleEvent(EventParcel event, String appId) {
        log.verbose.logArg(event.name, "Analytics is off, event dropped");
    }

    /** Dropped: collection is switched off. */
    public void putUserProperty(UserProperty property, AppMetadata app) {
        log.verbose.logArg(property.name, "Analytics is off, user property dropped");
    }

    /** Nothing is stored, so there is nothing to clear. */
    public void clearUserProperty(String name, AppMetadata app) {
        log.verbose.logArg(name, "Analytics is off, user property not stored");
    }

    /** Dropped: collection is switched off. */
    public void putConditionalProperty(ConditionalProperty property, AppMetadata app) {
        log.verbose.logArg(property.property.name, "Analytics is off, conditional property dropped");
    }

    /** Nothing is stored, so there is nothing to clear. */
    public void clearConditionalProperty(ConditionalProperty property, AppMetadata app) {
        log.verbose.logArg(property.property.name, "Analytics is off, conditional property not stored");
    }
}
