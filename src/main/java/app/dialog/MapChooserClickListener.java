/*
 * Handles taps in MapChooserDialog. Action 0 only dismisses, while 1, 2 and any other value each
 * pass a different map application package name to AppUtils.openMapApp with the dialog's context
 * and then dismiss. The app is opened before dismissing, while the fragment is still attached and
 * getContext() is not null.
 */
package app.dialog;

import android.view.View;

import app.util2.AppUtils;

public final class MapChooserClickListener implements View.OnClickListener{
    public final int action;
    public final MapChooserDialog dialog;

    public MapChooserClickListener(MapChooserDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                this.dialog.dismiss();
                return;
            }
            case 1: {
                AppUtils.openMapApp(this.dialog.getContext(), "com.autonavi.minimap");
                this.dialog.dismiss();
                return;
            }
            case 2: {
                AppUtils.openMapApp(this.dialog.getContext(), "com.baidu.BaiduMap");
                this.dialog.dismiss();
                return;
            }
            default: {
                AppUtils.openMapApp(this.dialog.getContext(), "com.tencent.map");
                this.dialog.dismiss();
                return;
            }
        }
    }
}
