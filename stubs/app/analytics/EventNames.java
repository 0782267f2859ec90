// Stand-in for Play services measurement's event-name table (reserved names and the engine's names
// for them). No engine runs while analytics is off, so the table is empty and names pass unchanged.
package app.analytics;

public final class EventNames {
    public static final String[] nameSources = {};
    public static final String[] nameTargets = {};
}
