/*
 * Applies LiveData updates to the card record summary screen, with the action code naming the
 * stream. Code 0 is the item list, 1 the summary text, 2 the summary state, 3 the mind-map state,
 * 4 text handed to a delayed task during playback, 5 the title, and any other code the audio file
 * path. A state change writes to a view only while that view's tab is current: tab 2 for the
 * summary, tab 3 for the mind map. The one exception is mind-map ordinal 2, which clears its text
 * on any tab.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;

import app.viewmodel.CardRecordSummaryState;
import util.Logger2;
import app.core.MainThread;
import databinding.CardRecordSummaryBinding;
import app.util.StringUtils;

import java.util.List;

public final class SummaryDataObserver implements Observer {

    public final int action;

    public final CardRecordSummaryActivity activity;

    public SummaryDataObserver(CardRecordSummaryActivity cardRecordSummaryActivity, int i) {
        this.action = i;
        this.activity = cardRecordSummaryActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        CardRecordSummaryActivity cardRecordSummaryActivity = this.activity;
        int ordinal;
        switch (i) {
            case 0:
                List list = (List) obj;
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                // A null or empty list shows the empty view and text. A non-empty list fills the
                // adapter, hides both, and selects tab 1.
                if (list != null) {
                    if (!list.isEmpty()) {
                        cardRecordSummaryActivity.adapter.setData(list);
                        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyView.setVisibility(8);
                        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyText.setVisibility(8);
                        cardRecordSummaryActivity.selectTab(1);
                        return;
                    }
                }
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyView.setVisibility(0);
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).emptyText.setVisibility(0);
                return;
            case 1:
                String str = (String) obj;
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                // Null or empty summary text is ignored, so earlier text stays.
                if (!StringUtils.isEmpty(str)) {
                    ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvSummary.setText(str);
                    return;
                }
                return;
            case 2:
                CardRecordSummaryState cardRecordSummaryState = (CardRecordSummaryState) obj;
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                if (cardRecordSummaryState != null) {
                    // Only ordinals 1 and 3 affect the summary view: 1 shows the loading tip and 3
                    // the failure text. Example: ordinal 3 while tab 3 is current leaves tvSummary
                    // unchanged.
                    ordinal = cardRecordSummaryState.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 3 && cardRecordSummaryActivity.currentTab == 2) {
                            ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvSummary.setText(R.string.ysai_summary_failed);
                            return;
                        }
                        return;
                    } else if (cardRecordSummaryActivity.currentTab == 2) {
                        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvSummary.setText(R.string.ysai_summary_loading_tip);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            case 3:
                CardRecordSummaryState cardRecordSummaryState2 = (CardRecordSummaryState) obj;
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                if (cardRecordSummaryState2 != null) {
                    // Ordinal 1 shows the loading tip and ordinal 3 the failure text only when tab
                    // 3 is current. Ordinal 2 clears the mind map on any tab, and other ordinals
                    // change nothing.
                    ordinal = cardRecordSummaryState2.ordinal();
                    if (ordinal == 1) {
                        if (cardRecordSummaryActivity.currentTab == 3) {
                            ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvMindMap.setText(R.string.ysai_summary_loading_tip);
                            return;
                        }
                        return;
                    } else if (ordinal != 2) {
                        if (ordinal == 3 && cardRecordSummaryActivity.currentTab == 3) {
                            ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvMindMap.setText(R.string.ysai_summary_failed);
                            return;
                        }
                        return;
                    } else {
                        ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvMindMap.setText("");
                        return;
                    }
                }
                return;
            case 4:
                String str2 = (String) obj;
                // Non-empty text is acted on only while isPlaying is true; it is then posted to
                // the main thread inside a CardSummaryRunnable with code 1, delayed by 1000 ms.
                // Otherwise it is dropped.
                if (!StringUtils.isEmpty(str2)) {
                    if (cardRecordSummaryActivity.isPlaying) {
                        MainThread.INSTANCE.postDelayed(new CardSummaryRunnable(cardRecordSummaryActivity, str2, 1), 1000);
                        return;
                    }
                    return;
                }
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                return;
            case 5:
                String str3 = (String) obj;
                // The title is set even when the value is null or empty.
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).tvTitle.setText(str3);
                return;
            default:
                String str4 = (String) obj;
                ordinal = CardRecordSummaryActivity.DEFAULT_VALUE;
                // The path is logged before the empty check, so empty values are logged too.
                Logger2.log("CardRecordSummaryActivity", "audioFilePath: " + str4);
                // A non-empty path shows the control bar (0) and hands the path to the stream
                // player. An empty one leaves both as they were.
                if (!StringUtils.isEmpty(str4)) {
                    ((CardRecordSummaryBinding) cardRecordSummaryActivity.binding).llControlBar.setVisibility(0);
                    cardRecordSummaryActivity.streamPlayerHolder.setAudioPath(str4);
                }
                return;
        }
    }
}
