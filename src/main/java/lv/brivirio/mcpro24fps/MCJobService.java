/*
 * Runs a scheduled job by first broadcasting a save request within this app's package, then doing
 * the work of BackgroundTask on a new thread.
 */
package lv.brivirio.mcpro24fps;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;

import app.job.BackgroundTask;

public class MCJobService extends JobService {
    public static final int defaultJobId = 0;

    public MCJobService() {
    }

    /**
     * The intent carries the job id and the show flag, and setPackage limits delivery to receivers
     * in this app.
     */
    public static void sendSaveBroadcast(int jobId, Context context, final boolean show){
        Intent mcpro24fpsMetadataIntent = new Intent();

        mcpro24fpsMetadataIntent.setAction("com.brivirio.mcpro24fps.fragment.metadata.save");
        mcpro24fpsMetadataIntent.putExtra("show", show);
        mcpro24fpsMetadataIntent.putExtra("id", jobId);

        mcpro24fpsMetadataIntent.setPackage(context.getPackageName());
        context.sendBroadcast(mcpro24fpsMetadataIntent);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        sendSaveBroadcast(jobParameters.getJobId(), this, true);

        new Thread(new BackgroundTask(this, jobParameters, this, 13), "MCJobService").start();
        // True tells the system the job continues after this method returns; false from onStopJob
        // asks the system not to reschedule the job when it is stopped.
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        return false;
    }
}
