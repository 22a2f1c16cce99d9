/*
 * Observes two payment LiveData streams by action code. Code 0 binds the list of charge options,
 * and any other code shows the free-trial row for a ChargeInfo.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import com.talvelia.audio.R;
import com.selviro.ai.data.response.ChargeInfo;
import com.selviro.ai.ui.AuthPayActivity;

import databinding.AiActivityAuthPayBinding;

import java.util.List;

public final class PayDataObserver implements Observer {
    public final int action;

    public final AuthPayActivity activity;

    public PayDataObserver(AuthPayActivity authPayActivity, int i) {
        this.action = i;
        this.activity = authPayActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.action;
        AuthPayActivity authPayActivity = this.activity;
        switch (i) {
            case 0:
                authPayActivity.bindChargeList((List) obj);
                return;
            default:
                // The trial text is the free-trial string followed by formatTimeType of the
                // charge. The row is then made visible (0), and the ChargeInfo is stored as its
                // tag, so code that reads the tag gets this charge.
                ChargeInfo chargeInfo = (ChargeInfo) obj;
                ((AiActivityAuthPayBinding) authPayActivity.binding).tvFreeTrialTime.setText(authPayActivity.getString(R.string.ysai_free_trial) + authPayActivity.formatTimeType(chargeInfo));
                ((AiActivityAuthPayBinding) authPayActivity.binding).llFreeTrial.setVisibility(0);
                ((AiActivityAuthPayBinding) authPayActivity.binding).llFreeTrial.setTag(chargeInfo);
        }
    }
}
