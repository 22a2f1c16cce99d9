package app.dispatch2;

/** Where a component's parts come from. */
public class ComponentSource {
}
