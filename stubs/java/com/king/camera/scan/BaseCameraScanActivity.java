// Stand-in for the king camera-scan SDK class com.king.camera.scan.BaseCameraScanActivity: only what the app uses.
package com.king.camera.scan;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/** A camera scan screen: its flashlight button C and the scanner camera D (set by the screen). */
public abstract class BaseCameraScanActivity extends AppCompatActivity {
    public View C;
    public app.click.DeviceModel D;
}
