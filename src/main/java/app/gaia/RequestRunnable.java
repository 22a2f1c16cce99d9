/*
 * Wraps a Request and an argument so that one of Request's static calls can run later as a
 * Runnable, with mode fixed at construction choosing which call.
 */
package app.gaia;

import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

public final class RequestRunnable implements Runnable {

    public final int mode;

    public final Request request;

    public final Object argument;

    public RequestRunnable(Request request, Object argument, int mode) {
        this.mode = mode;
        this.request = request;
        this.argument = argument;
    }

    @Override
    public void run() {
        // mode 1 calls c, mode 0 calls a, and any other value calls b, each with the same request
        // and argument.
        switch (mode){
            case 1:
                Request.c(request, argument);
                break;
            case 0:
                Request.a(request, argument);
                break;
            default:
                Request.b(request, argument);
                break;
        }
    }

}
