/*
 * Handles clicks on the simultaneous interpretation screen by kind, and guards most actions with
 * the view model's isRecording flag. Kind 0 stops recording or closes the page. Kind 1 swaps the
 * source and target languages, saves both and relabels the two text views. Kinds 2 and 3 open the
 * language popup with argument 1 or 2. Any other kind opens SimulInterpListActivity with no
 * recording check. While recording, kinds 1 to 3 only show a please-stop-recording toast.
 */
package app.ui.handlers2;

import android.view.View;

import app.databinding.SimulInterpBinding;
import app.bridge.CallbackAdapter;
import app.language.LanguageRepository;
import app.core.AppContext;
import app.toast.ToastUtil;
import com.talvelia.audio.R;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.SimulInterpListActivity;

/**
 * 同声翻译页面按钮统一监听。
 *
 * <p>根据 kind 区分不同操作：0 返回/停止录音、1 交换语言、2/3 语言列表弹窗、其他值跳转同声翻译列表。</p>
 */
public final class SimulInterpClickListener implements View.OnClickListener {

    /** 0 停止录音/返回；1 交换语言；2/3 弹出列表（源/目标）；其他值跳转同声翻译列表 */
    public final int kind;
    public final SimulInterpActivity activity;

    /**
     * 构造监听器。
     *
     * @param activity 对应的同声翻译界面，用于执行实际操作
     * @param kind     点击类型标识（见类注释）
     */
    public SimulInterpClickListener(SimulInterpActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        final SimulInterpActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                // 录音中则停止录音，否则关闭页面。
                if (this.activity.viewModel.isRecording) {
                    SimulInterpActivity.stopRecording(this.activity);
                } else {
                    this.activity.finish();
                }

                return;

            case 1:
                // 交换源/目标语言并刷新界面。
                if (this.activity.viewModel.isRecording) {
                    ToastUtil.show(this.activity, this.activity.getString(R.string.ysai_please_stop_record));
                } else {

                    // previousIn keeps the old source so the swap loses nothing. For example, with
                    // langIn "en" and langOut "fr", langIn becomes "fr" and langOut becomes "en".
                    String previousIn = activity.langIn;

                    activity.langIn = this.activity.langOut;
                    activity.langOut = previousIn;
                    // Both new values are saved under si_lang_in and si_lang_out, so the stored
                    // pair matches the fields after every swap.
                    CallbackAdapter.getInstance().putString2("si_lang_in", this.activity.langIn);
                    CallbackAdapter.getInstance().putString2("si_lang_out", this.activity.langOut);
                    SimulInterpBinding bind = ((SimulInterpBinding)this.activity.binding);
                    // Labels are rebuilt from the language codes through LanguageRepository rather
                    // than by swapping the two views' text.
                    bind.tvLanguageIn.setText(LanguageRepository.getLanguageName(this.activity, this.activity.langIn));
                    SimulInterpBinding bind2 = ((SimulInterpBinding)this.activity.binding);
                    bind2.tvLanguageOut.setText(LanguageRepository.getLanguageName(this.activity, this.activity.langOut));
                }

                return;

            case 2:
                // 录音未结束时不允许切换源语言。
                if (this.activity.viewModel.isRecording) {
                    ToastUtil.show(this.activity, this.activity.getString(R.string.ysai_please_stop_record));
                } else {
                    this.activity.showLanguagePopup(view, 1);
                }

                return;

            case 3:
                // 弹出输出语言列表。

                if (this.activity.viewModel.isRecording) {
                    ToastUtil.show(this.activity, this.activity.getString(R.string.ysai_please_stop_record));
                } else {
                    // Kind 2 passes 1 and kind 3 passes 2 to showLanguagePopup; that argument is
                    // the only difference between the two branches.
                    this.activity.showLanguagePopup(view, 2);
                }

                return;

            default:
                // 打开同声翻译列表页。

                int flags = SimulInterpActivity.DEFAULT_FLAG;
                activity.getClass();
                // Unlike kinds 1 to 3, this opens the list page even while recording.
                AppContext.startActivity(activity, SimulInterpListActivity.class);

                return;
        }
    }
}
