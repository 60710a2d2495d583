package com.fenvezo.polyunion.view;

import android.widget.RelativeLayout;

import com.fenvezo.polyunion.bean.AdSource;
import com.fenvezo.polyunion.util.NativeInterstialAdType;
import com.fenvezo.polyunion.util.RequestUtil;
import com.baidu.mobad.feeds.RequestParameters;
import com.sogou.feedads.api.ExtraDatas;

import java.util.ArrayList;

/**
 * Instances come only from Builder, because the constructor is private. build() returns the one
 * object that the Builder holds, so setter calls made after build() still change that config.
 */
public class AdRequestConfig {

    //内部配置参数
    private int requestAdCount; //请求广告数量，一次返回这么多或更少
    private String otaRealPkg ; //返回广告的ota的包名，此参数内部使用
    private boolean confirmDownloadNoWifi; //图文类广告下载时网络不为wifi时是否显示弹框确认 ，默认true
    private ArrayList<Integer> sougouAdTemplates; //搜狗广告模板


    //对外可配置参数
    private String slotId;
    private String extraText;

    //指定的广告来源
    private String defThirdAppId;
    private String defThirdSlotId;
    private AdSource defAdSource;
    private boolean tryOtherSource;

    private boolean videoVoiceOn;//jd激励视频是否有声音

    private int adSize; //AD_TYPE_BANNER,AD_TYPE_SPLASH等

    private int widthDp, heightDp; //单位dp  所需要的banner宽和高
    private int widthPX, heightPX; //单位px  所需要的banner宽和高

    private boolean showCountdown; //是否显示倒计时
    private long requestTimeoutMillis;

    private boolean floatWindowAd;//是否是浮窗广告

    //jd广告插屏样式1时生效, 值为W/H，大于1 横图, 小于1 竖图
    private float jdAdAspectRatio = -1f;
    private int nativeInterstialAdShowType;

    private boolean adDetailPageEnabled;   //是否启用广告详情页，默认true


    //不同广告平台的开屏广告参数
    private RelativeLayout splashContainer;
    private int countdownTime; //开屏广告倒计时 单位：秒 默认5秒
    private VideoAutoPlayPolicy videoAutoPlayPolicy = VideoAutoPlayPolicy.ALWAYS; //激励广告、开屏广告视频依然使用此设置。
    private long gdtSplashTimeoutMillis;
    private long toutiaoSplashTimeoutMillis;
    private long sougouSplashTimeoutMillis;
    /**
     * Only the bannerInterval setter enforces 0 or 30–120. The default 0 passes that check.
     */
    private int bannerInterval;  //banner广告轮播间隔 单位s；  0 为不轮播，默认不轮播  范围 30-120s

    //不同广告平台请求广告需要的参数
    private RequestParameters baiduNativeRequestParameters;  //针对baidu信息流广告请求
    private ExtraDatas sougouExtraDatas;




    /**
     * These defaults hold until a Builder setter changes them. The 3600 splash timeouts lie inside
     * every setter's accepted range. Fields not set here stay at Java defaults: showCountdown
     * false, sizes 0, splashContainer and sougouAdTemplates null.
     */
    private AdRequestConfig() {
        //内部配置参数
        requestAdCount = 1;
        confirmDownloadNoWifi = true;
        //对外可配置参数
        extraText = "";
        countdownTime = 5;
        defThirdAppId = null;
        defThirdSlotId = null;
        defAdSource = null;
        tryOtherSource = true;
        videoVoiceOn = false;
        floatWindowAd = false;
        videoAutoPlayPolicy = VideoAutoPlayPolicy.ALWAYS;

        adSize = AdConfig.AD_TYPE_SPLASH;

        gdtSplashTimeoutMillis = 3600;
        toutiaoSplashTimeoutMillis = 3600;
        sougouSplashTimeoutMillis = 3600;
        bannerInterval = 0; //默认不轮播

        requestTimeoutMillis = 5000;


        nativeInterstialAdShowType = AdConfig.NATIVE_INTERSTIALAD_TYPE1;

        adDetailPageEnabled = true;
        jdAdAspectRatio = -1;
        otaRealPkg="";
        slotId = "";
    }


    public static class Builder {

        private AdRequestConfig config = new AdRequestConfig();

        public AdRequestConfig build() {
            return config;
        }

        //指定使用的广告平台和广告位
        public Builder setDefAdSourceParam(String appId, String slotId, AdSource adSource) {
            // Empty strings and nulls are skipped, so a call can never clear an earlier value.
            // isDefAdSourceParamValid needs all three values set.
            if (RequestUtil.isNotEmpty(appId)) {
                config.defThirdAppId = appId;
            }
            if (RequestUtil.isNotEmpty(slotId)) {
                config.defThirdSlotId = slotId;
            }
            if (adSource != null) {
                config.defAdSource = adSource;
            }
            return this;
        }

        public Builder tryOtherSources(boolean tryOtherSource) {
            config.tryOtherSource = tryOtherSource;
            return this;
        }


        /**
         * There is no null or empty check here, so null replaces the "" default.
         */
        public Builder slotId (String slotId) {
            config.slotId=slotId;
            return this;
        }

        public Builder isVideoVoiceOn(boolean videoVoiceOn) {
            config.videoVoiceOn = videoVoiceOn;
            return this;
        }

        public Builder videoAutoPlayPolicy(VideoAutoPlayPolicy videoAutoPlayPolicy) {
            config.videoAutoPlayPolicy = videoAutoPlayPolicy;
            return this;
        }

        public Builder AdSize(int adType) {
            config.adSize = adType;
            return this;
        }

        public Builder setCountdownTime(int countdown) {
            config.countdownTime = countdown;
            return this;
        }

        public Builder setShowCountdown(boolean showCountdown) {
            config.showCountdown = showCountdown;
            return this;
        }

        public Builder widthDp(int widthDp) {
            config.widthDp = widthDp;
            return this;
        }

        public Builder heightDp(int heightDp) {
            config.heightDp = heightDp;
            return this;
        }

        public Builder widthPX(int widthPX) {
            config.widthPX = widthPX;
            return this;
        }

        public Builder heightPX(int heightPX) {
            config.heightPX = heightPX;
            return this;
        }

        public Builder bannerInterval(int bannerInterval) {
            // Any other value is ignored without a log and the previous value stays. For example,
            // 20 or 150 leaves bannerInterval unchanged.
            if (bannerInterval == 0 || (bannerInterval >= 30 && bannerInterval <= 120)) {
                config.bannerInterval = bannerInterval;
            }
            return this;
        }

        public Builder requestTimeOutMillis(long requestTimeout) {
            config.requestTimeoutMillis = requestTimeout;
            return this;
        }

        /**
         * Any int is stored. getRequestAdCount raises values below 1 to 1.
         */
        public Builder requestCount(int count) {
            config.requestAdCount = count;
            return this;
        }

        public Builder isFloatWindowAd(boolean isFloat) {
            config.floatWindowAd = isFloat;
            return this;
        }

        /**
         * null is accepted here because getRealPkg turns it into "".
         */
        public Builder otaRealPkg(String pkg) {
            config.otaRealPkg = pkg;
            return this;
        }

        public Builder splashContainer(RelativeLayout splashContainer) {
            config.splashContainer = splashContainer;
            return this;
        }

        public Builder gdtSplashTimeoutMillis(int gdtSplashTimeoutMs) {
            // Out-of-range values are logged and dropped, and the previous value stays (3600 by
            // default). Both bounds are inclusive.
            if (gdtSplashTimeoutMs >= 3000 && gdtSplashTimeoutMs <= 5000) {
                config.gdtSplashTimeoutMillis = gdtSplashTimeoutMs;
            } else {
                Log.e("gdtSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        public Builder toutiaoSplashTimeoutMillis(int toutiaoSplashTimeoutMs) {
            if (toutiaoSplashTimeoutMs >= 3000 && toutiaoSplashTimeoutMs <= 5000) {
                config.toutiaoSplashTimeoutMillis = toutiaoSplashTimeoutMs;
            } else {
                Log.e("toutiaoSplashTimeoutMillis只接受3000~5000");
            }
            return this;
        }

        public Builder sougouSplashTimeoutMillis(int sougouSplashTimeoutMs) {
            // Unlike the gdt and toutiao setters, the lower bound here is 2000.
            if (sougouSplashTimeoutMs >= 2000 && sougouSplashTimeoutMs <= 5000) {
                config.sougouSplashTimeoutMillis = sougouSplashTimeoutMs;
            } else {
                Log.e("sougouSplashTimeoutMillis只接受2000~5000");
            }
            return this;
        }

        public Builder showConfirmDownloadNoWifi(boolean confirm) {
            config.confirmDownloadNoWifi = confirm;
            return this;
        }


        public Builder setBaiduNativeRequestParameters(RequestParameters parameters) {
            config.baiduNativeRequestParameters = parameters;
            return this;
        }

        public Builder setSougouExtraDatas(ExtraDatas extraDatas) {
            config.sougouExtraDatas = extraDatas;
            return this;
        }

        /**
         * The list is created on the first add, so getSougouAdTemplates returns null until then.
         * Duplicates are kept in call order.
         */
        public Builder addSougouAdTemplate(int templateId) {
            if (config.sougouAdTemplates == null) {
                config.sougouAdTemplates = new ArrayList<>();
            }
            config.sougouAdTemplates.add(templateId);
            return this;
        }


        public Builder setEnableDetailPage(boolean show) {
            config.adDetailPageEnabled = show;
            return this;
        }

        /**
         * jd广告插屏样式1时生效, 值为W/H，大于1 横图, 小于1 竖图
         * @param aspectRatio
         * @return
         */
        public Builder setJDAdAspectRatio(float aspectRatio){
            config.jdAdAspectRatio = aspectRatio;
            return this;
        }

        /**
         * 仅控制 ADTYPE_NATIVEINTERSTIAL 类型广告的样式
         * @param type 样式类型, 默认为1
         * @return Builder
         */
        public Builder setNativeInterstialAdShowType(NativeInterstialAdType type) {
            // type must be non-null because getValue() is called on it.
            config.nativeInterstialAdShowType = type.getValue();
            return this;
        }



    }


    /**
     * 激励广告视频播放策略：
     */
    public enum VideoAutoPlayPolicy {
        WIFI,  //only wifi auto play
        ALWAYS, //4/3/2/wifi
        NEVER  //never auto play
    }
    public boolean isShowCountdown() {
        return showCountdown;
    }
    public VideoAutoPlayPolicy getVideoAutoPlayPolicy() {
        return videoAutoPlayPolicy;
    }

    public long getGdtSplashTimeoutMillis() {
        return gdtSplashTimeoutMillis;
    }

    /**
     * The builder only stores values from 3000 to 5000 here, so this int cast keeps the number
     * unchanged.
     */
    public int getToutiaoSplashTimeoutMillis() {
        return (int) toutiaoSplashTimeoutMillis;
    }


    public long getSougouSplashTimeoutMillis() {
        return sougouSplashTimeoutMillis;
    }

    public RequestParameters getBaiduNativeRequestParameters() {
        return baiduNativeRequestParameters;
    }

    public ExtraDatas getSougouExtraDatas() {
        return sougouExtraDatas;
    }

    /**
     * This returns the list field itself, so changes a caller makes show up in this config.
     */
    public ArrayList<Integer> getSougouAdTemplates() {
        return sougouAdTemplates;
    }


    public boolean confirmDownloadWhenNoWifi() {
        return confirmDownloadNoWifi;
    }


    public boolean isAdDetailPageEnabled() {
        return adDetailPageEnabled;
    }


    public int getBannerInterval() {
        return bannerInterval;
    }

    public String getSlotId() {
        return slotId;
    }

    public RelativeLayout getSplashContainer() {
        return splashContainer;
    }

    /**
     * Never returns null: null becomes "".
     */
    public String getRealPkg() {

        if(otaRealPkg == null){
            return "";
        }

        return otaRealPkg;
    }

    public int getCountdownTime() {
        return countdownTime;
    }

    public long getRequestTimeout() {
        return  requestTimeoutMillis;
    }

    /**
     * A stored 0 or -3 is reported as 1.
     */
    public int getRequestAdCount() {
        if (requestAdCount < 1) {
            return 1;
        }
        return requestAdCount;
    }

    public boolean isVideoVoiceOn() {
        return videoVoiceOn;
    }

    public boolean isFloatWindowAd() {
        return floatWindowAd;
    }


    public String getDefThirdAppId() {
        return defThirdAppId;
    }

    public String getDefThirdSlotId() {
        return defThirdSlotId;
    }

    public AdSource getDefAdSource() {
        return defAdSource;
    }

    public boolean isTryOtherSource() {
        return tryOtherSource;
    }

    public int getAdSize() {
        return adSize;
    }

    public int getWidthDp() {
        return widthDp;
    }

    public int getHeightDp() {
        return heightDp;
    }

    public int getWidthPX() {
        return widthPX;
    }

    public int getHeightPX() {
        return heightPX;
    }

    public float getJDAdAspectRatio() {
        return jdAdAspectRatio;
    }

    public int getNativeInterstialAdShowType() {
        return nativeInterstialAdShowType;
    }

    /**
     * This is true only when all three values are set and the source reports itself installed.
     * tryOtherSource plays no part here.
     */
    public boolean isDefAdSourceParamValid() {
        if (RequestUtil.isNotEmpty(defThirdAppId) &&
                RequestUtil.isNotEmpty(defThirdSlotId) &&
                defAdSource != null &&
                defAdSource.isAdSourceInstalled()) {
            return true;
        }
        return false;
    }

}
