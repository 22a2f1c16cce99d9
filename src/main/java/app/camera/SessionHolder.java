package app.camera;

/**
 * A camera capture session being prepared; as a preview page holder (DelegatingCallback's
 * EventSink) it also carries the preview screen's listener that a tap toggles the bars on.
 */
public class SessionHolder {
    public app.net.CallbackDispatcher dispatcher;
}
