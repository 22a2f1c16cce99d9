package app.callback;

import android.content.Context;

import app.core.AppContext;
import ne.f_2;

/**
 * Settings kept in one SharedPreferences file, opened on first use (preferencesDelegate.a()). Its
 * properties are delegated by key name: String ones to MultiRoleHolder kind 18
 * (ExtrasBase.newRequest), Boolean ones to CallbackAdapter.
 */
public class PreferenceStore {
    public final Object preferencesDelegate;

    public PreferenceStore(String name) {
        this.preferencesDelegate = new f_2(() -> AppContext.context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }
}
