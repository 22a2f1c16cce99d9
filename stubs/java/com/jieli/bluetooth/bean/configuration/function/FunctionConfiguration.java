// Stand-in for the Jieli SDK class com.jieli.bluetooth.bean.configuration.function.FunctionConfiguration: only the members the app calls.
package com.jieli.bluetooth.bean.configuration.function;

import com.jieli.bluetooth.bean.base.LtvData;

import java.util.Arrays;

public class FunctionConfiguration {
    private AuracastFunction auracastFunction;
    private TwsFunction twsFunction;
    private TranslationFunction translationFunction;

    public AuracastFunction getAuracastFunction() { return auracastFunction; }
    public TwsFunction getTwsFunction() { return twsFunction; }
    public TranslationFunction getTranslationFunction() { return translationFunction; }

    /** Reads the function items one after another; each class takes only its own type. */
    public int parseData(byte[] data) {
        if (data == null) return 0;
        int offset = 0;
        while (offset < data.length) {
            byte[] rest = Arrays.copyOfRange(data, offset, data.length);
            AuracastFunction auracast = new AuracastFunction();
            TwsFunction tws = new TwsFunction();
            TranslationFunction translation = new TranslationFunction();
            int used;
            if ((used = auracast.parseData(rest)) > 0) auracastFunction = auracast;
            else if ((used = tws.parseData(rest)) > 0) twsFunction = tws;
            else if ((used = translation.parseData(rest)) > 0) translationFunction = translation;
            else {
                LtvData skip = new LtvData();
                used = skip.parseData(rest);
                if (used <= 0) break;
            }
            offset += used;
        }
        return offset;
    }
}
