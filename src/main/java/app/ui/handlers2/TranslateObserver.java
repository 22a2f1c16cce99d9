/*
 * Applies translation LiveData values to the machine translation screen: kind 0 writes a
 * TranslateData's output text into tvOutput, and any other kind shows an ErrorMsg as a toast.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import app.binding.MachineTranslationBinding;
import app.toast.ToastUtil;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.ui.MachineTranslationActivity;

/**
 * 翻译页面的 Observer，处理 UI 更新与提示。
 *
 * <p>根据 {@code kind} 字段区分不同的观察行为：
 * <ul>
 *   <li>{@code kind == 0}：更新翻译输出文本。</li>
 *   <li>其他值：显示错误信息提示。</li>
 * </ul>
 */
public final class TranslateObserver implements Observer {

    public final int kind;

    public final MachineTranslationActivity activity;

    /**
     * 创建翻译相关的观察者实例。
     *
     * @param activity 翻译界面对应的宿主 Activity。
     * @param kind     观察行为编号。
     */
    public TranslateObserver(MachineTranslationActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        final TranslateData data;
        final ErrorMsg msg;

        switch (this.kind) {
            case 0:
                // A kind 0 observer must only watch TranslateData values, and any other kind must
                // only watch ErrorMsg values; otherwise these casts throw ClassCastException.
                data = (TranslateData)value;
                int flags = MachineTranslationActivity.DEFAULT_FLAG;
                ((MachineTranslationBinding)activity.binding).tvOutput.setText(data.getOutText());
                break;

            default:
                msg = (ErrorMsg)value;
                flags = MachineTranslationActivity.DEFAULT_FLAG;
                ToastUtil.show(activity, msg.toString());
                break;
        }
    }
}
