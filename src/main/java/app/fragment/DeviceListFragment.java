/*
 * Shows the device list in a RecyclerView whose adapter is built in initViews and whose click
 * handler is attached in bindListeners. It observes the liveData of an RcspCallbackViewModel
 * shared at activity level. Each onResume walks the visible rows' SwipeRevealLayouts, then
 * installs a new ConnectionView on the view model's helper and feeds it the devices from AppState.
 * The field popupDialog serves both the delete confirmation and the Bluetooth prompt. Result
 * messages are posted on the main thread after any showing loadingDialog is dismissed.
 */
package app.fragment;

import androidx.viewbinding.ViewBindings;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.adapter.DiffCallback;
import app.chat.adapter.MultiTypeAdapter;
import app.dispatch3.TaggedHandler;
import app.device.AppState;
import app.dialog.CommonDialog;
import app.dialog.ToastDialogFragment;
import app.net.MultiCallback;
import app.ui.handlers.Scheduler;

import base.BaseFragment;

import binding.ListItemBinding;

import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.talvelia.audio.R;
import com.talvelia.audio.data.DeviceListItem;

import fenveto.RcspCallbackViewModel;


// 设备列表页面。
// 展示设备列表，支持侧滑删除设备。
public class DeviceListFragment extends BaseFragment<ListItemBinding> {

    /**
     * Obtained from the activity's ViewModelProvider, so other fragments of the same activity get
     * this same instance; it is set in initViewModel and read in onResume.
     */
    public RcspCallbackViewModel viewModel; // 设备列表页 ViewModel。
    /**
     * Set in initViews and dereferenced in bindListeners, so initViews must run first or assigning
     * the payload fails on null.
     */
    public MultiTypeAdapter deviceAdapter; // 设备列表适配器。

    public final ToastDialogFragment loadingDialog = new ToastDialogFragment(); // 提示弹窗。
    /**
     * One instance backs two prompts; while either is attached, both show methods return early, so
     * the other prompt is not shown.
     */
    public final CommonDialog popupDialog = new CommonDialog(); // 通用确认弹窗（删除设备、蓝牙提示）。

    /**
     * Fills the shared popupDialog with the device name as title and a TaggedHandler tagged 17,
     * carrying the fragment and the item, as its listener.
     */
    public static void showDeleteDialog(DeviceListFragment fragment, DeviceListItem item) {
        // 弹出删除设备确认弹窗。
        CommonDialog dialog = fragment.popupDialog;
        // Showing a DialogFragment that is already added throws, so a repeated tap while the
        // dialog is up does nothing.
        if (dialog.isAdded()) {
            return;
        }
        dialog.title = item.getDeviceName();
        dialog.message = fragment.getString(R.string.device_list_pop_delete);
        dialog.listener = new ec.TaggedHandler(17, fragment, item, false);
        dialog.show(fragment.getParentFragmentManager(), "DeviceListFragment");
    }

    @Override
    public final void initViews() {
        // 初始化设备列表 RecyclerView，设置垂直线性布局和适配器。
        MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(new DiffCallback(20), 12);
        binding.recyclerView.setAdapter(deviceAdapter = multiTypeAdapter);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false));
    }

    @Override
    public final void initViewModel() {
        // 初始化 ViewModel 并观察其数据。
        RcspCallbackViewModel rcspCallbackViewModel = (RcspCallbackViewModel) new androidx.lifecycle.ViewModelProvider(requireActivity()).get(RcspCallbackViewModel.class);
        viewModel = rcspCallbackViewModel;
        // The liveData is created only when the shared view model has none, so a later observer
        // reuses the existing stream instead of replacing it.
        if (rcspCallbackViewModel.liveData == null) {
            rcspCallbackViewModel.liveData = new MutableLiveData();
        }
        // Observing with the fragment as owner limits delivery to the fragment's own lifecycle.
        rcspCallbackViewModel.liveData.observe(this,
                new androidx.camera.lifecycle.d_2(29, this));
    }



    @Override
    public final void bindListeners() {
        // 设置设备项点击回调。
        deviceAdapter.payload = new TaggedHandler(2, this);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // 收起已展开的侧滑菜单，然后把当前设备列表交给回调处理。
        int itemCount = 0;
        // Only attached child views are visited, not every adapter item; with 5 rows on screen,
        // getChildCount() is 5 and indexes 0 to 4 are checked.
        while (itemCount < binding.recyclerView.getChildCount()) {
            SwipeRevealLayout swipeRevealLayout = binding.recyclerView.getChildAt(itemCount).findViewById(R.id.srl_item);
            // Rows that lack the srl_item view are skipped rather than dereferenced.
            boolean hasLayout = swipeRevealLayout != null;
            if (hasLayout && swipeRevealLayout.l == 2) {
                swipeRevealLayout.e(false);
            }
            itemCount++;
        }
        RcspCallbackViewModel rcspCallbackViewModel = viewModel;
        // A new ConnectionView replaces whatever the helper held on every resume, and it gets the
        // current device list at once, so the list refreshes without waiting for an event.
        ConnectionView connectionView = new ConnectionView(4, rcspCallbackViewModel);
        rcspCallbackViewModel.helper.b = connectionView;
        connectionView.dispatch(AppState.getDevices());
    }



    @Override
    public final androidx.viewbinding.ViewBinding onCreateView(LayoutInflater inflater, ViewGroup container) {
        // 创建设备列表页 ViewBinding。
        View view = inflater.inflate(R.layout.fragment_device_list, container, false);
        int id = R.id.cl_title_bar;
        // id tracks the view being looked up, so the exception names the first missing one; if the
        // title bar exists but the list does not, it names rv_list_device. The title bar is only
        // checked, not kept in the binding.
        if ((ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_title_bar) != null) {
            id = R.id.rv_list_device;
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.rv_list_device);
            if (recyclerView != null) {
                return new ListItemBinding((LinearLayout) view, recyclerView);
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * 若提示弹窗正在显示则先关闭，稍后在主线程派发结果提示。
     */
    public final void showDelayedResult(int iconResId, int colorResId, String message, boolean isSuccess) {
        long delayMillis;
        // If loadingDialog is showing, it is dismissed and the message waits 200 ms; otherwise the
        // delay is 0 and the Scheduler, tagged 7, runs on the next main-loop turn.
        if (loadingDialog.isAdded()) {
            loadingDialog.dismiss();
            delayMillis = 200L;
        } else {
            delayMillis = 0L;
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Scheduler(this, iconResId, message, isSuccess, colorResId, 7), delayMillis);
    }

    /** The device list's connect spinner: the same delayed result popup. */
    public final void showLoading(int iconResId, int colorResId, String message, boolean isSuccess) {
        showDelayedResult(iconResId, colorResId, message, isSuccess);
    }

    /** A tapped device while Bluetooth is off asks to turn it on. */
    public final void onBluetoothDisabled() {
        showBluetoothDialog();
    }

    public final void showBluetoothDialog() {
        if (popupDialog.isAdded()) {
            return;
        }
        popupDialog.title = (getString(R.string.device_list_pop_bt_title));
        popupDialog.message = (getString(R.string.device_list_pop_bt_tips));
        // The MultiCallback tagged 26 receives the dialog's result with this fragment.
        popupDialog.listener = new MultiCallback(26, this);
        popupDialog.show(getParentFragmentManager(), "DeviceListFragment");
    }

}
