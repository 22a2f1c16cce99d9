package text;

/** How the direction of a text is decided (the first strong character wins). */
public interface DeviceModel2 {
}
