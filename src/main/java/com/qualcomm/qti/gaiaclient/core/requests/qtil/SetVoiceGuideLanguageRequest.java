package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.data.VoiceGuideLanguage;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.BasicPlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;

/**
 * Class aiming to set the current language for the voice guide.
 * The request completes as soon as the language has been sent.
 */
public class SetVoiceGuideLanguageRequest extends Request<Void, Void, Void> {

    /**
     * The language to set.
     */
    private final VoiceGuideLanguage language;

    /**
     * Constructor of the SetVoiceGuideLanguageRequest class.
     * @param language
     *          The language to set.
     */
    public SetVoiceGuideLanguageRequest(VoiceGuideLanguage language) {
        // Without a listener, only the request's own lifecycle observes the outcome.
        super(null);
        this.language = language;
    }

    @Override
    public void run(Context context) {
        // Nothing is sent if no basic plugin is available.
        final BasicPlugin basicPlugin = GaiaClientService.getQtilManager().getBasicPlugin();
        if (basicPlugin != null) {
            basicPlugin.setVoiceGuideLanguage(this.language);
        }

        // Completes as soon as the language has been handed to the plugin, as stated in the class
        // comment.
        onComplete(null);
    }

    @Override
    public void onEnd() {
    }

    /**
     * Constructor of the SetVoiceGuideLanguageRequest.
     *
     * @param language
     *            the VoiceGuideLanguage that'll be set
     * @param callback
     *            a callback to get the end of the request.
     */
    public SetVoiceGuideLanguageRequest(VoiceGuideLanguage language,
                                        RequestListener<Void, Void, Void> callback) {
        // Same as the other constructor, but the callback is notified when the request ends.
        super(callback);
        this.language = language;
    }
}
