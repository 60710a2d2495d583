// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api.opensdk;

public class VideoOption {

    public enum AutoPlayPolicy {
        WIFI,
        NEVER,
        ALWAYS
    }

    public static class Builder {
        public Builder setDetailPageMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayMuted(boolean muted) {
            return this;
        }

        public Builder setAutoPlayPolicy(AutoPlayPolicy policy) {
            return this;
        }

        /**
         * The settings above are dropped, so every build gives an empty option.
         */
        public VideoOption build() {
            return new VideoOption();
        }
    }
}
