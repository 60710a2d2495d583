// Stand-in for the JD ad SDK (com.jd.ad.sdk): every load reports no fill.
package com.jd.ad.sdk.work;

public class JadPlacementParams {

    public static class Builder {
        public Builder setPlacementId(String placementId) {
            return this;
        }

        public Builder setSize(float widthDp, float heightDp) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setCloseHide(boolean closeHide) {
            return this;
        }

        public JadPlacementParams build() {
            return new JadPlacementParams();
        }
    }
}
