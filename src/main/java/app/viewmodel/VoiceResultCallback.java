/*
 * Merges streaming recognition and translation updates into VoiceTransViewModel's chat map, and
 * relays a Double stream to its listData. Type 0 keys each RTASRData by sid, appends source text
 * when dataState is 2 and translated text when tranState is 2, creating the item if absent, then
 * reposts the whole map as a new list. A dataState of 3 marks that sid as the current voice item;
 * with autoBroadcast on, the item's translation is then spoken through the shared TtsManager. Any
 * other type posts the Double and, on first use, creates listData and registers a type-1 instance
 * as the engine's error listener.
 */
package app.viewmodel;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import app.speech.ConfigHolder;
import app.speech.TtsManager;
import app.speech.TtsManagerHolder;
import app.speech2.GenericResultCallback;
import app.util.StringUtils;

import com.selviro.ai.constant.Role;
import com.selviro.ai.data.ChatListItem;
import com.selviro.ai.data.RTASRData;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class VoiceResultCallback implements GenericResultCallback {
    // 0 handles RTASRData updates, any other value handles Double updates
    public final int callbackType;
    public final VoiceTransViewModel viewModel;

    public VoiceResultCallback(VoiceTransViewModel voiceTransViewModel, int i) {
        this.callbackType = i;
        this.viewModel = voiceTransViewModel;
    }

    @Override
    public final void onResult(Object result) {
        switch (this.callbackType) {
            case 0: {
                RTASRData data = (RTASRData) result;
                String sid = data.getSid();
                String src = data.getData();
                String sle = data.getSrcLang();
                String trans = data.getTransData();
                String tta = data.getTransLang();
                // getTag must name a Role constant for valueOf to succeed.
                Role role = Role.valueOf(data.getTag());
                int ds = data.getDataState();
                int ts = data.getTranState();
                VoiceTransViewModel viewModel = this.viewModel;
                LinkedHashMap chatItems = viewModel.chatItems;
                if (TextUtils.isEmpty(sid) || role == null) {
                    return;
                }
                // An update without text is dropped unless dataState is 3, which still has to mark
                // the voice item.
                if (TextUtils.isEmpty(src) && TextUtils.isEmpty(trans) && ds != 3) {
                    return;
                }
                // Source chunks are appended: "hel" then "lo" for the same sid give "hello". A new
                // item made from source starts with an empty translation.
                if (ds == 2) {
                    ChatListItem item = (ChatListItem) chatItems.get(sid);
                    if (item != null) {
                        item.setSrc(item.getSrc() + src);
                    } else {
                        item = new ChatListItem(sid, src, sle, "", tta, role, System.currentTimeMillis());
                    }
                    chatItems.put(sid, item);
                    viewModel.cacheList.postValue(new ArrayList<>(chatItems.values()));
                }
                // Both branches can run for one update; this one then finds the item the source
                // branch just stored. Only a newly created item has its translation normalized;
                // appended chunks are added as received.
                if (ts == 2) {
                    ChatListItem item = (ChatListItem) chatItems.get(sid);
                    if (item != null) {
                        item.setTrans(item.getTrans() + trans);
                    } else {
                        String text = StringUtils.normalize(trans);
                        item = new ChatListItem(sid, "", sle, text, tta, role, System.currentTimeMillis());
                    }
                    chatItems.put(sid, item);
                    viewModel.cacheList.postValue(new ArrayList<>(chatItems.values()));
                }
                // voiceText keeps the last sid whose source reached state 3, so a translation
                // arriving later for that sid can still trigger speech.
                if (ds == 3) {
                    viewModel.voiceText = sid;
                }
                // Each trigger adds a new ChatPlayStateCallback listener before asking the speaker
                // to play the translation in the item's target language.
                if ((ds == 3 || (ts == 2 && sid.equals(viewModel.voiceText))) && ConfigHolder.instance.autoBroadcast) {
                    ChatListItem item = null;
                    if (!TextUtils.isEmpty(sid)) {
                        item = (ChatListItem) chatItems.get(sid);
                    }
                    if (item != null) {
                        String text = item.getTrans();
                        if (!StringUtils.isBlank(text)) {
                            TtsManager speaker = TtsManagerHolder.instance;
                            ChatPlayStateCallback callback = new ChatPlayStateCallback(viewModel, item, 1);
                            speaker.addListener(callback);
                            speaker.speakIfIdle("VoiceTransViewModel", text, item.getTransLang());
                        }
                    }
                    break;
                }
                break;
            }
            default: {
                Double fd = (Double) result;
                VoiceTransViewModel viewModel = this.viewModel;
                // listData and its error listener are set up together on the first Double, so the
                // listener is registered once.
                if (viewModel.listData == null) {
                    viewModel.listData = new MutableLiveData();
                    viewModel.asrEngine.setErrorListener(new VoiceResultCallback(viewModel, 1));
                }
                viewModel.listData.postValue(fd);
                break;
            }
        }

    }
}
