/*
 * Declares EQ and effect control: mode selection, preset and per-band gain application, scan
 * start, listener binding and data requests.
 */
package app.device2;

import app.fragment.ConnectionView;
import model.EqPreset;

public interface EffectController {
    void setMode(int mode);

    void applyPreset(int presetIndex, int[] bands, float[] gains);

    void applyBands(int index, int[] bands, float[] gains);

    void onScanStart();

    void setListener(EqPreset eqPreset);

    void requestData();

    void setDataListener(ConnectionView arScanFragment);
}
