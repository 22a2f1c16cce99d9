/*
 * Builds and starts a speech engine for a SpeechModel: mode 0 configures an AST client on an
 * AstSpeechModel, any other mode an RTASR client on an RtasrModelImpl. Keys come from Key
 * according to the configured domesticServer flag. After a successful start it installs the audio
 * callback, stamps the start time, starts the model's timer and starts capture; a non-zero start
 * result clears the model's running flag and reports an error with code 0.
 */
package app.speech2;

import com.iflytek.sparkchain.core.asr.RegionType;
import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.rtasr.RTASR;
import com.qualcomm.qti.gaiaclient.core.gaia.qtil.plugins.v3.a_2;
import com.selviro.ai.constant.Key;
import com.selviro.ai.data.ErrorMsg;
import app.dispatch3.TaggedHandler;
import app.language.LanguageRepository;
import app.speech.ConfigHolder;
import app.util.StringUtils;
import app.listener.ActivationListener;
import util.Logger2;

public final class ModelStartTask implements Runnable {
    public final int mode;
    public final SpeechModel model;
    public final String lang;
    public final String transLang;
    public final String transTarget;
    public final boolean enableTranslate;

    /**
     * The model must be an AstSpeechModel for mode 0 and an RtasrModelImpl otherwise, or the cast
     * in run fails.
     */
    public ModelStartTask(SpeechModel model, String lang, String transLang, String transTarget, boolean enableTranslate, int mode) {
        this.mode = mode;
        this.model = model;
        this.lang = lang;
        this.transLang = transLang;
        this.transTarget = transTarget;
        this.enableTranslate = enableTranslate;
    }

    public final void run() {
        switch (mode) {
            case 0: {
                AstSpeechModel self = (AstSpeechModel) model;
                // lang becomes the callback's sessionId and the last start argument, transLang the
                // recognition language, and transTarget the translation and TTS target.
                String targetId = lang;
                String lg = transLang;
                String transId = transTarget;
                boolean flag = enableTranslate;
                self.astClient = new AST(RegionType.SG_TYPE);
                String appId = Key.getASTAppId(ConfigHolder.config.domesticServer);
                String key = Key.getASTAccessKey(ConfigHolder.config.domesticServer);
                String secret = Key.getASTAccessSecret(ConfigHolder.config.domesticServer);
                self.astClient.setParams("ast_appid", appId);
                self.astClient.setParams("ast_apikey", key);
                self.astClient.setParams("ast_apisecret", secret);
                AstCallbackHandler ast4callback = new AstCallbackHandler(self, targetId, lg, transId);
                self.astClient.registerCallbacks(ast4callback);
                // Translation is configured only when enabled and the target is not blank.
                if (flag && !StringUtils.isBlank(transId)) {
                    self.astClient.setParams("target_lang", transId);
                    self.astClient.setParams("trans_type", "normal");
                }

                // TTS also needs audioEnabled; the speaker map is the target code, a hyphen, then
                // the speaker name for that code.
                if (self.audioEnabled && flag && !StringUtils.isBlank(transId)) {
                    self.astClient.setParams("use_tts", "true");
                    self.astClient.setParams("tts_target_lang", transId);
                    self.astClient.setParams("tts_speed", ConfigHolder.config.ttsVoiceSpeed);
                    String speaker = transId + "-" + LanguageRepository.getSpeakerName(transId);
                    self.astClient.setParams("tts_speaker_map", speaker);
                    Logger2.info("RTASRModelImplAST", "tts_speaker_map = " + speaker);
                }

                self.astClient.setParams("eng_vad_mdn", 2);
                Logger2.debug("RTASRModelImplAST", "lang = " + lg + " tranLanguage = " + transId + " enableTTS = " + self.audioEnabled);
                int ret = self.astClient.start(lg, "opus-wb", 16000, targetId);
                a_2.q(ret, "mAST.start ret: ", "RTASRModelImplAST");
                if (ret == 0) {
                    self.recorder.callback = new ActivationListener(10, self);
                    // startTime is stamped before startTimer, so the first tick measures from this
                    // moment.
                    self.startTime = System.currentTimeMillis();
                    self.startTimer();
                    self.recorder.start();
                } else {
                    // This path reports to errorListener; the RTASR path below reports to
                    // stateListener.
                    self.recording = false;
                    String msg = a_2.j(ret, "run error: ");
                    ErrorMsg errMsg = new ErrorMsg("RTASRModelImplAST", 0, msg);
                    if (self.errorListener != null) {
                        self.errorListener.onResult(errMsg);
                    }
                }

                break;
            }
            default: {
                RtasrModelImpl self = (RtasrModelImpl) model;
                // Here lang is the RTASR language and the callback's sessionId, transLang the
                // target language, and transTarget the start argument.
                String targetId = lang;
                String lg = transLang;
                String transId = transTarget;
                boolean flag = enableTranslate;
                final String key = Key.getIflyRtasrKey(ConfigHolder.config.domesticServer);
                self.rtasr = new RTASR(key);
                RtAsrCallbackHandler rtasr4callback = new RtAsrCallbackHandler(self, targetId, lg, transId);
                self.rtasr.registerCallbacks(rtasr4callback);
                self.rtasr.lang(targetId);
                self.rtasr.transType("normal");
                self.rtasr.vadMdn(2);
                // Unlike the AST path, translation here depends only on the flag, with no blank
                // check on the target.
                if (flag) {
                    self.rtasr.transStrategy(2);
                    self.rtasr.targetLang(lg);
                }

                Logger2.debug("RTASRModelImplIf", "lang = " + targetId + " tranLanguage = " + lg);
                int ret = self.rtasr.start(transId);
                a_2.q(ret, "mRTASR.start ret:", "RTASRModelImplIf");
                if (ret == 0) {
                    // The output stream is opened before the handler is installed and capture
                    // starts.
                    TaggedHandler handler = new TaggedHandler(19, self);
                    handler.initPcmOutputStream();
                    self.translateState.callback = handler;
                    // lastTickTime is set before startTimer, as startTime is in the AST path.
                    self.lastTickTime = System.currentTimeMillis();
                    self.startTimer();
                    self.translateState.start();
                } else {
                    self.running = false;
                    String msg = a_2.j(ret, "run error:");
                    ErrorMsg errMsg = new ErrorMsg("RTASRModelImplIf", 0, msg);
                    if (self.stateListener != null) {
                        self.stateListener.onResult(errMsg);
                    }
                }

                break;
            }
        }

    }
}
