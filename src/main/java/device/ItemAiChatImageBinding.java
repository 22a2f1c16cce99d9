package device;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.room.RoomDatabase;

import app.core.MultiEntityDeleteUpdateAdapter;
import app.core.RowHelper;

/**
 * App class (R8-merged). As the AI database's recording DAO: database, insertAdapter (inserts a
 * row) and adapter (deletes one). As a WeChat user (the int constructor): openId, nickname,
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
