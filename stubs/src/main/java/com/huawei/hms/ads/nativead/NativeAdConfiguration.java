// Stand-in for the Huawei HMS ads SDK (com.huawei.hms.ads): every load reports no fill.
package com.huawei.hms.ads.nativead;

public class NativeAdConfiguration {

    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
