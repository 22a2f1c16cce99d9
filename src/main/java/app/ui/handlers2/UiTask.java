/*
 * Runs one of four UI actions chosen by kind, casting target and payload to the types that kind
 * expects. Kind 0 and the default both take a WebPageClient and a markdown String, but pass the
 * text to different activities. Kind 1 dismisses a LoginActivity's loading dialog and shows a
 * failure tip with the message. Kind 2 reads a Bitmap's pixels into a ZXing luminance source and
 * tries it plainly, then inverted. It then stores the text on QRCodeScanActivity and finishes that
 * activity.
 */
package app.ui.handlers2;

import android.graphics.Bitmap;

import com.google.zxing.InvertedLuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import app.ui.handlers.WebPageClient;
import app.voiceassistant.LoadingDialog;
import com.bumptech.glide.d_2;
import com.king.logx.LogX;
import com.talvelia.audio.R;
import com.selviro.ai.ui.CardRecordSummaryActivity;
import com.selviro.ai.ui.LoginActivity;
import com.selviro.ai.ui.QRCodeScanActivity;
import com.selviro.ai.ui.RecordSummaryActivity;
import decode.DecodeHints;

import java.util.EnumMap;

/**
 * 按 {@code kind} 分派的界面任务。
 *
 * <p>0 更新卡片录音总结页，1 处理登录失败，2 解析二维码图片，其他值更新录音总结页。
 */
public final class UiTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * 创建一个界面任务。
     *
     * @param target   需要被操作的目标对象。
     * @param kind     区分不同的任务类型。
     * @param payload  附加的数据对象。
     */
    public UiTask( Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
        case 0: {
            WebPageClient loader = (WebPageClient) this.target;
            String markdownText = (String) this.payload;
            ((CardRecordSummaryActivity)loader.activity).loadMarkdownIntoWebView(markdownText);
            break;
        }
        case 1: {
            LoginActivityHolder listener = (LoginActivityHolder) this.target;
            String message = (String) this.payload;
            LoginActivity loginActivity = listener.activity;
            LoadingDialog dialog = loginActivity.voiceRecorder;
            // The dialog is dismissed only if showing, and the tip then joins the localized
            // failure text and the message with one space.
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            loginActivity.showTipDialog(loginActivity.getString(R.string.ysai_login_fail) + " " + message);
            break;
        }
        case 2: {
            QRCodeScanActivity activity = (QRCodeScanActivity) this.target;
            Bitmap bitmap = (Bitmap)this.payload;
            Result result = null;
            int flags = QRCodeScanActivity.DEFAULT_FLAG;

            EnumMap hints = DecodeHints.qrHints;
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // One int per pixel, row by row with a stride equal to width. For example, a 200 by
            // 100 bitmap fills 20,000 ints.
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0,
                    bitmap.getWidth(), bitmap.getHeight());
            // 由像素数据构造像素源
            RGBLuminanceSource pixelSource = new RGBLuminanceSource(width, height, pixels);
            // 构造Reader
            MultiFormatReader reader = new MultiFormatReader();
            try {
                try {
                    // Any exception from setting hints or from either attempt is logged and leaves
                    // result null; the finally block resets the reader in every case.
                    reader.setHints(hints);
                    result = d_2.g(reader, pixelSource);
                    if (result == null) {
                        // 首次识别失败，用包装后的像素源再识别一次
                        result = d_2.g(reader, new InvertedLuminanceSource(pixelSource));
                    }

                } catch (Exception e) {
                    LogX.w(e);
                }
            } finally {
                // 清空状态
                reader.reset();
            }
            // scanResult is null when both attempts give nothing or throw; finishWithResult and
            // finish run either way.
            activity.scanResult = result == null ? null : result.getText();
            activity.finishWithResult();
            activity.finish();
            break;
        }
        default: {
            // Same cast and payload as kind 0, but the text goes to
            // RecordSummaryActivity.updateMindMapText, so the default must only be used with that
            // activity.
            WebPageClient loader = (WebPageClient) this.target;
            String markdownText = (String) this.payload;
            ((RecordSummaryActivity)loader.activity).updateMindMapText(markdownText);
            break;
        }
    }
        
    }
}
