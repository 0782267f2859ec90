// Stand-in for a library listener interface that store.ManagedStore extends (the first commit calls none of its members).
package listener;

public interface StoreListener {
}
