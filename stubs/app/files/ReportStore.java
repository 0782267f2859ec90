// Stand-in for the crash reporter's report store: where its session directories live.
package app.files;

import java.io.File;

public class ReportStore {
    public final FileStore fileStore;

    public ReportStore(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    /** The crash reporter's directories. */
    public static class FileStore {
        public File sessionsDir;
    }
}
