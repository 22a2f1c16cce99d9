package cameracompat;

import android.os.Handler;
import java.util.HashMap;
import java.util.Map;

/** The wrappers registered with CameraManager, one per listener, and the handler they run on. */
public class CameraRegistry {
    public final Map callbacks = new HashMap();
    public final Handler handler;

    public CameraRegistry(Handler handler) { this.handler = handler; }
}
