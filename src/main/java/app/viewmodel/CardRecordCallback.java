/*
 * Turns repository results for the card-record screen into view-model state, choosing the branch
 * from the int given at construction. A type-0 instance maps record entities into list items,
 * carrying id, add time, title and tag, and posts them on the view model's records LiveData,
 * creating it if needed. Any other type reads the result as a Boolean delete outcome and, when
 * true, queues a TaskDispatcher on TranscriptRepository's executor whose result returns to a new
 * type-0 instance, so the list reloads.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import util.Logger2;
import app.dispatch4.TaskDispatcher;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.util.AppUtils;

import com.selviro.ai.data.CardRecordListItem;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CardRecordCallback implements ResultCallback {
    // 0: record list loaded, otherwise: delete result
    public final int callbackType;
    public final CardRecordViewModel2 viewModel;

    public CardRecordCallback(CardRecordViewModel2 cardRecordViewModel, int i) {
        this.callbackType = i;
        this.viewModel = cardRecordViewModel;
    }

    @Override
    public final void onResult(Object data) {
        switch (this.callbackType) {
            case 0:
                List<RecordInfoEntity> entities = (List<RecordInfoEntity>) data;
                List<CardRecordListItem> items = new ArrayList<>();
                for (RecordInfoEntity info : entities) {
                    CardRecordListItem item = new CardRecordListItem();
                    item.setId(info.id);
                    item.setAddTime(info.addTime);
                    String title = info.title;
                    // A null or empty title falls back to the formatted add time.
                    if (TextUtils.isEmpty(title)) {
                        title = AppUtils.formatDateTime(info.addTime);
                    }
                    item.setTitle(title);
                    item.setTag(info.tag);
                    items.add(item);
                }
                if (viewModel.records == null) {
                    viewModel.records = new MutableLiveData();
                }
                viewModel.records.postValue(items);
                return;
            default:
                // A null result throws when unboxed; false is only logged.
                Boolean b = (Boolean) data;
                Logger2.log("CardRecordListViewModel", "deleteRecord result " + b);
                if (b) {
                    ExecutorService executor = TranscriptRepository.executor;
                    TranscriptRepository repository = RepositoryHolder.repository;
                    CardRecordCallback callback = new CardRecordCallback(viewModel, 0);
                    TranscriptRepository.executor.execute(new TaskDispatcher(repository, 10, callback));
                    return;
                }
                return;
        }

    }
}
