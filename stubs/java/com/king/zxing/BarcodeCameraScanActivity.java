// Stand-in for king zxing-lite's com.king.zxing.BarcodeCameraScanActivity (camera preview not run
// here): the screen shows the layout r(), makes its scan session (s), lets the subclass set up its
// views (t) and asks it for the analyzer (q). Scanning by camera gives no result; the subclass's
// picture and manual input paths work.
package com.king.zxing;

import android.os.Bundle;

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
