/*
 * Accepts only regular files whose path, from its last dot, equals ".mp4" or ".mov", ignoring
 * case. A path with no dot is rejected.
 */
package app.camera;

import java.io.File;
import java.io.FileFilter;

public final class VideoFileFilter implements FileFilter {
    @Override
    public final boolean accept(File file) {
        String filePath = file.getPath();
        int dotIndex = filePath.lastIndexOf(".");
        if (dotIndex < 0) return false;
        // The extension keeps its dot and starts at the last dot anywhere in the path.
        // "clip.v2.MOV" gives ".MOV", but "/dir.x/file" gives ".x/file" and is rejected.
        String extension = filePath.substring(dotIndex);
        if (extension == null) return false;
        boolean result = false;
        if (file.isFile()) {
            if ((extension.equalsIgnoreCase(".mp4")) || (extension.equalsIgnoreCase(".mov"))) {
                result = true;
            }
        }
        return result;
    }
}
