package futures;

/** Receives the outcome of an asynchronous operation. */
public interface ConnectionCallback {
    void onSuccess(Object result);

    void onFailure(Throwable t);
}
