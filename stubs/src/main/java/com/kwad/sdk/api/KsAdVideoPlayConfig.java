// Stand-in for the Kuaishou ad SDK (com.kwad.sdk): every load reports no fill.
package com.kwad.sdk.api;

public class KsAdVideoPlayConfig {

    public static class Builder {
        public Builder videoSoundEnable(boolean enable) {
            return this;
        }

        public Builder dataFlowAutoStart(boolean autoStart) {
            return this;
        }

        /**
         * The options set above are dropped, so every build gives an empty config.
         */
        public KsAdVideoPlayConfig build() {
            return new KsAdVideoPlayConfig();
        }
    }
}
