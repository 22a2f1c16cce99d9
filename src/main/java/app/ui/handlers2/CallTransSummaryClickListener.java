/*
 * Handles clicks in CallTransSummaryActivity by action code: 0 closes the activity, 1 copies the
 * text of the current tab, and any other value opens the record popup. The copy path reads three
 * texts from the activity's view model and picks one by passing the tab index through
 * LoginTypeUtil.getTypeOf. The popup path inflates a BubbleLayout and wraps it in a popup from
 * StringUtils.createPopup. Each popup item gets a CallTransPopupClickListener that shares the same
 * PopupWindow, so the item can dismiss it.
 */
package app.ui.handlers2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.dispatch4.LoginTypeUtil;
import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.CallTransSummaryActivity;
import app.toast.ToastUtil;
import app.util.StringUtils;
import metrics.VersionUtils;

public final class CallTransSummaryClickListener implements View.OnClickListener {
    public final CallTransSummaryActivity activity;

    public final int action;

    public CallTransSummaryClickListener(CallTransSummaryActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        int i = this.action;
        CallTransSummaryActivity activity = this.activity;
        switch (i) {
            case 0:
                int i2 = CallTransSummaryActivity.DEFAULT_CODE;
                activity.finish();
                break;
            case 1:
                // transcript is read as a plain field, while the content and summary values come
                // from LiveData and are null if nothing has been posted yet.
                String originalText = activity.viewModel.transcript;
                String summaryText = (String) activity.viewModel.getContentLive().getValue();
                String mapSummary = (String) activity.viewModel.getSummaryLive().getValue();
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                // Type 0 copies the transcript, 1 the summary content, and 2 the mind-map summary.
                // Any other type copies nothing and shows no toast.
                int pickUpItemType = LoginTypeUtil.getTypeOf(activity.tabIndex);
                if (pickUpItemType != 0) {
                    if (pickUpItemType != 1) {
                        if (pickUpItemType == 2) {
                            // The clip label is empty, and only the text is placed on the
                            // clipboard.
                            clipboard.setPrimaryClip(ClipData.newPlainText("", mapSummary));
                            ToastUtil.show(activity, activity.getString(R.string.ysai_copied_map_mind));
                        }
                    } else {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", summaryText));
                        ToastUtil.show(activity, activity.getString(R.string.ysai_copied_summary));
                    }
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", originalText));
                    ToastUtil.show(activity, activity.getString(R.string.ysai_copied_original_text));
                }
                break;
            default:
                int i3 = CallTransSummaryActivity.DEFAULT_CODE;
                final BubbleLayout bubbleLayout = (BubbleLayout) LayoutInflater.from(activity).inflate(R.layout.ai_popup_record, null);
                final PopupWindow popupWindow = StringUtils.createPopup(activity, bubbleLayout);
                final TextView tvRename = bubbleLayout.findViewById(R.id.tv_rename);
                final TextView tvDelete = bubbleLayout.findViewById(R.id.tv_delete);
                final TextView tvSummary = bubbleLayout.findViewById(R.id.tv_re_summary);
                // The three items get types 0, 1 and 2, which select rename, delete and re-summary
                // in CallTransPopupClickListener.
                tvRename.setOnClickListener(new CallTransPopupClickListener(activity, popupWindow, 0));
                tvDelete.setOnClickListener(new CallTransPopupClickListener(activity, popupWindow, 1));
                tvSummary.setOnClickListener(new CallTransPopupClickListener(activity, popupWindow, 2));

                // getLocationInWindow fills x and y of the tapped view in its window, and only y
                // is used below.
                int[] location = new int[2];
                view.getLocationInWindow(location);

                bubbleLayout.c();
                bubbleLayout.d(VersionUtils.dpToPx(activity, 95.0F));
                // The popup is placed below the tapped view. Its y offset is the view's top in the
                // window plus its height: a top of 120 px and a height of 48 px give 168 px. The x
                // offset is 8 dp converted to pixels by dpToPx.
                popupWindow.showAtLocation(view, 8388661, VersionUtils.dpToPx(activity, 8.0F), location[1] + view.getHeight());

                break;
        }
    }
}
