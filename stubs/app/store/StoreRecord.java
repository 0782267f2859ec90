// Stand-in for the crash reporter's report with its session id.
package app.store;

public class StoreRecord {
    public final String id;

    public StoreRecord(String id) {
        this.id = id;
    }
}
