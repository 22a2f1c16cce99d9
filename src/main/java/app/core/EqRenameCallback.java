package app.core;

import com.talvelia.audio.data.CommonEqInfo;
import com.talvelia.audio.ui.DeviceEqActivity;

import app.dialog.OnConfirmListener;
import app.dispatch2.TaskDispatcher;

/**
 * Stores the name typed for the custom EQ slot that was active when the rename dialog opened
 * (slots 6 to 8), under the device's key prefix, and shows it. An empty name keeps the old one.
 */
public final class EqRenameCallback implements OnConfirmListener {
    public final DeviceEqActivity activity;
    public final CommonEqInfo eqInfo;
    public final String prefix;

    public EqRenameCallback(DeviceEqActivity activity, CommonEqInfo eqInfo, String prefix) {
        this.activity = activity;
        this.eqInfo = eqInfo;
        this.prefix = prefix;
    }

    @Override
    public void onConfirm(String content) {
        if (content == null || content.trim().isEmpty() || eqInfo == null) {
            return;
        }
        switch (eqInfo.getIndex()) {
            case 6:
                TaskDispatcher.getInstance().putString(prefix.concat("[customEq1Name]"), content);
                activity.binding.tvCustom01.setText(content);
                return;
            case 7:
                TaskDispatcher.getInstance().putString(prefix.concat("[customEq2Name]"), content);
                activity.binding.tvCustom02.setText(content);
                return;
            case 8:
                TaskDispatcher.getInstance().putString(prefix.concat("[customEq3Name]"), content);
                activity.binding.tvCustom03.setText(content);
                return;
            default:
        }
    }
}
