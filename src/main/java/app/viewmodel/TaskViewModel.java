/*
 * Holds a speech-recognition session and an AI chat model for one screen, both chosen by the
 * server config, plus the LiveData the screen observes. Each engine is reachable through two
 * fields that point to the same object. onCleared shuts down the session's executor and stops the
 * chat model.
 */
package app.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.speech.ConfigHolder;
import app.speech2.AIDrawModel;
import app.speech2.AiChatModel;
import app.speech2.AsrSession;
import app.speech2.RemoteResourceCleaner;

public class TaskViewModel extends ViewModel {

    public final AsrSession taskRunner;

    public final AiChatModel resources;

    /** The same two engines, as AIDrawActivity names them. */
    public final AiChatModel taskManager;

    public final AsrSession recordManager;

    /**
     * AsrDataObserver posts recognition results here; because it is not created in this class, it
     * must be assigned before results arrive.
     */
    public MutableLiveData recordData;

    public MutableLiveData cardData;
    public TaskViewModel() {
        if (ConfigHolder.instance.domesticServer) {
            taskRunner = recordManager = new AsrSession(1);
            resources = taskManager = new RemoteResourceCleaner();
            return;
        }
        taskRunner = recordManager = new AsrSession(0);
        resources = taskManager = new AIDrawModel();
    }

    @Override
    public final void onCleared() {
        AsrSession session = taskRunner;
        // Both branches shut the executor down the same way, so the session mode does not change
        // the cleanup.
        switch (session.mode) {
            case 0:
                session.executor.shutdown();
                break;
            default:
                session.executor.shutdown();
                break;
        }
        resources.stop();
    }
}
