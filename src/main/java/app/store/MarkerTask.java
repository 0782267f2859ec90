/*
 * Runs one of two crash-marker checks as a Callable, chosen by mode. Mode 0 deletes the
 * initialization marker described by the owner's initMarker storage and returns whether the delete
 * succeeded, logging errors instead of throwing them. Any other mode checks the controller's crash
 * marker. If the marker exists it is deleted and true is returned; if not, the result is true only
 * when the newest session directory name has native crash data.
 */
package app.store;

import android.util.Log;

import app.files.FileRecord;
import app.files.ReportStore;
import app.ndk.NativeComponent;

import java.io.File;
import java.util.NavigableSet;
import java.util.TreeSet;
import java.util.concurrent.Callable;

public final class MarkerTask implements Callable {
    public final int mode;
    public final CrashCore owner;

    public MarkerTask(CrashCore owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    public final Boolean execute() {
        String latestSessionId = null;

        switch (mode) {

            case 0: {
                boolean deleted = false;
                try {
                    AppStorage appStorage = owner.initMarker;
                    FileRecord path = (FileRecord) appStorage.extra;
                    String str = (String) appStorage.value;

                    // The file location is the FileRecord payload directory plus the name in
                    // value, the same pair createMarkerFile uses.
                    deleted = new File((File) path.payload, str).delete();
                    if (!deleted) {
                        Log.w("FirebaseCrashlytics", "Initialization marker file was not properly removed.", null);
                    }

                } catch (Exception e) {
                    Log.e("FirebaseCrashlytics", "Problem encountered deleting Crashlytics initialization marker.", e);
                }
                return deleted;
            }

            default: {
                boolean result = true;

                CrashController controller = owner.controller;

                AppStorage appStorage = controller.crashMarker;
                FileRecord store = (FileRecord) appStorage.extra;
                String markerPath = (String) appStorage.value;

                if (!new File((File) store.payload, markerPath).exists()) {
                    ReportStore sessionStore = (ReportStore) controller.reportManager.reportStore;
                    // Session names are sorted in descending order, so first() is the
                    // lexicographically greatest name: of s1 and s2 it picks s2. An empty
                    // directory leaves latestSessionId null, and the method returns false.
                    NavigableSet sortedSessions = new TreeSet<>(FileRecord.listOf(((File) sessionStore.fileStore.sessionsDir).list())).descendingSet();

                    if (!sortedSessions.isEmpty()) {
                        latestSessionId = (String) sortedSessions.first();
                    }

                    if (latestSessionId == null || !((NativeComponent) controller.nativeComponent).hasCrashData(latestSessionId)) {
                        return false;
                    }

                } else {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    FileRecord markerFile = (FileRecord) appStorage.extra;
                    String filePath = (String) appStorage.value;
                    // The delete result is ignored; true is returned whether it succeeds or not.
                    new File((File) markerFile.payload, filePath).delete();
                }

                return result;
            }

        }
    }

    @Override
    public final Object call() {
        switch (mode) {
            default:
            case 0:
                return execute();
            case 1:
                return execute();
        }
    }
}
