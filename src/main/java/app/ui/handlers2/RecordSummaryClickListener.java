/*
 * Handles clicks on the record summary screen: kind 0 closes it, 1 copies the text of the current
 * tab to the clipboard, and any other kind opens a bubble popup menu below the tapped view. The
 * popup's three entries each get a RecordSummaryPopupListener that shares the same PopupWindow.
 */
package app.ui.handlers2;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.daasuu.bl.BubbleLayout;
import com.talvelia.audio.R;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.util.StringUtils;
import display.DisplayUtils;
import app.enums.EnumOrdinals;
import app.toast.ToastUtil;
import app.viewmodel.SummaryViewModel2;

public final class RecordSummaryClickListener implements android.view.View.OnClickListener {
    public final int kind;
    public final RecordSummaryActivity activity;

    public RecordSummaryClickListener(final RecordSummaryActivity activity, final int ext) {
        this.kind = ext;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        final int kind = this.kind;
        final RecordSummaryActivity instance = this.activity;
        switch (kind) {
            default: {
                final int default_STATE = RecordSummaryActivity.DEFAULT_STATE;
                final BubbleLayout layout = (BubbleLayout) LayoutInflater.from(instance).inflate(R.layout.ai_popup_record, null);
                final PopupWindow window = StringUtils.createPopupWindow(instance, layout);
                final View renameView = (TextView) layout.findViewById(R.id.tv_rename);
                final View deleteView = (TextView) layout.findViewById(R.id.tv_delete);
                final View reSummaryView = (TextView) layout.findViewById(R.id.tv_re_summary);
                // Each entry's listener gets its own index, 0 for rename, 1 for delete and 2 for
                // re-summary, together with the shared window.
                renameView.setOnClickListener(new RecordSummaryPopupListener(instance, window, 0));
                deleteView.setOnClickListener(new RecordSummaryPopupListener(instance, window, 1));
                reSummaryView.setOnClickListener(new RecordSummaryPopupListener(instance, window, 2));
                final int[] location = new int[2];
                // location receives the anchor's window coordinates, and only y is used: y plus
                // the view height puts the popup's top at the anchor's bottom edge, e.g. y 200
                // with height 48 gives 248.
                view.getLocationInWindow(location);
                layout.c();
                // 95 dp is converted to pixels for the current display density before it reaches
                // the bubble.
                layout.d(DisplayUtils.dpToPx(instance, 95.0F));
                // show the popup right under the anchor, aligned to the top end
                window.showAtLocation(view, 8388661, DisplayUtils.dpToPx(instance, 8.0F), view.getHeight() + location[1]);
                return;
            }
            case 1: {
                final SummaryViewModel2 viewModel = instance.viewModel;
                final String originalText = viewModel.sourceText;
                // Both LiveData values are read as they stand, so a result not yet posted is
                // copied as null.
                final String summary = (String) viewModel.getResultData().getValue();
                final String mindMap = (String) instance.viewModel.getSummaryData().getValue();
                final ClipboardManager clipboard = (ClipboardManager) instance.getSystemService("clipboard");
                // copy the content of the selected tab
                final int tab = EnumOrdinals.ordinal(instance.currentTab);
                if (tab != 0) {
                    if (tab != 1) {
                        if (tab == 2) {
                            clipboard.setPrimaryClip(ClipData.newPlainText("", mindMap));
                            ToastUtil.show(instance, instance.getString(R.string.ysai_copied_map_mind));
                        }
                    } else {
                        clipboard.setPrimaryClip(ClipData.newPlainText("", summary));
                        ToastUtil.show(instance, instance.getString(R.string.ysai_copied_summary));
                    }
                } else {
                    clipboard.setPrimaryClip(ClipData.newPlainText("", originalText));
                    ToastUtil.show(instance, instance.getString(R.string.ysai_copied_original_text));
                }
                return;
            }
            case 0: {
                final int default_STATE = RecordSummaryActivity.DEFAULT_STATE;
                instance.finish();
                return;
            }
        }
    }
}
