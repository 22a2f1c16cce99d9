/*
 * Handles SparkChain real-time transcription callbacks for an RtasrModelImpl and turns each result
 * into an RTASRData record that holds the recognized text and its translation state. A final
 * recognition gets a fresh random pid and is kept as the owner's lastData. A final translation
 * takes that pid, so a sentence and its translation share one id. Every record goes out through
 * RtasrModelImpl.notifyResult. For pairs that include cn_cantonese, except cn with cn_cantonese,
 * final text is also sent through the owner's translator.
 */
package app.speech2;

import util.Logger2;
import app.dispatch4.StopCallback;
import app.util.StringUtils;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.iflytek.sparkchain.core.rtasr.RTASRCallbacks;
import com.selviro.ai.data.RTASRData;

import java.util.UUID;

/**
 * RTASR结果处理类
 * 处理来自讯飞RTASR（实时语音转写）服务的回调，包括语音识别和翻译结果。
 * 负责处理识别结果并触发翻译功能。
 */
public final class RtAsrCallbackHandler implements RTASRCallbacks {
    public final RtasrModelImpl owner;
    public final String language;
    public final String tranLanguage;
    /**
     * Request tag used for the extra translation call; the records themselves carry usrTag
     * instead.
     */
    public final String tag;

    /**
     * 构造函数
     * @param model RTASR模型实现实例
     * @param language 源语言
     * @param tranLanguage 目标语言
     * @param tag 用户自定义标签
     */
    public RtAsrCallbackHandler(RtasrModelImpl model, String language, String tranLanguage, String tag) {
        this.owner = model;
        this.language = language;
        this.tranLanguage = tranLanguage;
        this.tag = tag;
    }

    /**
     * 语音识别错误回调
     * 当识别过程中发生错误时被调用
     * @param error RTASR错误对象，包含错误代码和描述
     * @param usrTag 用户自定义标签
     */
    @Override
    public void onError(RTASR.RtAsrError error, Object usrTag) {
        Logger2.info("RTASRModelImplIf", "errorcode:" + error.getCode());
        Logger2.info("RTASRModelImplIf", "errortag:" + (String) usrTag);
        // 语音识别结束，重置ASR状态
        owner.running = false;
    }

    /**
     * 语音识别结束回调
     * 当检测到语音输入结束时被调用
     */
    @Override
    public void onEndOfSpeech() {
    }

    /**
     * 语音识别开始回调
     * 当语音识别开始时被调用
     */
    @Override
    public void onBeginOfSpeech() {
    }

    /**
     * 语音识别结果回调
     * 处理语音识别和翻译的中间结果和最终结果
     * @param result RTASR结果对象，包含识别文本、来源语言等信息
     * @param usrTag 用户自定义标签
     */
    @Override
    public void onResult(RTASR.RtAsrResult result, Object usrTag) {
        String sid = result.getSid();
        // 记录详细日志
        Logger2.info("RTASRModelImplIf", "-----------------------------------");
        Logger2.info("RTASRModelImplIf", "data:" + result.getData());
        Logger2.info("RTASRModelImplIf", "RawResult:" + result.getRawResult());
        Logger2.info("RTASRModelImplIf", "data status:" + result.getStatus());
        Logger2.info("RTASRModelImplIf", "src:" + result.getTransResult().getSrc());
        Logger2.info("RTASRModelImplIf", "dst:" + result.getTransResult().getDst());
        Logger2.info("RTASRModelImplIf", "transstatus:" + result.getTransResult().getStatus());
        Logger2.info("RTASRModelImplIf", "sid:" + sid);
        Logger2.info("RTASRModelImplIf", "tag:" + usrTag);
        Logger2.info("RTASRModelImplIf", "-----------------------------------");
        // 获取识别状态
        int status = result.getStatus();
        // getTransResult() is read several times here and must be non-null for every result.
        int transStatus = result.getTransResult().getStatus();
        // 创建RTASR数据对象
        RTASRData data = new RTASRData((String) usrTag, sid, status, language,
                result.getData(), transStatus, tranLanguage, result.getTransResult().getDst());
        // 生成唯一pid用于关联同一句话的不同处理阶段
        if (status == 2) {
            data.setPid(UUID.randomUUID().toString());
            owner.lastData = data;
        }
        // 关联翻译结果与原始识别结果
        if (transStatus == 2) {
            RTASRData lastData = owner.lastData;
            if (lastData != null) {
                String uuid = lastData.getPid();
                data.setPid(uuid);
            }
        }
        // 通知监听器处理结果
        RtasrModelImpl.notifyResult(owner, data);
        // Both orders of the cn and cn_cantonese pair take the first branch and get no extra
        // translation; only other pairs with cn_cantonese on either side reach the second.
        if (("cn".equals(language) && "cn_cantonese".equals(tranLanguage))
                || ("cn".equals(tranLanguage) && "cn_cantonese".equals(language))) {
            // 中文与粤语互译时不做额外处理
        } else if ("cn_cantonese".equals(language) || "cn_cantonese".equals(tranLanguage)) {
            // 涉及粤语的翻译需要额外处理
            if (data.getDataState() == 2) {
                String cleaned = StringUtils.clean(data.getData());
                if (!StringUtils.isEmpty(cleaned)) {
                    owner.translator.translateByLanguageName(tag, language, tranLanguage, cleaned, new StopCallback(this, 8, data));
                }
            }
        }
    }
}
