// Stand-in for a library interface that store.ReadableStore extends (the first commit calls none of its members).
package store;

public interface BaseStore {
}
