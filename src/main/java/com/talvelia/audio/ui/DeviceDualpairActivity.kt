/*
 * Runs a dual-pair settings screen. The layout is inflated by hand into a SettingsFragmentBinding,
 * and initialize fetches the FenveToViewModel and attaches adapters for the connected and history
 * lists. observeViewModel and bindListeners hook three LiveData values and six views to handler
 * objects that receive this activity and an integer selector. refreshViews chooses which list
 * sections are visible from the switch state and list sizes, and can send an address command for
 * each connected device. delayedConnect posts a Scheduler runnable to the main thread, closing the
 * loading dialog first if it is showing.
 */
package com.talvelia.audio.ui

import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Switch
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import app.picker.adapter.GridAdapter
import app.picker.adapter.PickerAdapter
import binding.SettingsFragmentBinding
import callback.DismissCallback
import app.dialog.CommonDialog
import app.dialog.ToastDialogFragment
import fenveto.FenveToViewModel
import eventbus.DelegatingCallback
import app.ui.handlers.DeviceDualpairClickListener
import app.ui.handlers.Scheduler
import app.ui.handlers.DualpairObserver
import app.ui.handlers.SwitchCheckedListener
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import androidx.viewbinding.ViewBinding

import com.hjq.shape.view.ShapeTextView
import com.jieli.bluetooth.bean.device.double_connect.DeviceBtInfo
import com.talvelia.audio.R
import com.talvelia.audio.ui.base.BaseActivity

class DeviceDualpairActivity : BaseActivity<SettingsFragmentBinding>() {
    /**
     * Set only in initialize; because it is lateinit, any read before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: FenveToViewModel
    lateinit var connectedAdapter: PickerAdapter
    lateinit var historyAdapter: GridAdapter
    /**
     * One dialog instance is reused for every failure, and showDualPairFailDialog fills it in only
     * when it is not already added.
     */
    @JvmField val failDialog = CommonDialog()
    @JvmField val loadingDialog = ToastDialogFragment()
    /**
     * Its size, together with historyList's, decides section visibility in refreshViews.
     */
    @JvmField var connectedList: MutableList<Any> = mutableListOf()
    @JvmField var historyList: MutableList<Any> = mutableListOf()
    var currentText = ""
    @JvmField var isSwitchBusy = false
    @JvmField val selectedDevices = ArrayList<Any>()
    @JvmField var pendingAddress: String? = null

    /**
     * Required views are looked up one by one. The first null lookup skips to the end, where id
     * still holds that view's ID, so the exception names exactly the missing view. On success the
     * root and ten child views form the binding.
     */
    override fun createBinding(): ViewBinding {
        // Inflated with no parent and attachToRoot false, so the returned view is the layout root
        // itself.
        val view = layoutInflater.inflate(R.layout.activity_device_dual_pair, null, false)
        // Remembers which view was looked up last, for the error message
        var id = R.id.cl_history_title
        val containerLayout = AppUtils.findChildViewById(view, R.id.cl_history_title) as ConstraintLayout?
        if (containerLayout != null) {
            id = R.id.cl_title_bar
            // The title bar only has to exist; it is not passed to the binding.
            if ((AppUtils.findChildViewById(view, R.id.cl_title_bar) as ConstraintLayout?) != null) {
                id = R.id.iv_back
                val backImage = AppUtils.findChildViewById(view, R.id.iv_back) as ImageView?
                if (backImage != null) {
                    id = R.id.iv_history_delete
                    val logoImage = AppUtils.findChildViewById(view, R.id.iv_history_delete) as ImageView?
                    if (logoImage != null) {
                        id = R.id.nsv_content
                        // The scroll view is likewise checked but not kept.
                        if ((AppUtils.findChildViewById(view, R.id.nsv_content) as NestedScrollView?) != null) {
                            id = R.id.rl_connected_title
                            val headerLayout = AppUtils.findChildViewById(view, R.id.rl_connected_title) as RelativeLayout?
                            if (headerLayout != null) {
                                id = R.id.rv_connected_list
                                val firstList = AppUtils.findChildViewById(view, R.id.rv_connected_list) as RecyclerView?
                                if (firstList != null) {
                                    id = R.id.rv_history_list
                                    val secondList = AppUtils.findChildViewById(view, R.id.rv_history_list) as RecyclerView?
                                    if (secondList != null) {
                                        id = R.id.stv_delete
                                        val saveButton = AppUtils.findChildViewById(view, R.id.stv_delete) as ShapeTextView?
                                        if (saveButton != null) {
                                            id = R.id.stv_to_connect
                                            val cancelButton = AppUtils.findChildViewById(view, R.id.stv_to_connect) as ShapeTextView?
                                            if (cancelButton != null) {
                                                id = R.id.sw_dual_pair
                                                val enableSwitch = AppUtils.findChildViewById(view, R.id.sw_dual_pair) as Switch?
                                                if (enableSwitch != null) {
                                                    id = R.id.tv_dualpair_tips
                                                    val statusText = AppUtils.findChildViewById(view, R.id.tv_dualpair_tips) as TextView?
                                                    if (statusText != null) {
                                                        // The root is cast to ConstraintLayout, so a layout
                                                        // with another root type throws ClassCastException
                                                        // here instead of the missing-view error.
                                                        return SettingsFragmentBinding(view as ConstraintLayout, containerLayout, backImage, logoImage,
                                                            headerLayout, firstList, secondList, saveButton, cancelButton, enableSwitch, statusText)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if rv_history_list is absent, id was set to it just before its failed
        // lookup, and getResourceName gives its full package:id/name string for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Observed with this activity as lifecycle owner, so updates arrive only while it is started,
     * and the observers are removed when it is destroyed. One DualpairObserver class serves all
     * three LiveData values, told apart by the integers 2, 3 and 0.
     */
    override fun observeViewModel() {
        viewModel.connectedDevices.observe(this, DualpairObserver(this, 2))
        viewModel.historyDevices.observe(this, DualpairObserver(this, 3))
        viewModel.connectionState.observe(this, DualpairObserver(this, 0))
    }

    /**
     * One click-listener class serves five views, told apart only by the integers 0 to 4.
     */
    override fun bindListeners() {
        binding.backImage.setOnClickListener(DeviceDualpairClickListener(this, 0))
        binding.enableSwitch.setOnCheckedChangeListener(SwitchCheckedListener(this, 0))
        binding.statusText.setOnClickListener(DeviceDualpairClickListener(this, 1))
        binding.cancelButton.setOnClickListener(DeviceDualpairClickListener(this, 2))
        binding.logoImage.setOnClickListener(DeviceDualpairClickListener(this, 3))
        binding.saveButton.setOnClickListener(DeviceDualpairClickListener(this, 4))
    }

    override fun initialize() {
        // A ViewModelProvider scoped to this activity returns the same view model instance across
        // configuration changes.
        viewModel = ViewModelProvider(this).get(FenveToViewModel::class.java)
        val connectedItems = connectedList
        val connectedListener = DualpairObserver(this, 1)
        val pickerAdapter = PickerAdapter()
        pickerAdapter.items = this
        pickerAdapter.provider = connectedItems
        pickerAdapter.previewHolders = connectedListener
        connectedAdapter = pickerAdapter
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.firstList)
        binding.firstList.adapter = connectedAdapter
        val historyItems = historyList
        val historyListener = DelegatingCallback(19, this)
        val gridAdapter = GridAdapter()
        gridAdapter.showCamera = false
        gridAdapter.host = this
        gridAdapter.provider = historyListener
        gridAdapter.items = historyItems
        historyAdapter = gridAdapter
        com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.p(1, binding.secondList)
        binding.secondList.adapter = historyAdapter
    }

    companion object {
        /**
         * Passed as the last Scheduler argument by delayedConnect.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun showDualPairFailDialog(activity: DeviceDualpairActivity) {
            val dialog = activity.failDialog
            if (!dialog.isAdded) {
                dialog.title = activity.getString(R.string.device_dualpair_fail_title)
                dialog.message = activity.getString(R.string.device_dualpair_fail_content)
                dialog.confirmText = activity.getString(R.string.device_dualpair_fail_retry)
                dialog.cancelText = activity.getString(R.string.device_dualpair_fail_return)
                dialog.listener = DismissCallback(24, activity)
                dialog.show(activity.supportFragmentManager, "DeviceDualpairActivity")
            }
        }
    }

    /**
     * With the flag true and the switch on, each section appears only when its list is non-empty,
     * the connect button is shown, and the method returns. In every other case it sends commands
     * when two or more devices are connected, then hides everything.
     */
    fun refreshViews(checkSwitchBeforeRefresh: Boolean) {
        if (checkSwitchBeforeRefresh && binding.enableSwitch.isChecked) {
            binding.headerLayout.visibility = if (connectedList.size > 0) View.VISIBLE else View.GONE
            binding.firstList.visibility = if (connectedList.size > 0) View.VISIBLE else View.GONE
            binding.containerLayout.visibility = if (historyList.size > 0) View.VISIBLE else View.GONE
            binding.secondList.visibility = if (historyList.size > 0) View.VISIBLE else View.GONE
            binding.cancelButton.visibility = View.VISIBLE
            return
        }
        // The threshold reads connectedList, but the devices iterated come from the view model's
        // connectedDevices value, so the two can disagree. With connectedList at size 2 and a null
        // connectedDevices value, no command is sent.
        if (connectedList.size >= 2) {
            val vm = viewModel
            // Every connected device except this phone itself
            val filteredList = vm.connectedDevices.value?.let { list ->
                list.filter { device ->
                    device != null && try {
                        // A device is kept whenever the phone's name cannot be compared: no
                        // Bluetooth service, no adapter, or any Throwable such as a
                        // SecurityException while reading the adapter name. Null entries are
                        // dropped before this check.
                        vm.getApplication<Application>().getSystemService("bluetooth")?.let { result ->
                            (result as BluetoothManager).adapter?.let { adapter ->
                                val name = adapter.name
                                // A device is dropped only when the local adapter name is non-null
                                // and equals its btName. For example, devices named P, A and B
                                // with a phone named P leave A and B.
                                !(name != null && name == device.btName)
                            } ?: true
                        } ?: true
                    } catch (e: Throwable) { true }
                }
            } ?: emptyList<DeviceBtInfo>()
            for (deviceBtInfo in filteredList) {
                // Each remaining device gets the command with the flag false.
                viewModel.sendAddressCommand(deviceBtInfo.address, false)
            }
        }
        // Reached whenever the first branch did not return, so both sections and the connect
        // button end up hidden.
        binding.headerLayout.visibility = View.GONE
        binding.firstList.visibility = View.GONE
        binding.containerLayout.visibility = View.GONE
        binding.secondList.visibility = View.GONE
        binding.cancelButton.visibility = View.GONE
    }

    /**
     * If the loading dialog is showing, it is dismissed and the runnable
     * waits 200 ms. Otherwise the runnable posts with no delay.
     */
    fun delayedConnect(kind: Int, duration: Int, text: String, cancelable: Boolean) {
        val delayTime = if (loadingDialog.isAdded) {
            loadingDialog.dismiss()
            200L
        } else 0L
        // A new main-looper Handler is made on each call. The Scheduler receives kind, text,
        // cancelable and then duration, an order that differs from this method's parameters,
        // followed by DEFAULT_INDEX.
        Handler(Looper.getMainLooper()).postDelayed(Scheduler(this, kind, text, cancelable, duration, DEFAULT_INDEX), delayTime)
    }
}
