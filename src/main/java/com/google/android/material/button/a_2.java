package com.google.android.material.button;

/** R8-merged app interface (no material API): speech-detection events of a recogniser. */
public interface a_2 {
    void onSpeechBegin();

    void onSpeechEnd();

    void onVolumeChanged(double volume);
}
