// Stand-in for the iFlytek SparkChain SDK (not served): creates the LLM sessions.
package com.iflytek.sparkchain.core;

public class LLMFactory {
    public static LLM textGeneration(LLMConfig config, Memory memory) {
        return new LLM("text", config, memory);
    }

    public static LLM imageGeneration(int width, int height) {
        LLM llm = new LLM("image_generation", null, null);
        llm.width = width;
        llm.height = height;
        return llm;
    }

    public static LLM imageUnderstanding(LLMConfig config, Memory memory) {
        return new LLM("image_understanding", config, memory);
    }
}
