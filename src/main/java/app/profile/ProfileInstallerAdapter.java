/*
 * Implements many unrelated callback and factory interfaces in one class whose variant is fixed by
 * the constructor used. The 46 int getters return each value from 0 to 45 exactly once and ignore
 * the variant, since each switch returns the same number in its one case and in its default; z0 is
 * the only method whose result depends on the variant. The other methods log install results and
 * device callbacks, point media readers at an asset descriptor's slice of a file, create SQLite
 * open helpers and SHA-256 digest holders, or pass an integer with a zero prefix to a helper.
 * getInstance shares one variant-0 instance.
 */
package app.profile;

import android.bluetooth.BluetoothDevice;
import android.content.res.AssetFileDescriptor;
import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.bumptech.glide.manager.f_2;
import com.google.gson.internal.n_2;
import com.jieli.bluetooth.bean.base.BaseError;
import com.jieli.bluetooth.interfaces.rcsp.callback.OnRcspActionCallback;

import compat.ViewHelper;

import core.Component;

import diagnostics.DiagnosticsCallback;

import hash.DigestHolder;

import decoder.ImageDecoder;

import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.TreeMap;

import media.MediaSourceInitializer;

import rcsp.RcspCallback;

import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;


import app.net.MultiCallback;

public final class ProfileInstallerAdapter implements app.view.FailureListener, f_2, n_2, DiagnosticsCallback, MediaSourceInitializer, OnRcspActionCallback, RcspCallback, ImageDecoder, SupportSQLiteOpenHelper.Factory, format.ValueFormatter, app.pubsub.EventSubscriber {
    /**
     * Set by every constructor; only z0 reads it, to choose its result.
     */
    public final int variant;
    /**
     * Created on the first getInstance call, with variant 0.
     */
    public static ProfileInstallerAdapter instance;
    public static ProfileInstallerAdapter altInstance;

    /**
     * tag is never stored or read; i becomes the variant.
     */
    public ProfileInstallerAdapter(byte tag, int i) {
        variant = i;
    }

    // Lazily creates the shared instance.
    public static ProfileInstallerAdapter getInstance() {
        // The second null check inside the class lock stops two threads that both saw null from
        // each creating an instance; later calls skip the lock.
        if (instance == null) {
            synchronized (ProfileInstallerAdapter.class) {
                if (instance == null) {
                    instance = new ProfileInstallerAdapter((byte) 0, 0);
                }
            }
        }
        return instance;
    }

    /**
     * Writes a fixed debug message under the ProfileInstaller tag, the same tag E uses.
     */
    @Override
    public final void A() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public final int B() {
        // Case 27 and default both return 44, so getInstance's variant 0 gets the same value as
        // variant 27.
        switch (variant) {
            case 27:
                return 44;
            default:
                return 44;
        }
    }

    @Override
    public final int C0() {
        switch (variant) {
            case 27:
                return 8;
            default:
                return 8;
        }
    }

    @Override
    public final int D() {
        // Even variant 27, the only case label, gets the same 27 as the default.
        switch (variant) {
            case 27:
                return 27;
            default:
                return 27;
        }
    }

    @Override
    public final int D0() {
        switch (variant) {
            case 27:
                return 29;
            default:
                return 29;
        }
    }

    /**
     * Maps a result code to its name and logs it under ProfileInstaller; code 9 and any unknown
     * code log an empty message.
     */
    @Override
    public final void E(int i, Object obj) {
        String str;
        switch (i) {
            case 1:
                str = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                str = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                str = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                str = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                str = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                str = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                str = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                str = "RESULT_PARSE_EXCEPTION";
                break;
            case 9:
            default:
                str = "";
                break;
            case 10:
                str = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                str = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
        }
        // Codes 6, 7 and 8 log as errors with obj cast to Throwable, so obj must then be a
        // Throwable or null. Every other code logs at debug level and ignores obj.
        if (i == 6 || i == 7 || i == 8) {
            Log.e("ProfileInstaller", str, (Throwable) obj);
        } else {
            Log.d("ProfileInstaller", str);
        }
    }

    @Override
    public final int F() {
        switch (variant) {
            case 27:
                return 21;
            default:
                return 21;
        }
    }

    @Override
    public final int G() {
        switch (variant) {
            case 27:
                return 31;
            default:
                return 31;
        }
    }

    @Override
    public final int I() {
        // 45 is the highest value in the getter set.
        switch (variant) {
            case 27:
                return 45;
            default:
                return 45;
        }
    }

    /**
     * obj must be an AssetFileDescriptor. Its start offset and length make the extractor read only
     * that region of the underlying file, not the whole file.
     */
    @Override
    public final void J(MediaExtractor mediaExtractor, Object obj) throws IOException {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaExtractor.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final int K() {
        switch (variant) {
            case 27:
                return 25;
            default:
                return 25;
        }
    }

    @Override
    public final int L() {
        switch (variant) {
            case 27:
                return 14;
            default:
                return 14;
        }
    }

    @Override
    public final int O() {
        // 0 is the lowest value in the getter set.
        switch (variant) {
            case 27:
                return 0;
            default:
                return 0;
        }
    }

    @Override
    public final int P() {
        switch (variant) {
            case 27:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public final int Q() {
        switch (variant) {
            case 27:
                return 20;
            default:
                return 20;
        }
    }

    @Override
    public final int S() {
        switch (variant) {
            case 27:
                return 40;
            default:
                return 40;
        }
    }

    @Override
    public final int U() {
        switch (variant) {
            case 27:
                return 30;
            default:
                return 30;
        }
    }

    @Override
    public final int W() {
        switch (variant) {
            case 27:
                return 2;
            default:
                return 2;
        }
    }

    @Override
    public final int X() {
        switch (variant) {
            case 27:
                return 43;
            default:
                return 43;
        }
    }

    @Override
    public final int Y() {
        switch (variant) {
            case 27:
                return 10;
            default:
                return 10;
        }
    }

    /**
     * Builds a new FrameworkSQLiteOpenHelperFactory on each call and delegates to it; nothing is
     * cached here.
     */
    @Override
    public final SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration config) {
        return new FrameworkSQLiteOpenHelperFactory().create(config);
    }

    @Override
    public final int b() {
        switch (variant) {
            case 27:
                return 41;
            default:
                return 41;
        }
    }

    @Override
    public final int b0() {
        switch (variant) {
            case 27:
                return 11;
            default:
                return 11;
        }
    }

    @Override
    public final int d() {
        switch (variant) {
            case 27:
                return 38;
            default:
                return 38;
        }
    }

    @Override
    public final int d0() {
        switch (variant) {
            case 27:
                return 15;
            default:
                return 15;
        }
    }

    @Override
    public final int f() {
        switch (variant) {
            case 27:
                return 23;
            default:
                return 23;
        }
    }

    @Override
    public final int f0() {
        switch (variant) {
            case 27:
                return 4;
            default:
                return 4;
        }
    }

    /**
     * Every Java platform must provide SHA-256, so the RuntimeException path is not expected in
     * practice. Each call returns a new holder over a new digest.
     */
    @Override
    public final Object g() {
        try {
            return new DigestHolder(MessageDigest.getInstance("SHA-256"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final int h() {
        // Like every getter here, this returns 42 for any variant, not only 27.
        switch (variant) {
            case 27:
                return 42;
            default:
                return 42;
        }
    }

    @Override
    public final int h0() {
        switch (variant) {
            case 27:
                return 3;
            default:
                return 3;
        }
    }

    @Override
    public final int i0() {
        switch (variant) {
            case 27:
                return 39;
            default:
                return 39;
        }
    }

    @Override
    public final int j0() {
        switch (variant) {
            case 27:
                return 13;
            default:
                return 13;
        }
    }

    @Override
    public final int k() {
        switch (variant) {
            case 27:
                return 35;
            default:
                return 35;
        }
    }

    @Override
    public final int k0() {
        switch (variant) {
            case 27:
                return 32;
            default:
                return 32;
        }
    }

    @Override
    public final int l0() {
        switch (variant) {
            case 27:
                return 16;
            default:
                return 16;
        }
    }

    @Override
    public final int m() {
        switch (variant) {
            case 27:
                return 28;
            default:
                return 28;
        }
    }

    @Override
    public final int m0() {
        switch (variant) {
            case 27:
                return 19;
            default:
                return 19;
        }
    }

    @Override
    public final int n() {
        switch (variant) {
            case 27:
                return 26;
            default:
                return 26;
        }
    }

    @Override
    public final int o() {
        switch (variant) {
            case 27:
                return 22;
            default:
                return 22;
        }
    }

    @Override
    public final int o0() {
        switch (variant) {
            case 27:
                return 34;
            default:
                return 34;
        }
    }

    /**
     * Only logs; the device and the error are not passed on.
     */
    @Override
    public final void onError(BluetoothDevice bluetoothDevice, BaseError baseError) {
        util.Logger2.log("EqModelJLImpl", "configEqInfo onError");
    }

    /**
     * Logs a fixed message at level 3 with an empty tag; the failure code i is not logged.
     */
    @Override
    public final void onFailure(int i) {
        Object[] objArr = {"B-onFailure"};
        com.blankj.utilcode.util.LogUtils.log(3, "", objArr);
    }

    /**
     * Casts obj to Boolean, so a non-Boolean value throws ClassCastException before the success
     * message is logged.
     */
    @Override
    public final void onSuccess(BluetoothDevice bluetoothDevice, Object obj) {
        Boolean bool = (Boolean) obj;
        util.Logger2.log("EqModelJLImpl", "configEqInfo onSuccess");
    }

    @Override
    public final int q() {
        switch (variant) {
            case 27:
                return 24;
            default:
                return 24;
        }
    }

    @Override
    public final int q0() {
        // Returns 7 for any variant; z0, not this getter, is the one that treats variant 7
        // specially.
        switch (variant) {
            case 27:
                return 7;
            default:
                return 7;
        }
    }

    /**
     * obj must be an Integer. Below 10 the prefix is "0", otherwise it is empty, e.g. 7 and -3
     * pass "0" while 12 passes none.
     */
    @Override
    public final String r(Object obj) {
        int intValue = ((Integer) obj).intValue();
        return com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2.j(intValue, intValue < 10 ? "0" : "");
    }

    @Override
    public final int r0() {
        switch (variant) {
            case 27:
                return 5;
            default:
                return 5;
        }
    }

    @Override
    public final int s() {
        switch (variant) {
            case 27:
                return 33;
            default:
                return 33;
        }
    }

    @Override
    public final int u() {
        switch (variant) {
            case 27:
                return 6;
            default:
                return 6;
        }
    }

    @Override
    public final int u0() {
        switch (variant) {
            case 27:
                return 36;
            default:
                return 36;
        }
    }

    @Override
    public final int w0() {
        switch (variant) {
            case 27:
                return 12;
            default:
                return 12;
        }
    }

    @Override
    public final int x() {
        switch (variant) {
            case 27:
                return 18;
            default:
                return 18;
        }
    }

    /**
     * Uses the same slice handling as J, for a MediaMetadataRetriever; obj must be an
     * AssetFileDescriptor.
     */
    @Override
    public final void x0(MediaMetadataRetriever mediaMetadataRetriever, Object obj) {
        AssetFileDescriptor assetFileDescriptor = (AssetFileDescriptor) obj;
        mediaMetadataRetriever.setDataSource(assetFileDescriptor.getFileDescriptor(), assetFileDescriptor.getStartOffset(), assetFileDescriptor.getLength());
    }

    @Override
    public final int y() {
        switch (variant) {
            case 27:
                return 17;
            default:
                return 17;
        }
    }

    @Override
    public final int y0() {
        switch (variant) {
            case 27:
                return 9;
            default:
                return 9;
        }
    }

    @Override
    public final int z() {
        // The last getter in the class; it returns 37 for any variant.
        switch (variant) {
            case 27:
                return 37;
            default:
                return 37;
        }
    }

    /**
     * Variant 7 gets a new empty ArrayDeque. Every other variant, including 0, 9, 13 and 19 set by
     * the constructors here, gets a new empty TreeMap, and each call returns a fresh object.
     */
    @Override
    public final Object z0() {
        switch (variant) {
            case 7:
                return new ArrayDeque();
            default:
                return new TreeMap();
        }
    }

    /**
     * Sets variant 9. i only sizes a local array that is not kept, and a negative i throws
     * NegativeArraySizeException.
     */
    public ProfileInstallerAdapter(int i) {
        variant = 9;
        byte[] buffer = new byte[i];
    }

    /**
     * Sets variant 19. On API 30+ it builds a ViewHelper for the view and sets its target to that
     * view; otherwise it builds a MultiCallback with the view. This instance keeps neither object.
     */
    public ProfileInstallerAdapter(View view) {
        variant = 19;
        if (Build.VERSION.SDK_INT >= 30) {
            new ViewHelper(25, view).target = view;
        } else {
            new MultiCallback(25, view);
        }
    }

    /**
     * Sets variant 13; component is not stored.
     */
    public ProfileInstallerAdapter(Component component) {
        variant = 13;
    }
}
