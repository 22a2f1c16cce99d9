package app.click;

/** The scanner's camera: a() tells whether the torch is on; e is the camera that drives it. */
public abstract class DeviceModel {
    /** What the camera can do: i() tells whether it has a flash unit. */
    public interface Info {
        boolean i();
    }

    /** Camera controls: f(on) switches the torch. */
    public interface Control {
        void f(boolean on);
    }

    /** A bound camera. */
    public interface Camera {
        Info a();

        Control b();
    }

    public Camera e;

    public abstract boolean a();
}
