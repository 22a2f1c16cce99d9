package env;

/** The environment a component is created in. */
public class ComponentContext {
}
