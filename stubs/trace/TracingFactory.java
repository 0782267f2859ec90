// Stand-in for Firebase's tracing component factory (a component's factory wrapped under its name).
// No component is ever built through it, so it keeps nothing.
package trace;

import components.Component;

public final class TracingFactory {
    public TracingFactory(int kind, Component component, String name) {
    }
}
