package app.core;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;

/**
 * R8-merged app class: the Room DAO of the device_info table (database plus its insertion and
 * deletion adapters, wired by AppDatabase_Impl) and, under the same name, the view binding of
 * layout item_language (root, area image, language name).
 */
public final class DeviceInfoDao {
    public RoomDatabase database;
    public Object insertAdapter;
    public EntityDeletionOrUpdateAdapter deletionAdapter;

    public LinearLayout rootLayout;
    public ImageView imageView;
    public TextView textView;

    public DeviceInfoDao() {
    }

    public DeviceInfoDao(LinearLayout rootLayout, ImageView imageView, TextView textView) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.textView = textView;
    }
}
