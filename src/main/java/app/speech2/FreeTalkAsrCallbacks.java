/*
 * Turns streaming speech-recognition results into two-way translation records for a SpeechSession.
 * Each non-final result collects only the transcriptions not yet seen, joins their segment text,
 * and picks the language code that occurs in the most segments. That code is matched against the
 * recognition codes of the two configured languages to decide the direction. The untranslated
 * record is then sent to the session at once, and a translation request follows. A final result
 * restarts the session with its saved settings, while an error stops it.
 */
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

public final class FreeTalkAsrCallbacks implements AsrCallbacks {
    /**
     * Language names, not recognition codes; both are looked up in the language list on every
     * result.
     */
    public final String language;
    public final String transLanguage;
    public final SpeechSession owner;

    public FreeTalkAsrCallbacks(SpeechSession session, String aiAsrLang, String aiASRTranslateLang) {
        owner = session;
        language = aiAsrLang;
        transLanguage = aiASRTranslateLang;
    }

    @Override
    public void onResult(ASR.ASRResult result, Object usrTag) {
        int index;
        String transLanguageName;
        int status = result.getStatus();

        Logger2.debug("FreeTalkModelImplIf", "onASRResult begin = " + result.getBegin());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult end = " + result.getEnd());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult status = " + status);
        Logger2.debug("FreeTalkModelImplIf", "onASRResult bestMatchText = " + result.getBestMatchText());
        Logger2.debug("FreeTalkModelImplIf", "onASRResult tag = " + usrTag);

        // Status 2 ends this round: running is cleared and a new session is started with the
        // request text, languages and flag saved on the owner.
        if (status == 2) {
            owner.running = false;

            owner.startSession(owner.requestText, owner.sourceLanguage, owner.flag, owner.targetLanguage);
        } else {
            String requestId = "FreeTalkModelImplIf" + System.currentTimeMillis();

            StringBuilder text = new StringBuilder();
            HashMap countByLanguage = new HashMap();

            int maxCount = 0;
            String topLanguage = null;

            List<Transcription> transcriptions = result.getTranscriptions();
            // owner.resultIndex carries across callbacks, so only new transcriptions are read:
            // with index 2 and five transcriptions, entries 2, 3 and 4 are read and the index ends
            // at 5.
            for (index = owner.resultIndex; index < transcriptions.size(); index++) {
                owner.resultIndex++;
                List<Segment> segments = transcriptions.get(index).getSegments();
                for (int j = 0; j < segments.size(); j++) {
                    Segment segment = segments.get(j);
                    String segmentText = segment.getText();
                    String lg = segment.getLg();

                    text.append(segmentText);

                    // count per language; the most frequent one wins
                    Integer previous = (Integer) countByLanguage.get(lg);
                    // A language's first segment stores 1, and a winner needs a count above
                    // maxCount, which starts at 0. So a language wins from its first segment until
                    // another overtakes it: ["en","zh","zh"] gives zh. On a tie, the language
                    // that reached the count first is kept.
                    Integer count = Integer.valueOf(previous == null ? 1 : previous.intValue() + 1);
                    countByLanguage.put(lg, count);
                    if (count.intValue() > maxCount) {
                        maxCount = count.intValue();
                        topLanguage = lg;
                    }
                }
            }

            // No new segments leave topLanguage null, and then nothing is sent.
            if (topLanguage != null) {
                Logger2.debug("FreeTalkModelImplIf", "onASRResult language = " + language);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult tranLanguage = " + transLanguage);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult resultTextLang = " + topLanguage);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult textSb = " + text);
                Logger2.debug("FreeTalkModelImplIf", "onASRResult lgCountMap = " + JsonUtils.mapper.toJson(countByLanguage));

                String languageName = language;
                transLanguageName = transLanguage;
                LanguageListItem leftLanguage = LanguageRepository.find(LanguageRepository.getLanguages(), languageName);
                LanguageListItem rightLanguage = LanguageRepository.find(LanguageRepository.getLanguages(), transLanguageName);

                // If either name is missing from the list, or the winning code matches neither
                // language, the result is dropped.
                if (leftLanguage != null && rightLanguage != null) {
                    if (topLanguage.equals(leftLanguage.getAiAsrLang())) {
                        // Role A marks speech in the first language, translated from languageName to transLanguageName.
                        // Role B below is the reverse direction.
                        RTASRData rtasrData = new RTASRData(Role.A.name(), requestId, 2, languageName, text.toString(), 0, transLanguageName, "");

                        // Sent before translating so the recognised text reaches the session
                        // without waiting for the translation.
                        SpeechSession.notifyResultDirect(owner, rtasrData);

                        // The handler is built with this record and 0; the reverse direction
                        // passes 1.
                        TranslateResultHandler callback = new TranslateResultHandler(this, rtasrData, 0);
                        owner.state.translateByLanguageName(requestId, languageName, transLanguageName, text.toString(), callback);
                    } else if (topLanguage.equals(rightLanguage.getAiAsrLang())) {
                        RTASRData rtasrData = new RTASRData(Role.B.name(), requestId, 2, transLanguageName, text.toString(), 0, languageName, "");

                        SpeechSession.notifyResultDirect(owner, rtasrData);

                        TranslateResultHandler callback = new TranslateResultHandler(this, rtasrData, 1);
                        owner.state.translateByLanguageName(requestId, transLanguageName, languageName, text.toString(), callback);
                    }
                }
            }
        }
    }

    @Override
    public void onError(ASR.ASRError asrError, Object usrTag) {
        Logger2.debug("FreeTalkModelImplIf", "ASR.ASRError error " + asrError.getCode());
        // An error clears running and stops the session without restarting, unlike status 2.
        owner.running = false;
        owner.stopSession();
    }

    /**
     * Speech boundary and volume events are ignored.
     */
    @Override
    public void onBeginOfSpeech() {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onRecordVolume(double volume, int times) {
    }
}
