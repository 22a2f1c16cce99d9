/*
 * Builds and stores a database record once an earlier step delivers its result, and the kind fixed
 * at construction picks the view model and entity. Kind 0 turns a VoiceRecordViewModel's chat
 * items into a CallTransInfoEntity. Kind 1 fills a RecordInfoEntity it receives as the result with
 * card parts and RAASR text. Any other kind builds a RecordInfoEntity from a CardRecordViewModel's
 * pending parts and recognized text. Each kind serializes its list to JSON with a type token and
 * queues a DispatchTask on TranscriptRepository's shared executor with a callback that reports
 * back.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import app.speech.DispatchTask;
import app.speech.RepositoryHolder;
import app.speech.ResultCallback;
import app.speech.TranscriptRepository;
import app.speech2.GenericResultCallback;
import app.text.AppCallbacks;
import app.ui.handlers2.ResultHandler;
import util.JsonUtils;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RAASRData;
import com.selviro.ai.data.RTASRData;
import com.selviro.ai.database.entity.CallTransInfoEntity;
import com.selviro.ai.database.entity.RecordInfoEntity;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;

public final class RecordSaver implements ResultCallback, GenericResultCallback {
    /**
     * The meaning of payload and extra depends on kind: kind 0 and the default take a title String
     * and a ResultHandler, and kind 1 takes an ArrayList of card parts and the RAASRData.
     */
    public final int kind ;
    public final ViewModel owner;
    public final Serializable payload;
    public final Object extra ;

    public RecordSaver(ViewModel viewModel, Serializable serializable, Object obj, int kind) {
        this.kind = kind;
        this.owner = viewModel;
        this.payload = serializable;
        this.extra = obj;
    }

    @Override
    public final void onResult(Object value) {
        switch (this.kind) {
            case 0: {
                VoiceRecordViewModel viewModel = (VoiceRecordViewModel) this.owner;
                String title = (String) this.payload;
                ResultHandler handler = (ResultHandler) this.extra;
                // value is a file path for kind 0 and the default, but an already created
                // RecordInfoEntity for kind 1.
                String v = (String) (value);
                viewModel.getClass();
                CallTransInfoEntity entity = new CallTransInfoEntity();
                entity.title = title;
                entity.addTime = System.currentTimeMillis();
                // recognizer.getClass() only throws when no recognizer is set; the duration is
                // stored as 0 and is not read from it.
                viewModel.recognizer.getClass();
                entity.duration = 0L;

                entity.filePath = v;
                // langOur receives the session id and langOther the source language.
                entity.langOur = viewModel.sessionId;
                entity.langOther = viewModel.sourceLang;
                Collection values = viewModel.itemsById.values();
                Type type = new ChatListTypeToken2().type;
                entity.listData = JsonUtils.parser.toJson(values, type);
                StringBuilder sb = new StringBuilder();

                Iterator iterator = values.iterator();
                // Each item adds one line, with role A giving its source text and any other role
                // its translation. For example, A saying "Hi" and B translated as "Hello" give "A:
                // Hi\nB: Hello\n".
                while (iterator.hasNext()) {
                    ChatListItem item = (ChatListItem)iterator.next();
                   if (item.getRole() == Role.A) {
                       sb.append("A: ");
                       sb.append(item.getSrc());
                       sb.append("\n");
                   } else {
                       sb.append("B: ");
                       sb.append(item.getTrans());
                       sb.append("\n");
                   }
                }
                entity.textData = sb.toString();

                final ExecutorService executor = TranscriptRepository.executor;
                TranscriptRepository repository = RepositoryHolder.repository;
                // A kind 1 ResultDispatcher passes the outcome to the handler. The trailing
                // DispatchTask argument is 1 here but 0 for the RecordInfoEntity saves below.
                ResultDispatcher callback = new ResultDispatcher(1, handler);
                repository.getClass();
                executor.execute(new DispatchTask(repository, callback, entity, 1));
                return;
            }
            case 1: {
                CardRecordSummaryViewModel viewModel = (CardRecordSummaryViewModel) this.owner;
                ArrayList data = (ArrayList) this.payload;
                RAASRData raasrData = (RAASRData) this.extra;
                RecordInfoEntity info = (RecordInfoEntity) value;
                Type type = new CardPartListType().type;
                info.listData = JsonUtils.parser.toJson(data, type);
                info.textData = raasrData.getTextData();
                // The card summary's language field receives the view model's templateText.
                info.lang = viewModel.templateText;

                final ExecutorService executor = TranscriptRepository.executor;
                TranscriptRepository repository = RepositoryHolder.repository;
                AppCallbacks callback = new AppCallbacks(21);
                repository.getClass();
                executor.execute(new DispatchTask(repository, callback, info, 0));
                return;
            }
            default: {
                CardRecordViewModel viewModel = (CardRecordViewModel) this.owner;
                String title = (String) this.payload;
                ResultHandler handler = (ResultHandler) this.extra ;
                String v = (String) value;
                viewModel.getClass();
                final RecordInfoEntity entity = new RecordInfoEntity();
                entity.title = title;
                entity.addTime = System.currentTimeMillis();
                // Unlike kind 0, duration comes from the recognizer's elapsed time.
                entity.duration = viewModel.recognizer.getElapsedTime();
                entity.filePath = v;
                ArrayList source = viewModel.pendingItems;
                Type type = new RecordPartListTypeToken().type;
                entity.listData = JsonUtils.parser.toJson(source, type);
                StringBuilder sb = new StringBuilder();

                // The recognized segments are joined with no separator, unlike the
                // line-per-speaker text of kind 0.
                for (Object item : viewModel.items) {
                    sb.append(((RTASRData) item).getData());
                }

                entity.textData = sb.toString();
                entity.lang = viewModel.sessionId;

                final ExecutorService executor2 = TranscriptRepository.executor;
                TranscriptRepository repository = RepositoryHolder.repository;
                ResultDispatcher callback = new ResultDispatcher(5, handler);
                repository.getClass();
                executor2.execute(new DispatchTask(repository, callback, entity, 0));
                // Clearing after queueing is possible because the entity already holds the JSON
                // and text strings built from these lists. The empty copy posted afterwards clears
                // the card display.
                source.clear();
                viewModel.items.clear();
                viewModel.getCardLiveData().postValue(new ArrayList<>(source));
                return;
            }
        }
    }
}
