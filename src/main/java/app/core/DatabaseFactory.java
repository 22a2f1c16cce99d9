package app.core;

import database.DatabaseHelper;

/** Holds the app's shared SQLite helper for TaskDispatcher.init; null until a helper is made. */
public final class DatabaseFactory {
    public static DatabaseHelper helper;

    private DatabaseFactory() {
    }
}
