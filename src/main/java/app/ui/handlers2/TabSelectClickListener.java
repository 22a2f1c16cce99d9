/*
 * Marks one of three views as selected and the other two as not, each cast to TextView. Action 0
 * selects e, 1 selects f, and any other code selects g.
 */
package app.ui.handlers2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.u_2;

import com.selviro.ai.ui.CardRecordSummaryActivity;

public final class TabSelectClickListener implements View.OnClickListener {
    public final int action;

    /**
     * Clicks change only the selected state of the three views held by this object.
     */
    public final u_2 binding;

    public TabSelectClickListener(CardRecordSummaryActivity cardRecordSummaryActivity, u_2 binding, int i) {
        this.action = i;
        this.binding = binding;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        u_2 binding = this.binding;
        // After any click exactly one of the three is selected, whatever the earlier state.
        switch (i) {
            case 0:
                i = CardRecordSummaryActivity.DEFAULT_VALUE;
                ((TextView) binding.e).setSelected(true);
                ((TextView) binding.f).setSelected(false);
                ((TextView) binding.g).setSelected(false);
                return;
            case 1:
                i = CardRecordSummaryActivity.DEFAULT_VALUE;
                ((TextView) binding.e).setSelected(false);
                ((TextView) binding.f).setSelected(true);
                ((TextView) binding.g).setSelected(false);
                return;
            default:
                i = CardRecordSummaryActivity.DEFAULT_VALUE;
                ((TextView) binding.e).setSelected(false);
                ((TextView) binding.f).setSelected(false);
                ((TextView) binding.g).setSelected(true);
        }
    }
}
