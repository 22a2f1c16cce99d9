// Stand-in for the iFlytek SparkChain SDK (not served): online speech synthesis with its voice settings.
package com.iflytek.sparkchain.core.tts;

public class OnlineTTS extends TTS {
    public String aue;
    public String auf;
    public int speed = 50;
    public int pitch = 50;
    public int bgs;

    public OnlineTTS(String voice) {
        super(voice);
    }

    public void aue(String aue) { this.aue = aue; }

    public void auf(String auf) { this.auf = auf; }

    public void speed(int speed) { this.speed = speed; }

    public void pitch(int pitch) { this.pitch = pitch; }

    public void bgs(int bgs) { this.bgs = bgs; }
}
