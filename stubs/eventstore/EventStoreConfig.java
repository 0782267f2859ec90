// Stand-in for the data-transport event store's configuration; only its default is used.
package eventstore;

public final class EventStoreConfig {
    public static final EventStoreConfig DEFAULT = new EventStoreConfig();
}
