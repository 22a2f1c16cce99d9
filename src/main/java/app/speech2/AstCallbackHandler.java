/*
 * Receives AST engine events for one AstSpeechModel and turns them into RTASRData updates.
 * Recognition results are pushed to the model as they arrive; a final one gets a fresh UUID and
 * becomes the model's lastData, which later translation results fill in and push again. When
 * encoding is on, TTS audio is written to the model's sessionTracker in pieces. An end flag or an
 * error clears the model's recording state.
 */
package app.speech2;

import com.iflytek.sparkchain.core.ast.AST;
import com.iflytek.sparkchain.core.ast.ASTCallbacks;
import com.selviro.ai.data.ErrorMsg;
import com.selviro.ai.data.RTASRData;
import app.dispatch4.StopCallback;
import app.util.StringUtils;
import util.Logger2;

import java.util.UUID;

/**
 * AST 引擎 事件回调
 */
public final class AstCallbackHandler implements ASTCallbacks {
    public final AstSpeechModel owner;
    public final String sessionId;
    public final String lang;
    public final String transLang;

    /**
     * The values are fixed per session: sessionId becomes each result's sid, and lang and
     * transLang become the source and target language fields.
     */
    public AstCallbackHandler(AstSpeechModel owner, String sessionId, String lang, String transLang) {
        this.owner = owner;
        this.sessionId = sessionId;
        this.lang = lang;
        this.transLang = transLang;
    }

    public final void onError(AST.ASTError error, Object userTag) {
        Logger2.info("RTASRModelImplAST", "errorcode: " + error.getCode());
        Logger2.info("RTASRModelImplAST", "errordesc: " + error.getDesc());
        Logger2.info("RTASRModelImplAST", "errortag: " + (String) userTag);
        // Recording is cleared before the code is checked, so even the ignored 37010 case stops
        // it.
        owner.recording = false;
        // A code that is not numeric leaves code at 0, and that error is still reported with code
        // 0.
        int code = 0;
        try {
            code = Integer.parseInt(error.getCode());
        } catch (NumberFormatException e) {
            Logger2.error("RTASRModelImplAST", "errorcode: " + error.getCode());
        }
        if (code == 37010) {return;}
        ErrorMsg msg = new ErrorMsg("RTASRModelImplAST", code, error.getDesc());
        if (owner.errorListener != null) {
            owner.errorListener.onResult(msg);
        }
    }

    public final void onResult(AST.ASTResult result, Object tag) {
        String resType = result.getResType();
        String sid = sessionId;
        
        Logger2.info("RTASRModelImplAST", "-----------------------------------");
        Logger2.info("RTASRModelImplAST", "resType: " + resType);
        Logger2.info("RTASRModelImplAST", "isEnd: " + result.getIsEnd());
        Logger2.info("RTASRModelImplAST", "sid: " + sid);
        Logger2.info("RTASRModelImplAST", "tag: " + tag);
        
        if ("asr".equals(resType)) {
            String pid = (String) tag;
            AstSpeechModel model = owner;
            String l1 = lang;
            String l2 = transLang;
            int status = result.getStatus();
            String data = result.getData();
            Logger2.info("RTASRModelImplAST", "asr status: " + status);
            Logger2.info("RTASRModelImplAST", "asr data: " + data);
            
            // The tag becomes the pid for partial results; for status 2 it is swapped for a random
            // UUID, so the later translation updates that record alone.
            RTASRData rd = new RTASRData(pid, sid, status, l1, data, 0, l2, "");
            if (status == 2) {
                rd.setPid(UUID.randomUUID().toString());
                model.lastData = rd;
            }
            
            model.notifyResult(rd);
            
            // With lang cn_cantonese and transLang en, cond is false and one side is Cantonese, so
            // a final, cleaned, non-blank text goes to translateByLanguageName; the pair cn and
            // cn_cantonese, in either order, skips that step.
            boolean cond = ("cn".equals(l1) && "cn_cantonese".equals(l2)) 
                || ("cn".equals(l2) && "cn_cantonese".equals(l1));
            
            if (!cond && ("cn_cantonese".equals(l1) || "cn_cantonese".equals(l2))) {
                if (rd.getDataState() == 2) {
                    String text = StringUtils.cleanText(rd.getData());
                    if (!StringUtils.isBlank(text)) {
                        model.sessionState.translateByLanguageName(sid, l1, l2, text, 
                            new StopCallback(model, 7, rd));
                    }
                }
            }
        } else if ("trans".equals(resType)) {
            AstSpeechModel model = owner;
            AST.ASTTransResult tr = result.getTransResult();
            if (tr != null) {
                String src = tr.getSrc();
                String dst = tr.getDst();
                String from = tr.getFrom();
                String to = tr.getTo();
                int type = tr.getType();
                boolean end = tr.isEnd();
                
                Logger2.info("RTASRModelImplAST", "trans src: " + src);
                Logger2.info("RTASRModelImplAST", "trans dst: " + dst);
                Logger2.info("RTASRModelImplAST", "trans from: " + from);
                Logger2.info("RTASRModelImplAST", "trans to: " + to);
                Logger2.info("RTASRModelImplAST", "trans type: " + type);
                Logger2.info("RTASRModelImplAST", "trans end: " + end);
                
                // A translation is applied only to the last final recognition result and is
                // dropped if there is none yet; that record is changed in place and notified
                // again.
                if (model.lastData != null) {
                    model.lastData.setDataState(0);
                    model.lastData.setTranState(2);
                    model.lastData.setTransData(dst);
                    model.notifyResult(model.lastData);
                }
            }
        } else if ("tts".equals(resType)) {
            AstSpeechModel model = owner;
            AST.ASTTtsResult tts = result.getTtsResult();
            if (tts != null) {
                int status = tts.getStatus();
                byte[] audio = tts.getAudio();
                int audioLen = tts.getLen();
                
                Logger2.info("RTASRModelImplAST", "tts status: " + status);
                Logger2.info("RTASRModelImplAST", "tts audio len: " + audioLen);
                
                if (model.encodeEnabled) {
                    // Split the audio into chunks no larger than the writer's chunk size
                    final int totalLength = audio.length;
                    int chunkSize = model.sessionTracker.chunkSize;
                    // The split uses audio.length, not the reported len. For 1000 bytes with
                    // chunkSize 300: stepSize 300, chunkCount 4, offsets 0, 300, 600 and 900, last
                    // length 100. A chunkSize at or above the length gives one chunk; empty audio
                    // or chunkSize 0 writes nothing.
                    final int stepSize = Math.min(chunkSize, totalLength);
                    final int chunkCount = (stepSize == 0) ? 0 : 
                        (totalLength % stepSize == 0 ? totalLength / stepSize : 
                            totalLength / stepSize + 1);
                    
                    for (int idx = 0; idx < chunkCount; idx++) {
                        int off = idx * stepSize;
                        int len = (idx == chunkCount - 1) ? 
                            (totalLength - stepSize * (chunkCount - 1)) : stepSize;
                        model.sessionTracker.write(off, len, audio);
                    }
                }
                
                if (status == 3) {
                    Logger2.info("RTASRModelImplAST", "TTS synthesis completed");
                }
            }
        }
        
        // Runs for every result type, so any result with isEnd 1 clears the recording flag.
        if (result.getIsEnd() == 1) {
            owner.recording = false;
        }
    }
}
