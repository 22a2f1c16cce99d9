package app.speech;

import com.selviro.ai.FeatureAi;

/**
 * Runs AI steps on the SDK's worker thread once the AI SDK is initialised (the SDK is initialised
 * first when it is not yet), as SdkInitManager.runWhenReady does for its callbacks.
 */
public final class TaskRunner {
    public static final TaskRunner INSTANCE = new TaskRunner();
    public static final TaskRunner instance = INSTANCE;

    public void execute(Runnable step) {
        SdkInitHolder.instance.executor.execute(() -> {
            if (!SdkInitManager.ready) {
                FeatureAi.getInstance().initSDK((String) UserInfoHolder.userInfo.key);
                SdkInitManager.ready = true;
            }
            step.run();
        });
    }
}
