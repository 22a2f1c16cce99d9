/*
 * Hands the stored update options to the upgrade plugin when run, then reports completion, or
 * reports an error when no upgrade plugin is available.
 */
package com.qualcomm.qti.gaiaclient.core.requests.qtil;

import android.content.Context;
import android.net.Uri;

import com.qualcomm.qti.gaiaclient.core.GaiaClientService;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.UpgradePlugin;
import com.qualcomm.qti.gaiaclient.core.requests.core.Request;
import com.qualcomm.qti.gaiaclient.core.requests.core.RequestListener;
import com.qualcomm.qti.gaiaclient.core.upgrade.data.UpdateOptions;

/**
 * The request for starting an upgrade
 */

public class StartUpgradeRequest extends Request<Void, Void, Void>{

    private final UpdateOptions options;

    @Deprecated
    public StartUpgradeRequest(Uri path, UpdateOptions options, RequestListener<Void, Void, Void> callback) {
        super(callback);
        // Always throws after the listener is passed up, so only the options-based constructor
        // yields a usable request.
        throw new RuntimeException("Use StartUpgradeRequest(UpdateOptions, RequestListener) instead. The file location is now contained within the UpdateOptions object.");
    }

    public StartUpgradeRequest(UpdateOptions options, RequestListener<Void, Void, Void> callback){
        super(callback);
        this.options = options;
    }

    @Override
    public void run(Context context){
        final UpgradePlugin upgradePlugin = GaiaClientService.getQtilManager().getUpgradePlugin();
        if(upgradePlugin != null){
            upgradePlugin.startUpgrade(context, options);
            // Completion is reported as soon as startUpgrade returns; this request does not follow
            // the upgrade's later progress.
            onComplete(null);
        }else{
            // The error type is Void, so null is the only reason passed.
            onError(null);
        }
    }

    @Override
    public void onEnd() {
    }
}
