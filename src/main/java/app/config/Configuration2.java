/*
 * An empty public class with no fields, constructors or methods of its own.
 */
package app.config;

public class Configuration2 {
}
