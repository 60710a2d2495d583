// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.model;

public class JadNativeSlot {

    public static class Builder {
        public Builder setPlacementId(String placementId) {
            return this;
        }

        public Builder setImageSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public JadNativeSlot build() {
            return new JadNativeSlot();
        }
    }
}
