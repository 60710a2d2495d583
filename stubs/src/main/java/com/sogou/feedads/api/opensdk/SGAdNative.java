// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api.opensdk;

import java.util.List;

public interface SGAdNative {

    interface SGFeedAdListener {
        void onError(SGAdError error);

        void onSGFeedLoad(List<SGFeedAd> ads);
    }
}
