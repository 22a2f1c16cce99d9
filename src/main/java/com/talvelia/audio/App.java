package com.talvelia.audio;

import android.app.Application;
import android.content.SharedPreferences;

import api.ApiClient;
import app.device.AppState;
import app.device.QcCommand;
import app.device.RepositoryHolder;
import app.dispatch2.TaskDispatcher;
import app.login.LoginManager;
import com.talvelia.audio.data.response.UserInfoData;
import util.JsonUtils;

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
        // The AI module keeps its own account (profile, login); its saved session comes back in init.
        // The app is the module's oversea build: its server can be chosen, and init restores the choice.
        FeatureAi.getInstance().enableUserModule(true).setEnableOversea(true).init(this);
        // Creating the device repository starts loading the saved earphones (device_info) on its worker.
        AppState repository = RepositoryHolder.repository;
        // The session saved at sign-in (USER_TOKEN, USER_INFO) comes back, and the profile is
        // fetched again (LoginManager keeps the new one).
        SharedPreferences prefs = (SharedPreferences) TaskDispatcher.getInstance().primary;
        String token = prefs.getString("USER_TOKEN", "");
        if (!token.isEmpty()) {
            QcCommand.lock.b = true;
            QcCommand.lock.c = token;
            QcCommand.lock.d = JsonUtils.instance.fromJson(prefs.getString("USER_INFO", ""), UserInfoData.class);
            ApiClient.getService().getUserInfo().enqueue(LoginManager.getInstance());
        }
    }
}
