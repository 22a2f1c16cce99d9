package app.speech2;

import com.selviro.ai.data.ASRData;

/** Receives each dictation result of an AsrSession. */
public interface AsrDataListener {
    void onAsrData(ASRData data);
}
