/*
 * Holds the views of its layout as final fields, each set once by the constructor: an agreement
 * checkbox, a back icon, llDemoVideo, llFreeTrial, several texts and four numbered price slots.
 * getRoot returns the top ConstraintLayout, and nothing else runs here.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.selviro.ai.ui.customview.ActivationAgreementCheckBox;

/** View binding of layout ai_activity_auth_pay: the views its screen looks up, by id. */
public final class AiActivityAuthPayBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Typed as ActivationAgreementCheckBox rather than CheckBox, so callers can reach that class's
     * own members without a cast.
     */
    public final ActivationAgreementCheckBox cbUserAgreeCheck;
    public final ImageView ivBack;
    public final LinearLayout llDemoVideo;
    public final LinearLayout llFreeTrial;
    /**
     * Each slot from 1 to 4 has one LinearLayout here and three TextViews below: tvPrice,
     * tvPriceOld and tvPriceTime with the same digit. The class does not link them; it only stores
     * what it is given.
     */
    public final LinearLayout llPrice1;
    public final LinearLayout llPrice2;
    public final LinearLayout llPrice3;
    public final LinearLayout llPrice4;
    public final TextView tvActivateNow;
    public final TextView tvDeviceInfo;
    public final TextView tvFreeTrialTime;
    public final TextView tvPrice1;
    public final TextView tvPrice2;
    public final TextView tvPrice3;
    public final TextView tvPrice4;
    public final TextView tvPriceOld1;
    public final TextView tvPriceOld2;
    public final TextView tvPriceOld3;
    public final TextView tvPriceOld4;
    public final TextView tvPriceTime1;
    public final TextView tvPriceTime2;
    public final TextView tvPriceTime3;
    public final TextView tvPriceTime4;

    /**
     * Twenty-one of the 23 view parameters are LinearLayout or TextView, so keeping the slot
     * digits in order is up to the caller. Passing tvPrice2 where tvPrice1 belongs compiles and
     * binds the wrong view. Nothing is checked for null.
     */
    public AiActivityAuthPayBinding(ConstraintLayout rootView, ActivationAgreementCheckBox cbUserAgreeCheck, ImageView ivBack, LinearLayout llDemoVideo, LinearLayout llFreeTrial, LinearLayout llPrice1, LinearLayout llPrice2, LinearLayout llPrice3, LinearLayout llPrice4, TextView tvActivateNow, TextView tvDeviceInfo, TextView tvFreeTrialTime, TextView tvPrice1, TextView tvPrice2, TextView tvPrice3, TextView tvPrice4, TextView tvPriceOld1, TextView tvPriceOld2, TextView tvPriceOld3, TextView tvPriceOld4, TextView tvPriceTime1, TextView tvPriceTime2, TextView tvPriceTime3, TextView tvPriceTime4) {
        this.rootView = rootView;
        this.cbUserAgreeCheck = cbUserAgreeCheck;
        this.ivBack = ivBack;
        this.llDemoVideo = llDemoVideo;
        this.llFreeTrial = llFreeTrial;
        this.llPrice1 = llPrice1;
        this.llPrice2 = llPrice2;
        this.llPrice3 = llPrice3;
        this.llPrice4 = llPrice4;
        this.tvActivateNow = tvActivateNow;
        this.tvDeviceInfo = tvDeviceInfo;
        this.tvFreeTrialTime = tvFreeTrialTime;
        this.tvPrice1 = tvPrice1;
        this.tvPrice2 = tvPrice2;
        this.tvPrice3 = tvPrice3;
        this.tvPrice4 = tvPrice4;
        this.tvPriceOld1 = tvPriceOld1;
        this.tvPriceOld2 = tvPriceOld2;
        this.tvPriceOld3 = tvPriceOld3;
        this.tvPriceOld4 = tvPriceOld4;
        this.tvPriceTime1 = tvPriceTime1;
        this.tvPriceTime2 = tvPriceTime2;
        this.tvPriceTime3 = tvPriceTime3;
        this.tvPriceTime4 = tvPriceTime4;
    }

    /**
     * Returns rootView with ConstraintLayout as its declared type.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
