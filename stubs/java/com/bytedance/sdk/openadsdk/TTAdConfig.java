// Stand-in for the Pangle (TTAd) SDK (not served by any registry here): only the members this app calls. No ads: init always fails.
package com.bytedance.sdk.openadsdk;

/** SDK settings; kept only so the caller can build them. */
public class TTAdConfig {

    /**
     * Every setter drops its argument and build() returns an empty config, whereas the Pangle
     * builder records each setting.
     */
    public static class Builder {
        public Builder appId(String appId) {
            return this;
        }

        public Builder useTextureView(boolean useTextureView) {
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            return this;
        }

        public Builder debug(boolean debug) {
            return this;
        }

        public Builder directDownloadNetworkType(int... networkTypes) {
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
