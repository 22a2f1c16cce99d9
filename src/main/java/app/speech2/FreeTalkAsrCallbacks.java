package app.speech2;

import com.iflytek.sparkchain.core.asr.ASR;
import com.iflytek.sparkchain.core.asr.AsrCallbacks;
import com.iflytek.sparkchain.core.asr.Segment;
import com.iflytek.sparkchain.core.asr.Transcription;
import com.selviro.ai.constant.Role;
import com.selviro.ai.data.LanguageListItem;
import com.selviro.ai.data.RTASRData;

import util.JsonUtils;
import util.Logger2;
import app.language.LanguageRepository;

import java.util.HashMap;
import java.util.List;

/**
 * Free-talk recognition callbacks. Each batch of new transcriptions is assigned to one of the two
 * configured languages by majority segment language, shown, and then translated into the other
 * language.
 */
public final class FreeTalkAsrCallbacks implements AsrCallbacks {
    public final String language;
    public final String transLanguage;
    public final SpeechSession owner;

    public FreeTalkAsrCallbacks(SpeechSession session, String aiAsrLang, String aiASRTranslateLang) {
        owner = session;
        language = aiAsrLang;
        transLanguage = aiASRTranslateLang;
    }

    @Override
    public void onResult(ASR.ASRResult s, Object obj) {
        int index;
        String str2;
        int status = s.getStatus();

        Logger2.debug("FreeTalkModelImplIf", "onASRResult begin = " + s.getBegin());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult end = " + s.getEnd());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult status = " + status);
        Logger2.debug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + s.getBestMatchText());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult tag = " + obj);

        // Status 2 ends this round. running is cleared and a new session starts from the owner's
        // stored request, so listening goes on until an error.
        if (status == 2) {
            owner.running = false;

            SpeechSession aiChatSession = owner;
            aiChatSession.startSession(aiChatSession.requestText, aiChatSession.sourceLanguage, aiChatSession.flag, aiChatSession.targetLanguage);
        } else {
            // Each batch gets a new sid from the current time, so two batches in the same
            // millisecond share a sid.
            String sid2 = "FreeTalkModelImplIf" + System.currentTimeMillis();

            StringBuilder sb = new StringBuilder();
            HashMap linkedHashMap = new HashMap();

            int i = 0;
            String str4 = null;

            List<Transcription> list = s.getTranscriptions();
            // resultIndex skips transcriptions already handled in earlier callbacks and moves
            // forward once for each transcription read.
            for (index = owner.resultIndex; index < list.size(); index++) {
                owner.resultIndex++;
                List<Segment> list2 = list.get(index).getSegments();
                for (int i2 = 0; i2 < list2.size(); i2++) {
                    Segment segment = list2.get(i2);
                    String str5 = segment.getText();
                    String lg = segment.getLg();

                    sb.append(str5);

                    // count per language; the most frequent one wins
                    Integer num = (Integer) linkedHashMap.get(lg);
                    // A language's first segment stores 1, and a winner needs a count above
                    // i, which starts at 0. So a language wins from its first segment until
                    // another overtakes it: ["en","zh","zh"] gives zh. On a tie, the language
                    // that reached the count first is kept.
                    Integer valueOf = Integer.valueOf(num == null ? 1 : num.intValue() + 1);
                    linkedHashMap.put(lg, valueOf);
                    if (valueOf.intValue() > i) {
                        i = valueOf.intValue();
                        str4 = lg;
                    }
                }
            }

            if (str4 != null) {
                Logger2.debug("FreeTalkModelImplIf", "onASRResult language = " + language);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + transLanguage);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + str4);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult textSb = " + sb);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtils.mapper.toJson(linkedHashMap));

                String str7 = language;
                str2 = transLanguage;
                LanguageListItem item = LanguageRepository.find(LanguageRepository.getLanguages(), str7);
                LanguageListItem item2 = LanguageRepository.find(LanguageRepository.getLanguages(), str2);

                // The batch is dropped if either configured name is missing from the language
                // list, or if the winning code matches neither language.
                if (item != null && item2 != null) {
                    if (str4.equals(item.getAiAsrLang())) {
                        // Role A marks speech in the first language, translated from str7 to str2.
                        // Role B below is the reverse direction.
                        RTASRData rtasrData = new RTASRData(Role.A.name(), sid2, 2, str7, sb.toString(), 0, str2, "");

                        SpeechSession.notifyResultDirect(owner, rtasrData);

                        TranslateResultHandler callback = new TranslateResultHandler(this, rtasrData, 0);
                        String sb2 = sb.toString();
                        owner.state.translateByLanguageName(sid2, str7, str2, sb2, callback);
                    } else if (str4.equals(item2.getAiAsrLang())) {
                        RTASRData rtasrData2 = new RTASRData(Role.B.name(), sid2, 2, str2, sb.toString(), 0, str7, "");

                        SpeechSession.notifyResultDirect(owner, rtasrData2);

                        TranslateResultHandler callback2 = new TranslateResultHandler(this, rtasrData2, 1);
                        String sb3 = sb.toString();
                        owner.state.translateByLanguageName(sid2, str2, str7, sb3, callback2);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ASR.ASRError asrError, Object obj) {
        Logger2.debug("FreeTalkModelImplIf", "ASR.ASRError error " + asrError.getCode());
        // Any error ends the session with no restart.
        owner.running = false;
        owner.stopSession();
    }

    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onRecordVolume(double d, int i) {
    }
}
