/*
 * Holds one final id; CameraRepository.getOrCreate creates one per missing key.
 */
package app.dispatch;

public final class CameraInfo {

    public final i3.e_2 id;

    public CameraInfo(i3.e_2 id) {
        this.id = id;
    }
}
