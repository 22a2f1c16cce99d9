/*
 * Routes callback results to different targets by kind, casting target to the class that branch
 * expects. Kinds 0 and 6 fill list LiveData on chat and speech view models, and kind 3 posts
 * translation progress. Kinds 1, 4 and 5 log a saved record id, with 4 and 5 also opening the
 * summary screen, and kind 2 reports a saved recording to a listener. Any other kind merges
 * streaming recognition and translation results into SimulInterpViewModel's history. That last
 * branch shares nextIndex, history and a pid-to-slot cache under the view model's lock, and a
 * translation attaches only after its source segment has completed.
 */
package app.viewmodel;

import android.content.Intent;
import android.text.TextUtils;

import com.selviro.ai.data.RTASRData;
import com.selviro.ai.data.SimulInterpInfoListItem;
import com.selviro.ai.data.SimulInterpListItem;
import com.selviro.ai.data.TranslateData;
import com.selviro.ai.database.entity.SimulInterpInfoEntity;
import com.selviro.ai.ui.CallTranslationActivity;
import com.selviro.ai.ui.RecordActivity;
import com.selviro.ai.ui.RecordListActivity;
import com.selviro.ai.ui.RecordSummaryActivity;

import app.listener.ActivationListener;
import app.speech.ResultCallback;
import app.speech.TtsManagerHolder;
import app.speech2.AstSpeechModel;
import app.speech2.GenericResultCallback;
import app.ui.handlers2.ActivityCallback;
import app.ui.handlers2.CardRecordListener;
import app.ui.handlers2.ResultHandler;
import app.util.StringUtils;
import util.JsonUtils;
import util.Logger2;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 将指定类型的回调结果分发给绑定的处理器。
 */
public final class ResultDispatcher implements
        ResultCallback,
        GenericResultCallback {

    /**
     * Branch selector; target must be the class that branch casts to, or onResult throws
     * ClassCastException.
     */
    public final int kind;
    public final Object target;

    /**
     * 创建指定分发类型的实例
     *
     * @param kind   类型标识，用于区分不同的处理分支
     * @param target 具体的处理器实例
     */
    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * 回调结果接收点，根据{@code kind}分发到对应的业务方法
     */
    @Override
    @SuppressWarnings("unchecked")
    public void onResult(Object value) {
        switch (kind) {
            case 0: {
                // 刷新会话列表
                BaseChatViewModel vm = (BaseChatViewModel) target;
                SimulInterpInfoEntity entity = (SimulInterpInfoEntity) value;
                // 加载初始数据
                String cache = entity.data;
                // entity.data holds the list JSON; an empty value leaves listLiveData unchanged.
                if (!TextUtils.isEmpty(cache)) {
                    Type listType = new SimulInterpListInfoToken().type;
                    List newList = (List) JsonUtils.GSON.fromJson(cache, listType);
                    if (vm.listLiveData == null) {
                        vm.listLiveData = new androidx.lifecycle.MutableLiveData();
                    }
                    // Posts a new ArrayList built from the decoded list rather than the decoded
                    // list itself.
                    vm.listLiveData.postValue(new ArrayList<>(newList));
                }
                break;
            }
            case 1: {
                // 通话翻译数据保存成功，记录日志
                ResultHandler rh = (ResultHandler) target;
                Long id = (Long) value;
                // Two hops: the ResultHandler's target is an ActivityCallback, whose target is the
                // activity, used here only for its log tag.
                CallTranslationActivity activity = (CallTranslationActivity) ((ActivityCallback) rh.target).target;
                Logger2.debug(activity.tag, "数据已保存 id = " + id);
                break;
            }
            case 2: {
                // 录音保存成功，回传记录 id
                CardRecordListener listener = (CardRecordListener) target;
                Long dbId = (Long) value;
                Logger2.debug("CardRecordViewModel", "录音保存成功，id = " + dbId);
                // A null id is reported as -1, so the listener always receives a number.
                listener.onRecordSaved(dbId != null ? dbId : -1L);
                break;
            }
            case 3: {
                // 更新翻译结果
                ServiceViewModel sm = (ServiceViewModel) target;
                TranslateData data = (TranslateData) value;
                sm.progressLiveData.postValue(data);
                break;
            }
            case 4: {
                // 保存录音数据成功，跳转总结页
                ResultHandler rh = (ResultHandler) target;
                Long id = (Long) value;
                RecordListActivity activity = (RecordListActivity) ((ActivationListener) rh.target).target;
                Logger2.debug(activity.tag, "数据已保存 id = " + id);
                // Unboxing needs a non-null id; the summary screen receives it under the extra key
                // id.
                long longValue = id;
                Intent intent = new Intent(activity, RecordSummaryActivity.class);
                intent.putExtra("id", longValue);
                activity.startActivity(intent);
                break;
            }
            case 5: {
                // 保存录音数据成功后，打开总结页并关闭当前页
                ResultHandler rh = (ResultHandler) target;
                Long id = (Long) value;
                // This chain goes through app.callback.CallbackAdapter, a different class from
                // app.bridge.CallbackAdapter used elsewhere.
                RecordActivity activity = (RecordActivity) ((app.callback.CallbackAdapter) rh.target).target;
                Logger2.debug(activity.tag, "数据已保存 id = " + id);
                long longValue = id;
                Intent intent = new Intent(activity, RecordSummaryActivity.class);
                intent.putExtra("id", longValue);
                activity.startActivity(intent);
                // Finishing after startActivity leaves the summary screen in place of the
                // recording screen.
                activity.finish();
                break;
            }
            case 6: {
                // 查询同传会话列表
                SpeechViewModel vm = (SpeechViewModel) target;
                // 原始实体列表，用于构建 SimulInterpInfoListItem 列表
                List<SimulInterpInfoEntity> entityList = (List<SimulInterpInfoEntity>) value;
                // 解析列表
                List<SimulInterpInfoListItem> items = new ArrayList<>();
                // Copies only id, title, languages and times from each entity; its data JSON is
                // not carried over.
                for (SimulInterpInfoEntity entity : entityList) {
                    SimulInterpInfoListItem item = new SimulInterpInfoListItem();
                    item.setId(entity.id);
                    item.setTitle(entity.title);
                    item.setSrcLanguage(entity.srcLanguage);
                    item.setTranLanguage(entity.tranLanguage);
                    item.setStartTime(entity.startTime);
                    item.setEndTime(entity.endTime);
                    items.add(item);
                }
                // 加载数据
                if (vm.speechLiveData == null) {
                    vm.speechLiveData = new androidx.lifecycle.MutableLiveData();
                }
                vm.speechLiveData.postValue(items);
                break;
            }
            default: {
                // 接收翻译/ASR 结果，实时更新列表
                SimulInterpViewModel vm = (SimulInterpViewModel) target;
                RTASRData result = (RTASRData) value;
                // Results that arrive while not recording are dropped, both the source and the
                // translation parts.
                if (vm.isRecording) {
                    int s = result.getDataState();
                    // Source-text part: dataState 1 updates the current slot in place, while
                    // dataState 2 updates or creates it and then advances nextIndex, so each
                    // segment takes one history slot.
                    if (s >= 1) {
                        Logger2.debug("SimulInterpViewModel", "SI=1 " + result);
                        Logger2.debug("SimulInterpViewModel", "SI=2 " + JsonUtils.GSON.toJson(vm.cache));
                        // Locking on the view model serialises changes to history, nextIndex and
                        // cache with other code that synchronises on it.
                        synchronized (vm) {
                            String sid = result.getSid();
                            String data = result.getData();
                            String srcLang = result.getSrcLang();
                            String pid = result.getPid();
                            int dataState = result.getDataState();
                            if (!TextUtils.isEmpty(sid) && dataState != 0 && !TextUtils.isEmpty(data)) {
                                int size = vm.history.size();
                                Logger2.debug("SimulInterpViewModel", "size = " + size + " currentIndex " + vm.nextIndex);
                                if (dataState == 1) {
                                    SimulInterpListItem receiveTone = null;
                                    int next = vm.nextIndex;
                                    // nextIndex is 1-based, so the current segment sits at
                                    // history[nextIndex - 1] once created. With nextIndex 3 and
                                    // two items, size >= next fails and a new item with id 3 is
                                    // appended; with three items, the third is updated instead.
                                    if (next > 0 && size >= next) {
                                        receiveTone = (SimulInterpListItem) vm.history.get(next - 1);
                                    }
                                    if (null == receiveTone) {
                                        // Start time is the current wall-clock time, and the
                                        // offset is the duration recorded so far, or 0 when the
                                        // duration LiveData has no value.
                                        Long totalTime = (Long) vm.getDurationLive().getValue();
                                        int id = vm.nextIndex;
                                        long startTime = System.currentTimeMillis();
                                        receiveTone = new SimulInterpListItem(
                                                id, sid, data, "",
                                                srcLang, "", startTime, totalTime != null ? totalTime : 0);
                                        vm.history.add(receiveTone);
                                    } else {
                                        receiveTone.setSrc(data);
                                    }
                                    androidx.lifecycle.MutableLiveData l = vm.getListLive();
                                    l.postValue(new ArrayList<>(vm.history));
                                }
                                if (dataState == 2) {
                                    // Final text is normalised first; if that leaves it empty, the
                                    // segment stays open and nextIndex does not move.
                                    String dstTmp = StringUtils.normalize(data);
                                    if (!StringUtils.isEmpty(dstTmp)) {
                                        SimulInterpListItem receiveTone = null;
                                        int next = vm.nextIndex;
                                        if (next > 0 && size >= next) {
                                            receiveTone = (SimulInterpListItem) vm.history.get(next - 1);
                                            receiveTone.setSrc(dstTmp);
                                        }
                                        if (receiveTone == null) {
                                            Long totalTime = (Long) vm.getDurationLive().getValue();
                                            int id = vm.nextIndex;
                                            long startTime = System.currentTimeMillis();
                                            receiveTone = new SimulInterpListItem(
                                                    id, sid, dstTmp, "",
                                                    srcLang, "", startTime, totalTime != null ? totalTime : 0);
                                            vm.history.add(receiveTone);
                                        }
                                        // Stores pid against the 1-based slot before incrementing,
                                        // so a later translation with that pid finds the entry;
                                        // with nextIndex 3, pid maps to 3 and nextIndex becomes 4.
                                        if (pid != null) {
                                            vm.cache.put(pid, vm.nextIndex);
                                        }
                                        vm.nextIndex += 1;
                                        androidx.lifecycle.MutableLiveData l = vm.getListLive();
                                        l.postValue(new ArrayList<>(vm.history));
                                    }
                                }
                            }
                        }
                    }
                    int t = result.getTranState();
                    // Translation part: only tranState values above 1 are handled here.
                    if (t > 1) {
                        Logger2.debug("SimulInterpViewModel", "SI=1 " + result);
                        Logger2.debug("SimulInterpViewModel", "SI=2 " + JsonUtils.GSON.toJson(vm.cache));
                        synchronized (vm) {
                            String sid = result.getSid();
                            String transData = result.getTransData();
                            String transLang = result.getTransLang();
                            String pid = result.getPid();
                            int transState = result.getTranState();
                            if (!TextUtils.isEmpty(sid) && transState != 0 && !TextUtils.isEmpty(transData)) {
                                if (transState >= 1) {
                                    String dstTmp = StringUtils.normalize(transData);
                                    if (StringUtils.isEmpty(dstTmp)) {
                                        // This return leaves onResult entirely, but the source
                                        // part has already run, so only the translation update is
                                        // skipped.
                                        return;
                                    }
                                    // A translation whose pid has no cached slot is dropped. The
                                    // entry is removed once used, so a repeated translation for
                                    // the same pid is dropped too.
                                    Integer receiveToneId = (Integer) vm.cache.get(pid);
                                    if (pid == null || receiveToneId == null) {
                                        return;
                                    }
                                    // The cached slot is 1-based, hence the index minus one.
                                    SimulInterpListItem receiveTone = (SimulInterpListItem) vm.history.get(receiveToneId - 1);
                                    vm.cache.remove(pid);
                                    receiveTone.setTranLang(transLang);
                                    receiveTone.setTran(dstTmp);
                                    androidx.lifecycle.MutableLiveData l = vm.getListLive();
                                    l.postValue(new ArrayList<>(vm.history));
                                }
                                if (transState == 2) {
                                    if (!(vm.repository instanceof AstSpeechModel)) {
                                        if (vm.isPaused) {
                                            // Speech uses the raw transData, not the normalised
                                            // text stored in the list.
                                            TtsManagerHolder.instance.speak("SimulInterpViewModel", transData, transLang);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            }
        }
    }
}
