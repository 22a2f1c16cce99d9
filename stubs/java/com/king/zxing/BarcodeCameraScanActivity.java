// Stand-in for king zxing-lite's com.king.zxing.BarcodeCameraScanActivity (no camera preview here):
// the screen shows the layout r(), makes its scan session (s), lets the subclass set up its views (t)
// and asks it for the analyzer (q). A camera frame (onFrame: the phone shows a picture to the camera)
// is decoded with the analyzer; a code found ends the scan with its text as the "SCAN_RESULT" extra.
package com.king.zxing;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;

import com.king.camera.scan.BaseCameraScanActivity;

public abstract class BarcodeCameraScanActivity extends BaseCameraScanActivity {
    public app.click.e_2 cameraScan;
    public ga.a_2 analyzer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(r());
        s(new app.click.e_2());
        t();
        analyzer = q();
    }

    /** A frame of the camera, analysed while the scan session scans. */
    public void onFrame(Bitmap frame) {
        if (analyzer == null || cameraScan == null || !cameraScan.canScan || isFinishing()) {
            return;
        }
        int[] pixels = new int[frame.getWidth() * frame.getHeight()];
        frame.getPixels(pixels, 0, frame.getWidth(), 0, 0, frame.getWidth(), frame.getHeight());
        Result result = analyzer.analyze(new RGBLuminanceSource(frame.getWidth(), frame.getHeight(), pixels));
        if (result != null) {
            cameraScan.canScan = false;
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", result.getText()));
            finish();
        }
    }

    /** The image analyzer of the scan session. */
    public ga.a_2 q() {
        return null;
    }

    /** The layout of the screen. */
    public abstract int r();

    /** Sets up the scan session. */
    public void s(app.click.e_2 cameraScan) {
        this.cameraScan = cameraScan;
    }

    /** Sets up the screen's views. */
    public void t() {
    }
}
