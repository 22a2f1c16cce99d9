package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.airbnb.lottie.LottieAnimationView;

/** View binding of layout activity_ai_chat_call: the views its screen looks up, by id. */
public final class AIChatBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivBack;
    public final ImageView ivCallAvatar;
    public final LottieAnimationView lavCallAnimation;
    public final RecyclerView rvConv;
    public final TextView tvCallTip;
    public final TextView tvSubtitle;
    public final View viewClose;
    public final View viewRecordOrMute;
    /** The same views under the names the call screen's handlers use: the call animation shown
     * while the microphone is live (micOff) and the avatar shown otherwise (micOn), the subtitle
     * panel (the conversation list) with its toggle, and the tip shown while unmuted. */
    public final LottieAnimationView micOff;
    public final ImageView micOn;
    public final RecyclerView panel;
    public final TextView toggleButton;
    public final TextView mutePanel;

    public AIChatBinding(ConstraintLayout rootView, ImageView ivBack, ImageView ivCallAvatar, LottieAnimationView lavCallAnimation, RecyclerView rvConv, TextView tvCallTip, TextView tvSubtitle, View viewClose, View viewRecordOrMute) {
        this.rootView = rootView;
        this.ivBack = ivBack;
        this.ivCallAvatar = ivCallAvatar;
        this.lavCallAnimation = lavCallAnimation;
        this.rvConv = rvConv;
        this.tvCallTip = tvCallTip;
        this.tvSubtitle = tvSubtitle;
        this.viewClose = viewClose;
        this.viewRecordOrMute = viewRecordOrMute;
        this.micOff = lavCallAnimation;
        this.micOn = ivCallAvatar;
        this.panel = rvConv;
        this.toggleButton = tvSubtitle;
        this.mutePanel = tvCallTip;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
