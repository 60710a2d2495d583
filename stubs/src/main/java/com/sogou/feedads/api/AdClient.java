// Stand-in for the Sogou feed ad SDK (com.sogou.feedads): every load reports no fill.
package com.sogou.feedads.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sogou.feedads.api.opensdk.SGAdError;
import com.sogou.feedads.api.opensdk.SGAdNative;
import com.sogou.feedads.api.opensdk.VideoOption;

public class AdClient {

    public static Builder newClient(Context context) {
        return new Builder();
    }

    public Request with(Activity activity) {
        return new Request();
    }

    public static class Builder {
        public Builder pid(String pid) {
            return this;
        }

        public Builder mid(String mid) {
            return this;
        }

        public Builder addAdTemplate(int template) {
            return this;
        }

        public AdClient create() {
            return new AdClient();
        }
    }

    /** One feed request. */
    public static class Request {
        public Request setExtraData(ExtraDatas extraDatas) {
            return this;
        }

        public Request setVideoOption(VideoOption option) {
            return this;
        }

        public Request isShowNotifyDownLoadStatus(boolean show) {
            return this;
        }

        public void fetchSGFeedAd(final SGAdNative.SGFeedAdListener listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onError(new SGAdError(0, "no fill")));
        }
    }
}
