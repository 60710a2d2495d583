/*
 * Keeps the init config in a static field and gives defaults to code that runs before init. Every
 * getter checks for null: an empty app id, wifi-only downloads and no download notification.
 */
package com.fenvezo.polyunion.util;

import com.fenvezo.polyunion.FenveZoPolyConstant;
import com.fenvezo.polyunion.view.InitSDKConfig;
import com.fenvezo.union.OaidProvider;

/**
 * Holds the InitSDKConfig given to AdView.initSDK. Before init there is no app id, so every ad
 * request fails at once.
 */
public class SdkConfig {
    private static InitSDKConfig initConfig;

    /**
     * Hands the app's OAID to the platforms that ask for it; "" when the app set no provider.
     */
    public static final OaidProvider oaidProvider = () -> {
        // The config is read once into a local, so the null check and the call see the same config
        // even if setInitConfig runs in between.
        InitSDKConfig config = initConfig;
        if (config == null || config.getOaidProvider() == null) {
            return "";
        }
        return config.getOaidProvider().getOaid();
    };

    public static void setInitConfig(InitSDKConfig config) {
        initConfig = config;
    }

    public static String getAppId() {
        return initConfig == null ? "" : initConfig.getAppId();
    }

    /**
     * Networks on which API ads download without asking; wifi only until init.
     */
    public static int[] getAllowedNetworkTypes() {
        if (initConfig == null) {
            return new int[]{FenveZoPolyConstant.NETWORK_TYPE_WIFI};
        }
        // After init the app's setting is used, even if it lists no network.
        return initConfig.getAPIDirectDownloadNetworkTypes();
    }

    public static boolean isShowDownloadNotification() {
        return initConfig != null && initConfig.isShowSGNotifyDownLoadStatus();
    }
}
