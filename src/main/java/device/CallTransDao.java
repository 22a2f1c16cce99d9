package device;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.core.MultiEntityDeleteUpdateAdapter;
import app.core.RowHelper;

import com.selviro.ai.database.entity.CallTransInfoEntity;

/**
 * App class (R8-merged). As the AI database's call translation DAO: payload is the database,
 * helper inserts a row, extra deletes one, update rewrites one. As a chat row's binding
 * (the four-argument constructor): root, image and text.
 */
public final class CallTransDao {
    public Object payload;
    public Object helper;
    public Object extra;
    public Object root;
    public Object image;
    public Object text;

    public CallTransDao(RoomDatabase database) {
        this.payload = database;
        this.helper = new RowHelper(database, 11);
        this.extra = new MultiEntityDeleteUpdateAdapter(database, 3);
    }

    public CallTransDao(ConstraintLayout root, ImageView image, TextView text, int kind) {
        this.root = root;
        this.image = image;
        this.text = text;
    }

    /** Writes every column of the row with the entity's id. */
    public void update(CallTransInfoEntity entity) {
        RoomDatabase database = (RoomDatabase) payload;
        SupportSQLiteStatement statement = database.compileStatement("UPDATE `call_trans_info` SET `title` = ?,`record_type` = ?,`start_time` = ?,`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,`text_data` = ?,`summary_data` = ?,`mind_map_data` = ?,`lang_our` = ?,`lang_other` = ? WHERE `id` = ?");
        RowHelper.record(statement, entity.title, entity.recordType, entity.startTime, entity.endTime, entity.addTime,
                entity.duration, entity.tag, entity.filePath, entity.listData, entity.textData, entity.summaryData,
                entity.mindMapData);
        RowHelper.text(statement, 13, entity.langOur);
        RowHelper.text(statement, 14, entity.langOther);
        statement.bindLong(15, entity.callId);
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }
}
