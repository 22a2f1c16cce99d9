/*
 * Handles clicks on the AI chat call screen, picking the action from the kind given at
 * construction. Kind 0 closes the page or warns during a call. Kinds 1 and 2 swap the two mic
 * icons and set the activity's isCallActive flag. Kind 3 toggles the panel, kind 4 starts or
 * releases the repository from the audio LiveData, and any other kind finishes the activity. Kinds
 * 0 and 4 create their view model LiveData and register a repository listener on first use, so the
 * first click also wires the data source. Kind 3 reads isCallActive, so it depends on kinds 1 and
 * 2 keeping that flag in step with the icons.
 */
package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.MutableLiveData;
import databinding.AIChatBinding;
import app.common.CallState;
import app.fragment.ConnectionView;
import app.viewmodel.SummaryViewModel;
import app.viewmodel.ViewObserver;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

/**
 * AIChatCallActivity 内按钮点击监听。
 *
 * <p>根据 {@code kind} 区分不同行为。</p>
 */
public final class AIChatClickListener2 implements View.OnClickListener {

    public final int kind;
    public final AIChatCallActivity activity;

    /**
     * 创建按钮点击监听器。
     *
     * @param activity 当前通话页面实例。
     * @param kind     按钮类型编号，各取值对应不同功能。
     */
    public AIChatClickListener2(AIChatCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                // 返回/关闭：状态为 RUNNING 时显示提示框，否则直接关闭页面。
                SummaryViewModel viewModel = this.activity.viewModel;
                if (viewModel.chatData == null) {
                    viewModel.chatData = new MutableLiveData();
                    viewModel.repository.setStateListener(new ViewObserver(viewModel, 1));
                }
                // A null value, as in a LiveData nothing has set yet, counts as not running and
                // closes the page.
                StateInfo info = (StateInfo) viewModel.chatData.getValue();
                if (info != null && info.getState() == CallState.RUNNING) {
                    this.activity.showTipDialog();
                } else {
                    this.activity.finish();
                }
                return;
            }

            case 1:
                // 显示 micOn 并标记为非活动状态。
                AIChatBinding bind = ((AIChatBinding)this.activity.binding);
                int visibility = AIChatCallActivity.DEFAULT_MODE;
                bind.micOff.setVisibility(View.INVISIBLE);
                bind.micOn.setVisibility(View.VISIBLE);
                // isCallActive false goes with micOn visible; kind 3 relies on this pairing to
                // restore the right icon when the panel closes.
                this.activity.isCallActive = false;
                return;

            case 2:
                // 显示 micOff 并标记为活动状态。
                AIChatBinding bind2 = ((AIChatBinding)this.activity.binding);
                int visibility2 = AIChatCallActivity.DEFAULT_MODE;
                bind2.micOn.setVisibility(View.INVISIBLE);
                bind2.micOff.setVisibility(View.VISIBLE);
                // isCallActive true goes with micOff visible, the opposite pairing to kind 1.
                this.activity.isCallActive = true;
                return;

            case 3:
                // 面板显隐切换。
                AIChatBinding bind3 = ((AIChatBinding)this.activity.binding);
                int v = AIChatCallActivity.DEFAULT_MODE;
                // Opening the panel hides both mic icons, and closing it shows exactly one, chosen
                // from isCallActive. For example, isCallActive true shows micOff and hides micOn.
                boolean isPanelVisible = bind3.panel.getVisibility() == View.VISIBLE;
                if (isPanelVisible) {
                    bind3.toggleButton.setSelected(false);
                    bind3.panel.setVisibility(View.INVISIBLE);
                    bind3.micOff.setVisibility(this.activity.isCallActive ? View.VISIBLE : View.INVISIBLE);
                    bind3.micOn.setVisibility(this.activity.isCallActive ? View.INVISIBLE : View.VISIBLE);
                } else {
                    bind3.toggleButton.setSelected(true);
                    bind3.panel.setVisibility(View.VISIBLE);
                    bind3.micOff.setVisibility(View.INVISIBLE);
                    bind3.micOn.setVisibility(View.INVISIBLE);
                }
                return;

            case 4:
                // 开关切换：根据当前状态调用对应方法。
                Boolean flag;

                SummaryViewModel viewModel = this.activity.viewModel;
                // Like chatData in kind 0, mindMapData is created and an audio listener attached
                // only on the first click that finds it missing.
                if (viewModel.mindMapData == null) {
                    viewModel.mindMapData = new MutableLiveData();
                    viewModel.repository.setAudioListener(new ConnectionView(6, viewModel.mindMapData));
                }
                flag = (Boolean) viewModel.mindMapData.getValue();
                // A null value counts as unmuted, so the first click before any update mutes (release).
                if (flag != null && flag) {
                    this.activity.viewModel.repository.start();
                } else {
                    this.activity.viewModel.repository.release();
                }
                return;

            // Any kind other than 0 to 4 only finishes the activity.
            default:
                // 关闭页面。
                AIChatCallActivity activity2 = this.activity;
                int flags = AIChatCallActivity.DEFAULT_MODE;
                activity2.finish();
                return;
        }
    }
}
