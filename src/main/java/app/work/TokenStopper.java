package app.work;

/** Stops a piece of work through the work launcher in dispatcher. */
public class TokenStopper {
    public Object dispatcher;
}
