// Stand-in for the data-transport event store's schema manager: its schema version.
package eventstore;

public final class SchemaManager {
    public static final Integer SCHEMA_VERSION = 5;
}
