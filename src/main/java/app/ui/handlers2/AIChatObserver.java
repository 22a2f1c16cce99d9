/*
 * Observes LiveData for the AI chat call screen and applies each new value according to kind. Kind
 * 0 shows an ErrorMsg as a toast, and kind 1 finishes the page for one state ordinal. Kind 2
 * submits a message list to the adapter and posts a follow-up task, and any other kind maps a
 * Boolean onto the mute button and panel. Each case casts the value to its own type, so each
 * observer must only be registered on LiveData carrying the type its kind expects.
 */
package app.ui.handlers2;

import android.view.View;

import androidx.lifecycle.Observer;

import databinding.AIChatBinding;
import app.chat.ChatItemTask;
import app.core.MainThread;
import app.toast.ToastUtil;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.StateInfo;
import com.selviro.ai.ui.AIChatCallActivity;

import java.util.List;

/**
 * 监听 LiveData 数据变化，更新通话页面 UI 或处理异常。
 *
 * <p>根据 kind 区分不同事件：错误提示、通话状态、消息列表刷新、开关状态。</p>
 */
public final class AIChatObserver implements Observer {

    public final int kind;
    public final AIChatCallActivity activity;

    /**
     * @param activity 对应的通话页面
     * @param kind     事件类型标记（0 错误、1 状态、2 列表、其他值 开关状态）
     */
    public AIChatObserver(AIChatCallActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {

        switch (this.kind) {
            case 0:
                // 接口错误：展示 Toast。

                ErrorMsg err = (ErrorMsg)value;
                int defaultMode = AIChatCallActivity.DEFAULT_MODE;
                ToastUtil.show(this.activity, err.toString());

                return;

            case 1:
                // 状态变更：按通话状态决定是否退出页面。

                StateInfo state = (StateInfo)value;
                defaultMode = AIChatCallActivity.DEFAULT_MODE;

                // 状态序号为 5 时结束页面。
                if (state.getState().ordinal() == 5) {
                    this.activity.finish();
                }
                return;

            case 2:
                // 消息列表：提交给 Adapter，并延迟投递列表任务。
                List items = (List)value;
                this.activity.adapter.submitList(items);
                final AIChatCallActivity activity2 = this.activity;

                // ChatItemTask receives the same list and runs on the main handler 100 ms after
                // submitList is called.
                MainThread.mainHandler.postCallback(new ChatItemTask(activity2, 2, items), 100L);

                return;

            default:
                // 开关状态变化：切换按钮选中状态与面板显隐。

                Boolean autoScroll = (Boolean)value;
                defaultMode = AIChatCallActivity.DEFAULT_MODE;

                // The value must be non-null, because booleanValue() is called on it directly.
                // True clears the button selection and hides mutePanel, and false does the
                // reverse.
                if (autoScroll.booleanValue()) {
                    ((AIChatBinding)this.activity.binding).viewRecordOrMute.setSelected(false);
                    ((AIChatBinding)this.activity.binding).mutePanel.setVisibility(View.INVISIBLE);
                } else {
                    ((AIChatBinding)this.activity.binding).viewRecordOrMute.setSelected(true);
                    ((AIChatBinding)this.activity.binding).mutePanel.setVisibility(View.VISIBLE);
                }

                return;
        }
    }
}
