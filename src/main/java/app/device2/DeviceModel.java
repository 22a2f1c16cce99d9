package app.device2;

/** An earphone's device model: RCSP (DeviceModelImpl) or SPP/QC (DeviceModelQCImpl). */
public interface DeviceModel extends DeviceController {
}
