// Stand-in for Play services measurement's per-app config store: configs and loaded event engines by app id.
package app.analytics;

import java.util.HashMap;
import java.util.Map;

public final class ConfigStore {
    public final Map configs = new HashMap();
    public final Map engines = new HashMap();
}
