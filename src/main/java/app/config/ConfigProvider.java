/*
 * Gathers many small callback and factory implementations in one final class, where the int field
 * type, fixed at construction, picks between behaviours in the few methods that switch on it. One
 * Context constructor, reached through the lazily created static instance, fills in AppInfo's
 * static keys once, from local storage and shared preferences. Most other methods return
 * constants, log fixed messages, or hand a ByteBuffer to Android media classes. The static
 * findRule does a byte-level binary search over a sorted, newline-separated rule table, matching a
 * run of labels as if joined by dots, and shares no state with the rest.
 */
package app.config;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Path;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;

import app.util2.AppUtils;

import com.bumptech.glide.manager.n_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import util.Logger2;

import e4.Holder;

import core.Component;

import j5.StateSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import l4.ByteBufferDataSource;
import decoder.ImageDecoder;

import app.dialog.CommonDialogListener;

import od.StorageUtils;

import p3.InstanceFactory;

import p9.DeviceModel2;

import r5.ValueMapper;

import app.pubsub.EventSubscriber;

import app.speech.AuthCallback;
import app.speech.ResultCallback;

import logging.LogHelper;

import app.action.ActionListener;

import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.audiocuration.State;

import app.prefs.AppInfo;

public final class ConfigProvider implements n_2, com.google.gson.internal.n_2, ActionListener, ResultCallback, OnRcspActionCallback, StateSource, CommonDialogListener, ImageDecoder, InstanceFactory, DeviceModel2, ValueMapper, EventSubscriber, AuthCallback {
    /**
     * Shared instance set only by getInstance; the int and Component constructors never assign it.
     */
    public static ConfigProvider instance;
    /**
     * Selector read by z0, onError and onSuccess; 7 picks a list in z0, 12 picks the DeviceManager
     * messages, and the Context constructor leaves it at 0.
     */
    public final int type;

    public ConfigProvider(int type) {
        this.type = type;
    }

    /**
     * Creates the shared instance on the first call using that call's context; later calls return
     * the same object and ignore their argument.
     */
    public static ConfigProvider getInstance(Context context) {
        if (instance == null) {
            // The second null check inside the lock stops two threads that both passed the first
            // check from each running the key-loading constructor.
            synchronized (ConfigProvider.class) {
                if (instance == null) {
                    instance = new ConfigProvider(context);
                }
            }
        }
        return instance;
    }

    /**
     * Runs its key setup only while AppInfo.secretKey is still empty, so building a second
     * instance after a success changes nothing.
     */
    public ConfigProvider(Context context) {
        this(0);
        AppInfo.getInstance();
        try {
            // Any Throwable from here on is swallowed, so a failure can leave primaryKey or
            // backupKey set while secretKey stays empty, and a later construction will try again.
            if (TextUtils.isEmpty(AppInfo.secretKey)) {
                String storedId = StorageUtils.getString(context, "ek__id");
                if (!TextUtils.isEmpty(storedId)) {
                    AppInfo.primaryKey = AppInfo.buildKey(storedId);
                    AppUtils.logError("MobclickRT", "--->>>> primaryKey: ");
                }
                // Mode 0 is Context.MODE_PRIVATE; the backup key becomes null when the preference
                // is missing.
                SharedPreferences sharedPreferences = context.getApplicationContext().getSharedPreferences(AppInfo.prefsName, 0);
                if (sharedPreferences != null) {
                    AppInfo.backupKey = sharedPreferences.getString("ek__id", null);
                    AppUtils.logError("MobclickRT", "--->>> 子进程备份秘钥：主进程key: ");
                }
                // secretKey is set last, so it only becomes non-empty once the storage and
                // preference reads before it finished without throwing.
                AppInfo.secretKey = AppInfo.buildKey("1234567890");
                AppUtils.logError("MobclickRT", "--->>>> 正式秘钥：key: ");
            }
        } catch (Throwable th) {
        }
    }

    /**
     * Sets type to 13 whatever component is passed.
     */
    public ConfigProvider(Component component) {
        this.type = 13;
    }

    @Override
    public boolean checkThreshold(float value) {
        // Any call fails at once with IllegalStateException; callers must not reach this method
        // through this class.
        throw new IllegalStateException("not implemented");
    }

    @Override
    public long adjustTime(long time) {
        // Identity mapping: the input time comes back unchanged.
        return time;
    }

    @Override
    public State getState() {
        throw new IllegalStateException("not implemented");
    }

    @Override
    public Object create() {
        // Each call yields a fresh Holder, so callers never share one.
        return new Holder();
    }

    @Override
    public void setExtractorSource(MediaExtractor mediaExtractor, Object obj) throws IOException {
        // A non-ByteBuffer argument throws ClassCastException before the extractor is touched.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        mediaExtractor.setDataSource(new ByteBufferDataSource(byteBuffer));
    }

    @Override
    public Object z0() {
        // Each call returns a new empty container: type 7 gives an ArrayList, and every other type
        // an insertion-ordered LinkedHashMap.
        switch (this.type) {
            case 7:
                return new ArrayList();
            default:
                return new LinkedHashMap();
        }
    }

    @Override
    public String formatNumber(Object obj) {
        // Unboxing throws NullPointerException for null and ClassCastException for a non-Integer;
        // negative values also count as below 10, so -3 gets the "0" argument just as 5 does,
        // while 12 gets "".
        int intValue = (Integer) obj;
        // Pads single-digit values with a leading zero.
        return com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(intValue, intValue < 10 ? "0" : "");
    }

    @Override
    public float getOffset() {
        return 0.0f;
    }

    @Override
    public float getScale() {
        return 1.0f;
    }

    @Override
    public boolean isEmpty() {
        return true;
    }

    @Override
    public int getCodeB() {
        // Every getCode method returns one fixed number; the type-26 branch and the default give
        // the same value, so the result is the same for each instance.
        switch (this.type) {
            case 26:
                return 44;
            default:
                return 44;
        }
    }

    @Override
    public int getCodeC0() {
        switch (this.type) {
            case 26:
                return 8;
            default:
                return 8;
        }
    }

    @Override
    public int getCodeD() {
        switch (this.type) {
            case 26:
                return 27;
            default:
                return 27;
        }
    }

    @Override
    public int getCodeD0() {
        switch (this.type) {
            case 26:
                return 29;
            default:
                return 29;
        }
    }

    @Override
    public int getCodeF() {
        switch (this.type) {
            case 26:
                return 21;
            default:
                return 21;
        }
    }

    @Override
    public int getCodeG() {
        switch (this.type) {
            case 26:
                return 31;
            default:
                return 31;
        }
    }

    @Override
    public int getCodeI() {
        switch (this.type) {
            case 26:
                return 45;
            default:
                return 45;
        }
    }

    @Override
    public int getCodeK() {
        switch (this.type) {
            case 26:
                return 25;
            default:
                return 25;
        }
    }

    @Override
    public int getCodeL() {
        switch (this.type) {
            case 26:
                return 14;
            default:
                return 14;
        }
    }

    @Override
    public int getCodeO() {
        switch (this.type) {
            case 26:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public int getCodeP() {
        switch (this.type) {
            case 26:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getCodeQ() {
        switch (this.type) {
            case 26:
                return 20;
            default:
                return 20;
        }
    }

    @Override
    public int getCodeS() {
        switch (this.type) {
            case 26:
                return 40;
            default:
                return 40;
        }
    }

    @Override
    public int getCodeU() {
        switch (this.type) {
            case 26:
                return 30;
            default:
                return 30;
        }
    }

    @Override
    public int getCodeW() {
        switch (this.type) {
            case 26:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public int getCodeX() {
        switch (this.type) {
            case 26:
                return 43;
            default:
                return 43;
        }
    }

    @Override
    public int getCodeY() {
        switch (this.type) {
            case 26:
                return 10;
            default:
                return 10;
        }
    }

    @Override
    public int getCodeBb() {
        switch (this.type) {
            case 26:
                return 41;
            default:
                return 41;
        }
    }

    @Override
    public int getCodeB0() {
        switch (this.type) {
            case 26:
                return 11;
            default:
                return 11;
        }
    }

    @Override
    public int getCodeDd() {
        switch (this.type) {
            case 26:
                return 38;
            default:
                return 38;
        }
    }

    @Override
    public int getCodeD00() {
        switch (this.type) {
            case 26:
                return 15;
            default:
                return 15;
        }
    }

    @Override
    public int getCodeF1() {
        switch (this.type) {
            case 26:
                return 23;
            default:
                return 23;
        }
    }

    @Override
    public int getCodeF0() {
        switch (this.type) {
            case 26:
                return 4;
            default:
                return 4;
        }
    }

    @Override
    public int getCodeH() {
        switch (this.type) {
            case 26:
                return 42;
            default:
                return 42;
        }
    }

    @Override
    public int getCodeH0() {
        switch (this.type) {
            case 26:
                return 3;
            default:
                return 3;
        }
    }

    @Override
    public int getCodeI0() {
        switch (this.type) {
            case 26:
                return 39;
            default:
                return 39;
        }
    }

    @Override
    public int getCodeJ0() {
        switch (this.type) {
            case 26:
                return 13;
            default:
                return 13;
        }
    }

    @Override
    public int getCodeK1() {
        switch (this.type) {
            case 26:
                return 35;
            default:
                return 35;
        }
    }

    @Override
    public int getCodeK0() {
        switch (this.type) {
            case 26:
                return 32;
            default:
                return 32;
        }
    }

    @Override
    public int getCodeL0() {
        switch (this.type) {
            case 26:
                return 16;
            default:
                return 16;
        }
    }

    @Override
    public int getCodeM() {
        switch (this.type) {
            case 26:
                return 28;
            default:
                return 28;
        }
    }

    @Override
    public int getCodeM0() {
        switch (this.type) {
            case 26:
                return 19;
            default:
                return 19;
        }
    }

    @Override
    public int getCodeN() {
        switch (this.type) {
            case 26:
                return 26;
            default:
                return 26;
        }
    }

    @Override
    public int getCodeO1() {
        switch (this.type) {
            case 26:
                return 22;
            default:
                return 22;
        }
    }

    @Override
    public int getCodeO0() {
        switch (this.type) {
            case 26:
                return 34;
            default:
                return 34;
        }
    }

    @Override
    public int getCodeQ1() {
        switch (this.type) {
            case 26:
                return 24;
            default:
                return 24;
        }
    }

    @Override
    public int getCodeQ0() {
        switch (this.type) {
            case 26:
                return 7;
            default:
                return 7;
        }
    }

    @Override
    public int getCodeR0() {
        switch (this.type) {
            case 26:
                return 5;
            default:
                return 5;
        }
    }

    @Override
    public int getCodeS1() {
        switch (this.type) {
            case 26:
                return 33;
            default:
                return 33;
        }
    }

    @Override
    public int getCodeU1() {
        switch (this.type) {
            case 26:
                return 6;
            default:
                return 6;
        }
    }

    @Override
    public int getCodeU0() {
        switch (this.type) {
            case 26:
                return 36;
            default:
                return 36;
        }
    }

    @Override
    public int getCodeW0() {
        switch (this.type) {
            case 26:
                return 12;
            default:
                return 12;
        }
    }

    @Override
    public int getCodeX1() {
        switch (this.type) {
            case 26:
                return 18;
            default:
                return 18;
        }
    }

    @Override
    public int getCodeY1() {
        switch (this.type) {
            case 26:
                return 17;
            default:
                return 17;
        }
    }

    @Override
    public int getCodeY0() {
        switch (this.type) {
            case 26:
                return 9;
            default:
                return 9;
        }
    }

    @Override
    public int getCodeZ() {
        switch (this.type) {
            case 26:
                return 37;
            default:
                return 37;
        }
    }

    @Override
    public boolean isBelowThreshold(float value) {
        return false;
    }

    @Override
    public void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        // Type 12 logs the DeviceManager advertising message; every other type, including 0 and
        // 13, logs the EqModelJLImpl message, and the device and error are not logged.
        switch (this.type) {
            case 12:
                LogHelper.log("DeviceManager", "stopAdvNotify onError");
                break;
            default:
                LogHelper.log("EqModelJLImpl", "configEqInfo onError");
                break;
        }
    }

    @Override
    public void onResult(Object obj) {
        // A null result prints as "null" because the cast allows null, but a non-Boolean throws
        // ClassCastException.
        Logger2.debug("SimulInterpShowViewModel", "deleteData " + ((Boolean) obj));
    }

    @Override
    public void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        // Same type split as onError, so the two callbacks always log under matching tags.
        switch (this.type) {
            case 12:
                LogHelper.log("DeviceManager", "stopAdvNotify onSuccess");
                break;
            default:
                LogHelper.log("EqModelJLImpl", "configEqInfo onSuccess");
                break;
        }
    }

    @Override
    public void onConfirm() {
    }

    @Override
    public void onCancel() {
    }

    /**
     * Returns a new Path holding one straight segment from the start point to the end point.
     */
    public static Path createInstance(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    @Override
    public void onFail(int code, String message) {
        // The code and message are dropped; only a fixed failure line is logged.
        Logger2.debug("AuthManager", "bindMacToLicense Auth Fail");
    }

    @Override
    public void onComplete() {
        Logger2.debug("AuthManager", "bindMacToLicense Auth Pass");
    }

    /**
     * Binary search over newline-separated rules for the labels starting at {@code labelIndex},
     * compared as if joined by dots. Returns the matching rule or null.
     */
    public static final String findRule(byte[] rules, byte[][] labels, int labelIndex) {
        // low and high are byte offsets into rules, not line numbers; an empty table returns null
        // at once.
        int low = 0;
        int high = rules.length;
        while (low < high) {
            int mid;
            // Move back to the start of the line containing the midpoint.
            for (mid = (low + high) / 2; mid > -1 && rules[mid] != 10; mid--) {}
            int lineStart = mid + 1;
            // Starting at 1 assumes each line has at least one byte; the scan also needs every
            // line, the last included, to end with a newline byte (10), or it runs past the array.
            int offset = 1;
            int lineEnd;
            while (true) {
                lineEnd = lineStart + offset;
                if (rules[lineEnd] == 10) {
                    break;
                }
                offset++;
            }
            int lineLength = lineEnd - lineStart;
            // Comparison starts at labels[labelIndex], so earlier labels are ignored.
            int currentLabel = labelIndex;
            // Nonzero means the next label byte to compare is the dot (46) between two labels, not
            // a byte from the array.
            int expectDot = 0;
            int labelByteIndex = 0;
            int ruleByteIndex = 0;
            int compareResult;
            // Stops at the first differing byte, when the rule line is used up, or when the last
            // label is used up.
            while (true) {
                int labelByte;
                if (expectDot != 0) {
                    labelByte = 46;
                    expectDot = 0;
                } else {
                    // Bytes are masked to 0..255, so ordering is unsigned and the rule table must
                    // be sorted that way.
                    byte labelValue = labels[currentLabel][labelByteIndex];
                    labelByte = labelValue & 0xff;
                }
                byte ruleValue = rules[lineStart + ruleByteIndex];
                // Negative means the labels sort before this line, positive after.
                compareResult = labelByte - (ruleValue & 0xff);
                if (compareResult != 0) {
                    break;
                }
                ruleByteIndex++;
                labelByteIndex++;
                if (ruleByteIndex == lineLength) {
                    break;
                }
                if (labels[currentLabel].length != labelByteIndex) {
                    continue;
                }
                // Leaving here with compareResult 0 means the labels are a prefix of the line.
                if (currentLabel == labels.length - 1) {
                    break;
                }
                // Continue with the next label, preceded by a dot.
                currentLabel++;
                // Set to -1 because the dot step also increments it, leaving 0 for the next
                // label's first byte.
                labelByteIndex = -1;
                expectDot = 1;
            }
            if (compareResult >= 0) {
                if (compareResult > 0) {
                    // Labels sort after this line, so the search moves to the byte after its
                    // newline.
                    low = lineEnd + 1;
                    continue;
                }
                // On a tie, length decides: the side with bytes left sorts later.
                int ruleBytesLeft = lineLength - ruleByteIndex;
                // Only label bytes are added here, not the dots between remaining labels; e.g.
                // labels {"b"} against rule "b.c" stop with 0 label bytes and 2 rule bytes left.
                int labelBytesLeft = labels[currentLabel].length - labelByteIndex;
                currentLabel++;
                int labelCount = labels.length;
                for (; currentLabel < labelCount; currentLabel++) {
                    labelBytesLeft += labels[currentLabel].length;
                }
                // In that example 0 < 2, so the labels sort first and the search goes to high =
                // mid.
                if (labelBytesLeft >= ruleBytesLeft) {
                    // Equal remainders mean a full match: labels {"b","c"} against rule "b.c" end
                    // with 0 and 0 left, and the line "b.c" is returned.
                    if (labelBytesLeft <= ruleBytesLeft) {
                        Charset charset = StandardCharsets.UTF_8;
                        return new String(rules, lineStart, lineLength, charset);
                    }
                    // More label bytes remain than rule bytes, so the labels sort after this line.
                    low = lineEnd + 1;
                    continue;
                }
            }
            // Shrinks the range to the bytes before the midpoint line's start.
            high = mid;
        }
        // Reached when the range is empty, i.e. no line matches exactly.
        return null;
    }

    @Override
    public void setRetrieverSource(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        // As in setExtractorSource, a non-ByteBuffer argument throws ClassCastException.
        ByteBuffer byteBuffer = (ByteBuffer) obj;
        mediaMetadataRetriever.setDataSource(new ByteBufferDataSource(byteBuffer));
    }
}
