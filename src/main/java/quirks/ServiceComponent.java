package quirks;

/** A component looked up by type in a quirk or service set. */
public final class ServiceComponent {
}
