/*
 * An empty class with no fields, methods or behaviour.
 */
package scan;

public class ServiceProvider {
}
