package app.device;

/** The shared link to a Qualcomm (SPP) earphone; release() lets it go. */
public class QcConnection {
    public boolean held;

    public synchronized void release() {
        held = false;
    }
}
