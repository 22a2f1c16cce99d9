package dao;

import androidx.room.RoomDatabase;
import entity.InterpInsertAdapter;

/** The simul_interp_info table's DAO: its database and insertion adapter. */
public class InterpDao {
    public final RoomDatabase db;
    public final InterpInsertAdapter insertAdapter;

    public InterpDao(RoomDatabase db) {
        this.db = db;
        this.insertAdapter = new InterpInsertAdapter(db);
    }
}
