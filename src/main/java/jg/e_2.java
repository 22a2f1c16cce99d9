package jg;

/** Adapts a call to another result type: f() is the response type, c(call) the adapted result. */
public interface e_2 {
    java.lang.reflect.Type f();

    Object c(app.bridge.u_2 call);
}
