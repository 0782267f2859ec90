// Stand-in for Play services measurement's name mapping: the target at the index where the name is a source.
package app.names;

public final class NameMapper {
    private NameMapper() {
    }

    /** Null when the name is not among the sources. */
    public static String mapName(String name, String[] sources, String[] targets) {
        for (int i = 0; i < Math.min(sources.length, targets.length); i++) {
            if (sources[i].equals(name)) {
                return targets[i];
            }
        }
        return null;
    }
}
