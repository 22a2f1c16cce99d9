package app.dispatch2;

import android.content.Intent;
import android.hardware.camera2.CameraCaptureSession;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.view.ShapeTextView;
import com.jieli.bluetooth.bean.device.DeviceInfo;
import com.jieli.bluetooth.impl.rcsp.RCSPController;

import java.util.List;
import java.util.concurrent.Executor;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.core.AppContext;
import app.device.BleOtaManager;
import app.device.QcCommand;
import app.device2.DeviceCallbacks;
import app.fragment.ConnectionView;
import app.speech.GlideManagerHolder;
import app.viewmodel.UploadResultListener;
import app.voiceassistant.ConfirmCallback;
import com.selviro.ai.data.response.CommonResponse;
import com.talvelia.audio.data.response.CustomResponse;
import api.ApiClient;
import app.device.RepositoryHolder;
import com.talvelia.audio.data.response.ProductInfo;
import fenveto.OtaViewModel;
import product.ProductType;
import fenveto.UpgradeCallbackProxy;
import util.Logger2;

/**
 * R8-merged class with several roles, picked by the constructor and kind:
 * the prompt-volume dialog's view binding; kinds 8 and 18, request callbacks that log and hand
 * the answer on (8, binding or changing the AI account's phone, to the screen's listener; 18, the nickname change, keeps a saved nickname in the session); kind 10, the firmware upgrade of RCSP earbuds (through BleOtaManager); kind 25,
 * the holder of the image-understanding LLM; kind 27, the camera permission prompt's answer
 * (confirm opens the camera intent); the camera session with its executor; a list of caption
 * formats.
 */
public final class BindCallback implements ViewBinding, ApiCallback, DeviceCallbacks, ConfirmCallback {
    public final int kind;
    public Object first;
    public Object second;
    public boolean flag;
    /** Kind 25: the owning view model and the LLM. */
    public Object owner;
    public Object llm;
    /** The prompt-volume dialog's views. */
    public ConstraintLayout root;
    public View view;
    public ShapeTextView cancelView;
    public ShapeTextView confirmView;
    public TextView titleView;
    /** Kind 10: the view model listener and the upgrade manager. */
    public ConnectionView listener;
    public BleOtaManager otaManager;

    public BindCallback(ConstraintLayout root, SeekBar seekBar, ShapeTextView cancelView, ShapeTextView confirmView, TextView titleView) {
        this.kind = -1;
        this.root = root;
        this.view = seekBar;
        this.cancelView = cancelView;
        this.confirmView = confirmView;
        this.titleView = titleView;
    }

    public BindCallback(int kind, Object first, Object second, boolean flag) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.flag = flag;
    }

    public BindCallback(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public BindCallback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public BindCallback(int kind) {
        this.kind = kind;
    }

    public BindCallback(CameraCaptureSession session, Executor executor) {
        this.kind = -2;
        this.first = session;
        this.second = executor;
    }

    public BindCallback(List captionFormats) {
        this.kind = -3;
        this.first = captionFormats;
    }

    @Override
    public View getRoot() {
        return root;
    }

    // Request callbacks (kinds 8 and 18): the delegate is whichever argument is a callback.

    private ApiCallback delegate() {
        return second instanceof ApiCallback ? (ApiCallback) second : first instanceof ApiCallback ? (ApiCallback) first : null;
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        if (kind == 10) {
            // The latest firmware the backend has for this product.
            CustomResponse info = response.secondary instanceof CustomResponse ? (CustomResponse) response.secondary : null;
            if (listener != null && info != null && info.getErrorCode() == 0 && info.getData() != null) {
                ((OtaViewModel) listener.viewModel).getProgressLive().postValue(((ProductInfo) info.getData()).getFirmwareVersion());
            }
            return;
        }
        Logger2.info(kind == 18 ? "UserViewModel" : "SendCodeViewModel", (kind == 18 ? "updateNickname" : "verifyCode") + ".response = " + response);
        if (kind == 8) {
            // As the email's change hands on its answer: any body to onSuccess, the phone (second)
            // becomes the profile's once the server took it.
            CommonResponse answer = (CommonResponse) response.secondary;
            if (answer == null) {
                ((UploadResultListener) first).onFailure();
                return;
            }
            ((UploadResultListener) first).onSuccess(answer);
            if (answer.getErrorCode() == 0) {
                GlideManagerHolder.lifecycleMonitor.getUserInfo().setUserName((String) second);
            }
            return;
        }
        CustomResponse body = response.secondary instanceof CustomResponse ? (CustomResponse) response.secondary : null;
        // Kind 18: the saved nickname (first) becomes the session user's.
        if (kind == 18 && body != null && body.getErrorCode() == 0 && QcCommand.lock.l() != null) {
            QcCommand.lock.l().setNickName((String) first);
        }
        ApiCallback delegate = delegate();
        if (delegate != null) {
            delegate.onResponse(call, response);
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable t) {
        if (kind == 10) {
            Logger2.error("BleOtaManager", "firmware info fail = " + t);
            return;
        }
        Logger2.error(kind == 18 ? "UserViewModel" : "SendCodeViewModel", (kind == 18 ? "updateNickname" : "verifyCode") + ".fail = " + t);
        if (kind == 8) {
            ((UploadResultListener) first).onFailure();
            return;
        }
        ApiCallback delegate = delegate();
        if (delegate != null) {
            delegate.onFailure(call, t);
        }
    }

    // Kind 27: the permission prompt's answer.

    @Override
    public void onConfirm() {
        ((android.app.Activity) first).startActivity((Intent) second);
    }

    @Override
    public void onCancel() {
    }

    // Kind 10: firmware upgrade of RCSP earbuds.

    private BleOtaManager manager() {
        if (otaManager == null) {
            otaManager = new BleOtaManager(AppContext.context);
        }
        return otaManager;
    }

    @Override
    public void setListener(ConnectionView connectionView) {
        listener = connectionView;
        onStart();
    }

    /** The firmware version the earbuds report, or "" while none is known. */
    @Override
    public String getName() {
        RCSPController controller = RCSPController.getInstance();
        DeviceInfo info = controller.getDeviceInfo(controller.getUsingDevice());
        String version = info == null ? null : info.getVersionName();
        return version == null ? "" : version;
    }

    /** Shows the current version, and asks the backend for the latest one. */
    @Override
    public void onStart() {
        ConnectionView view = listener;
        if (view == null) {
            return;
        }
        OtaViewModel viewModel = (OtaViewModel) view.viewModel;
        if (viewModel.resultLive != null) {
            viewModel.resultLive.postValue(getName());
        }
        ProductType product = RepositoryHolder.repository.getProductType();
        if (product != null) {
            ApiClient.getService().getFirmwareInfo(String.valueOf(product.getProductId())).enqueue(this);
        }
    }

    @Override
    public void onStop() {
        if (otaManager != null) {
            otaManager.cancelOTA();
        }
    }

    /** Upgrades with the firmware the app carries for this model. */
    @Override
    public void startOta(UpgradeCallbackProxy upgradeCallback) {
        java.io.File firmware = manager().extractFirmware();
        if (firmware == null) {
            upgradeCallback.onError(new com.jieli.bluetooth.bean.base.BaseError(-1, "no firmware available"));
            return;
        }
        otaManager.getBluetoothOption().setFirmwareFilePath(firmware.getPath());
        otaManager.startOTA(upgradeCallback);
    }

    @Override
    public void release() {
        if (otaManager != null) {
            otaManager.release();
            otaManager = null;
        }
    }
}
