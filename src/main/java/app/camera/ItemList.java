/*
 * Holds a raw list of items that starts empty on construction.
 */
package app.camera;

import java.util.ArrayList;

import app.store.AppStorage;

public final class ItemList {
	public final ArrayList items;

	public ItemList(AppStorage state) {
		this.items = new ArrayList<>();
	}
}
