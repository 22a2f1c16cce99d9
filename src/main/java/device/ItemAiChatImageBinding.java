package device;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;

import app.core.MultiEntityDeleteUpdateAdapter;
import app.core.RowHelper;

/**
 * App class (R8-merged). As the AI database's recording DAO: database, insertAdapter (inserts a
 * row, insertRecord), adapter (deletes one) and update. As a WeChat user (the int constructor): openId, nickname,
 * avatarUrl. As an image chat row's binding: rootLayout, imageView, textView.
 */
public final class ItemAiChatImageBinding {
    public Object database;
    public Object insertAdapter;
    public Object adapter;
    public String openId;
    public String nickname;
    public String avatarUrl;
    public ConstraintLayout rootLayout;
    public ImageView imageView;
    public TextView textView;

    public ItemAiChatImageBinding(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new RowHelper(database, 10);
        this.adapter = new MultiEntityDeleteUpdateAdapter(database, 4);
    }

    public ItemAiChatImageBinding(int kind) {
    }

    /** Recording DAO: inserts the row and returns its new id. */
    public long insertRecord(com.selviro.ai.database.entity.RecordInfoEntity entity) {
        RoomDatabase db = (RoomDatabase) database;
        db.assertNotSuspendingTransaction();
        db.beginTransaction();
        try {
            long id = ((RowHelper) insertAdapter).insertAndReturnId(entity);
            db.setTransactionSuccessful();
            return id;
        } finally {
            db.endTransaction();
        }
    }

    /** Recording DAO: writes every column of the row with the entity's id. */
    public void update(com.selviro.ai.database.entity.RecordInfoEntity entity) {
        RoomDatabase db = (RoomDatabase) database;
        androidx.sqlite.db.SupportSQLiteStatement statement = db.compileStatement("UPDATE `record_info` SET `title` = ?,`record_type` = ?,`start_time` = ?,`end_time` = ?,`add_time` = ?,`duration` = ?,`tag` = ?,`file_path` = ?,`list_data` = ?,`text_data` = ?,`summary_data` = ?,`mind_map_data` = ?,`lang` = ? WHERE `id` = ?");
        RowHelper.record(statement, entity.title, entity.recordType, entity.startTime, entity.endTime, entity.addTime, entity.duration, entity.tag, entity.filePath,
                entity.listData, entity.textData, entity.summaryData, entity.mindMapData);
        RowHelper.text(statement, 13, entity.lang);
        statement.bindLong(14, entity.id);
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            try {
                statement.close();
            } catch (Exception ignored) {
            }
        }
    }

    public ItemAiChatImageBinding(ConstraintLayout rootLayout, ImageView imageView, TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    /**
     * Camera state notify (DispatchTask 15): the entry's key is the state observer and its value
     * the executor it is told on.
     */
    public void notifyEntry(camerastate.CaptureState state, java.util.Map.Entry entry) {
        androidx.lifecycle.Observer observer = (androidx.lifecycle.Observer) entry.getKey();
        java.util.concurrent.Executor executor = (java.util.concurrent.Executor) entry.getValue();
        executor.execute(() -> observer.onChanged(state));
    }
}
