/*
 * Runnable with two jobs chosen by mode. Mode 0 resumes a pending preview session or, failing
 * that, refreshes storage when the controller has it. Any other mode builds one row per storage
 * volume from getStorageVolumes, grouped as primary, secondary and, on API 26 and above, thirty,
 * marks rows matching the saved selectedUuid, and hands the list to the UI thread through a
 * MainThreadTask in mode 1.
 */
package app.camera;

import android.content.Context;
import android.os.Build;
import android.os.storage.StorageVolume;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;

public final class StorageLoader implements Runnable {
	public final int mode;
	public final CameraController controller;
	public final Context context;

	public StorageLoader(CameraController controller, Context context, int mode) {
		this.mode = mode;
		this.controller = controller;
		this.context = context;
	}

	@Override
	public final void run() {
		int tmode = this.mode;
		Context tcontext = this.context;
		CameraController tactivity = this.controller;
		switch (tmode) {
			case 0:
				if (tactivity.pendingPreview) {
					tactivity.resumeSession(true);
				} else if (tactivity.hasStorage) {
					tactivity.refreshStorage(tcontext);
				}
				break;

			default:
				tactivity.getClass();

				HashMap<String, ArrayList<StorageVolume>> vols = CameraController.getStorageVolumes(tcontext);
				ArrayList<LinearLayout> items = new ArrayList<>();

				int index = 0;
				boolean anySelected = false;

				for (StorageVolume volume : vols.get("primary")) {
					String uuid = volume.getUuid();
					if (uuid == null) uuid = "";

					// A null selectedUuid selects every primary volume; a null volume UUID is
					// compared as the empty string.
					boolean isSelected = (CameraController.selectedUuid == null || CameraController.selectedUuid.equalsIgnoreCase(uuid.toLowerCase()));
					if (isSelected) anySelected = true;

					items.add(index++, CameraController.createVolumeItem(tactivity, tcontext, "primary", volume, isSelected));
				}

				for (StorageVolume volume : vols.get("secondary")) {
					// String.valueOf turns a null UUID into "null", and equalsIgnoreCase against a
					// null selectedUuid is false, so with no saved UUID no secondary volume is
					// selected.
					boolean isSelected = (String.valueOf(volume.getUuid()).equalsIgnoreCase(CameraController.selectedUuid));
					if (isSelected) anySelected = true;

					items.add(index++, CameraController.createVolumeItem(tactivity, tcontext, "secondary", volume, isSelected));
				}

				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
					for (StorageVolume volume : vols.get("thirty")) {
						boolean isSelected = (String.valueOf(volume.getUuid()).equalsIgnoreCase(CameraController.selectedUuid));
						if (isSelected) anySelected = true;

						items.add(index++, CameraController.createVolumeItem(tactivity, tcontext, "thirty", volume, isSelected));
					}
				}

				// No volume matches the saved one: select the first entry
				if (!anySelected) {
					// Needs at least one row across all groups.
					LinearLayout item = items.get(0);
					item.setSelected(true);
				}

				// Rows are built off the UI thread and attached on it.
				tactivity.activity.runOnUiThread(new MainThreadTask(this, 1, items));
		}
	}
}
