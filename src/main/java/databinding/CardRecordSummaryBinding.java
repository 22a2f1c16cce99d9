/*
 * Holds the views of its layout as final fields, each set once by the constructor, among them a
 * WebView, a SeekBar, a ScrollView and a list. Two alias fields point at views already held under
 * other names. getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/** View binding of layout ai_activity_card_record_summary: the views its screen looks up, by id. */
public final class CardRecordSummaryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView btnTranscribe;
    public final ImageView ivBack;
    public final ImageView ivCopy;
    public final ImageView ivMore;
    public final ImageView ivPlayOrPause;
    public final ImageView ivTranscription;
    public final LinearLayout llControlBar;
    public final LinearLayout llMindMap;
    public final RecyclerView rvContent;
    /**
     * sbProgress is the only SeekBar and wvMindMap the only WebView. llMindMap, tvMindMap and
     * tvTextMindMap are three separate fields.
     */
    public final SeekBar sbProgress;
    public final ScrollView svSummary;
    public final TextView tvDuration;
    public final TextView tvMindMap;
    public final TextView tvNowDuration;
    public final TextView tvSummary;
    public final TextView tvTextMindMap;
    public final TextView tvTextOrigin;
    public final TextView tvTextSummary;
    public final TextView tvTitle;
    public final WebView wvMindMap;
    /** The original-text tab's empty state: its picture and the transcribe button. */
    public final ImageView emptyView;
    public final TextView emptyText;

    /**
     * Twenty parameters, nine of them TextView and five ImageView, are stored in order with no
     * null check. A swap within a type compiles and binds the wrong view.
     */
    public CardRecordSummaryBinding(ConstraintLayout rootView, TextView btnTranscribe, ImageView ivBack, ImageView ivCopy, ImageView ivMore, ImageView ivPlayOrPause, ImageView ivTranscription, LinearLayout llControlBar, LinearLayout llMindMap, RecyclerView rvContent, SeekBar sbProgress, ScrollView svSummary, TextView tvDuration, TextView tvMindMap, TextView tvNowDuration, TextView tvSummary, TextView tvTextMindMap, TextView tvTextOrigin, TextView tvTextSummary, TextView tvTitle, WebView wvMindMap) {
        this.rootView = rootView;
        this.btnTranscribe = btnTranscribe;
        this.ivBack = ivBack;
        this.ivCopy = ivCopy;
        this.ivMore = ivMore;
        this.ivPlayOrPause = ivPlayOrPause;
        this.ivTranscription = ivTranscription;
        this.llControlBar = llControlBar;
        this.llMindMap = llMindMap;
        this.rvContent = rvContent;
        this.sbProgress = sbProgress;
        this.svSummary = svSummary;
        this.tvDuration = tvDuration;
        this.tvMindMap = tvMindMap;
        this.tvNowDuration = tvNowDuration;
        this.tvSummary = tvSummary;
        this.tvTextMindMap = tvTextMindMap;
        this.tvTextOrigin = tvTextOrigin;
        this.tvTextSummary = tvTextSummary;
        this.tvTitle = tvTitle;
        this.wvMindMap = wvMindMap;
        // Both aliases are copied from the parameters, so emptyView and ivTranscription are one
        // object, as are emptyText and btnTranscribe. A change made through either name shows
        // through the other.
        this.emptyView = ivTranscription;
        this.emptyText = btnTranscribe;
    }

    /**
     * Returns rootView as a ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
