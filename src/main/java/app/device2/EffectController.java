package app.device2;

import app.fragment.ConnectionView;
import settings.EqPreset;

public interface EffectController {
    void setMode(int mode);

    void applyPreset(int presetIndex, int[] bands, float[] gains);

    void applyBands(int index, int[] bands, float[] gains);

    void onScanStart();

    void setListener(EqPreset eqPreset);

    void stop();

    void setDataListener(ConnectionView arScanFragment);
}
