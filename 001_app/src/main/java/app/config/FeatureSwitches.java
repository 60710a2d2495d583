/*
 * Keeps the app's feature flags in static fields. initChannel reads the build channel, and
 * applyChannelRules then turns the red packet, virtual location, download and non-Huawei flags off
 * for certain channels. applyFeatures turns flags on from the server's comma separated feature
 * text, while refreshFeatures re-runs only the channel rules. The flags live only in memory, so
 * each process starts from the field defaults until initChannel runs.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import app.util.AppUtils;
import app.util.log.Logger;

import static app.config.AppConstants.APP_NAME;
import static app.config.AppConstants.CHANNEL_BAIDU;
import static app.config.AppConstants.CHANNEL_HUAWEI;
import static app.config.AppConstants.CHANNEL_OPPO;
import static app.config.AppConstants.CHANNEL_VIVO;
import static app.config.AppConstants.CHANNEL_YINGYONGBAO;
import static app.config.AppConstants.COMMA_SEPARATOR;
import static app.config.AppConstants.DOWNLOAD_APP_FEATURE;
import static app.config.AppConstants.MOBRAIN_FEATURE;
import static app.config.AppConstants.RED_PACKET_FEATURE;
import static app.config.AppConstants.SHOW_GUIDE_FEATURE;
import static app.config.AppConstants.VIRTUAL_LOCATION_FEATURE;
import static app.config.AppConstants.WECHAT_PAY_FEATURE;

/**
 * {@linkplain FeatureSwitches} 功能开关
 */
public class FeatureSwitches {

    /**
     * Stays "ADocker" until initChannel replaces it. No channel constant equals that text, so
     * every channel rule leaves its flag on until then.
     */
    private static String appName = APP_NAME;
    public static boolean enabled = true;
    /**
     * 是否允许红包功能 default: true
     */
    private static boolean redPacketEnabled = true;
    /**
     * 是否允许虚拟位置 default: true
     */
    private static boolean virtualLocationEnabled = true;
    /**
     * 是否允许下载功能 default: true
     */
    private static boolean downloadAppEnabled = true;
    // 是否显示引导页
    private static boolean showGuideEnabled = false;
    // 是否开启非Huawei渠道的开关
    private static boolean nonHuaweiEnabled = true;
    // 是否开启魔脑
    private static boolean mobrainEnabled = false;
    // 是否开启微信支付
    private static boolean wechatPayEnabled = false;

    /**
     * Recomputes only the four channel flags; the guide, mobrain and WeChat pay flags keep
     * whatever applyFeatures last set.
     */
    public static void refreshFeatures() {
        applyChannelRules();
    }

    public static String getAppName() {
        return appName;
    }

    /**
     * Tokens can only switch flags on. A token missing from a later call does not switch its flag
     * off, and unknown tokens are ignored. A token can also turn back on a flag a channel rule
     * cleared, such as "red_packet" on the vivo channel.
     */
    public static void applyFeatures(String feature) {
        Logger.log("AppConfig", "feature = %s", feature);

        if (!TextUtils.isEmpty(feature)) {
            // String.split drops trailing empty strings, so text made only of commas, such as ",",
            // gives length 0 and the method returns without touching any flag.
            String[] features = feature.split(COMMA_SEPARATOR);
            if (features.length == 0) {
                return;
            }
            for (String item : features) {
                if (RED_PACKET_FEATURE.equals(item)) {
                    redPacketEnabled = true;
                    continue;
                }
                if (VIRTUAL_LOCATION_FEATURE.equals(item)) {
                    virtualLocationEnabled = true;
                    continue;
                }
                if (DOWNLOAD_APP_FEATURE.equals(item)) {
                    downloadAppEnabled = true;
                    continue;
                }
                if (SHOW_GUIDE_FEATURE.equals(item)) {
                    showGuideEnabled = true;
                    continue;
                }
                if (MOBRAIN_FEATURE.equals(item)) {
                    mobrainEnabled = true;
                    continue;
                }
                if (WECHAT_PAY_FEATURE.equals(item)) {
                    wechatPayEnabled = true;
                }
            }
        } else {
            // Null or empty feature text falls back to the channel defaults for the four channel
            // flags.
            refreshFeatures();
        }
    }

    /**
     * The channel rules need the real channel name, so this must run before they mean anything; it
     * re-applies them right away.
     */
    public static void initChannel(Context context) {
        appName = AppUtils.getChannel(context);
        applyChannelRules();
    }

    /**
     * {@link #applyChannelRules()} 应用渠道规则
     */
    private static void applyChannelRules() {
        // 渠道规则
        redPacketEnabled = !appName.equals(CHANNEL_VIVO) && !appName.equals(CHANNEL_HUAWEI);
        // Huawei turns all four flags off; vivo turns off only red packet; yingyongbao turns off
        // only virtual location. Any other channel leaves all four on.
        virtualLocationEnabled = !appName.equals(CHANNEL_HUAWEI) &&
                !appName.equals(CHANNEL_YINGYONGBAO);
        downloadAppEnabled = !appName.equals(CHANNEL_HUAWEI);
        nonHuaweiEnabled = !appName.equals(CHANNEL_HUAWEI);
    }

    public static boolean isDownloadAppEnabled() {
        return downloadAppEnabled;
    }

    public static boolean isHuawei() {
        return appName.equals(CHANNEL_HUAWEI);
    }

    public static boolean isMobrainEnabled() {
        return mobrainEnabled;
    }

    public static boolean isNonHuaweiEnabled() {
        return nonHuaweiEnabled;
    }

    public static boolean isRedPacketEnabled() {
        return redPacketEnabled;
    }

    public static boolean isShowGuideEnabled() {
        return showGuideEnabled;
    }

    // 虚拟位置始终允许
    public static boolean isVirtualLocationAllowed() {
        // Returns true whatever virtualLocationEnabled holds; that field is not read here.
        return true;
    }

    public static boolean isVivo() {
        return appName.equals(CHANNEL_VIVO);
    }

    /** The editions that phone makers' channels ship. */
    public static boolean isVendorEdition() {
        // Oppo counts as a vendor edition here, although applyChannelRules has no rule for it, so
        // its channel flags stay on.
        return appName.equals(CHANNEL_VIVO) || appName.equals(CHANNEL_OPPO) || appName.equals(CHANNEL_HUAWEI);
    }

    /** The editions that app stores' channels ship. */
    public static boolean isPartnerEdition() {
        return appName.equals(CHANNEL_BAIDU) || appName.equals(CHANNEL_YINGYONGBAO);
    }

    public static boolean isWechatPayEnabled() {
        return wechatPayEnabled;
    }
}
