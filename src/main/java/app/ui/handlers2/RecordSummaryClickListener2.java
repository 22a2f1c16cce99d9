/*
 * Handles clicks on the record summary screen by action code: 0 closes it, 1 starts transcription,
 * 2 copies the text of the current tab, and any other code opens the record popup. Transcription
 * reads the audio path from the view model's titleLiveData and the language from the activity. It
 * hands both to the view model's AsrEngine, with a DismissCallback around a CardSummaryHelper as
 * the listener. Copying picks its source by LoginTypeUtil.getLoginType of the current tab and
 * refuses with a tip when a view model flag blocks it. The popup action builds a PopupWindow whose
 * three items are handled by RecordPopupClickListener.
 */
package app.ui.handlers2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.dispatch4.LoginTypeUtil;
import app.speech2.AsrEngine;
import callback.DismissCallback;
import app.toast.ToastUtil;
import app.util.StringUtils;
import metrics.VersionUtils;
import app.viewmodel.CardRecordSummaryViewModel;

public final class RecordSummaryClickListener2 implements View.OnClickListener {
    public final int action;
    public final CardRecordSummaryActivity activity;

    public RecordSummaryClickListener2(CardRecordSummaryActivity cardRecordSummaryActivity, int i2) {
        this.action = i2;
        this.activity = cardRecordSummaryActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        switch (this.action) {
            case 0:
                int i2 = CardRecordSummaryActivity.DEFAULT_VALUE;
                cardRecordSummaryActivity.finish();
                return;
            case 1:
                // The loading dialog is dismissed before any check, so it is closed on every path
                // below.
                cardRecordSummaryActivity.loadingDialog.dismiss();
                CardRecordSummaryViewModel viewModel = cardRecordSummaryActivity.viewModel;
                // titleLiveData is created on first use so that getValue has an object to read. A
                // newly created one holds null, which fails the empty check and shows the toast.
                if (viewModel.titleLiveData == null) {
                    viewModel.titleLiveData = new MutableLiveData<>();
                }
                String str4 = (String) viewModel.titleLiveData.getValue();
                if (StringUtils.isEmpty(str4)) {
                    ToastUtil.showToast(cardRecordSummaryActivity, "音频文件路径为空");
                    return;
                }
                CardRecordSummaryViewModel cardRecordSummaryViewModel = cardRecordSummaryActivity.viewModel;
                String str5 = cardRecordSummaryActivity.language;
                CardSummaryHelper cardSummaryHelper = new CardSummaryHelper(cardRecordSummaryActivity);
                AsrEngine asrEngine = cardRecordSummaryViewModel.engine;
                if (StringUtils.isEmpty(str4)) {
                    return;
                }
                // A missing engine closes the loading dialog and reports failure in a result dialog
                // instead of transcribing.
                if (asrEngine == null) {
                    if (cardRecordSummaryActivity.loadingDialogHelper.isAdded()) cardRecordSummaryActivity.loadingDialogHelper.dismiss();
                    CardRecordSummaryActivity.showResultDialog(cardRecordSummaryActivity, false, "转写服务未初始化");
                    return;
                }
                // templateText is set only once the engine is known to exist, so the null-engine
                // branch leaves it unchanged.
                cardRecordSummaryViewModel.templateText = str5;
                // The listener is set before start is called, so it is in place for whatever start
                // reports.
                asrEngine.setListener(new DismissCallback(13, cardSummaryHelper));
                asrEngine.start(str4, str5);
                return;
            case 2:
                // All three candidate texts are read up front: suffix for type 0, the error
                // LiveData value for type 1, and the content LiveData value for type 2.
                String str = cardRecordSummaryActivity.viewModel.suffix;
                String str2 = (String) cardRecordSummaryActivity.viewModel.getErrorLiveData().getValue();
                String str3 = (String) cardRecordSummaryActivity.viewModel.getContentLiveData().getValue();
                ClipboardManager clipboardManager = (ClipboardManager) cardRecordSummaryActivity.getSystemService("clipboard");
                // Type 0 copies suffix when it is non-empty, type 1 copies unless busy is set,
                // type 2 copies unless hasSummary is set, and any other type does nothing. For
                // example, on a type 1 tab with busy true the user only sees the summary-first
                // tip.
                int loginType = LoginTypeUtil.getLoginType(cardRecordSummaryActivity.currentTab);
                if (loginType != 0) {
                    if (loginType == 1) {
                        if (cardRecordSummaryActivity.viewModel.busy) {
                            ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_summary_first));
                            return;
                        } else {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", str2));
                            ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_copied_summary));
                            return;
                        }
                    } else if (loginType == 2) {
                        if (cardRecordSummaryActivity.viewModel.hasSummary) {
                            ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_mindmap_first));
                            return;
                        } else {
                            clipboardManager.setPrimaryClip(ClipData.newPlainText("", str3));
                            ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_copied_map_mind));
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (!StringUtils.isEmpty(cardRecordSummaryActivity.viewModel.suffix)) {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("", str));
                    ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_copied_original_text));
                    return;
                } else {
                    ToastUtil.showToast(cardRecordSummaryActivity, cardRecordSummaryActivity.getString(R.string.ysai_please_transcribe_first));
                    return;
                }
            default:
                int i10 = CardRecordSummaryActivity.DEFAULT_VALUE;
                BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(cardRecordSummaryActivity).inflate(R.layout.ai_popup_record, null);
                PopupWindow createPopupWindow = StringUtils.createPopupWindow(cardRecordSummaryActivity, bubbleLayout);
                TextView textView = (TextView) bubbleLayout.findViewById(R.id.tv_rename);
                TextView textView2 = (TextView) bubbleLayout.findViewById(R.id.tv_delete);
                TextView textView3 = (TextView) bubbleLayout.findViewById(R.id.tv_re_summary);
                // All three items share the same PopupWindow, so each handler can dismiss it.
                textView.setOnClickListener(new RecordPopupClickListener(cardRecordSummaryActivity, createPopupWindow, 0));
                textView2.setOnClickListener(new RecordPopupClickListener(cardRecordSummaryActivity, createPopupWindow, 1));
                textView3.setOnClickListener(new RecordPopupClickListener(cardRecordSummaryActivity, createPopupWindow, 2));
                int[] iArr = new int[2];
                // Fills iArr with the view's x and y in its window; only the y value is used
                // below.
                view.getLocationInWindow(iArr);
                bubbleLayout.c();
                bubbleLayout.d(VersionUtils.dp2px(cardRecordSummaryActivity, 95.0f));
                // The y offset puts the popup just under the anchor: a view whose window top is
                // 200 px and height is 48 px gives y 248, with an 8 dp x offset.
                createPopupWindow.showAtLocation(view, 8388661, VersionUtils.dp2px(cardRecordSummaryActivity, 8.0f), view.getHeight() + iArr[1]);
                return;
        }
    }
}
