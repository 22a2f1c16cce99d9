package events;

import android.view.View;

import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo;
import com.talvelia.audio.ui.DeviceDualpairActivity;

import java.util.ArrayList;

import app.dialog.CommonDialogListener;
import binding.SettingsFragmentBinding;
import fenveto.FenveToViewModel;

/**
 * Answer of the dual-pair delete dialog (kind 24): confirm drops the selected phones from the
 * remembered history, saves it and leaves editing; cancel only leaves editing.
 */
public final class IndexedHandler implements CommonDialogListener {
    public final int kind;
    public final DeviceDualpairActivity activity;

    public IndexedHandler(int kind, DeviceDualpairActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        FenveToViewModel viewModel = activity.viewModel;
        for (Object item : activity.selectedDevices) {
            String address = ((DeviceBtInfo) item).getAddress();
            viewModel.getAddressHistory().remove(address);
            viewModel.getDeviceInfoMap().remove(address);
        }
        viewModel.saveHistory();
        ArrayList<DeviceBtInfo> list = new ArrayList<>();
        for (String address : viewModel.getAddressHistory()) {
            DeviceBtInfo info = viewModel.getDeviceInfoMap().get(address);
            if (info != null) {
                list.add(info);
            }
        }
        viewModel.getHistoryDevices().setValue(list);
        onCancel();
    }

    /** Leaves editing: the delete button hides, the rows show their state again. */
    @Override
    public void onCancel() {
        activity.selectedDevices.clear();
        SettingsFragmentBinding binding = (SettingsFragmentBinding) activity.binding;
        binding.logoImage.setVisibility(View.VISIBLE);
        binding.saveButton.setVisibility(View.GONE);
        activity.historyAdapter.showCamera = false;
        activity.historyAdapter.notifyDataSetChanged();
    }
}
