// Stand-in for the Huawei HMS ads SDK (com.huawei.hms.ads): every load reports no fill.
package com.huawei.hms.ads;

public class AdParam {

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
