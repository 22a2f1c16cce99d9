/*
 * Routes repository results for the call transcript list through one callback class whose kind
 * selects the step. Kind 1 takes a deleted entity and queues its removal by id. Kind 2, the
 * default branch, reloads the list when removal succeeded. Kind 0 turns loaded entities into list
 * items posted to the owner's listLiveData. Each step queues the next on
 * TranscriptRepository.executor with a new instance of this class.
 */
package app.viewmodel;

import android.text.TextUtils;
import androidx.lifecycle.MutableLiveData;
import app.dispatch4.TaskDispatcher;
import app.speech.DatabaseTask;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.util.AppUtils;
import com.selviro.ai.data.CallTransInfoListItem;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import util.Logger2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class CallTransInfoListCallback implements ResultCallback {
    public final int kind;
    public final BaseTranslationViewModel owner;

    public CallTransInfoListCallback(BaseTranslationViewModel owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onResult(Object result) {
        int kind = this.kind;
        BaseTranslationViewModel owner = this.owner;
        switch(kind) {
            case 0:
                // The result is cast to a List of entities, and an empty list posts an empty item
                // list.
                List entities = (List)result;
                ArrayList listItems = new ArrayList();
                Iterator iterator = entities.iterator();

                while(iterator.hasNext()) {
                    CallTransInfoEntity entity = (CallTransInfoEntity)iterator.next();
                    CallTransInfoListItem item = new CallTransInfoListItem();
                    item.setId(entity.callId);
                    item.setAddTime(entity.addTime);
                    item.setDuration(entity.duration);
                    String title = entity.title;
                    // A blank title falls back to the formatted add time, so every item shows some
                    // text.
                    if (TextUtils.isEmpty(title)) {
                        title = AppUtils.formatDateTime(item.getAddTime());
                    }

                    item.setTitle(title);
                    listItems.add(item);
                }

                // The live data is created here on first delivery if nothing asked for it yet;
                // postValue lets this run off the main thread.
                if (owner.listLiveData == null) {
                    owner.listLiveData = new MutableLiveData();
                }

                owner.listLiveData.postValue(listItems);
                return;
            case 1:
                CallTransInfoEntity deletedEntity = (CallTransInfoEntity)result;
                ExecutorService deleteExecutor = TranscriptRepository.executor;
                TranscriptRepository deleteRepository = RepositoryHolder.repository;
                long id = deletedEntity.callId;
                ResultCallback deleteCallback = new CallTransInfoListCallback(owner, 2);
                // The deletion result comes back to a kind-2 instance, which decides whether to
                // reload.
                deleteExecutor.execute(new DatabaseTask(deleteRepository, id, deleteCallback, 2));
                return;
            default:
                Boolean deleted = (Boolean)result;
                Logger2.d("CallTransInfoListViewModel", "deleteRecord result " + deleted);
                // On false nothing is reloaded and the posted list stays as it was.
                if (deleted) {
                    ExecutorService reloadExecutor = TranscriptRepository.executor;
                    TranscriptRepository reloadRepository = RepositoryHolder.repository;
                    ResultCallback reloadCallback = new CallTransInfoListCallback(owner, 0);
                    reloadExecutor.execute(new TaskDispatcher(reloadRepository, 11, reloadCallback));
                }
                return;
        }
    }
}
