/*
 * Listens for LiveData updates on the dual-connection device screen, and kind picks which update
 * one instance handles: 0 for the enabled flag, 2 for the connected list, and any other value for
 * the history list. Each list branch stores the new list on the activity and in its adapter,
 * refreshes the adapter, and then sets section visibility. A list section shows only while its
 * list is non-empty and the enable switch is checked. That visibility is worked out again only
 * when that section's own list changes.
 */
package app.ui.handlers;

import android.view.View;

import app.picker.adapter.GridAdapter;
import app.picker.adapter.PickerAdapter;
import com.talvelia.audio.R;
import com.talvelia.audio.ui.DeviceDualpairActivity;

import java.util.List;

/**
 * 双连接设备数据观察
 */
public final class DualpairObserver implements androidx.lifecycle.Observer {

    public final int kind;
    public final DeviceDualpairActivity activity;

    public DualpairObserver(DeviceDualpairActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onChanged(Object t) {
        switch (kind) {
            case 0: {
                Boolean bool = (Boolean) t;
                DeviceDualpairActivity a = activity;
                // The switch and views are synced only while isSwitchBusy is clear. This branch
                // sets it to true and never clears it, so later values are skipped unless other
                // code resets the flag.
                if (!a.isSwitchBusy) {
                    a.isSwitchBusy = true;
                    a.binding.enableSwitch.setChecked(bool);
                    a.refreshViews(bool);
                }
                break;
            }
            case 2: {
                List list = (List) t;
                DeviceDualpairActivity a = activity;
                a.connectedList = list;
                PickerAdapter adapter = a.connectedAdapter;
                adapter.provider = list;
                int i = 0;
                adapter.notifyDataSetChanged();
                // A list update that arrives while the loading dialog is still added counts as the
                // connect finishing. It calls delayedConnect with the success icon, 1000 and the
                // success text.
                if (a.loadingDialog.isAdded()) {
                    a.delayedConnect(R.drawable.icon_pop_success, 1000, a.getString(R.string.device_dualpair_connect_success), false);
                }
                a.binding.headerLayout.setVisibility(a.connectedList.size() > 0 && a.binding.enableSwitch.isChecked() ? View.VISIBLE : View.GONE);
                View customGrid = a.binding.firstList;
                // i stays 0 (View.VISIBLE) only for a non-empty list with the switch checked.
                // Otherwise it becomes 8 (View.GONE), which matches the header rule above.
                if (a.connectedList.size() <= 0 || !a.binding.enableSwitch.isChecked()) {
                    i = 8;
                }
                customGrid.setVisibility(i);
                break;
            }
            default: {
                List list = (List) t;
                DeviceDualpairActivity a = activity;
                a.historyList = list;
                GridAdapter adapter = a.historyAdapter;
                adapter.items = list;
                adapter.notifyDataSetChanged();
                // 0 and 8 are View.VISIBLE and View.GONE, and the container and the list share one
                // condition.
                a.binding.containerLayout.setVisibility(a.historyList.size() > 0 && a.binding.enableSwitch.isChecked() ? 0 : 8);
                a.binding.secondList.setVisibility(a.historyList.size() > 0 && a.binding.enableSwitch.isChecked() ? 0 : 8);
                break;
            }
        }
    }
}
