/*
 * Builds the "mine" page binding and shows the current language label at init. It refreshes the
 * avatar and nickname on every resume from the state in QcCommand.lock. Each row gets its own
 * MineClickListener with an action from 0 to 5, and the language row's listener shows this
 * fragment's languageDialog. initViewModel does nothing here.
 */
package app.fragment;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.device.QcCommand;
import app.dialog.OptionPickerDialog;

import base.BaseFragment;

import binding.MineBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.UserInfoData;

import app.locale.LocaleHelper;

import app.util.StringUtils;


import java.util.Locale;

// “我的”页面。
// 展示用户头像/昵称，提供意见反馈、应用版本、技术支持、其它、语言设置入口。
public class MineFragment extends BaseFragment<MineBinding> {

    /**
     * One picker shared by every tap on the language row; MineClickListener returns early while it
     * is attached.
     */
    public final OptionPickerDialog languageDialog = new OptionPickerDialog(); // 语言选择弹窗。

    @Override
    public final void initViewModel() {
    }

    @Override
    public final void bindListeners() {
        // 为各设置项绑定点击监听器。
        binding.llUserinfo.setOnClickListener(new MineClickListener(this, 0));
        binding.sllLanguage.setOnClickListener(new MineClickListener(this, 1));
        binding.sllFeedback.setOnClickListener(new MineClickListener(this, 2));
        binding.sllSupport.setOnClickListener(new MineClickListener(this, 3));
        binding.sllOther.setOnClickListener(new MineClickListener(this, 4));
        binding.sllAppVersion.setOnClickListener(new MineClickListener(this, 5));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Read on each resume, so coming back from the login or user info screens shows the
        // current data.
        s_2 state = QcCommand.lock;
        boolean userInfoState = state.b;
        UserInfoData userInfo = state.l();

        // 加载用户信息，更新头像和昵称；若未登录则显示默认图与"未登录"提示。
        if (userInfoState && userInfo != null) {
            // A blank icon URL shows the bundled demo image instead of starting a Glide load.
            if (StringUtils.isBlank(userInfo.getIconUrl())) {
                binding.ivAvatar.setImageResource(R.drawable.user_image_demo);
            } else {
                // 加载头像。
                Glide.with(this).load(userInfo.getIconUrl()).into(binding.ivAvatar);
            }
            binding.tvNickname.setText(userInfo.getNickName());
        } else {
            binding.ivAvatar.setImageResource(R.drawable.user_image_demo);
            binding.tvNickname.setText(R.string.user_not_logged_in);
        }
    }

    @Override
    public final androidx.viewbinding.ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 创建“我的”页 ViewBinding。
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Each nested lookup first sets id to the view it looks for, so the thrown message names
        // the first missing view; if only sll_feedback is absent, id is R.id.sll_feedback when the
        // exception is thrown.
        int id = R.id.cl_title_bar;
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.iv_avatar;
            ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(view, R.id.iv_avatar);
            if (avatarView != null) {
                id = R.id.ll_userinfo;
                LinearLayout userInfoLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_userinfo);
                if (userInfoLayout != null) {
                    id = R.id.sll_app_version;
                    ShapeLinearLayout appVersionLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                            R.id.sll_app_version);
                    if (appVersionLayout != null) {
                        id = R.id.sll_feedback;
                        ShapeLinearLayout feedbackLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                R.id.sll_feedback);
                        if (feedbackLayout != null) {
                            id = R.id.sll_language;
                            ShapeLinearLayout languageLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                    R.id.sll_language);
                            if (languageLayout != null) {
                                id = R.id.sll_other;
                                ShapeLinearLayout otherLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                        R.id.sll_other);
                                if (otherLayout != null) {
                                    id = R.id.sll_support;
                                    ShapeLinearLayout supportLayout = (ShapeLinearLayout) ViewBindings.findChildViewById(view,
                                            R.id.sll_support);
                                    if (supportLayout != null) {
                                        id = R.id.tv_language;
                                        TextView languageView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_language);
                                        if (languageView != null) {
                                            id = R.id.tv_nickname;
                                            TextView nicknameView = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.tv_nickname);
                                            if (nicknameView != null) {
                                                // The root is cast to ConstraintLayout, and
                                                // cl_title_bar is checked for presence but is not
                                                // passed to the binding.
                                                return new MineBinding((ConstraintLayout) view, avatarView, userInfoLayout,
                                                        appVersionLayout, feedbackLayout, languageLayout, otherLayout,
                                                        supportLayout, languageView, nicknameView);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void initViews() {
        // 根据当前应用语言更新语言项文本显示。
        Locale current = LocaleHelper.getCurrentLocale();
        int resId;
        // Uses the same language test as the picker's preselected index, so the label and the
        // default option agree; a French locale shows the system label.
        if (current.getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            resId = R.string.user_lang_en;
        } else if (current.getLanguage().equals(Locale.CHINESE.getLanguage())) {
            resId = R.string.user_lang_zh;
        } else {
            resId = R.string.user_lang_sys;
        }
        binding.tvLanguage.setText(getString(resId));
    }

}
