/*
 * Serves two roles around one Context. As a SQLite open-helper factory, it rebuilds a named
 * configuration so the database sits in the no-backup directory. As a function object, it stores
 * the given instance in a shared static provider and returns that provider.
 */
package app.dispatch;

import android.content.Context;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

public final class AppComponentFactory implements SupportSQLiteOpenHelper.Factory, n.a_2 {
    public final Context context;

    public AppComponentFactory(Context context) {
        this.context = context;
    }

    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        String name = configuration.name;
        SupportSQLiteOpenHelper.Callback callback = configuration.callback;
        af.i.e(callback, "callback");
        // Null and empty names both reach the exception below. Only a named configuration is
        // rebuilt, keeping its name and callback and adding noBackupDirectory(true).
        if (!(name == null || name.length() == 0)) {
            return new FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration.builder(this.context).name(name).callback(callback).noBackupDirectory(true).build());
        }
        throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
    }

    @Override
    public Object apply_2(Object obj) {
        x.q_2 cameraInstance = (x.q_2) obj;
        // The provider is a static shared instance, so each call overwrites its d field with the
        // latest argument before the same object is returned.
        androidx.camera.lifecycle.e_2 provider = androidx.camera.lifecycle.e_2.e;
        provider.d = cameraInstance;
        a0.f_2.n(this.context);
        return provider;
    }
}
