// Stand-in for the Baidu mobile ad SDK (com.baidu.mobad): every load reports no fill.
package com.baidu.mobad.feeds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNativeManager {
    public BaiduNativeManager(Context context, String adPlaceId) {
    }

    public void loadFeedAd(RequestParameters parameters, final NativeLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onLoadFail("no fill", "0"));
    }

    public interface NativeLoadListener {
        void onNativeLoad(List<NativeResponse> list);

        void onNativeFail(NativeErrorCode errorCode);

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void onLpClosed();

        void onLoadFail(String msg, String errCode);
    }
}
