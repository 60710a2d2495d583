// Stand-in for the Chuanglan Shanyan one-key login SDK: one-key login is unavailable, so opening the
// auth page always fails (code CODE_UNAVAILABLE, later, on the main thread) and no token is ever given.
package com.chuanglan.shanyan_sdk;

import android.os.Handler;
import android.os.Looper;

import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public class OneKeyLoginManager {
    public static final int CODE_UNAVAILABLE = 1023;
    public static final String MESSAGE_UNAVAILABLE = "one-key login unavailable";

    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OpenLoginAuthListener openLoginAuthListener;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * The config is ignored in this stub, while the SDK styles its auth page with it.
     */
    public void setAuthThemeConfig(ShanYanUIConfig config) {
    }

    public void openLoginAuth(boolean autoFinish, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        this.openLoginAuthListener = openListener;
        handler.post(() -> {
            // Listeners removed meanwhile hear nothing.
            OpenLoginAuthListener l = openLoginAuthListener;
            if (l != null) {
                l.getOpenLoginAuthStatus(CODE_UNAVAILABLE, MESSAGE_UNAVAILABLE);
            }
        });
    }

    /** No auth page is ever shown, so there is nothing to close. */
    public void finishAuthActivity() {
    }

    public void removeAllListener() {
        openLoginAuthListener = null;
    }
}
