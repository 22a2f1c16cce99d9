package com.talvelia.audio;

import android.app.Application;

import app.core.AppContext;
import app.speech.NetworkHolder;

import com.selviro.ai.FeatureAi;

/**
 * The application. It keeps itself in {@link #instance}; the services that need the user's consent
 * are started by {@link #initServices()}, which the splash screen calls once the privacy policy is
 * agreed to.
 */
public class App extends Application {

    public static App instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.context = this;
        registerActivityLifecycleCallbacks(NetworkHolder.client);
    }

    public void initServices() {
        FeatureAi.getInstance().init(this);
    }
}
