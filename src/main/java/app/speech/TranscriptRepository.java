/*
 * Owns the Room database and runs lookups on one static single-thread executor, so tasks from
 * every instance run one at a time, in submission order. init must have opened the database first.
 */
package app.speech;

import com.selviro.ai.database.FeatureAiDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class TranscriptRepository {
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();
    public FeatureAiDatabase database;

    /** Opens the AI database once (FeatureAi.init runs this on executor). */
    public final void init() {
        if (database == null) {
            database = androidx.room.Room.databaseBuilder(app.core.AppContext.context, FeatureAiDatabase.class, "feature_ai_database").build();
        }
    }

    public final void queryCallTransInfo(long callId, ResultCallback callback) {
        // The callback runs on the executor thread with the entity, or with null if no row
        // matches.
        DatabaseTask databaseTask = new DatabaseTask(this, callback, callId, 3);
        executor.execute(databaseTask);
    }

    public final void queryRecordInfo(long recordId, ResultCallback callback) {
        DatabaseTask databaseTask = new DatabaseTask(this, callback, recordId, 0);
        executor.execute(databaseTask);
    }
}
