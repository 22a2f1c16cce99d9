package app.dispatch;

/** Runs and stops scheduled work. No job of the app schedules work, so there is never any to stop. */
public class TaskProcessor {
    public void stopWork(CameraInfo token, boolean stopInForeground, int reason) {
    }
}
