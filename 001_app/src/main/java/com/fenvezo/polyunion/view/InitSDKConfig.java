package com.fenvezo.polyunion.view;

import com.fenvezo.polyunion.FenveZoPolyConstant;
import com.fenvezo.union.OaidProvider;

/**
 * build() returns the Builder's single instance, so setters called afterwards change a config that
 * has already been built.
 */
public class InitSDKConfig {

    private String appId;

    //穿山甲：
    private String ttAppName;
    private int[] ttAllowedNetworkTypes;
    private int ttAdLoadingPageTheme;

    //快手：
    private String ksAppName;

    //通用
    private boolean debug;
    private int rewardVideoScreenDirection;

    //渠道
    private String channelId;

    //clientId
    private String clientId;

    //点击状态信息通知类下载状态开关，默认false(关闭)
    private boolean showSGNotifyDownLoadStatus;


    /**
     * Returns the stored array itself, which is the same array given to the setter.
     */
    public int[] getAPIDirectDownloadNetworkTypes() {
        return apiDirectDownloadNetworkTypes;
    }

    private int[] apiDirectDownloadNetworkTypes;// 指定网络直接下载，其他2/4g/都弹窗，默认wifi

    /**
     * channelId and clientId stay null, and logSwitchOn and showSGNotifyDownLoadStatus stay false,
     * unless a setter sets them.
     */
    private InitSDKConfig() {
        ttAppName = "";
        appId = "";
        ksAppName = "";
        ttAdLoadingPageTheme = 0;
        ttAllowedNetworkTypes = new int[]{4};
        // 1 is AdConfig.REWARD_VIDEO_SCREEN_VERTICAL. The builder setter stores any int with no
        // check.
        rewardVideoScreenDirection = AdConfig.REWARD_VIDEO_SCREEN_VERTICAL;
        debug = false;

        // By default only wifi downloads directly, and other networks ask for confirmation.
        apiDirectDownloadNetworkTypes = new int[]{FenveZoPolyConstant.NETWORK_TYPE_WIFI};

        // Stays null until setOaidProvider is called, so callers of getOaidProvider must handle
        // null.
        oaidProvider = null;
    }

    public boolean isShowSGNotifyDownLoadStatus() {
        return showSGNotifyDownLoadStatus;
    }

    public boolean isLogSwitchOn() {
        return logSwitchOn;
    }

    private boolean logSwitchOn;

    public OaidProvider getOaidProvider() {
        return oaidProvider;
    }

    private OaidProvider oaidProvider;
    public static class Builder {
        private InitSDKConfig config = new InitSDKConfig();

        public Builder RewardVideoScreenDirection(int direction) {
            config.rewardVideoScreenDirection = direction;
            return this;
        }

        public Builder AppId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder setChannel(String channel) {
            config.channelId = channel;
            return this;
        }

        public Builder setClientId(String clientId) {
            config.clientId = clientId;
            return this;
        }

        public Builder TTAppName(String name) {
            config.ttAppName = name;
            return this;
        }

        public Builder ShowSGNotifyDownLoadStatus(boolean show){
            config.showSGNotifyDownLoadStatus = show;
            return this;
        }

        public Builder TTAdLoadingPageTheme(int theme) {
            config.ttAdLoadingPageTheme = theme;
            return this;
        }

        public Builder KSAppName(String ksAppName) {
            config.ksAppName = ksAppName;
            return this;
        }

        /**
         * The array is stored as passed. Calling with no arguments stores an empty array and
         * replaces the default.
         */
        public Builder TTAllowDownloadNetworkTypes(int... types) {
            config.ttAllowedNetworkTypes = types;
            return this;
        }

        public Builder debug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public Builder LogSwitch(boolean logSwitch){
            config.logSwitchOn = logSwitch;
            return this;
        }
        public Builder setOaidProvider(OaidProvider oaid) {
            config.oaidProvider = oaid;
            return this;
        }


        /**
         * Same as TTAllowDownloadNetworkTypes: no arguments replaces the wifi default with an
         * empty array.
         */
        public Builder setAPIDirectDownloadNetworkTypes(int... types) {
            config.apiDirectDownloadNetworkTypes = types;
            return this;
        }



        public InitSDKConfig build() {
            return config;
        }
    }


    public String getClientId() {
        return clientId;
    }


    public String getChannelId() {
        return channelId;
    }

    public String getAppId() {
        return appId;
    }

    public String getTtAppName() {
        return ttAppName;
    }

    public String getKsAppName() {
        return ksAppName;
    }

    public int[] getTtAllowedNetworkTypes() {
        return ttAllowedNetworkTypes;
    }

    public int getRewardVideoScreenDirection() {
        return rewardVideoScreenDirection;
    }

    public int getTtAdLoadingPageTheme() {
        return ttAdLoadingPageTheme;
    }

    public boolean isDebug() {
        return debug;
    }

}
