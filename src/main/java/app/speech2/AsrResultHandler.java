/*
 * Receives SparkChain ASR callbacks for a SpeechSession and turns each batch of new transcriptions
 * into a speaker-tagged record. onResult reads only transcriptions past the session's resultIndex,
 * joins their segment texts, and picks the language code seen in the most segments. That code
 * decides whether the text came from side A (language) or side B (tranLanguage). The record goes
 * to the session's source listener at once and is then passed to the session's TranslateModel for
 * translation into the other language. An error stops the session, and a final status restarts it
 * with the arguments stored on the session.
 */
package app.speech2;

import util.JsonUtils;
import util.Logger2;
import app.language.LanguageRepository;
import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import java.util.HashMap;
import java.util.List;

/**
 * 语音识别结果处理类
 * 处理来自讯飞ASR（自动语音识别）服务的回调，包括语音识别结果、错误和状态变更。
 * 负责处理语音转文本转换并将结果分发到相应的组件。
 */
public final class AsrResultHandler implements AsrCallbacks {
    /**
     * Session whose running flag, resultIndex, stored start arguments and listeners this handler
     * reads and changes.
     */
    public final SpeechSession model;
    public final String language;
    public final String tranLanguage;

    /**
     * 构造函数，初始化ASR回调处理器
     * @param model 所属的语音会话对象
     * @param language 源语言
     * @param tranLanguage 目标语言
     */
    public AsrResultHandler(SpeechSession model, String language, String tranLanguage) {
        this.model = model;
        this.language = language;
        this.tranLanguage = tranLanguage;
    }

    /**
     * 语音识别错误回调
     * 当识别过程中发生错误时被调用
     * @param error 错误对象，包含错误代码和描述
     * @param usrTag 用户自定义标签
     */
    @Override
    public void onError(ASR.ASRError error, Object usrTag) {
        // Clearing running before stopSession lets a later startSession pass its !running check.
        Logger2.info("FreeTalkModelImplIf", "ASR.ASRError error " + error.getCode());
        // 标记语音识别已结束并停止语音会话
        model.running = false;
        model.stopSession();
    }

    /**
     * 语音识别结束回调
     * 当检测到语音输入结束时被调用
     */
    @Override
    public void onEndOfSpeech() {
    }

    /**
     * 语音记录音量回调
     * 报告当前录音的音量水平
     * @param volume 音量值
     * @param times SDK回传的附加值
     */
    @Override
    public void onRecordVolume(double volume, int times) {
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
     * 处理语音识别的中间结果和最终结果
     * @param result 语音识别结果对象
     * @param usrTag 用户自定义标签
     */
    @Override
    public void onResult(ASR.ASRResult result, Object usrTag) {
        // 获取识别结果的状态
        int asrStatus = result.getStatus();
        Logger2.info("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        Logger2.info("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        Logger2.info("FreeTalkModelImplIf", "onASRResult status = " + asrStatus);
        Logger2.info("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        Logger2.info("FreeTalkModelImplIf", "onASRResult tag = " + usrTag);
        // 处理语音识别结束情况
        if (asrStatus == 2) {
            // 重置ASR状态并重新启动会话
            model.running = false;
            model.startSession(model.requestText, model.sourceLanguage, model.flag, model.targetLanguage);
            return;
        }
        // 生成请求ID
        String requestId = "FreeTalkModelImplIf" + System.currentTimeMillis();
        StringBuilder textSb = new StringBuilder();
        // 记录不同语言的词频统计
        HashMap<String, Integer> lgCountMap = new HashMap<>();
        List<Transcription> transcriptions = result.getTranscriptions();
        String resultTextLang = null;
        final int size = transcriptions.size();
        int maxCount = 0;
        // 遍历尚未处理的转录结果
        for (int i = model.resultIndex; i < size; i++) {
            model.resultIndex += 1;
            Transcription transcription = transcriptions.get(i);
            List<Segment> segments = transcription.getSegments();
            for (int j = 0; j < segments.size(); j++) {
                Segment segment = segments.get(j);
                String text = segment.getText();
                String lg = segment.getLg();
                textSb.append(text);
                // 统计语言使用情况
                Integer lgCount = lgCountMap.get(lg);
                // A language's first segment stores 1, and the test below is a strict >
                // against a start of 0. So a language with a single segment can be picked.
                lgCount = lgCount == null ? 1 : (lgCount + 1);
                lgCountMap.put(lg, lgCount);
                // 记录词频最高的语言
                if (lgCount > maxCount) {
                    maxCount = lgCount;
                    resultTextLang = lg;
                }
            }
        }
        // 如果检测到语言，则进行处理
        if (resultTextLang != null) {
            Logger2.info("FreeTalkModelImplIf", "onASRResult language = " + language);
            Logger2.info("FreeTalkModelImplIf", "onASRResult tranLanguage = " + tranLanguage);
            Logger2.info("FreeTalkModelImplIf", "onASRResult resultTextLang = " + resultTextLang);
            Logger2.info("FreeTalkModelImplIf", "onASRResult textSb = " + textSb);
            Logger2.info("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtils.gson.toJson(lgCountMap));
            // 获取语言信息
            String leftLanguageName = language;
            // Both names must resolve to list entries; if either lookup gives null, nothing is
            // sent.
            LanguageListItem leftLanguage = LanguageRepository.findLanguage(LanguageRepository.getLanguages(), leftLanguageName);
            String rightLanguageName = tranLanguage;
            LanguageListItem rightLanguage = LanguageRepository.findLanguage(LanguageRepository.getLanguages(), rightLanguageName);
            // 根据识别出的语言，确定说话人角色并进行翻译
            if (leftLanguage != null && rightLanguage != null) {
                // When the winning code matches neither side the text is dropped; when both sides
                // share a code, side A is chosen.
                if (resultTextLang.equals(leftLanguage.getAiAsrLang())) {
                    // A角色说话
                    RTASRData data = new RTASRData(Role.A.name(), requestId, 2, language, textSb.toString(), 0, tranLanguage, "");
                    SpeechSession.notifyResult(model, data);
                    // 执行翻译
                    model.state.translateByLanguageName(requestId, language, tranLanguage, textSb.toString(), new TranslateResultCallback(this, data, 0));
                } else if (resultTextLang.equals(rightLanguage.getAiAsrLang())) {
                    // B角色说话
                    RTASRData data = new RTASRData(Role.B.name(), requestId, 2, tranLanguage, textSb.toString(), 0, language, "");
                    SpeechSession.notifyResult(model, data);
                    // 执行翻译
                    model.state.translateByLanguageName(requestId, tranLanguage, language, textSb.toString(), new TranslateResultCallback(this, data, 1));
                }
            }
        }
    }
}
