/*
 * Runs one step against the simul_interp_info table by id, on whatever thread runs it, and passes
 * the outcome to the callback on that same thread. Kind 0 issues a raw DELETE through the writable
 * database and reports TRUE without checking whether any row matched. Any other kind reads the
 * matching row into a new entity and reports it.
 */
package app.task;

import android.database.Cursor;

import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import app.speech.ResultCallback;
import app.speech.TranscriptRepository;

/**
 * A database step for one saved simultaneous-interpretation session, run on the repository's
 * executor. Kind 0 deletes the session and reports true; kind 1 loads it and reports the entity
 * (null when there is no such row).
 */
public final class DelayedRunnable implements Runnable {

    public final TranscriptRepository repository;
    public final ResultCallback callback;
    public final long recordId;
    public final int kind;

    public DelayedRunnable(TranscriptRepository repository, ResultCallback callback, long recordId, int kind) {
        this.repository = repository;
        this.callback = callback;
        this.recordId = recordId;
        this.kind = kind;
    }

    /**
     * This constructor fixes kind 0, so it always builds a delete step; note that recordId comes
     * before callback here, unlike in the four-argument constructor.
     */
    public DelayedRunnable(TranscriptRepository repository, long recordId, ResultCallback callback) {
        this(repository, callback, recordId, 0);
    }

    @Override
    public void run() {
        // Only 0 is tested, so every other kind value, not just 1, takes the load path below.
        if (kind == 0) {
            repository.database.getOpenHelper().getWritableDatabase()
                    .execSQL("DELETE FROM simul_interp_info WHERE id = ?", new Object[]{recordId});
            callback.onResult(Boolean.TRUE);
            return;
        }
        SimulInterpInfoEntity entity = null;
        // try-with-resources closes the cursor even when a column lookup throws;
        // getColumnIndexOrThrow throws IllegalArgumentException for a missing column, and the
        // callback is then never reached.
        try (Cursor cursor = repository.database.query("SELECT * FROM simul_interp_info WHERE id = ?",
                new Object[]{recordId})) {
            // Only the first row is read; with no row, entity stays null and null is what the
            // callback receives.
            if (cursor.moveToFirst()) {
                entity = new SimulInterpInfoEntity();
                entity.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
                entity.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                entity.srcLanguage = cursor.getString(cursor.getColumnIndexOrThrow("src_language"));
                entity.tranLanguage = cursor.getString(cursor.getColumnIndexOrThrow("tran_language"));
                entity.startTime = cursor.getLong(cursor.getColumnIndexOrThrow("start_time"));
                entity.endTime = cursor.getLong(cursor.getColumnIndexOrThrow("end_time"));
                entity.data = cursor.getString(cursor.getColumnIndexOrThrow("data"));
            }
        }
        callback.onResult(entity);
    }
}
