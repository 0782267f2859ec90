/*
 * Queues follow-up work on the shared CameraController executor. Action 0 submits a
 * DispatchRunnable with code 1 and any other action submits code 2, each wrapping this task.
 * Nothing is queued once the executor is shut down.
 */
package app.camera;

public final class ExecutorTask implements Runnable {
    public final int action;
    public final RecordingTask host;

    public ExecutorTask(RecordingTask host, int action) {
        this.action = action;
        this.host = host;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(1, this));
                    return;
                }
                return;
            default:
                if (!CameraController.executor.isShutdown()) {
                    CameraController.executor.execute(new DispatchRunnable(2, this));
                    return;
                }
                return;
        }
    }
}
