package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout ai_activity_card_record_list: the views its screen looks up, by id. */
public final class AiActivityCardRecordListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flRecord;
    public final ImageView ivBack;
    public final ImageView ivRecordStart;
    public final LottieAnimationView lavRecordEnd;
    public final LinearLayout llNoRecord;
    public final RecyclerView rvContent;
    /** The record button's two faces as the busy observer switches them: the running animation
     * (loadingView) and the start icon (contentView). */
    public final LottieAnimationView loadingView;
    public final ImageView contentView;

    public AiActivityCardRecordListBinding(ConstraintLayout rootView, FrameLayout flRecord, ImageView ivBack, ImageView ivRecordStart, LottieAnimationView lavRecordEnd, LinearLayout llNoRecord, RecyclerView rvContent) {
        this.rootView = rootView;
        this.flRecord = flRecord;
        this.ivBack = ivBack;
        this.ivRecordStart = ivRecordStart;
        this.lavRecordEnd = lavRecordEnd;
        this.llNoRecord = llNoRecord;
        this.rvContent = rvContent;
        this.loadingView = lavRecordEnd;
        this.contentView = ivRecordStart;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
