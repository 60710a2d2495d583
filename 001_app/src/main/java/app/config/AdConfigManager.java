/*
 * Decides whether an ad of a given type may show, and records each showing so that ads are capped
 * per day and spaced out in time. updateAdConfigs fills a static map from server ad entries, keyed
 * by ad type and each wrapped in an AdConfig. shouldShowAdForPackage reads that map, then reads
 * the per type and tag history kept in the SharedPreferences opened by initAdPrefs. reportAdShown
 * writes that history back. initAdPrefs must run before either history method, because both
 * dereference the static adPrefs field. Each pair keeps two keys; type 1 with tag "home" gives
 * "1#home#ad_time" and "1#home#ad_num".
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.common.Separation;

import app.util.log.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import static app.config.AppConfigManager.TAG;
import static app.config.AppConstants.COMMA_SEPARATOR;

/**
 * {@linkplain AdConfigManager} 广告管理器
 */
@SuppressWarnings("WeakerAccess")
public class AdConfigManager {

    /**
     * {@link #SPLASH_AD_KEY} 是闪屏广告的键
     */
    public static final String SPLASH_AD_KEY = "splash";
    /**
     * {@link #AD_TIME_SUFFIX} 是广告时间的SP键后缀
     */
    public static final String AD_TIME_SUFFIX = "ad_time";
    /**
     * {@link #AD_NUM_SUFFIX} 是广告数量的SP键后缀
     */
    public static final String AD_NUM_SUFFIX = "ad_num";
    /**
     * {@link #KEY_SEPARATOR} 是键分隔符
     */
    public static final String KEY_SEPARATOR = "#";
    /**
     * {@link #AD_PREFS_NAME} 是广告SharedPreferences的文件名
     */
    public static final String AD_PREFS_NAME = "prefs_ad_config";
    /**
     * {@link #SPLASH_AD_TYPE} 闪屏广告对应的类型值
     */
    public static final int SPLASH_AD_TYPE = 1;

    /**
     * {@link #AD_TYPE_TWO} 广告类型值2
     */
    public static final int AD_TYPE_TWO = 2;

    /**
     * {@link #AD_TYPE_THREE} 广告类型值3
     */
    public static final int AD_TYPE_THREE = 3;

    /**
     * {@link #MAX_AD_PREFS_ENTRIES} 是广告SharedPreferences的最大条目数
     */
    public static final int MAX_AD_PREFS_ENTRIES = 100;
    /**
     * {@link #adPrefs} 广告的SharedPreferences
     */
    private static SharedPreferences adPrefs;
    /**
     * {@link #adConfigMap} 是广告配置的存储Map
     */
    private static HashMap<Integer, AdConfig> adConfigMap = new HashMap<>();

    /**
     * @param type 广告类型
     * @param tag  广告标识
     * @return {@code true} 应该显示广告；{@code false} 不应显示广告
     */
    public static boolean shouldShowAd(int type, String tag) {
        // Passing null skips the white list check, so only the config, the switch, the daily count
        // and the interval decide.
        return shouldShowAdForPackage(type, tag, null);
    }

    /**
     * @param type      广告类型
     * @param tag       广告标识
     * @param separated 分身(其包名用于判断是否在广告白名单中)
     * @return {@code true} 应该显示广告；{@code false} 不应显示广告
     */
    public static boolean shouldShowAdForPackage(int type, String tag, Separation separated) {
        // A type with no entry in the map, whether never sent or since cleared, is treated as ad
        // off.
        AdConfig adConfig = adConfigMap.get(type);
        if (adConfig == null) {
            Logger.log(TAG, "ad has no config!");
            return false;
        }
        if (!adConfig.isAdSwitchOn()) {
            Logger.log(TAG, "ad turn off!");
            return false;
        }
        // The list holds the comma separated names exactly as sent, so a package matches only on
        // identical text; a name written with a space after its comma will not match.
        if (separated != null &&
                AdConfig.whiteListOf(adConfig).contains(separated.getPackageName())) {
            Logger.log(TAG, "pkgName(%s) is in white list!", separated.getPackageName());
            return false;
        }
        // type#tag
        String adKey = type + KEY_SEPARATOR + tag;
        // Both reads default to zero for a pair that was never shown. Time zero never falls on
        // today's calendar day, so the first ask for a pair always gets true.
        long lastShowTime = adPrefs.getLong(adTimeKey(adKey), 0);
        int lastShowCount = adPrefs.getInt(adNumKey(adKey), 0);
        long now = System.currentTimeMillis();
        // Whole minutes since the last showing, rounded down; 90 seconds gives 1.
        int minutesIntervalLastShow = minutesBetween(now, lastShowTime);

        // On a new day the count and interval are not checked at all, because reportAdShown
        // restarts the count at 1 on that day's first showing.
        if (isSameDay(now, lastShowTime)) {
            // Both tests are strict. With adMaxTime 3 and adInterval 30, count 2 after 31 minutes
            // shows; count 2 after exactly 30 minutes does not, and count 3 does not.
            if ((lastShowCount < adConfig.getAdMaxTime())
                    && (minutesIntervalLastShow > adConfig.getAdInterval())) {
                Logger.log(TAG, "ad(%s,%s) should show (%s,%s)!", lastShowCount,
                        minutesIntervalLastShow, type, tag);
                return true;
            } else {
                Logger.log(TAG, "ad(%s,%s) can not show (%s,%s)!", lastShowCount,
                        minutesIntervalLastShow, type, tag);
                return false;
            }
        } else {
            Logger.log(TAG, "ad(%s,%s) tomorrow should show (%s,%s)!", lastShowCount,
                    minutesIntervalLastShow, type, tag);
            return true;
        }
    }

    /**
     * {@link #clearAdConfigs()} 清除所有广告配置
     */
    public static void clearAdConfigs() {
        // Only the in-memory configs are dropped; the shown history in SharedPreferences stays, so
        // counts carry over once configs return.
        adConfigMap.clear();
    }

    /**
     * {@link #updateAdConfigs(List)} 更新广告配置
     *
     * @param ads 广告列表
     */
    public static void updateAdConfigs(List<ConfigResponse.DataBean.AdListBean> ads) {
        Logger.log(TAG, "ad = %s", ads);

        // A null or empty list drops every config, which turns all ad types off.
        if (ads == null || ads.size() == 0) {
            clearAdConfigs();
            return;
        }
        // Each entry replaces the config of its type, and of two entries with the same type the
        // later one wins. Types loaded earlier but absent from this list stay in the map, because
        // the map is not cleared first.
        for (ConfigResponse.DataBean.AdListBean ad : ads) {
            AdConfig adConfig = new AdConfig(ad);
            adConfigMap.put(ad.getAdType(), adConfig);
        }
    }

    /**
     * {@link #initAdPrefs(Context)} 初始化广告配置
     *
     * @param context 上下文
     */
    public static void initAdPrefs(Context context) {
        adPrefs = context.getSharedPreferences(AD_PREFS_NAME, Context.MODE_PRIVATE);
        // Each shown pair takes two entries, time and count, so more than 100 entries means more
        // than 50 pairs. Past that the whole history is wiped, which lets every pair show again.
        int size = adPrefs.getAll().size();
        Logger.log(TAG, "ad prefs size = %s", size);
        if (size > MAX_AD_PREFS_ENTRIES) {
            // 清空广告SharedPreferences
            adPrefs.edit().clear().apply();
            Logger.log(TAG, "ad prefs clear all!");
        }
    }

    /**
     * Integer division truncates toward zero, and the long result is then cast to int.
     */
    private static int minutesBetween(long later, long earlier) {
        return (int) ((later - earlier) / AppConstants.MINUTE_MILLIS);
    }

    /**
     * {@link #reportAdShown(int, String)} 上报广告显示，广告显示Report后，会更新广告事件
     * 记录，反复调用shouldShowAd()会通过广告事件记录得出不同的结果
     *
     * @param type 广告类型
     * @param tag  广告标识
     */
    public static void reportAdShown(int type, String tag) {
        SharedPreferences.Editor edit = adPrefs.edit();
        // type#tag
        String adKey = type + KEY_SEPARATOR + tag;
        long now = System.currentTimeMillis();
        String adTimeKey = adTimeKey(adKey);
        long lastShowTime = adPrefs.getLong(adTimeKey, 0);
        // These are the same two keys shouldShowAdForPackage reads, so both methods must keep
        // building them through adTimeKey and adNumKey.
        int lastShowCount = adPrefs.getInt(adNumKey(adKey), 0);
        // 是否同一天
        if (isSameDay(now, lastShowTime)) {
            lastShowCount++;
        } else {
            lastShowCount = 1;
        }
        edit.putInt(adNumKey(adKey), lastShowCount);
        // The stored time is read from the clock again instead of reusing now, so it can be
        // slightly later; the next interval check measures from this value.
        edit.putLong(adTimeKey, System.currentTimeMillis());
        edit.apply();
        Logger.log(TAG, "reportAdShow ad(%s,%s) show (%s,%s)!", lastShowCount,
                minutesBetween(now, lastShowTime), type, tag);
    }

    /**
     * Both times are read through one Calendar in the default time zone and locale, and YEAR and
     * DAY_OF_YEAR are compared.
     */
    private static boolean isSameDay(long time1, long time2) {
        Calendar cl = Calendar.getInstance();
        cl.setTimeInMillis(time1);
        int day1 = cl.get(Calendar.DAY_OF_YEAR);
        int year1 = cl.get(Calendar.YEAR);
        cl.setTimeInMillis(time2);
        int day2 = cl.get(Calendar.DAY_OF_YEAR);
        // Two times on the same day of year but in different years still count as different days,
        // through the YEAR comparison.
        return day1 == day2 && year1 == cl.get(Calendar.YEAR);
    }

    private static String adNumKey(String rawKey) {
        return rawKey + KEY_SEPARATOR + AD_NUM_SUFFIX;
    }

    private static String adTimeKey(String rawKey) {
        return rawKey + KEY_SEPARATOR + AD_TIME_SUFFIX;
    }

    /**
     * Holds one ad type's settings copied from a server entry. The map keeps this very object, so
     * a setter call changes what later shouldShowAdForPackage checks see.
     */
    public static class AdConfig {

        private boolean adSwitchOn;
        private int adType;
        private int adInterval;
        private int adMaxTime;
        private List<String> whiteList = new ArrayList<>();

        public AdConfig(ConfigResponse.DataBean.AdListBean ad) {
            // A null entry leaves the defaults: switch off, interval and maximum zero, and an
            // empty white list. Such a type never shows.
            if (ad == null) {
                return;
            }
            adSwitchOn = ad.isAdSwitch();
            adType = ad.getAdType();
            adInterval = ad.getAdInterval();
            adMaxTime = ad.getAdMaxTime();

            try {
                String list = ad.getWhiteListStr();
                // split treats the separator as a regex, where a comma has no special meaning; the
                // pieces are not trimmed.
                if (!TextUtils.isEmpty(list)) {
                    String[] split = list.split(COMMA_SEPARATOR);
                    // split drops trailing empty strings, so text like ",," gives length 0 and the
                    // empty list stays. Arrays.asList returns a fixed-size list backed by the
                    // array, so adding to it throws.
                    if (split.length > 0) {
                        whiteList = Arrays.asList(split);
                    }
                }
            } catch (Exception ignored) {
            }
        }

        /**
         * Returns the same list object as getWhiteList, but with a raw type.
         */
        public static List whiteListOf(AdConfig adConfig) {
            return adConfig.whiteList;
        }

        public int getAdInterval() {
            return adInterval;
        }

        public int getAdMaxTime() {
            return adMaxTime;
        }

        public int getAdType() {
            return adType;
        }

        public List<String> getWhiteList() {
            return whiteList;
        }

        public boolean isAdSwitchOn() {
            return adSwitchOn;
        }

        public void setAdInterval(int adInterval) {
            this.adInterval = adInterval;
        }

        public void setAdMaxTime(int adMaxTime) {
            this.adMaxTime = adMaxTime;
        }

        public void setAdSwitch(boolean adSwitch) {
            this.adSwitchOn = adSwitch;
        }

        public void setAdType(int adType) {
            this.adType = adType;
        }

        public void setWhiteList(List<String> whiteList) {
            this.whiteList = whiteList;
        }
    }

}
