package capture;

/** Sends capture requests through control while active; cancel stops it. */
public class CaptureController {
    public boolean active;
    public Control control;

    public interface Control {
        void submit(cameracore.CaptureRequestData request);
    }

    public void cancel() {
        active = false;
    }
}
