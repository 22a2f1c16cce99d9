/*
 * Holds seven views of its layout as final fields, each set once by the constructor, including a
 * PcmVisualizerView. getRoot returns the top ConstraintLayout.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;
import com.selviro.ai.ui.customview.PcmVisualizerView;

/** View binding of layout ai_activity_card_record: the views its screen looks up, by id. */
public final class AiActivityCardRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FrameLayout flPlayPause;
    public final ImageView ivBack;
    public final ImageView ivPlay;
    public final LottieAnimationView lavRecordEnd;
    /**
     * Typed as PcmVisualizerView, so its own members need no cast.
     */
    public final PcmVisualizerView pcmVisualizer;
    public final TextView tvSave;
    public final TextView tvTime;

    /**
     * Each argument is kept as given, with no null check. The two TextView parameters, tvSave and
     * tvTime, must come in that order.
     */
    public AiActivityCardRecordBinding(ConstraintLayout rootView, FrameLayout flPlayPause, ImageView ivBack, ImageView ivPlay, LottieAnimationView lavRecordEnd, PcmVisualizerView pcmVisualizer, TextView tvSave, TextView tvTime) {
        this.rootView = rootView;
        this.flPlayPause = flPlayPause;
        this.ivBack = ivBack;
        this.ivPlay = ivPlay;
        this.lavRecordEnd = lavRecordEnd;
        this.pcmVisualizer = pcmVisualizer;
        this.tvSave = tvSave;
        this.tvTime = tvTime;
    }

    /**
     * Returns rootView, narrowed from ViewBinding's View to ConstraintLayout.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
