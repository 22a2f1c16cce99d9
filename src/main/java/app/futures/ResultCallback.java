package app.futures;

/** The result of a future: onSuccess(value) or onFailure(error) (the futures' ConnectionCallback). */
public interface ResultCallback extends futures.ConnectionCallback {
}
