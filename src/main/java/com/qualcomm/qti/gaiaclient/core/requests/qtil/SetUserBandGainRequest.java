package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.MusicProcessingPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;

/**
 * Class aiming to send for a given band a different gain.
 */
public class SetUserBandGainRequest extends Request<Void, Void, Void> {

    /**
     * The start band to modify.
     */
    private final int bandStart;
    /**
     * The end band to modify.
     */
    private final int bandEnd;
    /**
     * The gains in decibels to map the equalizer.
     */
    private final double[] gains;

    /**
     * Constructor of the SetUserBandGainRequest class for a single band.
     * @param band
     *          The band to override.
     * @param gain
     *          The gain in decibels to set.
     */
    public SetUserBandGainRequest(int band, double gain) {
        // A single band is the range [band, band], which yields a one-element gains array.
        this(band, band, gain);
    }

    /**
     * Constructor of the SetUserBandGainRequest class. This will override the 'bandStart' to
     * 'bandEnd' equalizer of the remote device. Only one gain is mapped to all the bands.
     * @param bandStart
     *          Start band to override with the next gain.
     * @param bandEnd
     *          End band to override with the next gain.
     * @param gain
     *          The gain in decibels to set.
     */
    public SetUserBandGainRequest(int bandStart, int bandEnd, double gain) {
        super(null);

        this.bandStart = bandStart;
        this.bandEnd = bandEnd;

        // Builds one gain per band, both ends inclusive. For example, bands 2 to 5 give 4 entries.
        // If bandEnd is less than bandStart, the result is an empty array rather than a negative
        // size.
        final int size = Math.max((bandEnd - bandStart) + 1, 0);
        final double[] gains = new double[size];
        // Every entry in the range receives the same gain.
        for (int i = 0; i < size; i++) {
            gains[i] = gain;
        }
        this.gains = gains;
    }

    /**
     * Constructor of the SetUserBandGainRequest class. This will override the 'bandStart' to
     * 'bandEnd' equalizer of the remote device. For a uniform and simple equalizer, see the other
     * constructor.
     * @param start
     *          The start band to override.
     * @param end
     *          The last band to override.
     * @param gains
     *          The gains of the equalizer in decibels.
     */
    public SetUserBandGainRequest(int start, int end, double[] gains) {
        super(null);
        this.bandStart = start;
        this.bandEnd = end;
        // The caller's array reference is stored as given. Its length is not checked against the
        // start to end range.
        this.gains = gains;
    }

    @Override
    public void run(Context context) {
        final MusicProcessingPlugin musicProcessingPlugin =
                GaiaClientService.getQtilManager().getMusicProcessingPlugin();
        if (musicProcessingPlugin != null) {
            // The whole start/end/gains set is sent in a single call.
            musicProcessingPlugin.setUserSetGains(this.bandStart, this.bandEnd, this.gains);
        }

        // Completes without waiting for the device to apply the gains.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }
}
