package app.dispatch4;

/** One step of a device scan, stamped with the scan time it was created for. */
public class DeviceTask implements Runnable {
    public final DeviceScanModel model;
    public final long timestamp;

    public DeviceTask(DeviceScanModel model, long timestamp) {
        this.model = model;
        this.timestamp = timestamp;
    }

    @Override
    public void run() {
    }
}
