/*
 * Joins StoreReader and StoreListener into one type, adding no members.
 */
package store;

import listener.StoreListener;

public interface ManagedStore extends StoreReader, StoreListener {
}
