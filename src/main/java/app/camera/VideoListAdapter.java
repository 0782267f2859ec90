/*
 * Builds the recorded-videos list. It gathers video files from the given folders, sorts them
 * newest first, inflates a row per file, and starts each row's thumbnail load on the controller's
 * file executor.
 */
package app.camera;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;

import app.job.BackgroundTask;
import lv.brivirio.mcpro24fps.red.R;

/** The list of recorded videos shown from the screen, and the controller it belongs to. */
public final class VideoListAdapter {
    public final CameraController controller;

    public VideoListAdapter(CameraController controller) {
        this.controller = controller;
    }

    /**
     * Fills list with one row per video of the folders (VideoFileFilter; a null folder has none),
     * newest first: its thumbnail, loaded off the UI thread by BackgroundTask kind 16, its name,
     * and a delete button that asks first and deletes the video through the media store
     * (DeleteClickListener action 1).
     */
    public void fill(LinearLayout list, File... folders) {
        // Rows from an earlier fill are dropped first, so calling fill again rebuilds the list
        // instead of appending to it.
        list.removeAllViews();
        List<File> files = new ArrayList<>();
        // The LinkedHashSet drops repeated folders while keeping their order, so a folder passed
        // twice lists its files once. listFiles gives null for a folder it cannot read, which adds
        // nothing.
        for (File folder : new LinkedHashSet<>(Arrays.asList(folders))) {
            File[] found = folder == null ? null : folder.listFiles(new VideoFileFilter());
            if (found != null) {
                files.addAll(Arrays.asList(found));
            }
        }
        // Compared second to first, so larger lastModified values come first; equal times keep
        // their listed order, since List.sort is stable.
        files.sort((first, second) -> Long.compare(second.lastModified(), first.lastModified()));
        ThumbnailTask task = new ThumbnailTask(this);
        for (File file : files) {
            // Inflated with attachToRoot false, so the row takes the list's layout params but is
            // added only after its views are set up.
            LinearLayout row = (LinearLayout) LayoutInflater.from(list.getContext()).inflate(R.layout.files_video_row, list, false);
            ImageView thumbnail = row.findViewById(R.id.video_thumbnail);
            ((TextView) row.findViewById(R.id.video_name)).setText(file.getName());
            row.findViewById(R.id.video_delete).setOnClickListener(
                    new DeleteClickListener(controller, controller.context, controller.mediaUri(file), row, 1));
            list.addView(row);
            // Each row gets its own load, all on fileExecutor and all sharing one ThumbnailTask.
            controller.fileExecutor.execute(new BackgroundTask(task, file, thumbnail, 16));
        }
    }
}
