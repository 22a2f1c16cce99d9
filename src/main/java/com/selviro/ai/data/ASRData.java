package com.selviro.ai.data;

/** One speech recognition result: its state (2 = the sentence is final) and its text. */
public class ASRData {

    private final int state;
    private final String text;

    public ASRData(int state, String text) {
        this.state = state;
        this.text = text;
    }

    public int getState() {
        return state;
    }

    public String getText() {
        return text;
    }

    @Override
    public String toString() {
        return "ASRData{state=" + state + ", text=" + text + '}';
    }
}
