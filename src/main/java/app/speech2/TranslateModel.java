/*
 * Runs text translations through cached ITS instances and reports results and failures to
 * listeners. translateByLanguageName resolves language names to ITS codes, then picks translate or
 * translateOversea by type. translate goes direct when either side is cn and otherwise chains two
 * instances through cn. translateOversea always goes direct on a GTRANS engine. busy and
 * lastRequestTime form a shared gate: an accepted request raises busy, and callbacks or a failed
 * arun lower it. While busy, new requests are refused for ten seconds from the last accepted one.
 */
package app.speech2;

import android.text.TextUtils;

import com.iflytek.sparkchain.core.its.ITS;
import com.iflytek.sparkchain.core.its.TransType;
import com.selviro.ai.data.ErrorMsg;

import java.util.HashMap;

import app.viewmodel.ErrorResultHandler;
import app.viewmodel.ResultDispatcher;
import util.Logger2;
import app.language.LanguageRepository;

/**
 * 翻译功能的数据模型/仓库类。
 * <p>
 * 处理国内和海外翻译请求。
 * 负责管理 SDK 实例 (ITS) 的创建、调用、冷却时间控制以及结果分发。
 */
public final class TranslateModel {
    /** 翻译类型：0 为国内翻译，其他为海外翻译 */
    public final int type;
    /** 忙碌状态标志，防止短时间内重复提交翻译请求 */
    public boolean busy = false;
    /** 上次请求的时间戳，用于实现约 10 秒的冷却机制 */
    public long lastRequestTime;
    /** ITS SDK 实例缓存，使用 Map 存储以复用相同语言类型 (srcLang_dstLang) 的实例 */
    public final HashMap<String, ITS> itsCache;
    /** 错误结果回调处理器 */
    public ErrorResultHandler errorListener;
    /** 翻译结果回调处理器 */
    public ResultDispatcher resultListener;

    public TranslateModel(int type) {
        this.type = type;
        this.busy = false;
        this.itsCache = new HashMap<>();
    }

    /**
     * 执行常规文本翻译请求。
     *
     * @param tag 请求标识符
     * @param srcLanguage 源语言代码
     * @param outLanguage 目标语言代码
     * @param srcText 待翻译的源文本
     * @param resultCallback 结果回调接口
     */
    public void translate(String tag, String srcLanguage, String outLanguage, String srcText, ResultCallback resultCallback) {
        // 文本为空检查
        if (TextUtils.isEmpty(srcText)) {
            // Empty text returns before the gate, so busy, lastRequestTime and errorListener are
            // left untouched.
            Logger2.b("MTModelImplIf", "srcText is null");
            return;
        }
        // 忙碌检查：如果当前正在忙且距离上次请求未满 10 秒，则忽略本次请求
        if (busy && System.currentTimeMillis() - lastRequestTime < 10 * 1000L) {
            // Reached only while busy and within ten seconds of lastRequestTime. For example, with
            // a request accepted at t=0 and still busy, a call at 5000 ms lands here, while one at
            // 12000 ms goes through and restarts the clock.
            Logger2.b("MTModelImplIf", "isTranslate");
            return;
        }
        // 重置忙碌时间
        lastRequestTime = System.currentTimeMillis();

        // 判断是使用单次翻译还是经过中文中转的两级翻译
        if ("cn".equals(srcLanguage) || "cn".equals(outLanguage)) {
            // 一级翻译（源语言 -> 目标语言），如果涉及中文，则直接调用
            busy = true;
            Logger2.a("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
            Logger2.a("MTModelImplIf", "srcText " + srcText);

            var its = getOrCreateIts(srcLanguage, outLanguage);
            // 注册翻译回调一级，最终结果
            its.registerCallbacks(new TranslateCallbacks(this, srcLanguage, outLanguage, resultCallback));
            // tag is passed as the user context and comes back to the callbacks as usrContext.
            int ret = its.arun(srcText, tag);
            Logger2.a("MTModelImplIf", "its.arun ret:" + ret);

            // On a non-zero code, busy is cleared here and errorListener receives an ErrorMsg with
            // code 0 and the return value in its text.
            if (ret != 0) {
                // 调用失败：更新状态并分发错误信息
                busy = false;
                var err = new ErrorMsg("MTModelImplIf", 0, "run error:" + ret);
                if (this.errorListener != null) {
                    this.errorListener.onResult(err);
                }
            }
        } else {
            // 两级翻译：先将源语言翻译为中文
            busy = true;
            Logger2.a("MTModelImplIf", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
            Logger2.a("MTModelImplIf", "srcText " + srcText);

            // Example: "en" to "ja" uses the keys en_cn and cn_ja. its2 is handed to
            // TranslateRetryCallbacks instead of being run here.
            var its1 = getOrCreateIts(srcLanguage, "cn");
            var its2 = getOrCreateIts("cn", outLanguage);

            // 注册一级翻译（源语言 -> 中文）回调，关键：在 onResult 中调用二级翻译
            its1.registerCallbacks(new TranslateRetryCallbacks(this, its2));
            // 注册二级翻译（中文 -> 目标语言）回调，最终结果处理
            its2.registerCallbacks(new TranslateCallbacks(this, srcLanguage, outLanguage, resultCallback));

            // Only the first stage is started by this method; its2 is never run here.
            int ret = its1.arun(srcText, tag);
            Logger2.a("MTModelImplIf", "its.arun ret1:" + ret);
            // The text run error1 marks a failed start of the first stage, as opposed to run error
            // in the direct path.
            if (ret != 0) {
                // 调用失败：更新状态并分发错误信息
                busy = false;
                var err = new ErrorMsg("MTModelImplIf", 0, "run error1:" + ret);
                if (this.errorListener != null) {
                    this.errorListener.onResult(err);
                }
            }
        }

    }

    /**
     * 执行海外翻译请求。
     * <p>该方法绕过了国内的中转逻辑，直接调用特定的翻译引擎（GTRANS）。
     *
     * @param tag 请求标识符
     * @param srcLanguage 源语言代码
     * @param outLanguage 目标语言代码
     * @param srcText 待翻译的源文本
     * @param resultCallback 结果回调接口
     */
    public void translateOversea(String tag, String srcLanguage, String outLanguage, String srcText, ResultCallback resultCallback) {
        // 文本为空检查
        if (TextUtils.isEmpty(srcText)) {
            Logger2.b("MTModelImplIfOversea", "srcText is null");
            return;
        }
        // 忙碌检查：如果当前正在忙且距离上次请求未满 10 秒，则忽略本次请求
        if (busy && System.currentTimeMillis() - lastRequestTime < 10 * 1000L) {
            Logger2.b("MTModelImplIfOversea", "isTranslate");
            return;
        }
        // 重置忙碌时间
        lastRequestTime = System.currentTimeMillis();

        // 使用缓存机制获取或创建 GTRANS 翻译实例
        busy = true;
        Logger2.a("MTModelImplIfOversea", "srcLanguage " + srcLanguage + " outLanguage " + outLanguage);
        Logger2.a("MTModelImplIfOversea", "srcText " + srcText);

        // Keys share itsCache and the srcLang_dstLang format with getOrCreateIts. An instance
        // already cached under the same key is reused, whatever engine it was created with.
        var key = srcLanguage + "_" + outLanguage;
        var its = itsCache.get(key);
        if (its == null) {
            // 针对海外语言创建 GTRANS 实例
            its = new ITS(srcLanguage, outLanguage, TransType.GTRANS);
            itsCache.put(key, its);
            Logger2.a("MTModelImplIfOversea", "Created new ITS for: " + key);
        }
        // 注册海外结果回调
        its.registerCallbacks(new TranslateCallbackOversea(this, srcLanguage, outLanguage, resultCallback));
        // 执行异步翻译
        int ret = its.arun(srcText, tag);
        Logger2.a("MTModelImplIfOversea", "its.arun ret:" + ret);

        // Failure handling matches translate, except that the ErrorMsg carries the overseas tag.
        if (ret != 0) {
            // 调用失败：更新状态并分发错误信息
            busy = false;
            var err = new ErrorMsg("MTModelImplIfOversea", 0, "run error:" + ret);
            if (this.errorListener != null) {
                this.errorListener.onResult(err);
            }
        }
    }

    /**
     * 先将传入的语言解析为 ITS 语言代码，再按翻译类型调用国内或海外翻译。
     */
    public final void translateByLanguageName(String tag, String srcName, String outName, String srcText, ResultCallback resultCallback) {
        // type is final, so a given model always takes the same branch.
        switch (this.type) {
            case 0:
                // Both names are resolved against LanguageRepository.g(). If either lookup gives
                // null, nothing is sent and busy is not touched.
                var srcLanguage = LanguageRepository.b(LanguageRepository.g(), srcName);
                var outLanguage = LanguageRepository.b(LanguageRepository.g(), outName);
                if (srcLanguage != null && outLanguage != null) {
                    this.translate(tag, srcLanguage.getItsLang(), outLanguage.getItsLang(), srcText, resultCallback);
                }
                return;
            default:var srcLanguage1 = LanguageRepository.b(LanguageRepository.g(), srcName);
                var outLanguage1 = LanguageRepository.b(LanguageRepository.g(), outName);
                if (srcLanguage1 != null && outLanguage1 != null) {
                    this.translateOversea(tag, srcLanguage1.getItsLang(), outLanguage1.getItsLang(), srcText, resultCallback);
                }
        }
    }

    /**
     * 获取或创建（默认使用 ITRANS 引擎）语言翻译实例。
     */
    public ITS getOrCreateIts(String srcLanguage, String outLanguage) {
        // For example, en with cn gives the key en_cn. The first call creates an ITRANS instance,
        // and later calls for that pair get the same one.
        var key = srcLanguage + "_" + outLanguage;
        var its = itsCache.get(key);
        if (its == null) {
            // 使用默认的 ITRANS 引擎创建实例
            its = new ITS(srcLanguage, outLanguage, TransType.ITRANS);
            itsCache.put(key, its);
            Logger2.a("MTModelImplIf", "Created new ITS for: " + key);
        }
        return its;
    }



}
