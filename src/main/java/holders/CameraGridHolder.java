package holders;

import android.view.View;

/** The picker grid's first cell, which opens the camera. */
public class CameraGridHolder extends GridHolder {
    public CameraGridHolder(View itemView) {
        super(itemView);
    }
}
