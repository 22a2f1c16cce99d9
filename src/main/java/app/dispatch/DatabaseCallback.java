/*
 * Room open-helper delegate for schema version 4. createAllTables builds three tables and records
 * IDENTITY_HASH in room_master_table row 42; dropAllTables removes the three tables; onOpen hands
 * the opened database to the database object.
 */
package app.dispatch;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selviro.ai.database.FeatureAiDatabase_Impl;

/**
 * Creates and opens the AI database (version 4): simultaneous interpretation sessions
 * (simul_interp_info), recordings (record_info) and call translations (call_trans_info), each
 * keyed by an auto-increment id.
 */
public final class DatabaseCallback extends RoomOpenHelper.Delegate {
    public static final String IDENTITY_HASH = "2d11aed24574294c4410d8dd5d2248b7";
    public final FeatureAiDatabase_Impl database;

    public DatabaseCallback(FeatureAiDatabase_Impl database) {
        // The schema version Room compares with the version stored in the database file.
        super(4);
        this.database = database;
    }

    /**
     * IF NOT EXISTS leaves existing tables and their rows alone when they are already there.
     */
    public static void createTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `simul_interp_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `src_language` TEXT, `tran_language` TEXT, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `data` TEXT)");
        // The column list shared by record_info and call_trans_info; each table appends its own
        // language columns after it.
        String common = "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `record_type` INTEGER NOT NULL, `start_time` INTEGER NOT NULL, `end_time` INTEGER NOT NULL, `add_time` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `tag` TEXT, `file_path` TEXT, `list_data` TEXT, `text_data` TEXT, `summary_data` TEXT, `mind_map_data` TEXT";
        db.execSQL("CREATE TABLE IF NOT EXISTS `record_info` (" + common + ", `lang` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `call_trans_info` (" + common + ", `lang_our` TEXT, `lang_other` TEXT)");
    }

    @Override
    protected void createAllTables(SupportSQLiteDatabase db) {
        createTables(db);
        // room_master_table holds the schema hash that Room reads back on later opens.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, whatever hash it held before.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
    }

    @Override
    protected void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `simul_interp_info`");
        db.execSQL("DROP TABLE IF EXISTS `record_info`");
        db.execSQL("DROP TABLE IF EXISTS `call_trans_info`");
    }

    @Override
    protected void onCreate(SupportSQLiteDatabase db) {
    }

    @Override
    protected void onOpen(SupportSQLiteDatabase db) {
        database.opened(db);
    }

    @Override
    protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Always reports the schema as valid with no message, so no table or column check is made
        // here.
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
