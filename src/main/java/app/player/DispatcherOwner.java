package app.player;

import app.net.CallbackDispatcher;

/** A screen whose bar and title events go through a CallbackDispatcher. */
public class DispatcherOwner {
    public CallbackDispatcher dispatcher;
}
