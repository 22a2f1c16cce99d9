package core;

import analytics.EventCollector;

/** Runs work for an event collector. */
public class CollectorTask {
    public EventCollector collector;
}
