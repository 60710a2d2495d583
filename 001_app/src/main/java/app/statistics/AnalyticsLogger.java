package app.statistics;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.user.User;

import app.util.log.Logger;

/**
 * Records usage events under the names in {@link StatisticsEvents}. Each event is written to the
 * app log with what the caller handed over (and the install channel once it is known); nothing is
 * sent to an outside service.
 */
public final class AnalyticsLogger {

    private static final String TAG = "Analytics";

    // Events without a name in StatisticsEvents
    private static final String PAGE_START = "PageStart";
    private static final String CREATE_SHORTCUT = "CreateShortcut";
    private static final String EXIT_MODE_EVENT = StatisticsEvents.EXIT_MODE_EVENT;

    private static volatile String channel;

    private AnalyticsLogger() {
    }

    /**
     * Writes one event: its name, then the values as "key=value" pairs (params alternate key and
     * value).
     */
    private static void record(String event, Object... params) {
        StringBuilder values = new StringBuilder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            values.append(' ').append(params[i]).append('=').append(params[i + 1]);
        }
        if (channel != null) {
            values.append(" channel=").append(channel);
        }
        Logger.info(TAG, "%s%s", event, values.toString());
    }

    private static String phoneOf(User user) {
        return user == null ? null : user.getPhoneNum();
    }

    public static void setChannel(String installChannel) {
        channel = installChannel;
    }

    // ---- generic events ----

    public static void logEvent(String event) {
        record(event);
    }

    /** An app exit, with how it happened ("HOME", "RECENT", "BACK"). */
    public static void logEvent(String mode, String event) {
        record(EXIT_MODE_EVENT, "event", event, StatisticsEvents.EXIT_MODE, mode);
    }

    public static void logEvent(User user, String event, VirtualAppInfo appInfo) {
        onAppEvent(user, event, appInfo);
    }

    public static void logError(String error) {
        record(error);
    }

    public static void onPageStart(String pageName) {
        record(PAGE_START, "page", pageName);
    }

    public static void logClick(String label) {
        record(StatisticsEvents.FIRST_FOLLOW_SYSTEM_DARK_MODE_TIPS_EVENT, StatisticsEvents.UI_MODE_KEY, label);
    }

    public static void logLaunch() {
        record(StatisticsEvents.LAUNCH_OPEN_APP);
    }

    public static void logVipPermission(User user, String event) {
        record(StatisticsEvents.VIP_PRIVILEGE_INFO_ITEM, "event", event, "phone", phoneOf(user));
    }

    // ---- main tabs and home ----

    public static void logNavHome() {
        record(StatisticsEvents.OPEN_HOME_CENTER_EVENT);
    }

    public static void logNavMy() {
        record(StatisticsEvents.OPEN_MINE_CENTER_EVENT);
    }

    public static void logAppListShown(int count) {
        record(StatisticsEvents.HOME_APP_COUNT_EVENT, StatisticsEvents.HOME_APP_COUNT, count);
    }

    public static void logCleanClick() {
        record(StatisticsEvents.HOME_CLEAN_COUNT_EVENT, StatisticsEvents.HOME_CLEAN_COUNT_STATISTICS, 1);
    }

    public static void logFlashCleanClick() {
        record(StatisticsEvents.HOME_CLEAN_COUNT_EVENT, StatisticsEvents.HOME_CLEAN_COUNT_STATISTICS, "FlashClean");
    }

    public static void logShareClick() {
        record(StatisticsEvents.HOME_SHARE_COUNT_EVENT);
    }

    public static void logAboutClick(String pageName) {
        record(StatisticsEvents.QUALIFICATIONS_EVENT, StatisticsEvents.QUALIFICATIONS_KEY, pageName);
    }

    public static void logQualificationClick(String pageName) {
        record(StatisticsEvents.QUALIFICATIONS_EVENT, StatisticsEvents.QUALIFICATIONS_KEY, pageName);
    }

    public static void logPermissionAction(String action) {
        record(StatisticsEvents.CLICK_CHECK_PERMISSION_DIALOG_EVENT,
                StatisticsEvents.CLICK_CHECK_PERMISSION_DIALOG_KEY, action);
    }

    public static void logShortcutCreated(String packageName, int userId) {
        record(CREATE_SHORTCUT, "package", packageName, "userId", userId);
    }

    public static void logSeparationSettingClick(String packageName, int userId) {
        record(StatisticsEvents.SEPARATION_SETTINGS_EVENT, "package", packageName, "userId", userId);
    }

    public static void logBatchUninstallClick() {
        record(StatisticsEvents.BATCH_DELETE_EVENT, "action", "Click");
    }

    // ---- clones: add, open, delete ----

    public static void onAddApp(String name, String packageName, int userId) {
        record(StatisticsEvents.ADD_APPLICATION_STATISTICS_EVENT, StatisticsEvents.ADD_APPLICATION_STATISTICS, name,
                "package", packageName, "userId", userId);
    }

    public static void onDeleteApp(String packageName, int userId) {
        record(StatisticsEvents.DELETE_APP_EVENT, StatisticsEvents.DELETE_APP, packageName, "userId", userId);
    }

    public static void onAppEvent(User user, String event, VirtualAppInfo appInfo) {
        record(StatisticsEvents.ADD_OPEN_DELETE_APP_COUNT_EVENT, "event", event, "phone", phoneOf(user),
                "package", appInfo == null ? null : appInfo.getPackageName(),
                "userId", appInfo == null ? null : appInfo.getUserId());
    }

    public static void logUninstall(String packageName, int userId) {
        record(StatisticsEvents.DELETE_APP_EVENT, StatisticsEvents.DELETE_APP, packageName, "userId", userId);
    }

    public static void logBatchUninstall(int count) {
        record(StatisticsEvents.BATCH_DELETE_EVENT, "count", count);
    }

    public static void logSelectAll(int selected) {
        record(StatisticsEvents.SELECT_STATE_APP_COUNT_EVENT, StatisticsEvents.SELECT_KEY, selected);
    }

    public static void reportBatchModeClick() {
        record(StatisticsEvents.BATCH_ADD_EVENT, "action", "Click");
    }

    public static void reportBatchAddApp(String packageName, int count) {
        record(StatisticsEvents.SINGLE_BATCH_ADD_APP_COUNT_EVENT, "package", packageName,
                StatisticsEvents.SINGLE_BATCH_ADD_APP_COUNT, count);
    }

    public static void reportBatchAddTotal(int count) {
        record(StatisticsEvents.BATCH_ADD_EVENT, "count", count);
    }

    // ---- clone settings ----

    public static void onBrandExperienceClick() {
        record(StatisticsEvents.SEPARATION_SETTING_BRAND_EXPERIENCE_EVENT);
    }

    public static void onTimeTravelClick() {
        record(StatisticsEvents.SEPARATION_SETTING_TIME_TRAVEL_EVENT);
    }

    public static void onDisguiseClick() {
        record(StatisticsEvents.SEPARATION_SETTING_DISGUISE_EVENT);
    }

    public static void onCameraDisguiseClick() {
        record(StatisticsEvents.SEPARATION_SETTING_CAMERA_DISGUISE_EVENT);
    }

    public static void logCollectCell(boolean checked) {
        record(StatisticsEvents.CLICK_LOCATION_ASSIST_LOCATION_SET_EVENT, StatisticsEvents.SWITCH_STATUS,
                checked ? StatisticsEvents.FLAG_ON : StatisticsEvents.FLAG_OFF);
    }

    // ---- Me tab ----

    public static void logEntry(String entry) {
        record(StatisticsEvents.OPEN_MINE_CENTER_EVENT, "entry", entry);
    }

    public static void logPraise() {
        record(StatisticsEvents.OPEN_MINE_CENTER_EVENT, "entry", StatisticsEvents.PERSONAL_CENTER_PRAISE);
    }

    public static void logAppLock() {
        record(StatisticsEvents.OPEN_APP_LOCK_EVENT);
    }

    public static void logMoreSetting() {
        record(StatisticsEvents.OPEN_MORE_SETTING_CENTER_EVENT);
    }

    public static void logShareBanner() {
        record(StatisticsEvents.WELFARE_PAGE_EVENT, StatisticsEvents.WELFARE_ITEM_CLICK, "ShareBanner");
    }

    // ---- login ----

    public static void logLoginSuccess(String phone) {
        record(StatisticsEvents.LOGINING_EVENT, "result", "Success", "phone", phone);
    }

    public static void logInvalidCode(String phone) {
        record(StatisticsEvents.LOGINING_EVENT, "result", "InvalidCode", "phone", phone);
    }

    public static void logCodeExpired(String phone) {
        record(StatisticsEvents.LOGINING_EVENT, "result", "CodeExpired", "phone", phone);
    }

    public static void logCodeInUse(String phone) {
        record(StatisticsEvents.LOGINING_EVENT, "result", "CodeInUse", "phone", phone);
    }

    // ---- VIP purchase ----

    public static void logVipEntry(String source) {
        record(StatisticsEvents.FROM_SOURCE_BUY_VIP_PAGE_EVENT, StatisticsEvents.FROM_SOURCE_BUY_VIP, source);
    }

    public static void logPageOpen() {
        record(StatisticsEvents.BUY_VIP_FRAGMENT_EVENT, StatisticsEvents.STATE, "Open");
    }

    public static void logPayClick() {
        record(StatisticsEvents.BUY_VIP_FRAGMENT_EVENT, StatisticsEvents.STATE, StatisticsEvents.PAY_BUTTON);
    }

    private static void logSelectVipType(String type) {
        record(StatisticsEvents.OPEN_BUY_VIP_EVENT, StatisticsEvents.BUY_VIP_ITEM_CLICK, type);
    }

    public static void logSelectVipType1() {
        logSelectVipType(StatisticsEvents.MONTHLY);
    }

    public static void logSelectVipType2() {
        logSelectVipType(StatisticsEvents.QUARTER);
    }

    public static void logSelectVipType3() {
        logSelectVipType(StatisticsEvents.YEAR);
    }

    public static void logSelectVipType4() {
        logSelectVipType(StatisticsEvents.PERMANENT);
    }

    public static void logSelectVipType5() {
        logSelectVipType(StatisticsEvents.SUPREME);
    }

    private static void logPayResult(String status, String tradeNo, String source) {
        record(StatisticsEvents.ORDER_EVENT, StatisticsEvents.ORDER_PUY_STATUS, status,
                StatisticsEvents.CREATE_ORDER_NUMBER, tradeNo, StatisticsEvents.FROM_SOURCE_BUY_VIP, source);
    }

    public static void logPaySuccess(String tradeNo, String source) {
        logPayResult("Success", tradeNo, source);
    }

    public static void logPayFailed(String tradeNo, String source) {
        logPayResult("Failed", tradeNo, source);
    }

    public static void logPayCanceled(String tradeNo, String source) {
        logPayResult("Canceled", tradeNo, source);
    }

    public static void logPayNetworkError(String tradeNo, String source) {
        logPayResult("NetworkError", tradeNo, source);
    }

    // ---- licence and VIP checks the server refused ----

    private static void logSuspectUser(String check, String phone, String deviceId, String token,
                                       String appInfo, String from) {
        record(StatisticsEvents.PIRATED_APP_USER_EVENT, StatisticsEvents.PIRATED_APP_USER, check, "phone", phone,
                "deviceId", deviceId, "token", token, "app", appInfo, "from", from);
    }

    public static void logPiracyCheck(String phone, String deviceId, String token, String version, String from) {
        logSuspectUser("PiracyCheck", phone, deviceId, token, version, from);
    }

    public static void onPiracyDetected(String phone, String deviceId, String token, String appTag, String from) {
        logSuspectUser("PiracyDetected", phone, deviceId, token, appTag, from);
    }

    public static void reportPiracy(String phone, String deviceId, String token, String signature, String from) {
        logSuspectUser("Signature", phone, deviceId, token, signature, from);
    }

    public static void reportVipInvalid(String phone, String deviceId, String token, String version, String from) {
        logSuspectUser("VipInvalid", phone, deviceId, token, version, from);
    }

    public static void logVipCheck(String phone, String deviceId, String token, String channelName, String from) {
        logSuspectUser("VipCheck", phone, deviceId, token, channelName, from);
    }

    // ---- sharing ----

    public static void reportWechatButtonClick() {
        record(StatisticsEvents.WELFARE_WECHAR_SHARE_EVENT);
    }

    public static void reportMomentsButtonClick() {
        record(StatisticsEvents.WELFARE_PYQ_SHARE_EVENT);
    }

    public static void reportQqButtonClick() {
        record(StatisticsEvents.WELFARE_QQ_SHARE_EVENT);
    }

    public static void reportWechatShare() {
        record(StatisticsEvents.SOCIAL_CONTACT_SHARE_EVENT, StatisticsEvents.SOCIAL_CONTACT_SHARE_COUNT, "WeChat");
    }

    public static void reportMomentsShare() {
        record(StatisticsEvents.SOCIAL_CONTACT_SHARE_EVENT, StatisticsEvents.SOCIAL_CONTACT_SHARE_COUNT, "Moments");
    }

    public static void reportQqShare() {
        record(StatisticsEvents.SOCIAL_CONTACT_SHARE_EVENT, StatisticsEvents.SOCIAL_CONTACT_SHARE_COUNT, "QQ");
    }

    public static void reportShareSuccess() {
        record(StatisticsEvents.SHARE_SUCCESS_EVENT);
    }

    public static void reportShareError() {
        record(StatisticsEvents.SHARE_FAILED_EVENT);
    }

    // ---- ads ----

    /** An ad callback: the ad network id, ad type, the page it was on and the action (AdShow, ...). */
    public static void reportAdEvent(String netId, int adType, String pageName, String action) {
        record(StatisticsEvents.SPLASH_ADS, "net", netId, StatisticsEvents.TYPE, adType, "page", pageName,
                "action", action);
    }
}
