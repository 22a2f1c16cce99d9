/*
 * Routes callbacks from many unrelated listener interfaces through one class, where the int tag
 * chooses the branch and the type that target is cast to. Constructors fix both fields: some take
 * a caller-supplied target, and others build it from the tag or from an activity, camera session
 * or UUID. Each callback casts target to the type its branch expects, so a tag and target that do
 * not match fail with ClassCastException on the first call. The branches drive sign-in, banner,
 * upload, image-chat and home-screen activities, a real-time speech model that streams audio to a
 * recognizer and a PCM file, a camera session state machine, a path list, a bottom-sheet dialog
 * and an object pool.
 */
package app.dispatch3;

import android.graphics.Path;
import android.hardware.camera2.CameraCaptureSession;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.widget.i2_2;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;

import futures.ConnectionCallback;

import app.voiceassistant.ConfirmCallback;
import app.voiceassistant.VoiceAssistantListener2;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.iflytek.sparkchain.core.LLM;
import com.talvelia.audio.R;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.UploadFileData;
import com.selviro.ai.data.VoiceAssistantTask;
import com.selviro.ai.data.response.CommonResponse;
import com.selviro.ai.data.response.ResponseCode;
import com.selviro.ai.ui.AIDrawActivity;
import com.selviro.ai.ui.AIHomeActivity;
import com.selviro.ai.ui.AIHomeRecordCardActivity;
import com.selviro.ai.ui.AIImageUnderstandingActivity;
import com.selviro.ai.ui.AuthPayActivity;
import com.selviro.ai.ui.BindPhoneActivity;
import com.selviro.ai.ui.CallTransSummaryActivity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.ConvTranslationActivity;
import com.selviro.ai.ui.MachineTranslationActivity;
import com.selviro.ai.ui.SimulInterpActivity;
import com.selviro.ai.ui.base.BaseActivity;

import util.AudioRouteUtil;
import app.common.LogCallback;
import util.Logger2;

import app.viewmodel.ImageUnderstandingViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CancellationException;

import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;

import events.EventCallback;
import app.events.HolderRef;

import app.fragment.ProductFragment;

import app.core2.CallbackHost;

import device.DeviceListener;

import app.dispatch4.Feature;
import app.dispatch4.LoginTypeUtil;
import capture.CaptureController;

import app.voice.HttpResponse;

import app.dispatch2.BindCallback;

import style.PathStyle;

import graphics.PathDrawer;

import shape.PathItem;

import pool.PoolItem;

import l7.d_2;

import insets.WindowInsetsHelper;

import action.IntAction;

import session.HandlerExecutor;
import session.PendingRequest;

import app.dispatch4.DeviceScanModel;
import scan.ServiceProvider;

import text.CharConstants;

import app.core.AppContext;
import core.KeyConstants;

import databinding.ActivityHomeAiCardRecordBinding;
import databinding.BindPhoneBinding;
import databinding.AiActivityCallTranslationBinding;

import app.speech.AuthCallback;
import app.speech.PlayerListener;

import app.logging.LogUtil;

import navigation.Navigator;

import model.ChatDrawTask;
import app.speech2.GenericResultCallback;
import app.speech2.RemoteResourceCleaner;
import app.speech2.RtasrModelImpl;

public final class TaggedHandler implements EventCallback, ApiCallback, ConnectionCallback, DeviceListener, AuthCallback, LogCallback, Observer, ConfirmCallback, VoiceAssistantListener2 {
    /**
     * Selects the branch in the switch-based callbacks; the other constructors set it to 17
     * (AudioManager), 11 (camera session wrapper) or 20 (UUID).
     */
    public final int tag;
    /**
     * Object every callback acts on; its runtime type must match the cast used by whichever method
     * is invoked, so it is fixed per tag at construction.
     */
    public final Object target;

    /**
     * Stores the pair without checking that target suits the tag.
     */
    public TaggedHandler(int tag, Object target) {
        this.tag = tag;
        this.target = target;
    }

    private final void onStart() {
    }

    private final void onEnd() {
    }

    private final void onError(ApiCall call, Throwable e) {
    }

    @Override
    public void initPcmOutputStream() {
        // Creating a FileOutputStream truncates any earlier temp_record_audio.pcm in the cache
        // directory, so each init starts a fresh recording file.
        RtasrModelImpl rtasrModelImpl = (RtasrModelImpl) this.target;
        File file = new File(AppContext.context.getCacheDir(), "temp_record_audio.pcm");
        try {
            rtasrModelImpl.pcmStream = new FileOutputStream(file);
            Logger2.debug("RTASRModelImplIf", "initPcmOutputStream");
        } catch (IOException e) {
            // On failure pcmStream keeps its previous value, and onAudioData skips the file write
            // when that value is null.
            Logger2.error("RTASRModelImplIf", "initPcmOutputStream error " + e.getMessage());
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Holds the Feature's lock so the cancel, the state check and close happen as one step for
        // anything else using the same lock.
        synchronized (((Feature) this.target).lock) {
            ((CaptureController) ((Feature) this.target).opener.value).cancel();
            // The opener is cancelled first in every case; the session is closed only when the
            // state's index is 3, 5 or 6 and the failure is not a CancellationException, so a
            // cancelled open neither logs nor closes.
            int i = LoginTypeUtil.indexOf(((Feature) this.target).state);
            if ((i == 3 || i == 5 || i == 6) && !(throwable instanceof CancellationException)) {
                AppContext.log("CaptureSession", "Opening session with fail ".concat(LoginTypeUtil.nameOf(((Feature) this.target).state)), throwable);
                ((Feature) this.target).close();
            }
        }
    }

    @Override
    public void onChanged(Object obj) {
        // Tag 22 expects a List for the draw screen; every other tag expects a Boolean for the
        // call-translation mute button.
        switch (this.tag) {
            case 22:
                List list = (List) obj;
                AIDrawActivity aIDrawActivity = (AIDrawActivity) this.target;
                aIDrawActivity.adapter.setData(list);
                // Schedules recordTimeTask on mainHandler 100 ms after the adapter gets the new
                // list.
                aIDrawActivity.mainHandler.postDelayed(aIDrawActivity.recordTimeTask, 100L);
                return;
            default:
                Boolean bool = (Boolean) obj;
                CallTranslationActivity callTranslationActivity = (CallTranslationActivity) this.target;
                int i = CallTranslationActivity.DEFAULT_FLAG;
                ((AiActivityCallTranslationBinding) callTranslationActivity.binding).ivUnmuteOrMute.setSelected(!bool);
                return;
        }
    }

    @Override
    public void onFailure(ApiCall call, Throwable th) {
        // Tag 7 only logs, 6 logs and passes the failure on to target as an ApiCallback, 3 ignores
        // it, and any other tag treats target as the phone-binding screen.
        switch (this.tag) {
            case 7:
                LogUtil.warn("UserViewModel", "feedback.fail = " + th.getMessage());
                return;
            case 6:
                LogUtil.warn("UserViewModel", "uploadPic.fail = " + th.getMessage());
                ((ApiCallback) this.target).onFailure(call, th);
                return;
            case 3:
                return;
            default:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.target;
                int i = BindPhoneActivity.DEFAULT_CODE;
                Logger2.info(bindPhoneActivity.TAG, "sendVerifyCode error " + th);
                bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                return;
        }
    }

    @Override
    public void release() {
        ((RtasrModelImpl) this.target).closePcmStream();
    }

    @Override
    public void onResponse(ApiCall call, CallbackAdapter response) {
        // Each branch checks the HTTP status before reading the parsed body held in
        // response.secondary.
        switch (this.tag) {
            case 7:
                LogUtil.info("UserViewModel", "feedback.response = " + response);
                ((CallbackHost) this.target).onResponse(call, response);
                return;
            case 6:
                LogUtil.info("UserViewModel", "uploadPic.response = " + response);
                // The path is logged only for an HTTP success with error code 0, but the response
                // is forwarded to target in every case, so the receiver must do its own checks.
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CustomResponse uploadResponse = (CustomResponse) response.secondary;
                    if (uploadResponse != null && uploadResponse.getErrorCode() == 0) {
                        LogUtil.info("UserViewModel", "uploadFileResponse.data.path = " + ((UploadFileData) uploadResponse.getData()).getPath());
                    }
                }
                ((ApiCallback) this.target).onResponse(call, response);
                return;
            case 3:
                // The banner list is replaced only when the call succeeded with error code 0; any
                // other outcome leaves the current banners unchanged.
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) response.secondary;
                    if (customResponse != null && customResponse.getErrorCode() == 0) {
                        List list = (List) customResponse.getData();
                        ((ProductFragment) this.target).productBannerAdapter.setDatas(list);
                        return;
                    }
                    return;
                }
                return;
            default:
                BindPhoneActivity bindPhoneActivity = (BindPhoneActivity) this.target;
                int i = BindPhoneActivity.DEFAULT_CODE;
                String str = bindPhoneActivity.TAG;
                Logger2.info(str, "sendVerifyCode " + response);
                if (((HttpResponse) response.primary).isSuccessful()) {
                    CommonResponse commonResponse = (CommonResponse) response.secondary;
                    Logger2.info(str, "sendVerifyCode = " + commonResponse);
                    // On success the get-code button is disabled, handler is started, the confirm
                    // colour is refreshed and a success tip shown; a non-zero code shows the
                    // message ResponseCode maps for it, and a null body or HTTP failure shows the
                    // generic failure tip.
                    if (commonResponse != null && commonResponse.getErrorCode() == 0) {
                        ((BindPhoneBinding) bindPhoneActivity.binding).tvGetVcode.setEnabled(false);
                        bindPhoneActivity.handler.start();
                        BindPhoneActivity.updateConfirmColor(bindPhoneActivity);
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_success), null);
                    } else if (commonResponse != null) {
                        bindPhoneActivity.showTipDialog(ResponseCode.getCodeString(bindPhoneActivity, commonResponse.getErrorCode()), null);
                    } else {
                        bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                    }
                } else {
                    bindPhoneActivity.showTipDialog(bindPhoneActivity.getString(R.string.ysai_get_vcode_failed), null);
                }
                return;
        }
    }

    /**
     * Builds target from the tag: 5 an ArrayList (read by drawPaths and getItems), 8 an empty
     * ArrayDeque (filled by recycle), 10 a plain Object, 14 the ServiceProvider from
     * DeviceScanModel, 21 a HashMap (filled by boxArrays), and any other tag an i2_2 with a size
     * computed from the heap.
     */
    public TaggedHandler(int i) {
        this.tag = i;
        switch (i) {
            case 5:
                this.target = new ArrayList();
                return;
            case 8: {
                char[] chars = CharConstants.CHARS;
                this.target = new ArrayDeque(0);
                return;
            }
            case 10:
                this.target = new Object();
                return;
            case 14:
                this.target = (ServiceProvider) DeviceScanModel.instance.get(ServiceProvider.class);
                return;
            case 21:
                this.target = new HashMap();
                return;
            default: {
                // Cache sized to a quarter of the heap, capped at 12 MiB
                long quarterHeap = Runtime.getRuntime().maxMemory() / 4;
                // Clamping to Integer.MAX_VALUE before the cast keeps the int from wrapping. With
                // a 256 MiB heap the quarter is 67108864, which the next check lowers to 12582912;
                // with a 32 MiB heap the quarter, 8388608, is kept.
                int i2 = (int) (2147483647L <= quarterHeap ? 2147483647L : quarterHeap);
                if (12582912 <= i2) {
                    i2 = 12582912;
                }
                this.target = new i2_2(i2, 1);
                return;
            }
        }
    }

    /**
     * Target is the AudioManager from the BaseActivity constructor and may be null if the service
     * lookup failed, in which case nothing happens. Stream 3 is AudioManager.STREAM_MUSIC, i is
     * the adjustment direction, and flag 1 is FLAG_SHOW_UI.
     */
    public void adjustVolume(int i) {
        AudioManager audioManager = (AudioManager) this.target;
        if (audioManager == null) {
            return;
        }
        audioManager.getStreamVolume(3);
        audioManager.getStreamMaxVolume(3);
        audioManager.adjustStreamVolume(3, i, 1);
    }

    /**
     * Walks the list from last to first, decrementing size each pass, and trims the same path
     * argument for every item that is non-null and not hidden.
     */
    public void drawPaths(Path path) {
        ArrayList arrayList = (ArrayList) this.target;
        int size = arrayList.size();
        while (true) {
            int i = size - 1;
            if (size <= 0) {
                return;
            }
            PathItem pathItem = (PathItem) arrayList.get(i);
            PathStyle pathStyle = PathDrawer.style;
            if (pathItem != null && !pathItem.hidden) {
                // Start and end are percentages and offset is in degrees, each scaled to a
                // fraction: start 25, end 75 and offset 90 give 0.25, 0.75 and 0.25.
                float start = pathItem.start.floatValue() / 100.0f;
                float end = pathItem.end.floatValue() / 100.0f;
                float degrees = pathItem.offset.floatValue();
                float offset = degrees / 360.0f;
                PathDrawer.applyTrim(path, start, end, offset);
            }
            size = i;
        }
    }

    @Override
    public void onTaskReady(VoiceAssistantTask voiceAssistantTask) {
        AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
        int i = AIHomeRecordCardActivity.DEFAULT_CODE;
        // Logs the task, then hands it to the activity's static executeVoiceTask.
        Logger2.info(aIHomeRecordCardActivity.TAG, "onListenEnd " + voiceAssistantTask);
        AIHomeRecordCardActivity.executeVoiceTask(aIHomeRecordCardActivity, voiceAssistantTask);
    }

    @Override
    public int getIndex(long time) {
        // Returns -1 whatever time is passed.
        return -1;
    }

    @Override
    public long getOffset(int i) {
        // Returns 0 for every index.
        return 0L;
    }

    @Override
    public List getItems(long time) {
        // Returns the whole target list for any time, so target must be the List built for tag 5.
        return (List) this.target;
    }

    public void showPaymentError() {
        AuthPayActivity authPayActivity = (AuthPayActivity) this.target;
        // Shows the payment-info error as a tip dialog with no follow-up action.
        String string = authPayActivity.getString(R.string.ysai_payment_info_get_error);
        int i = AuthPayActivity.DEFAULT_VALUE;
        authPayActivity.showTipDialog(string, null);
    }

    @Override
    public void onConfirm() {
        // Tag 23 shows loading on the home screen and then runs IntAction(26); any other tag
        // resets the image-understanding chat.
        switch (this.tag) {
            case 23:
                AIHomeActivity aIHomeActivity = (AIHomeActivity) this.target;
                IntAction intAction = new IntAction(26);
                int i = AIHomeActivity.INITIAL_CODE;
                aIHomeActivity.showLoadingThen(intAction);
                return;
            default:
                AIImageUnderstandingActivity aIImageUnderstandingActivity = (AIImageUnderstandingActivity) this.target;
                ImageUnderstandingViewModel imageUnderstandingViewModel = aIImageUnderstandingActivity.chatSession;
                LLM llm = (LLM) imageUnderstandingViewModel.llmHolder.llm;
                // The model may not exist yet, so its history is cleared only when it is set.
                if (llm != null) {
                    llm.clearHistory();
                }
                imageUnderstandingViewModel.items.clear();
                // Creates the LiveData on first use so the empty list can be posted; postValue
                // delivers it on the main thread, so this reset may run from any thread.
                if (imageUnderstandingViewModel.itemsLiveData == null) {
                    imageUnderstandingViewModel.itemsLiveData = new MutableLiveData();
                }
                imageUnderstandingViewModel.itemsLiveData.postValue(new ArrayList());
                // After the data is cleared, the ASR UI is stopped, pending requests are cancelled
                // and playback is stopped.
                aIImageUnderstandingActivity.stopAsrUi();
                aIImageUnderstandingActivity.chatSession.cancelAll();
                aIImageUnderstandingActivity.chatSession.stopPlayback(null);
                return;
        }
    }

    public void showSummary(String str) {
        // Passes str to the summary screen's static error dialog.
        CallTransSummaryActivity.showErrorDialog((CallTransSummaryActivity) this.target, str);
    }

    @Override
    public int getPriority() {
        // Same priority for every instance, whatever the tag.
        return 1;
    }

    public void onDrawFinished(File file) {
        ChatDrawTask chatDrawTask = (ChatDrawTask) this.target;
        Logger2.info("AIDrawModelImplGpt", "ChatDraw onFinish result " + file.getAbsolutePath());
        RemoteResourceCleaner remoteResourceCleaner = chatDrawTask.cleaner;
        // Reports code 0 with the task's two stored values and the image path; busy is cleared
        // only after notifyResult returns.
        remoteResourceCleaner.notifyResult(0, chatDrawTask.first, chatDrawTask.second, file.getAbsolutePath());
        remoteResourceCleaner.busy = false;
    }

    // Copies every entry into the target map, boxing primitive arrays
    public void boxArrays(HashMap hashMap) {
        // A null value is stored as null. Wrapper scalars, String and their array forms are stored
        // as they are. The six primitive array types are copied element by element into wrapper
        // arrays, so int[]{1, 2} becomes Integer[]{1, 2}. Any other class, such as Short or
        // char[], throws IllegalArgumentException. Entries copied before that point stay in the
        // target, and existing keys are overwritten.
        for (Map.Entry entry : (Set<Map.Entry>) hashMap.entrySet()) {
            String str = (String) entry.getKey();
            Object obj = entry.getValue();
            HashMap values = (HashMap) this.target;
            if (obj == null) {
                values.put(str, null);
            } else {
                Class<?> cls = obj.getClass();
                // Exact class comparison is used, and it is enough here because every listed class
                // is final.
                if (cls == Boolean.class || cls == Byte.class || cls == Integer.class || cls == Long.class || cls == Float.class || cls == Double.class || cls == String.class || cls == Boolean[].class || cls == Byte[].class || cls == Integer[].class || cls == Long[].class || cls == Float[].class || cls == Double[].class || cls == String[].class) {
                    values.put(str, obj);
                } else if (cls == boolean[].class) {
                    boolean[] booleans = (boolean[]) obj;
                    String unused = KeyConstants.KEY;
                    Boolean[] boxedBooleans = new Boolean[booleans.length];
                    for (int i = 0; i < booleans.length; i++) {
                        boxedBooleans[i] = Boolean.valueOf(booleans[i]);
                    }
                    values.put(str, boxedBooleans);
                } else if (cls == byte[].class) {
                    byte[] bytes = (byte[]) obj;
                    String unused = KeyConstants.KEY;
                    Byte[] boxedBytes = new Byte[bytes.length];
                    for (int i2 = 0; i2 < bytes.length; i2++) {
                        boxedBytes[i2] = Byte.valueOf(bytes[i2]);
                    }
                    values.put(str, boxedBytes);
                } else if (cls == int[].class) {
                    int[] ints = (int[]) obj;
                    String unused = KeyConstants.KEY;
                    Integer[] boxedInts = new Integer[ints.length];
                    for (int i3 = 0; i3 < ints.length; i3++) {
                        boxedInts[i3] = Integer.valueOf(ints[i3]);
                    }
                    values.put(str, boxedInts);
                } else if (cls == long[].class) {
                    long[] longs = (long[]) obj;
                    String unused = KeyConstants.KEY;
                    Long[] boxedLongs = new Long[longs.length];
                    for (int i4 = 0; i4 < longs.length; i4++) {
                        boxedLongs[i4] = Long.valueOf(longs[i4]);
                    }
                    values.put(str, boxedLongs);
                } else if (cls == float[].class) {
                    float[] floats = (float[]) obj;
                    String unused = KeyConstants.KEY;
                    Float[] boxedFloats = new Float[floats.length];
                    for (int i5 = 0; i5 < floats.length; i5++) {
                        boxedFloats[i5] = Float.valueOf(floats[i5]);
                    }
                    values.put(str, boxedFloats);
                } else if (cls == double[].class) {
                    double[] doubles = (double[]) obj;
                    String unused = KeyConstants.KEY;
                    Double[] boxedDoubles = new Double[doubles.length];
                    for (int i6 = 0; i6 < doubles.length; i6++) {
                        boxedDoubles[i6] = Double.valueOf(doubles[i6]);
                    }
                    values.put(str, boxedDoubles);
                } else {
                    throw new IllegalArgumentException("Key " + str + " has invalid type " + cls);
                }
            }
        }
    }

    @Override
    public void onCancel() {
        int currentTag = this.tag;
    }

    @Override
    public void onDismiss() {
        // Visibility 0 is View.VISIBLE, so the voice-assistant tip is shown again before the audio
        // route is refreshed.
        AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
        int i = AIHomeRecordCardActivity.DEFAULT_CODE;
        ((ActivityHomeAiCardRecordBinding) aIHomeRecordCardActivity.binding).llVoiceAssistantTip.setVisibility(0);
        AudioRouteUtil.update(AppContext.context);
    }

    @Override
    public void onFail(int i, String str) {
        ((PlayerListener) ((BindCallback) this.target).second).onError2(i, str);
    }

    @Override
    public void onItemClick(int i) {
        AIHomeRecordCardActivity aIHomeRecordCardActivity = (AIHomeRecordCardActivity) this.target;
        if (i == 0) {
            Navigator.start(aIHomeRecordCardActivity, ConvTranslationActivity.class);
        } else if (i == 1) {
            Navigator.start(aIHomeRecordCardActivity, SimulInterpActivity.class);
        } else if (i == 2) {
            Navigator.start(aIHomeRecordCardActivity, MachineTranslationActivity.class);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        Void unused = (Void) obj;
    }

    /**
     * Synchronized on this handler because ArrayDeque is not thread-safe; the item's data and
     * extra are cleared before pooling so the pool keeps no references to them.
     */
    public synchronized void recycle(PoolItem poolItem) {
        poolItem.data = null;
        poolItem.extra = null;
        ((ArrayDeque) this.target).offer(poolItem);
    }

    @Override
    public HolderRef onApplyWindowInsets(View view, HolderRef holderRef) {
        // Unregisters the previous helper before creating a new one, so repeated inset passes
        // leave only the latest helper from this method attached to the sheet behavior.
        d_2 sheetDialog = (d_2) this.target;
        WindowInsetsHelper windowInsetsHelper = sheetDialog.insetsHelper;
        if (windowInsetsHelper != null) {
            sheetDialog.behavior.removeBottomSheetCallback(windowInsetsHelper);
        }
        WindowInsetsHelper windowInsetsHelper2 = new WindowInsetsHelper(sheetDialog.bottomSheet, holderRef);
        sheetDialog.insetsHelper = windowInsetsHelper2;
        windowInsetsHelper2.setWindow(sheetDialog.getWindow());
        BottomSheetBehavior behavior = sheetDialog.behavior;
        WindowInsetsHelper currentHelper = sheetDialog.insetsHelper;
        behavior.addBottomSheetCallback(currentHelper);
        // The insets are returned unchanged, so they are not consumed here.
        return holderRef;
    }

    @Override
    public void onAudioData(int length, byte[] buffer) {
        // An empty buffer or a paused model drops the chunk entirely, so neither the recognizer
        // nor the file receives it.
        if (buffer.length == 0 || ((RtasrModelImpl) this.target).paused) {
            return;
        }
        ((RtasrModelImpl) this.target).rtasr.write(buffer);
        OutputStream outputStream = ((RtasrModelImpl) this.target).pcmStream;
        if (outputStream != null) {
            try {
                outputStream.write(buffer, 0, length);
            } catch (IOException e) {
                // A file write error is logged and not rethrown, so recognition continues without
                // the recording.
                Logger2.error("RTASRModelImplIf", "writePcmData error " + e.getMessage());
            }
        }
    }

    @Override
    public void onComplete() {
        ((PlayerListener) ((BindCallback) this.target).second).onFinish();
    }

    @Override
    public void onResult(double d) {
        // Result is forwarded only when a raw listener is set; otherwise it is dropped.
        GenericResultCallback genericResultCallback = ((RtasrModelImpl) this.target).rawListener;
        if (genericResultCallback != null) {
            genericResultCallback.onResult(d);
        }
    }

    public TaggedHandler(BaseActivity baseActivity) {
        this.tag = 17;
        // The "audio" key is Context.AUDIO_SERVICE; the result is what adjustVolume later uses.
        this.target = (AudioManager) baseActivity.getApplicationContext().getSystemService("audio");
    }

    public TaggedHandler(CameraCaptureSession cameraCaptureSession, Handler handler) {
        this.tag = 11;
        // On API 28 and above the session is wrapped in a PendingRequest with a null second value;
        // below it, it is paired with an executor built from handler inside a BindCallback.
        if (Build.VERSION.SDK_INT >= 28) {
            this.target = new PendingRequest(cameraCaptureSession, null);
        } else {
            this.target = new BindCallback(cameraCaptureSession, new HandlerExecutor(handler));
        }
    }

    public TaggedHandler(UUID uuid, int i, byte[] bArr) {
        this.tag = 20;
        // Tag 20 keeps the uuid as target.
        this.target = uuid;
    }
}
