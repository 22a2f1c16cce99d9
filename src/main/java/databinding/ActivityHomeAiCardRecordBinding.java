/*
 * Holds the same field names and view types as AIHomeBinding, but for its own layout, each set
 * once by the constructor. getRoot returns the top ConstraintLayout. The two are separate classes,
 * so a field added to one is not seen through the other.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeLinearLayout;

/** View binding of layout activity_home_ai_card_record: the views its screen looks up, by id. */
public final class ActivityHomeAiCardRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Ten fields are ShapeLinearLayout (five bt, five ll). llDevice and llVoiceAssistantTip are
     * plain LinearLayout.
     */
    public final ShapeLinearLayout btCt;
    public final ShapeLinearLayout btFreeTalk;
    public final ShapeLinearLayout btMt;
    public final ShapeLinearLayout btSi;
    public final ShapeLinearLayout btVt;
    public final ImageView ivBack;
    public final ImageView ivSettings;
    public final ShapeableImageView ivUserAvatar;
    public final ShapeLinearLayout llAiChat;
    public final ShapeLinearLayout llAiDeepseek;
    public final ShapeLinearLayout llAiDraw;
    public final ShapeLinearLayout llCallTranslation;
    public final LinearLayout llDevice;
    public final ShapeLinearLayout llRecordSummary;
    public final LinearLayout llVoiceAssistantTip;
    public final TextView tvDeviceName;

    /**
     * Arguments are stored as given, without null checks. Ten of them share one type, so the
     * caller's argument order alone decides which view lands in which field.
     */
    public ActivityHomeAiCardRecordBinding(ConstraintLayout rootView, ShapeLinearLayout btCt, ShapeLinearLayout btFreeTalk, ShapeLinearLayout btMt, ShapeLinearLayout btSi, ShapeLinearLayout btVt, ImageView ivBack, ImageView ivSettings, ShapeableImageView ivUserAvatar, ShapeLinearLayout llAiChat, ShapeLinearLayout llAiDeepseek, ShapeLinearLayout llAiDraw, ShapeLinearLayout llCallTranslation, LinearLayout llDevice, ShapeLinearLayout llRecordSummary, LinearLayout llVoiceAssistantTip, TextView tvDeviceName) {
        this.rootView = rootView;
        this.btCt = btCt;
        this.btFreeTalk = btFreeTalk;
        this.btMt = btMt;
        this.btSi = btSi;
        this.btVt = btVt;
        this.ivBack = ivBack;
        this.ivSettings = ivSettings;
        this.ivUserAvatar = ivUserAvatar;
        this.llAiChat = llAiChat;
        this.llAiDeepseek = llAiDeepseek;
        this.llAiDraw = llAiDraw;
        this.llCallTranslation = llCallTranslation;
        this.llDevice = llDevice;
        this.llRecordSummary = llRecordSummary;
        this.llVoiceAssistantTip = llVoiceAssistantTip;
        this.tvDeviceName = tvDeviceName;
    }

    /**
     * Returns rootView as a ConstraintLayout, a covariant narrowing of ViewBinding's View return
     * type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
