/*
 * Joins BaseStore and ValueSource into one type, adding no members.
 */
package store;

import source.ValueSource;

public interface ReadableStore extends BaseStore, ValueSource {
}
