/*
 * Schedules one of the controller's two repeating tasks: kind 0 schedules taskA on executorA, and
 * any other kind schedules taskB on executorB, both with zero delay and the stored period.
 */
package app.camera;

public  final class ScheduledRunnable implements Runnable{

public final int kind;
public final CameraController owner;
public final long periodMillis;

public ScheduledRunnable(CameraController owner, long periodMillis, int kind) {
    this.kind = kind;
    this.owner = owner;
    this.periodMillis = periodMillis;
}

@Override
public final void run() {
    switch (kind) {
        case 0:
            owner.executorA.schedule(owner.taskA, 0L, periodMillis);
            return;
        default:
            owner.executorB.schedule(owner.taskB, 0L, periodMillis);
            return;
    }
}
}
