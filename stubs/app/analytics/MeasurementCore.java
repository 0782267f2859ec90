// Stand-in for Play services measurement's core (its scheduler and logger).
package app.analytics;

public final class MeasurementCore {
    public final Scheduler scheduler = new Scheduler();
    public final MeasurementLog log = new MeasurementLog();

    /** A component that was never created fails here, as in the library. */
    public static void requireInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
