/*
 * Keeps the image drawing history in insertion order, keyed by request tag, and drives one
 * generation request at a time. chat submits a prompt with its tag through llm.arun.
 * AIDrawCallbacks then writes results back through upsertItem and addMessage, and clears chatting.
 * Each change posts a fresh list to the attached observer's cardData. The history round-trips as
 * JSON under the ai_draw_cache preference key through saveCache, loadCache and clearChat.
 */
package app.speech2;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.bridge.CallbackAdapter;
import app.viewmodel.AsrDataObserver;
import com.iflytek.sparkchain.core.LLM;
import com.iflytek.sparkchain.core.LLMFactory;
import com.selviro.ai.data.AIChatListItem;
import util.JsonUtils;
import util.Logger2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * AI 绘图功能的数据模型/仓库类。
 * <p>
 * 实现了 {@link AiChatModel} 接口，负责管理图像生成请求。
 * 它维护了独立的聊天记录集合（用于绘图历史），并处理与 iFlytek Image Generation 服务的交互。
 */
public final class AIDrawModel implements AiChatModel {
    /** iFlytek 图像生成 SDK 实例 (1024x1024 分辨率) */
    public final LLM llm;
    /** 有序存储绘图历史记录的 Map */
    public final LinkedHashMap<String, AIChatListItem> chatItems;

    /** 用于 UI 更新的回调接口 */
    public AsrDataObserver view;

    /** 当前是否正在生成图像的标志位 */
    public boolean chatting = false;

    /**
     * The callbacks are registered here, before any chat, so results of the very first request
     * already reach upsertItem.
     */
    public AIDrawModel() {
        this.chatItems = new LinkedHashMap<>();
        // 初始化结果回调处理器
        var imgCallback = new AIDrawCallbacks(this);
        // 初始化图像生成模型实例，分辨率设置为 1024x1024
        this.llm = LLMFactory.imageGeneration(1024, 1024);
        // 绑定回调处理器
        this.llm.registerLLMCallbacks(imgCallback);
    }

    /**
     * 取消当前的图像生成请求。
     */
    @Override
    public final void stop() {
        if (llm == null) {
            Logger2.b("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return;
        }
        llm.stop();
    }

    /**
     * 发起新的图像生成请求。
     *
     * @param tag   请求标识符。
     * @param input 用户的文字描述 (Prompt)。
     * @return 请求是否成功提交。
     */
    @Override
    public final synchronized boolean chat(String tag, String input) {
        if (llm == null) {
            Logger2.b("AIDrawModelImplIf", "startChat failed,please setLLMConfig before!");
            return false;
        }
        // 防止重复提交
        if (isChatting()) {
            Logger2.b("AIDrawModelImplIf", "isChatting");
            return false;
        }
        if ((input == null || TextUtils.isEmpty(input))) {
            Logger2.b("AIDrawModelImplIf", "param");
            return false;
        }
        Logger2.a("AIDrawModelImplIf", "用户输入：" + input);

        // chatting is raised before arun, so later calls are refused until a callback clears it. A
        // non-zero arun code lowers it again and returns false.
        this.chatting = true;
        // 执行异步生成请求
        int call = llm.arun(input, tag);
        if (call != 0) {
            // 提交失败处理
            Logger2.b("AIDrawModelImplIf", "draw chat failed:\n" + call);
            this.chatting = false;
            return false;
        }
        this.chatting = true;
        return true;
    }

    /**
     * 获取并保存当前的绘图历史记录到持久化存储。
     */
    @Override
    public final void saveCache() {
        var list = new ArrayList<>(chatItems.values());
        // Returning on an empty history leaves any earlier stored cache as it is. Only clearChat
        // writes an empty value.
        if (list.isEmpty()) return;
        // 将 List 转为 JSON 字符串并保存
        CallbackAdapter.getInstance().putString2("ai_draw_cache", JsonUtils.a.toJson(list, new WriteTypeToken().type));
    }

    @Override
    public boolean isChatting() {
        return chatting;
    }

    @Override
    public void addMessage(int type, String tag, String content) {
        upsertItem(type, tag, content, "");
    }

    /**
     * 从 SharedPreferences 中加载历史绘图记录，并恢复到集合和 UI 中。
     */
    @Override
    public final void loadCache() {
        var string = ((SharedPreferences) CallbackAdapter.getInstance().primary).getString("ai_draw_cache", "");
        // A missing or empty stored value leaves the map and the observer untouched.
        if (TextUtils.isEmpty(string)) return;
        // 从 JSON 恢复对象列表
        var list = (List<AIChatListItem>) JsonUtils.a.fromJson(string, new ReadTypeToken().type);
        // 恢复到 LinkedHashMap 集合中
        for (var item : list) {
            // Items are keyed by their stored sid. A key already in the map keeps its insertion
            // position and takes the loaded item.
            this.chatItems.put(item.getSid(), item);
        }
        // 更新 UI
        var items = new ArrayList<>(chatItems.values());
        // Without an observer, the items are still restored into the map but are not posted.
        if (view == null) return;
        this.view.viewModel.cardData.postValue(items);
    }

    @Override
    public final void clearChat() {
        this.chatItems.clear();
        CallbackAdapter.getInstance().putString2("ai_draw_cache", "");
        var items = new ArrayList<>();
        if (view != null) {
            this.view.viewModel.cardData.postValue(items);
        }
        // 清除 SDK 端的会话上下文
        if (llm != null) {
            llm.clearHistory();
        }
    }

    @Override
    public void setListener(AsrDataObserver view) {
        this.view = view;
    }

    /**
     * 更新或插入一条绘图历史记录。
     */
    public final void upsertItem(int type, String sid, String msg, String filePath) {
        // The type argument only seeds a newly created item. Below, the stored type becomes 0 when
        // filePath is empty and 1 when it is not, whatever was passed.
        AIChatListItem item = chatItems.get(sid);
        if (item == null) {
            item = new AIChatListItem(sid, type, msg);
        }
        if (TextUtils.isEmpty(filePath)) {
            item.setType(0);
            item.setMsg(msg);
        } else {
            item.setType(1);
            item.setMsg(msg);
            // 设置生成的图片路径
            item.setFilePath(filePath);
        }
        // 更新集合并刷新 UI
        chatItems.put(sid, item);
        // A new list is built from the values for each post, so later map changes do not alter
        // what the observer already received.
        var items = new ArrayList<>(chatItems.values());
        if (view == null) return;
        this.view.viewModel.cardData.postValue(items);
    }

}
