package q;

import futures.ConnectionCallback;

/** Told when the camera's combined set-up futures finish. */
public interface g_2 extends ConnectionCallback {
}
