/*
 * Observes LiveData for the simultaneous interpretation screen: mode 0 receives a list, mode 1 an
 * ErrorMsg, and any other mode an elapsed time as Long. Values are cast without checks, so each
 * observer must be bound to data of the matching type.
 */
package app.ui.handlers2;

import androidx.lifecycle.Observer;

import app.databinding.SimulInterpBinding;
import app.toast.ToastUtil;
import app.util.AppUtils;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.ui.SimulInterpActivity;

import java.util.List;

public final class SimulInterpObserver implements Observer {
    public final int mode;
    public final SimulInterpActivity activity;

    public SimulInterpObserver(SimulInterpActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object obj) {
        int mode = this.mode;
        SimulInterpActivity activity = this.activity;
        switch (mode) {
            case 0: {
                List list = (List) obj;
                int i = SimulInterpActivity.DEFAULT_FLAG;
                // Null and empty lists both hide the content (INVISIBLE, 4) and show emptyView; a
                // non-empty list takes emptyView out of the layout (GONE, 8).
                if (list != null) {
                    if (!list.isEmpty()) {
                        ((SimulInterpBinding) activity.binding).contentLayout.setVisibility(0);
                        ((SimulInterpBinding) activity.binding).emptyView.setVisibility(8);
                    } else {
                        ((SimulInterpBinding) activity.binding).contentLayout.setVisibility(4);
                        ((SimulInterpBinding) activity.binding).emptyView.setVisibility(0);
                    }
                } else {
                    ((SimulInterpBinding) activity.binding).contentLayout.setVisibility(4);
                    ((SimulInterpBinding) activity.binding).emptyView.setVisibility(0);
                }
                // Submitted even when null; the scroll below happens only for a real list.
                activity.adapter.submitList(list);
                if (list != null) {
                    ((SimulInterpBinding) activity.binding).rvContent.smoothScrollToPosition(list.size());
                }
                return;
            }
            case 1: {
                ErrorMsg errorMsg = (ErrorMsg) obj;
                int i = SimulInterpActivity.DEFAULT_FLAG;
                ToastUtil.show(activity, errorMsg.toString());
                return;
            }
            default: {
                // The value is formatted with AppUtils.formatDuration for tvRecordTime.
                Long value = (Long) obj;
                int i = SimulInterpActivity.DEFAULT_FLAG;
                ((SimulInterpBinding) activity.binding).tvRecordTime.setText(AppUtils.formatDuration(value.longValue()));
                return;
            }
        }
    }
}
