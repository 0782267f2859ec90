// Stand-in for Play services measurement's upload job host (the job service told when a job is done).
package app.analytics;

import android.app.job.JobParameters;

public interface UploadJobHost {
    void onJobDone(JobParameters params);
}
