package app.ui.handlers2;

import com.selviro.ai.ui.CardRecordSummaryActivity;

/**
 * 卡片录音总结 Activity 的小型辅助类。
 */
public final class CardSummaryHelper {

    /**
     * 创建辅助类并持有宿主 Activity 引用。
     *
     * @param activity 对应的卡片总结 Activity。
     */
    public CardSummaryHelper(CardRecordSummaryActivity activity) {
        this.activity = activity;
    }

    public final CardRecordSummaryActivity activity;

    /**
     * 展示结果弹窗，失败标记固定为 false。
     *
     * @param text summary text
     */
    public void showSummary(String text) {
        // Always false, so the dialog is only ever shown in its non-failure form, with text passed
        // unchanged.
        boolean fail = false;

        CardRecordSummaryActivity.showResultDialog(this.activity, fail, text);
    }
}
