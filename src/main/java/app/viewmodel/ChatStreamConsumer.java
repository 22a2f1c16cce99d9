/*
 * Feeds values pushed by speech components into a FreeTalkViewModel, and the kind fixed at
 * construction chooses how each value is handled. Kind 0 merges streamed recognition and
 * translation fragments into per-sid chat items and may queue speech of the translation. Kind 1
 * forwards a progress value to the loading LiveData, and any other kind forwards a boolean to the
 * stage LiveData. Items live in the view model's itemsById map, and each kind 0 change posts a
 * fresh ArrayList copy of its values.
 */
package app.viewmodel;

import android.text.TextUtils;

import app.speech.ConfigHolder;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.util.StringUtils;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;

public final class ChatStreamConsumer {
    /**
     * Chooses the branch in accept and so the cast applied to its argument: RTASRData for 0,
     * Double for 1, Boolean otherwise.
     */
    public final int kind;
    public final FreeTalkViewModel owner;

    public ChatStreamConsumer(FreeTalkViewModel viewModel, int kind) {
        this.kind = kind;
        this.owner = viewModel;
    }

    public final void accept(Object arg) {
        switch (this.kind) {
            case 0: {
                FreeTalkViewModel viewModel = this.owner;
                RTASRData data = (RTASRData) (arg);
                String sid = data.getSid();
                String src = data.getData();
                String srcLang = data.getSrcLang();
                String trans = data.getTransData();
                String transLang = data.getTransLang();
                Role role = Role.valueOf(data.getTag());
                int dataState = data.getDataState();
                int tranState = data.getTranState();
                // A fragment is dropped when it has no sid or role, or when both texts are empty
                // and its data state is not 3.
                if (TextUtils.isEmpty(sid)
                        || role == null
                        || TextUtils.isEmpty(src) && TextUtils.isEmpty(trans) && dataState != 3) return;
                ChatListItem item;

                // Data state 2 appends the source text to the existing item, or creates one with
                // an empty translation stamped with the current time. For example, chunks "Hel"
                // then "lo" under one sid give the source "Hello".
                if (dataState == 2) {
                    item = (ChatListItem) viewModel.itemsById.get(sid);
                    if (item != null) {
                        item.setSrc(item.getSrc() + src);
                    } else {
                        item = new ChatListItem(sid, src, srcLang, "", transLang, role, System.currentTimeMillis());
                    }
                    viewModel.itemsById.put(sid, item);
                    viewModel.itemsLiveData.postValue(new ArrayList<>(viewModel.itemsById.values()));
                }

                // Translation state 2 appends in the same way, and only a newly created item has
                // its text passed through StringUtils.normalize. One fragment can satisfy both
                // checks, in which case the list is posted twice.
                if (tranState == 2) {
                    item = (ChatListItem) viewModel.itemsById.get(sid);
                    if (item != null) {
                        item.setTrans(item.getTrans() + trans);
                    } else {
                        String normalized = StringUtils.normalize(trans);
                        item = new ChatListItem(sid, "", srcLang, normalized, transLang, role, System.currentTimeMillis());
                    }
                    viewModel.itemsById.put(sid, item);
                    viewModel.itemsLiveData.postValue(new ArrayList<>(viewModel.itemsById.values()));

                    // With auto-broadcast on, a kind 0 PlaybackListener2 is registered under the
                    // sid before speakAsync, so play start and end mark that item. The put holds
                    // the manager's lock, which PlaybackListener2 also takes when it removes the
                    // entry.
                    if (ConfigHolder.config.autoBroadcast) {
                        TtsManager manager = TtsManagerHolder.manager;
                        PlaybackListener2 listener = new PlaybackListener2(0, viewModel);
                        synchronized (manager) {
                            manager.tagListeners.put(sid, listener);
                        }
                        manager.speakAsync(sid, trans, transLang);
                    }
                }
                break;
            }
            case 1: {
                FreeTalkViewModel viewModel = this.owner;
                Double progress = (Double) arg;
                // On the first progress value this creates loadingLiveData and sets a new kind 1
                // consumer as the worker's errorListener.
                if (viewModel.loadingLiveData == null) {
                    viewModel.loadingLiveData = new androidx.lifecycle.MutableLiveData();
                    viewModel.worker.errorListener = new ChatStreamConsumer(viewModel, 1);
                }
                viewModel.loadingLiveData.postValue(progress);
                break;
            }
            default: {
                FreeTalkViewModel viewModel = this.owner;
                Boolean boolValue = (Boolean) arg;
                viewModel.stageLiveData.postValue(boolValue);
                break;
            }

        }
    }
}
