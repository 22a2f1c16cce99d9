/*
 * Holds a simultaneous interpretation session: the accumulated items in history, the LiveData the
 * screen observes, and a speech model chosen at construction from the domesticServer setting. Each
 * LiveData getter creates its channel on the first call and registers a listener on the speech
 * model at that moment, so no listener is attached until a screen asks. History is kept as JSON in
 * shared preferences through restoreCache and saveCache, and saveRecord writes it as one database
 * record. onCleared stores the elapsed duration and releases the model.
 */
package app.viewmodel;

import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.lifecycle.ViewModel;
import app.bridge.CallbackAdapter;
import callback.DismissCallback;
import app.dispatch.DispatchTask;
import app.net.MultiCallback;
import app.speech.ConfigHolder;
import app.speech.RepositoryHolder;
import app.speech.TranscriptRepository;
import app.speech2.AstSpeechModel;
import app.speech2.RtasrModelImpl;
import app.speech2.SpeechModel;
import util.JsonUtils;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class SimulInterpViewModel extends ViewModel {
    public long recordTime;
    public androidx.lifecycle.MutableLiveData durationLive;
    public androidx.lifecycle.MutableLiveData listLive;
    public androidx.lifecycle.MutableLiveData statusLive;
    public final SpeechModel repository;
    public final ArrayList history = new ArrayList();
    /**
     * The index starts at 1, and restoreCache sets it to one past the history size, so 3 cached
     * items make it 4.
     */
    public int nextIndex = 1;

    public final HashMap cache = new HashMap<>();
    public boolean isPaused;
    public boolean isRecording;
    public SimulInterpViewModel() {
        super();
        if (ConfigHolder.config.domesticServer) {
            repository = new AstSpeechModel();
        } else {
            repository = new RtasrModelImpl(0);
        }
    }

    @Override
    public final void onCleared() {
        // When the duration LiveData holds no value yet, 0 is stored, saved as a decimal string
        // under si_record_time. Calling the getter here creates the LiveData and sets the
        // completion listener if nothing requested it earlier.
        Long v = (Long) getDurationLive().getValue();
        if (v == null) {
            v = 0L;
        }
        recordTime = v.longValue();
        CallbackAdapter.getInstance().putString2("si_record_time", String.valueOf(v));
        repository.release();
    }

    public final androidx.lifecycle.MutableLiveData getDurationLive() {
        if (durationLive == null) {
            durationLive = new androidx.lifecycle.MutableLiveData();
            // A kind 14 DismissCallback on this view model becomes the model's completion
            // listener.
            repository.setCompletionListener(new DismissCallback(14, this));
        }
        return durationLive;
    }


    public final androidx.lifecycle.MutableLiveData getListLive() {
        if (listLive == null) {
            listLive = new androidx.lifecycle.MutableLiveData();
            // A kind 7 ResultDispatcher on this view model becomes the model's result listener.
            repository.setResultListener(new ResultDispatcher(7, this));
        }
        return listLive;
    }

    public final void restoreCache() {
        String json = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("simul_interp_cache", "");
        // A missing or empty cache leaves history unchanged.
        if (TextUtils.isEmpty(json)) return;

        Type type = new SimulInterpListTypeToken().type;
        List list = (List) JsonUtils.parser.fromJson(json, type);

        // Cached items are appended after any already in history. nextIndex counts the whole
        // history, but the posted list holds only the cached items.
        history.addAll(list);

        nextIndex = history.size() + 1;

        getListLive().postValue(new ArrayList<>(list));
    }

    /** SimulInterpActivity.onStop's name for saveCache (as the other talk screens save on stop). */
    public final void stop() {
        saveCache();
    }

    public final void saveCache() {
        // An empty history writes nothing, so an earlier cache stays in place.
        if (history == null || history.isEmpty()) return;
        Type type = new SimulInterpListCacheToken().type;
        String json = JsonUtils.parser.toJson(history, type);
        CallbackAdapter.getInstance().putString2("simul_interp_cache", json);
    }

    public final void saveRecord() {
        if (history == null || history.isEmpty()) return;

        // The record runs from the first item's time to the last item's and takes both languages
        // from the last item, so a language change mid-session is saved as the final pair.
        SimulInterpListItem first = (SimulInterpListItem) history.get(0);
        SimulInterpListItem last = (SimulInterpListItem) history.get(history.size() - 1);

        SimulInterpInfoEntity info = new SimulInterpInfoEntity();
        info.title = "";
        info.startTime = first.getTime();
        info.endTime = last.getTime();
        info.srcLanguage = last.getSrcLang();
        info.tranLanguage = last.getTranLang();
        Type type = new SimulInterpListSaveToken().type;
        info.data = JsonUtils.parser.toJson(history, type);

        final ExecutorService executor = TranscriptRepository.executor;

        // A kind 10 MultiCallback receives the outcome, and DispatchTask code 29 goes with this
        // entity type on the repository's shared executor.
        MultiCallback callback = new MultiCallback(10, this);
        TranscriptRepository repository = RepositoryHolder.repository;
        repository.getClass();
        executor.execute(new DispatchTask(repository, callback, info, 29));
    }
}
