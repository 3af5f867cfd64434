/** Stand-in for the Pangle ad SDK (not served): never shows an ad; init fails and every load reports an error. */
package com.bytedance.sdk.openadsdk;

/**
 * The builder's values sit in private fields with no getters, and this stub's TTAdSdk.init ignores
 * its config, so none of them has any effect, unlike the Pangle SDK, which starts up with them.
 */
public class TTAdConfig {
    private final String appId;
    private final int[] directDownloadNetworkType;
    private final String data;
    private final boolean allowShowNotify;
    private final boolean debug;
    private final boolean supportMultiProcess;

    private TTAdConfig(Builder builder) {
        this.appId = builder.appId;
        this.directDownloadNetworkType = builder.directDownloadNetworkType;
        this.data = builder.data;
        this.allowShowNotify = builder.allowShowNotify;
        this.debug = builder.debug;
        this.supportMultiProcess = builder.supportMultiProcess;
    }

    public static class Builder {
        private String appId;
        private int[] directDownloadNetworkType = new int[0];
        private String data;
        private boolean allowShowNotify;
        private boolean debug;
        private boolean supportMultiProcess;

        public Builder() {
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            this.directDownloadNetworkType = types == null ? new int[0] : types.clone();
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public Builder allowShowNotify(boolean allowShowNotify) {
            this.allowShowNotify = allowShowNotify;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder supportMultiProcess(boolean supportMultiProcess) {
            this.supportMultiProcess = supportMultiProcess;
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig(this);
        }
    }
}
