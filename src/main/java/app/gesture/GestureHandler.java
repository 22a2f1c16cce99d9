package app.gesture;

import android.view.GestureDetector;

/** Receives the gestures detected on a view. */
public interface GestureHandler extends GestureDetector.OnGestureListener {
}
