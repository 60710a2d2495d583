// Stand-in for the Umeng share SDK's share request: no share client is reachable, so every share
// reports onStart and then onError ("not installed") to its listener, later, on the main thread.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    public static final String NOT_INSTALLED = "share client not installed";

    private SHARE_MEDIA platform;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /**
     * Text, and in withMedia the web link, are dropped here, where Umeng's ShareAction keeps them
     * for the share.
     */
    public ShareAction withText(String text) {
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        UMShareListener l = listener;
        SHARE_MEDIA p = platform;
        if (l == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            l.onStart(p);
            l.onError(p, new Throwable(NOT_INSTALLED));
        });
    }
}
