// Stand-in for the iFlytek AIKit SDK (not served): the start parameters of AiHelper.initEntry.
package com.iflytek.aikit.core;

/**
 * Carries the Params given to AiHelper.initEntry, which this stub ignores; build returns the
 * builder's single Params object, so setters called after build still change it.
 */
public class BaseLibrary {

    public static final class Params {
        public String appId;
        public String apiKey;
        public String apiSecret;
        public String workDir;
        public String customDeviceId;
        public int authInterval;

        public static Builder builder() {
            return new Builder();
        }

        public static final class Builder {
            private final Params params = new Params();

            public Builder appId(String appId) {
                params.appId = appId;
                return this;
            }

            public Builder apiKey(String apiKey) {
                params.apiKey = apiKey;
                return this;
            }

            public Builder apiSecret(String apiSecret) {
                params.apiSecret = apiSecret;
                return this;
            }

            public Builder workDir(String workDir) {
                params.workDir = workDir;
                return this;
            }

            public Builder customDeviceId(String customDeviceId) {
                params.customDeviceId = customDeviceId;
                return this;
            }

            public Builder authInterval(int authInterval) {
                params.authInterval = authInterval;
                return this;
            }

            public Params build() {
                return params;
            }
        }
    }
}
