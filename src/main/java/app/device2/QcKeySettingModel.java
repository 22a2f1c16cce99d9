/*
 * Reads and writes the eight key-function codes of a connected device through framed commands 116
 * (query) and 117 (set). A handler thread started in the constructor carries a 3-second timeout,
 * which is armed after each command that is sent. release removes the connection callback and ends
 * that thread. keyFunctions caches the table, and every set sends all eight codes. Results reach
 * the bound view as a UiInfo built by buildUiInfo.
 */
package app.device2;

import android.os.Handler;
import android.os.HandlerThread;

import com.talvelia.audio.data.DeviceInfo;
import com.talvelia.audio.data.UiInfo;

import app.constant.DeviceSide2;
import app.constant.UiAction2;
import app.constant.UiFunction2;
import app.device.ConnectionState2;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.device.SettingsHolder;
import app.fragment.ConnectionView;
import util.Logger2;
import product.ProductType;
import app.task.DelayedAction;
import util.CursorUtil;

import fenveto.StateViewModel;

public final class QcKeySettingModel implements KeySettingModel {
    private static final int KEY_QUERY = 116;
    private static final int KEY_SET = 117;

    public ConnectionView listener;
    public final ConnectionState2 transport;
    public final Handler handler;
    public final HandlerThread thread;
    public final DeviceEventHandler connListener;
    public final DelayedAction timeoutTask;
    public int pendingCmd;
    /**
     * Reset to 0 at the start of every query.
     */
    public int queryState;
    /**
     * Selects whether a failed query reports the cached table or all NONE; it starts false.
     */
    public boolean ready;
    /**
     * Device codes, one per key slot, as sent in the set payload and decoded by keyFunctionOf.
     */
    public final int[] keyFunctions;

    public QcKeySettingModel() {
        ConnectionState2 connection = SettingsHolder.settings;
        this.transport = connection;
        HandlerThread handlerThread = new HandlerThread("KeySettingModelQCImpl");
        this.thread = handlerThread;
        this.pendingCmd = 0;
        this.queryState = 0;
        this.ready = false;
        this.keyFunctions = new int[8];
        this.timeoutTask = new DelayedAction(5, this);
        this.connListener = new DeviceEventHandler(5, this);
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        connection.addCallback(this.connListener);
    }

    @Override
    public final void release() {
        this.transport.removeCallback(this.connListener);
        // After release the thread has ended, so later commands still send, but their timeouts can
        // no longer run.
        this.thread.quitSafely();
    }

    @Override
    public final void setListener(ConnectionView view) {
        this.listener = view;
    }

    @Override
    public final void queryKeySettings() {
        this.queryState = 0;
        // With the link down, the view gets an answer at once: the cached table if ready is set,
        // otherwise eight zeros, which all decode to NONE.
        if (!sendCommand(KEY_QUERY, null)) {
            UiInfo info = this.ready ? buildUiInfo(this.keyFunctions) : buildUiInfo(new int[8]);
            ConnectionView view = this.listener;
            if (view != null) {
                ((StateViewModel) view.viewModel).connectedLive.postValue(info);
            }
        } else {
            this.pendingCmd = KEY_QUERY;
            this.handler.removeCallbacks(this.timeoutTask);
            // The timeout is restarted rather than stacked, since any queued one is removed first.
            this.handler.postDelayed(this.timeoutTask, 3000L);
        }
    }

    @Override
    public final void setKeySettings(DeviceSide2 side, UiAction2 action, UiFunction2 function) {
        int func;
        int keyIndex;
        // Slots 0-3 hold the left side's actions, 4-7 the right side's
        int actionIdx;
        if (action == null) {
            actionIdx = -1;
        } else {
            // Action ordinals 1 to 4 map to slots 0 to 3; ordinal 0 and any other value are
            // rejected. For example, RIGHT with ordinal 2 gives slot 1 + 4 = 5.
            switch (action.ordinal()) {
                case 1:
                    actionIdx = 0;
                    break;
                case 2:
                    actionIdx = 1;
                    break;
                case 3:
                    actionIdx = 2;
                    break;
                case 4:
                    actionIdx = 3;
                    break;
                default:
                    actionIdx = -1;
                    break;
            }
        }
        if (actionIdx < 0) {
            keyIndex = -1;
        } else if (side == DeviceSide2.LEFT) {
            keyIndex = actionIdx;
        } else if (side == DeviceSide2.RIGHT) {
            keyIndex = actionIdx + 4;
        } else {
            keyIndex = -1;
        }
        // Invalid sides or actions are only logged; nothing is cached or sent.
        if (keyIndex < 0) {
            StringBuilder sb = new StringBuilder("setUi fail, invalid side = ");
            sb.append(side);
            sb.append(" action = ");
            sb.append(action);
            Logger2.log("KeySettingModelQCImpl", sb.toString());
            return;
        }
        // Device code of the chosen function, the inverse of keyFunctionOf
        if (function != null) {
            // Ordinals 1, 2, 3, 5 and 6 keep their number, 7 becomes 4, 8 becomes 7, and
            // everything else becomes 0, as does a null function. Codes 8 and 9 are never produced
            // here.
            switch (function.ordinal()) {
                case 1:
                    func = 1;
                    break;
                case 2:
                    func = 2;
                    break;
                case 3:
                    func = 3;
                    break;
                case 5:
                    func = 5;
                    break;
                case 6:
                    func = 6;
                    break;
                case 7:
                    func = 4;
                    break;
                case 8:
                    func = 7;
                    break;
                default:
                    func = 0;
                    break;
            }
        } else {
            func = 0;
        }
        // The cache is updated before sending and keeps the new code even if the send fails.
        this.keyFunctions[keyIndex] = func;
        byte[] payload = new byte[8];
        // The payload always carries all eight slots, so a single change resends the whole table.
        for (int i = 0; i < 8; i++) {
            payload[i] = (byte) this.keyFunctions[i];
        }
        // A failed send arms no timeout and gives the view no answer.
        if (sendCommand(KEY_SET, payload)) {
            this.pendingCmd = KEY_SET;
            this.handler.removeCallbacks(this.timeoutTask);
            this.handler.postDelayed(this.timeoutTask, 3000L);
        }
    }

    public final boolean sendCommand(int cmdId, byte[] payload) {
        // Sends only when a current device exists and the transport reports its address as
        // connected; otherwise it logs the id and address and returns false.
        DeviceInfo deviceInfo = RepositoryHolder.instance.getDeviceInfo();
        if (deviceInfo != null && this.transport.isConnected(deviceInfo.getMac())) {
            byte[] frame = QcCommand.encodeFrame(cmdId, payload);
            Logger2.log("KeySettingModelQCImpl", "sendCommand frame = " + CursorUtil.toHex(frame));
            this.transport.send(frame);
            return true;
        }
        StringBuilder sb = new StringBuilder("sendCommand fail, spp not ready cmdId = 0x");
        sb.append(Integer.toHexString(cmdId));
        sb.append(" mac = ");
        sb.append(deviceInfo == null ? "null" : deviceInfo.getMac());
        Logger2.log("KeySettingModelQCImpl", sb.toString());
        return false;
    }

    /**
     * Builds the view's model from the first eight codes, so a shorter array throws. The action
     * and function lists are filled from the product type only when one is known.
     */
    public static UiInfo buildUiInfo(int[] keyFunctions) {
        UiInfo info = new UiInfo();
        ProductType productType = RepositoryHolder.instance.getProductType();
        if (productType != null) {
            info.setUiActionList(productType.getUiActionList());
            info.setUiFunctionList(productType.getUiFunctionList());
        }
        info.setLeftOneClickFunction(keyFunctionOf(keyFunctions[0]));
        info.setLeftTwoClickFunction(keyFunctionOf(keyFunctions[1]));
        info.setLeftThreeClickFunction(keyFunctionOf(keyFunctions[2]));
        info.setLeftLongClickFunction(keyFunctionOf(keyFunctions[3]));
        info.setRightOneClickFunction(keyFunctionOf(keyFunctions[4]));
        info.setRightTwoClickFunction(keyFunctionOf(keyFunctions[5]));
        info.setRightThreeClickFunction(keyFunctionOf(keyFunctions[6]));
        info.setRightLongClickFunction(keyFunctionOf(keyFunctions[7]));
        return info;
    }

    /**
     * Any code outside 1-9 reads as NONE; 8 and 9 (answer / hang up, noise control) come only from
     * the RCSP earbuds, whose answers are read here too.
     */
    public static UiFunction2 keyFunctionOf(int value) {
        switch (value) {
            case 1:
                return UiFunction2.PREVIOUS_SONG;
            case 2:
                return UiFunction2.NEXT_SONG;
            case 3:
                return UiFunction2.PLAY_OR_PAUSE;
            case 4:
                return UiFunction2.VOICE_ASSISTANT;
            case 5:
                return UiFunction2.INCREASE_VOLUME;
            case 6:
                return UiFunction2.DECREASE_VOLUME;
            case 7:
                return UiFunction2.WORK_MODE;
            case 8:
                return UiFunction2.ANSWER_OR_HANG_UP;
            case 9:
                return UiFunction2.NOISE_CONTROL;
            default:
                return UiFunction2.NONE;
        }
    }
}
