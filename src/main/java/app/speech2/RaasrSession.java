package app.speech2;

import com.iflytek.sparkchain.core.raasr.RAASR;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;

/**
 * The state both file transcribers share, so one RaasrEventListener serves either: the engine,
 * the listeners, the poll schedule and the order being fetched.
 */
public abstract class RaasrSession {
    public RAASR raasr;
    public RecognitionCallback listener;
    public final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture pollFuture;
    public int retryCount;
    public String orderId;
    public volatile boolean running;
    public RaasrResultListener resultCallback;

    /** One fetch of the result of orderId. */
    public abstract void poll(String orderId);
}
