// Stand-in for the iFlytek SparkChain SDK (not served): the speech-synthesis callbacks the app implements.
package com.iflytek.sparkchain.core.tts;

public interface TTSCallbacks {
    void onResult(TTS.TTSResult result, Object usrTag);

    void onError(TTS.TTSError error, Object usrTag);
}
