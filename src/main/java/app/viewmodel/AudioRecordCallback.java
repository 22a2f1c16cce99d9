/*
 * Turns repository results for the audio-record screen into view-model state, with one class
 * serving several result kinds chosen by the int given at construction. A type-0 instance maps
 * record entities into list items and posts them on the view model's summary LiveData. A true
 * delete result queues a TaskDispatcher whose result returns to a fresh type-0 instance, so the
 * list is rebuilt. A type-2 instance takes a found record and queues a DatabaseTask for its id
 * with a type-3 instance. onResult2 does not depend on the type.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import util.Logger2;
import app.dispatch4.TaskDispatcher;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.speech2.RaasrResultListener;
import app.util.AppUtils;

import com.selviro.ai.data.AudioRecordListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class AudioRecordCallback implements ResultCallback, RaasrResultListener {
    // 0: record list loaded, 2: record found, otherwise: delete result
    public final int callbackType;
    public final RecordSaveViewModel viewModel;

    /**
     * The value i selects the onResult branch; 1, 3 and any value other than 0 or 2 fall into the
     * delete-result branch.
     */
    public AudioRecordCallback(RecordSaveViewModel recordSaveViewModel, int i) {
        this.callbackType = i;
        this.viewModel = recordSaveViewModel;
    }

    /**
     * onResult2 ignores callbackType; every instance stores the raw result on the view model.
     */
    @Override
    public void onResult2(RAASRData result) {
        viewModel.rawData = result;
    }

    @Override
    public void onResult(Object data) {
        switch (this.callbackType) {
            case 0: {
                // Unchecked cast: a non-list result throws ClassCastException, and an empty list
                // posts an empty item list.
                List<RecordInfoEntity> entities = (List<RecordInfoEntity>) data;
                List<AudioRecordListItem> items = new ArrayList<>();
                for (RecordInfoEntity info : entities) {
                    AudioRecordListItem item = new AudioRecordListItem();
                    item.setId(info.id);
                    item.setAddTime(info.addTime);
                    item.setDuration(info.duration);
                    String title = info.title;
                    // A null or empty title is replaced by the formatted add time, read back from
                    // the item so it matches the value just set.
                    if (TextUtils.isEmpty(title)) {
                        title = AppUtils.formatDateTime(item.getAddTime());
                    }
                    item.setTitle(title);
                    items.add(item);
                }
                // Created lazily here if no one asked for it earlier; postValue may be called from
                // a background thread and the value is kept for later observers.
                if (viewModel.summary == null) {
                    viewModel.summary = new MutableLiveData();
                }
                viewModel.summary.postValue(items);
                return;
            }
            case 1:
            default: {
                // A null result would throw when unboxed by the if below; false only logs and
                // stops.
                Boolean b = (Boolean) data;
                Logger2.log("AudioRecordViewModel", "deleteRecord result " + b);
                if (b) {
                    ExecutorService executor = TranscriptRepository.executor;
                    TranscriptRepository repository = RepositoryHolder.repository;
                    AudioRecordCallback callback = new AudioRecordCallback(viewModel, 0);
                    // The reload result goes to a new type-0 callback on the same view model,
                    // which rebuilds and reposts the list.
                    TranscriptRepository.executor.execute(new TaskDispatcher(repository, 10, callback));
                    return;
                }
                return;
            }
            case 2: {
                RecordInfoEntity entity = (RecordInfoEntity) data;
                ExecutorService executor = TranscriptRepository.executor;
                TranscriptRepository repository = RepositoryHolder.repository;
                long id = entity.id;
                // The type-3 callback lands in the default branch, so the DatabaseTask's result is
                // read as a Boolean.
                AudioRecordCallback callback = new AudioRecordCallback(viewModel, 3);
                TranscriptRepository.executor.execute(new DatabaseTask(repository, id, callback, 1));
                return;
            }
        }

    }
}
