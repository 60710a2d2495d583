// Stand-in for the ByteDance GroMore mediation SDK (com.bytedance.msdk): every load reports no fill.
package com.bytedance.msdk.api;

public class TTVideoOption {

    public static class Builder {
        public Builder setMuted(boolean muted) {
            return this;
        }

        public Builder setAdmobAppVolume(float volume) {
            return this;
        }

        public Builder setGDTExtraOption(GDTExtraOption option) {
            return this;
        }

        public Builder setBaiduExtraOption(BaiduExtraOptions options) {
            return this;
        }

        public TTVideoOption build() {
            return new TTVideoOption();
        }
    }
}
