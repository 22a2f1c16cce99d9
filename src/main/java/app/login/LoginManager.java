/*
 * One object implements many unrelated callback, factory and provider interfaces, and the int mode
 * fixed at construction picks the behaviour wherever a method branches. The resource getters
 * return fixed integers, and only two of them vary for mode 26. Static helpers check runtime
 * permissions; requestPermissions either calls onGranted at once or parks its callback on the
 * DeviceModel and asks the activity for the missing permissions. onResponse and onFailure handle
 * network results: mode 11 only logs logout replies, while other modes update the state held by
 * QcCommand.lock and save user info as JSON under "USER_INFO". Hex and UTF-8 helpers produce okio
 * ByteStrings.
 */
package app.login;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.action.ActionListener;
import app.bridge.ApiCall;
import app.bridge.ApiCallback;
import app.bridge.CallbackAdapter;
import app.buffer.BufferHolder;
import com.luck.picture.lib.utils.ActivityCompatHelper;
import app.debug.DebugLog;
import app.device.QcCommand;
import app.dialog.CommonDialogListener;
import app.dispatch2.TaskDispatcher;
import app.hex.HexUtils;
import util.JsonUtils;
import app.listener.Listener;
import util.Logger2;
import app.dispatch.CallbackTask;
import app.common.DataCallback;
import app.provider.ConstantsProvider;
import app.pubsub.EventPublisher;
import app.pubsub.EventSubscriber;
import app.util2.AppUtils;
import app.viewmodel.SimpleViewModel;
import app.voice.HttpResponse;

import com.bumptech.glide.manager.g_2;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.manager.s_2;
import com.google.android.material.internal.ViewUtils;
import com.google.gson.internal.n_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;
import com.talvelia.audio.data.response.CustomResponse;
import com.talvelia.audio.data.response.UserInfoData;
import com.talvelia.audio.data.response.UserInfoDataF;
import com.selviro.ai.data.response.CommonResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okio.ByteString;
import java.util.concurrent.ConcurrentSkipListMap;

// Shared implementation of several callbacks; mode selects the variant an instance provides.
public class LoginManager implements ConstantsProvider, g_2, n_2, ViewModelProvider.Factory, ApiCallback, OnRcspActionCallback, CommonDialogListener, ViewUtils.OnApplyWindowInsetsListener, ActionListener, Listener, EventSubscriber, EventPublisher {
    /**
     * Set lazily by getInstance to a mode-0 object. Until the first call it is null.
     */
    public static LoginManager instance;
    public static LoginManager secondInstance;
    /**
     * Read by each branching method and compared against that method's own case values (26, 11, 6
     * or 7). Every unmatched value, including 0 from getInstance, falls to the default branch.
     */
    public final int mode;

    public LoginManager(int i) {
        this.mode = i;
    }

    /**
     * Here, as in most getters below, both branches return the same number, so mode has no effect.
     * getIconRes and getMarginRes are the only getters whose mode-26 value differs.
     */
    @Override
    public int getAlphaRes() {
        switch (this.mode) {
            case 26:
                return 20;
            default:
                return 20;
        }
    }

    /**
     * No switch at all, so the value is the same for every instance.
     */
    @Override
    public int getAnchorRes() {
        return 52;
    }

    @Override
    public int getAreaRes() {
        switch (this.mode) {
            case 26:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public int getAttributeRes() {
        switch (this.mode) {
            case 26:
                return 18;
            default:
                return 18;
        }
    }

    @Override
    public int getBadgeRes() {
        switch (this.mode) {
            case 26:
                return 8;
            default:
                return 8;
        }
    }

    @Override
    public int getBoundsRes() {
        switch (this.mode) {
            case 26:
                return 23;
            default:
                return 23;
        }
    }

    @Override
    public int getBufferRes() {
        switch (this.mode) {
            case 26:
                return 6;
            default:
                return 6;
        }
    }

    @Override
    public int getChannelRes() {
        switch (this.mode) {
            case 26:
                return 5;
            default:
                return 5;
        }
    }

    @Override
    public int getCodeRes() {
        switch (this.mode) {
            case 26:
                return 12;
            default:
                return 12;
        }
    }

    @Override
    public int getColorRes() {
        switch (this.mode) {
            case 26:
                return 21;
            default:
                return 21;
        }
    }

    @Override
    public int getConfigRes() {
        switch (this.mode) {
            case 26:
                return 4;
            default:
                return 4;
        }
    }

    @Override
    public int getCountRes() {
        switch (this.mode) {
            case 26:
                return 11;
            default:
                return 11;
        }
    }

    @Override
    public int getCursorRes() {
        switch (this.mode) {
            case 26:
                return 28;
            default:
                return 28;
        }
    }

    /**
     * Returns 44, the same number getIconRes gives for any mode other than 26.
     */
    @Override
    public int getDefaultRes() {
        return 44;
    }

    @Override
    public int getDurationRes() {
        switch (this.mode) {
            case 26:
                return 40;
            default:
                return 40;
        }
    }

    @Override
    public int getElevationRes() {
        switch (this.mode) {
            case 26:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getErrorRes() {
        switch (this.mode) {
            case 26:
                return 29;
            default:
                return 29;
        }
    }

    @Override
    public int getEventRes() {
        switch (this.mode) {
            case 26:
                return 36;
            default:
                return 36;
        }
    }

    @Override
    public int getFlagsRes() {
        return 49;
    }

    @Override
    public int getFormatRes() {
        switch (this.mode) {
            case 26:
                return 16;
            default:
                return 16;
        }
    }

    @Override
    public int getGravityRes() {
        switch (this.mode) {
            case 26:
                return 43;
            default:
                return 43;
        }
    }

    @Override
    public int getGroupRes() {
        switch (this.mode) {
            case 26:
                return 41;
            default:
                return 41;
        }
    }

    @Override
    public int getHeightRes() {
        switch (this.mode) {
            case 26:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getHintRes() {
        switch (this.mode) {
            case 26:
                return 27;
            default:
                return 27;
        }
    }

    /**
     * Example: new LoginManager(26).getIconRes() gives 55, while modes 0, 11 or any other value
     * give 44.
     */
    @Override
    public int getIconRes() {
        switch (this.mode) {
            case 26:
                return 55;
            default:
                return 44;
        }
    }

    @Override
    public int getIndexRes() {
        switch (this.mode) {
            case 26:
                return 38;
            default:
                return 38;
        }
    }

    @Override
    public int getIntegerRes() {
        switch (this.mode) {
            case 26:
                return 3;
            default:
                return 3;
        }
    }

    @Override
    public int getKeyRes() {
        switch (this.mode) {
            case 26:
                return 39;
            default:
                return 39;
        }
    }

    @Override
    public int getLayerRes() {
        return 48;
    }

    @Override
    public int getLimitRes() {
        switch (this.mode) {
            case 26:
                return 15;
            default:
                return 15;
        }
    }

    @Override
    public int getLoopRes() {
        switch (this.mode) {
            case 26:
                return 24;
            default:
                return 24;
        }
    }

    /**
     * Mode 26 gives 56. Every other mode gives 45, which equals getSubtitleRes.
     */
    @Override
    public int getMarginRes() {
        switch (this.mode) {
            case 26:
                return 56;
            default:
                return 45;
        }
    }

    @Override
    public int getMaskRes() {
        switch (this.mode) {
            case 26:
                return 34;
            default:
                return 34;
        }
    }

    @Override
    public int getMaxRes() {
        switch (this.mode) {
            case 26:
                return 9;
            default:
                return 9;
        }
    }

    @Override
    public int getMinRes() {
        return 53;
    }

    @Override
    public int getModeRes() {
        switch (this.mode) {
            case 26:
                return 19;
            default:
                return 19;
        }
    }

    @Override
    public int getOrderRes() {
        switch (this.mode) {
            case 26:
                return 10;
            default:
                return 10;
        }
    }

    @Override
    public int getPaddingRes() {
        switch (this.mode) {
            case 26:
                return 25;
            default:
                return 25;
        }
    }

    @Override
    public int getPolicyRes() {
        switch (this.mode) {
            case 26:
                return 26;
            default:
                return 26;
        }
    }

    @Override
    public int getPriorityRes() {
        switch (this.mode) {
            case 26:
                return 35;
            default:
                return 35;
        }
    }

    @Override
    public int getRadiusRes() {
        switch (this.mode) {
            case 26:
                return 14;
            default:
                return 14;
        }
    }

    @Override
    public int getRetryRes() {
        return 50;
    }

    @Override
    public int getSizeRes() {
        switch (this.mode) {
            case 26:
                return 31;
            default:
                return 31;
        }
    }

    @Override
    public int getSlotRes() {
        switch (this.mode) {
            case 26:
                return 32;
            default:
                return 32;
        }
    }

    @Override
    public int getSourceRes() {
        switch (this.mode) {
            case 26:
                return 7;
            default:
                return 7;
        }
    }

    @Override
    public int getSpacingRes() {
        switch (this.mode) {
            case 26:
                return 22;
            default:
                return 22;
        }
    }

    @Override
    public int getStateRes() {
        switch (this.mode) {
            case 26:
                return 42;
            default:
                return 42;
        }
    }

    @Override
    public int getStyleRes() {
        switch (this.mode) {
            case 26:
                return 30;
            default:
                return 30;
        }
    }

    @Override
    public int getSubtitleRes() {
        return 45;
    }

    @Override
    public int getTagRes() {
        return 47;
    }

    @Override
    public int getTimeoutRes() {
        switch (this.mode) {
            case 26:
                return 33;
            default:
                return 33;
        }
    }

    @Override
    public int getTitleRes() {
        return 51;
    }

    @Override
    public int getTrackRes() {
        return 54;
    }

    @Override
    public int getTypeRes() {
        switch (this.mode) {
            case 26:
                return 17;
            default:
                return 17;
        }
    }

    @Override
    public int getValueRes() {
        switch (this.mode) {
            case 26:
                return 13;
            default:
                return 13;
        }
    }

    @Override
    public int getVisibilityRes() {
        switch (this.mode) {
            case 26:
                return 37;
            default:
                return 37;
        }
    }

    @Override
    public int getWidthRes() {
        return 46;
    }

    /**
     * No state is consulted; readiness is reported for every mode.
     */
    @Override
    public boolean isReady() {
        return true;
    }

    /**
     * The argument is never read, so any input, null included, yields false.
     */
    public boolean isSearchable(CharSequence charSequence) {
        return false;
    }

    /**
     * Cancel and confirm are both no-ops for every mode.
     */
    @Override
    public void onCancel() {
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onDestroy() {
    }

    private void handleError(ApiCall call, Throwable t) {
    }

    /**
     * Collects the permissions the activity does not hold. If none are missing, onGranted runs
     * synchronously; otherwise the callback is stored on deviceModel and only the missing names
     * are requested.
     */
    public static void requestPermissions(DeviceModel deviceModel, String[] strArr, PermissionResultCallback permissionResultCallback) {
        // The whole array is added as a single element, so the loop below visits the list once and
        // then walks the strings inside that one array.
        List arrayList = new ArrayList();
        arrayList.add(strArr);
        // When the activity is destroyed the method returns without calling onGranted or onDenied,
        // so the caller gets no outcome at all.
        if (ActivityCompatHelper.isDestroy(deviceModel.getActivity())) {
            return;
        }
        FragmentActivity activity = deviceModel.getActivity();
        List arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            for (String str : (String[]) it.next()) {
                // Any result other than 0 counts as missing. A name repeated in strArr is
                // collected once per occurrence.
                if (AppUtils.checkSelfPermission(activity, str) != 0) {
                    arrayList2.add(str);
                }
            }
        }
        // An empty strArr leaves this list empty and so reaches onGranted below.
        if (arrayList2.size() > 0) {
            // The callback is stored before the request is issued, and it is not invoked on this
            // path.
            deviceModel.permissionCallback = permissionResultCallback;
            String[] strArr2 = new String[arrayList2.size()];
            arrayList2.toArray(strArr2);
            deviceModel.setPermissions(strArr2);
            // Only the missing subset is passed, with request code 10086 as a fixed literal.
            AppUtils.requestPermissions(activity, strArr2, 10086);
            return;
        }
        // Reached when every permission is already held.
        permissionResultCallback.onGranted();
    }

    /**
     * The first call creates a mode-0 instance and later calls return it. The second null check
     * inside the lock stops two callers that both saw null from each creating one.
     */
    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager(0);
                }
            }
        }
        return instance;
    }

    /**
     * Chooses permissions by API level and the int. Example: on API 33+, i=2 checks only
     * READ_MEDIA_VIDEO, and i=0 or 4 requires both READ_MEDIA_IMAGES and READ_MEDIA_VIDEO. Below
     * 33, READ_EXTERNAL_STORAGE is checked whatever i is.
     */
    public static boolean hasMediaPermission(Context context, int i) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (i == 1) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"});
            }
            if (i == 2) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            }
            if (i == 3) {
                return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
            }
            return hasPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"}) && hasPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
        }
        return hasPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
    }

    @Override
    public void onResponse(ApiCall apiCall, CallbackAdapter callbackAdapter) {
        // Mode 11 handles a logout reply and every other mode handles a user-info reply. Neither
        // path returns anything to the caller.
        switch (this.mode) {
            case 11:
                DebugLog.logDebug("UserViewModel", "logout = " + callbackAdapter);
                // For logout, success only adds a second log line with the parsed CommonResponse;
                // no state changes.
                if (((HttpResponse) callbackAdapter.primary).isSuccessful()) {
                    DebugLog.logDebug("UserViewModel", "logout = " + (CommonResponse) callbackAdapter.secondary);
                    return;
                }
                return;
            default:
                Logger2.logInfo("LoginManager", "getUserInfoFromNet response = " + callbackAdapter);
                // An unsuccessful HTTP response leaves QcCommand.lock untouched.
                if (((HttpResponse) callbackAdapter.primary).isSuccessful()) {
                    CustomResponse customResponse = (CustomResponse) callbackAdapter.secondary;
                    Logger2.logInfo("LoginManager", "getUserInfoFromNet info " + customResponse);
                    // A null body or any nonzero error code stops here, before field b is set.
                    if (customResponse == null || customResponse.getErrorCode() != 0) {
                        return;
                    }
                    s_2 userInfoState = QcCommand.lock;
                    // Field b is set before the user info is checked, so it stays true even when
                    // getUserInfo returns null and nothing is stored.
                    userInfoState.b = true;
                    // getData must be a UserInfoDataF, otherwise the cast throws
                    // ClassCastException.
                    UserInfoData userInfo = ((UserInfoDataF) customResponse.getData()).getUserInfo();
                    if (userInfo != null) {
                        userInfoState.d = userInfo;
                        // The same object is kept in memory on field d and also saved as JSON
                        // under "USER_INFO".
                        TaskDispatcher.getInstance().putString("USER_INFO", JsonUtils.instance.toJson(userInfo));
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Reads nothing: the holder's status becomes 4 and -4 is returned. The int argument is
     * ignored.
     */
    @Override
    public int readData(TaskDispatcher taskDispatcher, BufferHolder bufferHolder, int i) {
        bufferHolder.status = 4;
        return -4;
    }

    /**
     * A new SimpleViewModel is returned whatever class is asked for. Because the cast is
     * unchecked, a request for any other ViewModel type fails with ClassCastException where the
     * caller uses the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        return (T) new SimpleViewModel();
    }

    /**
     * Slicing, reset and setDataSource are unsupported and throw on every call.
     */
    @Override
    public CallbackTask createSlice(int i, int i2) {
        throw new UnsupportedOperationException();
    }

    /**
     * Identity: the argument itself is returned, null included.
     */
    @Override
    public Object apply(Object obj) {
        return obj;
    }

    @Override
    public void reset() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void setDataSource(DataCallback dataCallback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void onFailure(ApiCall apiCall, Throwable th) {
        // Mode 11 ignores failures. Other modes log the message and clear field b, undoing what a
        // successful onResponse set.
        switch (this.mode) {
            case 11:
                break;
            default:
                Logger2.logError("LoginManager", th.getMessage());
                QcCommand.lock.b = false;
                break;
        }
    }

    /**
     * Adds the system window insets to the relative padding and applies it to the view. Top is
     * left unchanged.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat, ViewUtils.RelativePadding padding) {
        padding.bottom += windowInsetsCompat.getSystemWindowInsetBottom();
        // Layout direction 1 is right-to-left, in which start and end swap sides. Example: with
        // left inset 10 and right inset 20, RTL adds 20 to start and 10 to end, while LTR adds 10
        // to start and 20 to end.
        boolean z = view.getLayoutDirection() == 1;
        int b = windowInsetsCompat.getSystemWindowInsetLeft();
        int c = windowInsetsCompat.getSystemWindowInsetRight();
        padding.start += z ? c : b;
        padding.end += z ? b : c;
        // The padding object is modified in place before being applied, so its fields hold the
        // summed values after the call.
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom);
        return windowInsetsCompat;
    }

    /**
     * Failure is only logged; the device and error are not stored.
     */
    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        Logger2.logInfo("FenveToModelImpl", "getDoubleConnectionState onError " + baseError.getMessage());
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        // The result must be a Boolean (or null), or the cast throws before logging.
        Logger2.logInfo("FenveToModelImpl", "getDoubleConnectionState onSuccess " + (Boolean) obj);
    }

    /**
     * Every time value maps to offset 0.
     */
    @Override
    public int getOffset(long j) {
        return 0;
    }

    /**
     * Builds a fresh empty container chosen by mode. Mode 6 gives a TreeSet (natural ordering, so
     * elements must be Comparable), mode 7 a ConcurrentSkipListMap, and any other mode a Gson
     * LinkedTreeMap.
     */
    @Override
    public Object z0() {
        switch (this.mode) {
            case 6:
                return new TreeSet();
            case 7:
                return new ConcurrentSkipListMap();
            default:
                return new com.google.gson.internal.LinkedTreeMap(true);
        }
    }

    /**
     * Checks against the application context and stops at the first permission that returns
     * nonzero. An empty array yields true.
     */
    public static boolean hasPermissions(Context context, String[] strArr) {
        for (String str : strArr) {
            if (AppUtils.checkSelfPermission(context.getApplicationContext(), str) != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Even-length input is decoded two characters per byte. Odd length throws
     * IllegalArgumentException without decoding, and an empty string gives an empty ByteString.
     */
    public static ByteString hexToBytes(String str) {
        if (str.length() % 2 == 0) {
            byte[] bArr = new byte[str.length() / 2];
            for (int i = 0; i < bArr.length; i++) {
                int i2 = i * 2;
                // The first digit's value is shifted left 4 bits and added to the second's.
                // Example: digit values 1 and 10 give 16 + 10 = 26. Sums above 127 wrap when cast
                // to byte, so 15 and 15 give 255, which is stored as -1.
                bArr[i] = (byte) ((HexUtils.decodeHexDigit(str.charAt(i2)) << 4) + HexUtils.decodeHexDigit(str.charAt(i2 + 1)));
            }
            return ByteString.of(bArr);
        }
        throw new IllegalArgumentException("Unexpected hex string: ".concat(str));
    }

    public static ByteString stringToBytes(String str) {
        // A null argument is rejected here with an exception before any encoding.
        Intrinsics.checkNotNullParameter(str, "<this>");
        byte[] bytes = str.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        // The returned ByteString holds the UTF-8 encoding of str.
        return ByteString.encodeUtf8(str);
    }

    /**
     * Calls onStart on the listener immediately and keeps no reference to it.
     */
    @Override
    public void v(LifecycleListener hVar) {
        hVar.onStart();
    }

    /**
     * No-op, consistent with v not registering the listener anywhere.
     */
    @Override
    public void E(LifecycleListener hVar) {
    }
}
