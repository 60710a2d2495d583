// Stand-in for the ByteDance Pangle ad SDK (com.bytedance.sdk.openadsdk): every load reports no fill.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

/** A loaded feed ad; the stand-in never delivers one. */
public interface TTFeedAd {
    int getInteractionType();

    void setActivityForDownloadApp(Activity activity);

    int getImageMode();

    void setVideoAdListener(VideoAdListener listener);

    interface VideoAdListener {
        void onVideoAdComplete(TTFeedAd ad);

        void onVideoAdContinuePlay(TTFeedAd ad);

        void onVideoAdPaused(TTFeedAd ad);

        void onVideoAdStartPlay(TTFeedAd ad);

        void onVideoError(int errorCode, int extraCode);

        void onVideoLoad(TTFeedAd ad);

        void onProgressUpdate(long current, long duration);
    }
}
