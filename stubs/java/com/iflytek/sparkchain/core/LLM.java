// Stand-in for the iFlytek SparkChain SDK (not served). The cloud model cannot be reached here, so
// a request is accepted and then answered through the SDK's own error path (onLLMError) on a worker
// thread; the session keeps its history and state as the app drives it.
package com.iflytek.sparkchain.core;

import java.util.ArrayList;
import java.util.List;

public class LLM {
    public static final int ERROR_UNAVAILABLE = 18000;
    public final String kind;
    public final LLMConfig config;
    public final Memory memory;
    public final List<String> history = new ArrayList<>();
    private LLMCallbacks callbacks;
    private volatile boolean running;
    private int seq;

    LLM(String kind, LLMConfig config, Memory memory) {
        this.kind = kind;
        this.config = config;
        this.memory = memory;
    }

    public void registerLLMCallbacks(LLMCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    public int arun(String question, Object usrContext) {
        return arun(question, null, usrContext);
    }

    public synchronized int arun(String question, byte[] image, Object usrContext) {
        if (question == null || question.isEmpty()) {
            return 18001;
        }
        if (running) {
            return 18002;
        }
        running = true;
        history.add(question);
        final String sid = kind + "-" + (++seq);
        new Thread(() -> {
            running = false;
            LLMCallbacks cb = callbacks;
            if (cb != null) {
                cb.onLLMError(new LLMError(ERROR_UNAVAILABLE, "SparkChain LLM service not available", sid), usrContext);
            }
        }, "sparkchain-llm").start();
        return 0;
    }

    public void stop() {
        running = false;
    }

    public void clearHistory() {
        history.clear();
    }
}
