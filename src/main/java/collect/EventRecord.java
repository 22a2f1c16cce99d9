package collect;

/** One collected event. */
public class EventRecord {
}
