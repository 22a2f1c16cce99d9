package jg;

import java.util.concurrent.CompletableFuture;

/** A future completed by the call it was made for; cancelling it cancels nothing else. */
public class h extends CompletableFuture {
    public final app.bridge.u_2 call;

    public h(app.bridge.u_2 call) {
        this.call = call;
    }
}
