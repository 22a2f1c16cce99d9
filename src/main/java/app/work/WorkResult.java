package app.work;

/** The outcome of a Worker's run, handed to its result future. */
public class WorkResult {
}
