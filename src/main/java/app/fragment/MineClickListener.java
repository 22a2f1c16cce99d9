/*
 * Routes taps on MineFragment's rows by the action number fixed at construction. Actions 0 and 2
 * check the flag on QcCommand.lock and choose between a user screen and SignLoginActivity. Action
 * 1 fills the fragment's shared language picker and shows it. Actions 3 and 4 open the support and
 * other screens, and any other value opens the version screen, all started through the fragment.
 */
package app.fragment;

import android.content.Intent;
import android.view.View;

import app.device.QcCommand;
import app.dialog.OptionPickerDialog;

import com.talvelia.audio.R;
import com.talvelia.audio.ui.AppVersionActivity;
import com.talvelia.audio.ui.SignLoginActivity;
import com.talvelia.audio.ui.UserFeedbackActivity;
import com.talvelia.audio.ui.UserInfoActivity;
import com.talvelia.audio.ui.UserOtherActivity;
import com.talvelia.audio.ui.UserSupportActivity;

import listutil.ListBuilder;

import app.locale.LocaleHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class MineClickListener implements View.OnClickListener {

    public final int action; // 分支行为编号，决定 onClick 执行哪段逻辑。
    public final MineFragment fragment; // MineFragment 实例，在 onClick 中调用外部成员。

    public MineClickListener(MineFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0 -> {
                // With the flag set the user info screen opens; otherwise the login screen opens
                // with no extra.
                if (QcCommand.lock.b) {
                    fragment.startActivity(new Intent(fragment.getActivity(), UserInfoActivity.class));
                } else {
                    fragment.startActivity(new Intent(fragment.getActivity(), SignLoginActivity.class));
                }
            }
            case 1 -> {
                // 点击语言设置，弹出语言选项弹窗。
                OptionPickerDialog dialog = fragment.languageDialog;
                // The picker is a single instance on the fragment, so a second tap while it is
                // attached is ignored.
                if (dialog.isAdded()) {
                    return;
                }
                Object[] mappings = new Object[]{fragment.getString(R.string.user_lang_en), fragment.getString(R.string.user_lang_zh), fragment.getString(R.string.user_lang_sys)};
                ArrayList<Object> list = new ArrayList<>(3);
                Object o;
                // Walks the three labels in order English, Chinese, system. Each label and its
                // index go to ListBuilder.addAndNext, whose return value becomes the next index.
                for (int i = 0; i < 3; i = ListBuilder.addAndNext(o, list, o, i, 1)) {
                    o = mappings[i];
                }
                List<Object> texts = Collections.unmodifiableList(list);
                dialog.title = fragment.getString(R.string.user_lang_title);
                if (texts != null) {
                    dialog.options = texts;
                }
                // A ConnectionView tagged 1, holding the fragment, handles the chosen option.
                dialog.listener = new ConnectionView(1, fragment);
                int defaultIndex;
                Locale locale = LocaleHelper.getCurrentLocale();
                // The preselected index follows the option order: language "en" gives 0, "zh"
                // gives 1, and any other language, such as "fr", gives 2.
                if (locale.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
                    defaultIndex = 0;
                } else {
                    defaultIndex = locale.getLanguage().equals(Locale.CHINESE.getLanguage()) ? 1 : 2;
                }
                dialog.defaultPosition = defaultIndex;
                dialog.show(fragment.getParentFragmentManager(), "MineFragment");
            }
            case 2 -> {
                if (QcCommand.lock.b) {
                    fragment.startActivity(new Intent(fragment.getActivity(), UserFeedbackActivity.class));
                } else {
                    Intent intent = new Intent(fragment.getActivity(), SignLoginActivity.class);
                    // Feedback requires sign-in, so the login screen gets sign_login_required set
                    // to true, unlike action 0.
                    intent.putExtra("sign_login_required", true);
                    fragment.startActivity(intent);
                }
            }
            case 3 -> fragment.startActivity(new Intent(fragment.getActivity(), UserSupportActivity.class));
            case 4 -> fragment.startActivity(new Intent(fragment.getActivity(), UserOtherActivity.class));
            // MineFragment binds action 5 here, but any unmatched action also lands on the version
            // screen.
            default -> fragment.startActivity(new Intent(fragment.getActivity(), AppVersionActivity.class));
        }
    }
}
