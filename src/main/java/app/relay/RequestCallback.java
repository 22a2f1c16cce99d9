package app.relay;

import java.util.ArrayList;

import app.camera.CameraState;

/** What a permission request was for: the camera use case, the picked items and the button. */
public final class RequestCallback {
    public final CameraState cameraState;
    public final ArrayList selection;
    public final int buttonIndex;
    public final ArrayList permissions;

    public RequestCallback(CameraState cameraState, ArrayList selection, int buttonIndex, ArrayList permissions) {
        this.cameraState = cameraState;
        this.selection = selection;
        this.buttonIndex = buttonIndex;
        this.permissions = permissions;
    }
}
