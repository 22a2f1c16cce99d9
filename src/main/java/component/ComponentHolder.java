package component;

import app.dispatch2.ComponentSource;
import env.ComponentContext;

/** A component together with the context and source it was built from. */
public final class ComponentHolder {
    public final ComponentContext context;
    public final ComponentSource source;

    public ComponentHolder(ComponentContext context, ComponentSource source) {
        this.context = context;
        this.source = source;
    }
}
