// Stand-in for Firebase's Component (com.google.firebase.components.Component): what a library provides
// and needs. Nothing builds a component here, so its factory is not kept.
package components;

import java.util.Set;

public final class Component {
    public final String name;
    public final Set providedInterfaces;
    public final Set dependencies;
    public final int instantiation;
    public final int type;
    public final Set publishedEvents;

    public Component(String name, Set providedInterfaces, Set dependencies, int instantiation, int type, Object factory, Set publishedEvents) {
        this.name = name;
        this.providedInterfaces = providedInterfaces;
        this.dependencies = dependencies;
        this.instantiation = instantiation;
        this.type = type;
        this.publishedEvents = publishedEvents;
    }
}
