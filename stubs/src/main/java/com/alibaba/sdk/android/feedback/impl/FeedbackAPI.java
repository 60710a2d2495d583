// Stand-in for the Alibaba feedback SDK: no feedback service, so nothing is unread and nothing opens.
package com.alibaba.sdk.android.feedback.impl;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;

public final class FeedbackAPI {
    private FeedbackAPI() {
    }

    /** Answers 0 unread, later, on the main thread. */
    public static void getFeedbackUnreadCount(IUnreadCountCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(0));
    }

    /**
     * The resource id is ignored here; the SDK shows it as its feedback screen's back icon.
     */
    public static void setBackIcon(int resId) {
    }

    public static void setUserNick(String nick) {
    }

    public static void openFeedbackActivity() {
    }
}
