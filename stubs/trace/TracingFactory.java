// Stand-in for Firebase's tracing component factory: wraps a component's factory under its name.
package trace;

import components.Component;

public final class TracingFactory {
    public final int kind;
    public final Component component;
    public final String name;

    public TracingFactory(int kind, Component component, String name) {
        this.kind = kind;
        this.component = component;
        this.name = name;
    }
}
