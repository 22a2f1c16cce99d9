package app.ui.handlers2;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.speech.ConfigHolder;
import app.speech.DatabaseProvider;
import app.speech.GlideManagerHolder;
import app.speech.UserInfoHolder;
import app.voiceassistant.DeviceSelectDialog;

import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.SettingsActivity;
import com.selviro.ai.ui.UserInfoActivity;
import com.selviro.ai.ui.WebActivity;
import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.DeviceListItem;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The AI home screen's entries. The AI features (0 text translation, 1 conversation, 2 voice
 * translation, 3 simultaneous interpretation, 4 chat, 5 drawing, 6 free talk, 10 recording, 11
 * call translation) open only through the permission, environment and licence checks
 * (checkPermissionsThen, then HomeActionTask). 7 closes the screen, 8 opens the settings, 9 the
 * DeepSeek web chat, 12 the profile (or the login), 13 the earphone choice.
 */
public final class HomeClickListener implements View.OnClickListener {
    public final AIHomeActivity activity;
    public final int kind;

    public HomeClickListener(AIHomeActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 7:
                activity.finish();
                return;
            case 8:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 9:
                openDeepSeek(activity);
                return;
            case 10:
                activity.checkPermissionsThen(new HomeActionTask(activity, 8));
                return;
            case 11:
                activity.checkPermissionsThen(new HomeActionTask(activity, 9));
                return;
            case 12:
                openProfile(activity);
                return;
            case 13:
                showDevices(activity, activity.placeholderDialog, new HomeActionTask(activity, 0));
                return;
            default:
                activity.checkPermissionsThen(new HomeActionTask(activity, kind + 1));
        }
    }

    /** The DeepSeek web chat for the user, in the app's language (the link's sign is left empty). */
    public static void openDeepSeek(FragmentActivity activity) {
        String url = String.format(ConfigHolder.config.serverUrlTemplate, UserInfoHolder.userInfo.userId,
                System.currentTimeMillis() / 1000L, "", Locale.getDefault().getLanguage());
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "DeepSeek");
        intent.putExtra("is_day_and_night", true);
        activity.startActivity(intent);
    }

    /** The profile when logged in, else the login; both close back onto the home that opened them. */
    public static void openProfile(FragmentActivity activity) {
        Class<?> target = GlideManagerHolder.lifecycleMonitor.b ? UserInfoActivity.class : LoginActivity.class;
        activity.startActivity(new Intent(activity, target).putExtra("is_auto_jump_ai", false));
    }

    /** Lists the connected earphones; the one picked becomes the device in use and then refresh runs. */
    public static void showDevices(FragmentActivity activity, DeviceSelectDialog dialog, Runnable refresh) {
        if (dialog.isAdded()) {
            return;
        }
        ArrayList<DeviceInfo> connected = device.DeviceManager.getConnectedDevices();
        ArrayList<DeviceListItem> items = new ArrayList<>();
        for (DeviceInfo info : connected) {
            items.add(new DeviceListItem(info));
        }
        dialog.devices = items;
        dialog.deviceAdapter = item -> {
            for (DeviceInfo info : connected) {
                if (info.getMac().equals(item.getMac())) {
                    DatabaseProvider.database.notifyDeviceChanged(info);
                }
            }
            refresh.run();
        };
        dialog.show(activity.getSupportFragmentManager(), "DeviceSelectDialog");
    }
}
