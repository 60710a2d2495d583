// Stand-in for the Baidu mobile ad SDK (com.baidu.mobad): every load reports no fill.
package com.baidu.mobad.feeds;

public class RequestParameters {

    public static class Builder {
        public Builder downloadAppConfirmPolicy(int policy) {
            return this;
        }

        public RequestParameters build() {
            return new RequestParameters();
        }
    }
}
