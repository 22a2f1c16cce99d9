package cameracore;

import java.util.List;

/** A focus-and-metering request: its AF, AE and AWB points and when it cancels itself (ms, 0 = never). */
public class FocusMeteringAction {
    public List afPoints;
    public List aePoints;
    public List awbPoints;
    public long autoCancelDuration;
}
