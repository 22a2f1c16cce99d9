package app.registry;

/** An entry kept in the type registry. */
public class RegistryEntry {
}
