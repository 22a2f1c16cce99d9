package camera2;

import androidx.lifecycle.MutableLiveData;
import async.ParamHolder;
import zoom.ZoomValue;

/** The camera's zoom: its state, the live value observers see, and the implementation that applies it. */
public class ZoomController {
    public boolean active;
    public final ZoomValue zoomState = new ZoomValue();
    public final MutableLiveData liveData = new MutableLiveData();
    public ZoomImpl zoomImpl;
    public CameraControls camera;

    public interface ZoomImpl {
        void setZoomRatio(float ratio, ParamHolder completer);
    }

    public void updateLiveData(ZoomValue value) {
        liveData.postValue(value);
    }
}
