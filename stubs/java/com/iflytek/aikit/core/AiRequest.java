// Stand-in for the iFlytek AIKit SDK (not served): the inputs and parameters of one ability call.
package com.iflytek.aikit.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects params, payloads and customText entries through Builder; build hands the builder's own
 * collections to the request, and AiHelper.loadData reads each text entry as {key, path, index}.
 */
public class AiRequest {
    public final Map<String, Object> params;
    public final List<Object> payloads;
    /** customText entries: key, path, index. */
    public final List<Object[]> texts;

    AiRequest(Builder builder) {
        this.params = builder.params;
        this.payloads = builder.payloads;
        this.texts = builder.texts;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        final Map<String, Object> params = new LinkedHashMap<>();
        final List<Object> payloads = new ArrayList<>();
        final List<Object[]> texts = new ArrayList<>();

        public Builder param(String key, Object value) {
            params.put(key, value);
            return this;
        }

        public Builder customText(String key, String path, int index) {
            texts.add(new Object[]{key, path, index});
            return this;
        }

        public Builder payload(Object data) {
            payloads.add(data);
            return this;
        }

        public AiRequest build() {
            return new AiRequest(this);
        }
    }
}
