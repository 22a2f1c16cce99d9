package pb;

import android.preference.PreferenceManager;

import app.core.AppContext;

import kotlin.jvm.functions.Function0;

/** R8-merged app class: b makes the app's default SharedPreferences (the lazy value of ExtrasBase type 4). */
public final class b_2 {
    public static final Function0 b = () -> PreferenceManager.getDefaultSharedPreferences(AppContext.context);

    private b_2() {
    }
}
