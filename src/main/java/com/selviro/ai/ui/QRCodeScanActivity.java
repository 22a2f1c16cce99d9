/*
 * QR code scan screen built on BarcodeCameraScanActivity. Its override q builds the decode
 * settings, r supplies the layout, and s and t adjust the camera scan object and wire three
 * buttons. A photo returned for request code 2 is loaded as a Bitmap and handed to a single
 * background thread as a UiTask. On destroy, scanResult is put in the result Intent as
 * "SCAN_RESULT" and the executor is shut down.
 */
package com.selviro.ai.ui;

import app.click.e_2;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;

import app.voiceassistant.EditDialog;
import app.voiceassistant.CommonDialog;

import com.bumptech.glide.d_2;
import com.king.zxing.BarcodeCameraScanActivity;
import com.talvelia.audio.R;

import util.Logger2;

import decode.DecodeConfig;
import decode.DecodeHints;

import ga.a_2;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.ui.handlers2.UiTask;
import app.ui.handlers2.QrScanClickListener;

/**
 * 二维码
 */
public class QRCodeScanActivity extends BarcodeCameraScanActivity {
    public static final int DEFAULT_FLAG = 0;
    /**
     * With a single thread, picked-image tasks run one at a time, in order, off the main thread.
     * After the shutdown in onDestroy, execute throws RejectedExecutionException, which the catch
     * in onActivityResult absorbs.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final EditDialog imageDecoder = new EditDialog();
    public final CommonDialog resultHandler = new CommonDialog();
    /**
     * Stays null until another part of the code writes it, and a null value is what
     * finishWithResult sends back in that case.
     */
    public String scanResult;

    @Override
    public final void attachBaseContext(Context newBase) {
        super.attachBaseContext(d_2.a(newBase));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results, missing data and request codes other than 2 are ignored.
        if (resultCode == RESULT_OK && data != null) {
            if (requestCode == 2) {
                try {
                    ContentResolver resolver = getContentResolver();
                    Uri uri = data.getData();
                    // getBitmap decodes the whole image synchronously on the main thread; only the
                    // work in UiTask runs on the executor. An IOException or a bad URI ends in the
                    // catch block below, and nothing is shown to the user.
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
                    executor.execute(new UiTask(this, 2, bitmap));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        // The result is recorded on every destroy, whether or not a code was found.
        finishWithResult();
        executor.shutdown();
        super.onDestroy();
    }

    /**
     * Multi-decode is on, the decode hints are taken from the static productHints map, and
     * recognition is limited to an area ratio of 0.8.
     */
    @Override
    public final a_2 q() {
        DecodeConfig decodeConfig = new DecodeConfig();
        EnumMap hints = DecodeHints.productHints;
        decodeConfig.isMultiDecode = true;// 设置是否全区域识别
        decodeConfig.hints = hints;
        decodeConfig.areaRectRatio = 0.8F;// 设置识别区域比例
        return new a_2(decodeConfig);
    }

    @Override
    public final int r() {
        // t looks up iv_back, tv_photo_pick and tv_manual_input in this layout, so it must contain
        // all three.
        return R.layout.ai_activity_auth;
    }

    @Override
    public final void s(e_2 cameraScan) {
        super.s(cameraScan);
        // Field d of the options is set only when cameraScan.n is non-null.
        da.b_2 options = cameraScan.n;
        if (options != null) options.d = true;
    }

    @Override
    public final void t() {
        super.t();
        // Codes 0, 1 and 2 select the action for back, photo pick and manual input inside
        // QrScanClickListener.
        findViewById(R.id.iv_back).setOnClickListener(new QrScanClickListener(this,0));
        findViewById(R.id.tv_photo_pick).setOnClickListener(new QrScanClickListener(this,1));
        findViewById(R.id.tv_manual_input).setOnClickListener(new QrScanClickListener(this,2));
    }

    /**
     * Always reports RESULT_OK, even when scanResult is null. It does not call finish, so closing
     * the screen is left to the caller.
     */
    public final void finishWithResult() {
        Logger2.debug("QRCodeScanActivity", "scanResult = " + scanResult);
        Intent intent = new Intent();
        intent.putExtra("SCAN_RESULT", scanResult);
        setResult(RESULT_OK, intent);
    }

}
