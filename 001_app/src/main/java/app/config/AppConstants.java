/*
 * Holds the app's shared constants. These include channel names compared in FeatureSwitches,
 * feature tokens parsed from server config, preference and intent keys, time spans in
 * milliseconds, HTTP status codes, page addresses built on SERVER_URL, and small named numbers.
 * All of them are compile-time constants, so callers get the values inlined at build time and must
 * be rebuilt when one changes.
 */
package app.config;

/**
 * AppConstants
 */
@SuppressWarnings("unused")
public final class AppConstants {

    /**
     * {@linkplain #AppConstants()} 不允许外部实例化
     */
    private AppConstants() {
    }

    public static final String SHOW_WELCOME_DIALOG = "show_welcome_dialog";

    /**
     * Channel Const
     */
    public static final String APP_NAME = "ADocker";
    /**
     * FeatureSwitches compares these with the channel read in initChannel. equals is case
     * sensitive, so "Huawei" would not match CHANNEL_HUAWEI.
     */
    public static final String CHANNEL_BAIDU = "baidu";
    public static final String CHANNEL_VIVO = "vivo";
    public static final String CHANNEL_OPPO = "oppo";
    public static final String CHANNEL_HUAWEI = "huawei";
    public static final String CHANNEL_YINGYONGBAO = "yingyongbao";
    public static final String PRO_FLAVOR = "Pro";
    /**
     * Evaluates to "Pro.apk"; it repeats the text of APK_SUFFIX without using that constant.
     */
    public static final String PRO_APK_NAME = PRO_FLAVOR + ".apk";

    /**
     * PACKAGE_NAME_KEY and PACKAGE_KEY hold different text, "package_name" and "package", so they
     * name different entries and cannot stand in for each other.
     */
    public static final String PACKAGE_NAME_KEY = "package_name";
    public static final String USER_ID_KEY = "user_id";
    public static final String PACKAGE_KEY = "package";
    public static final String KEY = "key";
    public static final String IMEI_KEY = "imei";
    public static final String OAID_KEY = "oaid";

    public static final String APK_SUFFIX = ".apk";

    public static final int DAYS_PER_WEEK = 7;

    /**
     * 60 * 1000 = 60,000. AdConfigManager divides elapsed milliseconds by this to get whole
     * minutes.
     */
    public static final int MINUTE_MILLIS = 60 * 1000;
    public static final int HOUR_MILLIS = 60 * 60 * 1000;
    /**
     * 24 * 60 * 60 * 1000 = 86,400,000, which is well under the int maximum of 2,147,483,647.
     */
    public static final int DAY_MILLIS = 24 * 60 * 60 * 1000;

    public static final int COUNT_THREE = 3;
    public static final int COUNT_SEVEN = 7;
    public static final int COUNT_FOUR = 4;
    /**
     * TRUE_INT and FALSE_INT hold the same 1 and 0 as MODE_ON, MODE_OFF, ON, YES, ENABLE and OFF
     * further down.
     */
    public static final int TRUE_INT = 1;
    public static final int FALSE_INT = 0;

    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";

    public static final int ZERO = 0;

    /**
     * PrivacyVersions matches a version entry titled with this text to update the purchase
     * agreement version.
     */
    public static final String BUY = "buy";

    /**
     * 数据库文件名
     */
    public static final String DATABASE_NAME = "adocker.db";

    /**
     * {@link #PREFS_NAME} SharedPreferences文件的名称
     */
    public static final String PREFS_NAME = "adocker_pref";

    /**
     * {@link #NO_VALUE_LONG} long型没有有效值
     */
    public static final long NO_VALUE_LONG = -1L;

    /**
     * {@link #OPTIONS_SEED_PATH} {@link #QUESTIONS_SEED_PATH}
     * 种子文件的路径
     */
    public static final String OPTIONS_SEED_PATH = "seed/options.json";
    public static final String QUESTIONS_SEED_PATH = "seed/questions.json";

    /**
     * {@link #FILE_PROVIDER_AUTHORITY} FileProvider的authority
     */
    public static final String FILE_PROVIDER_AUTHORITY = "com.ixvirex.adocker.pxz.fileprovider";

    /**
     * {@link #TIMESTAMP_PATTERN} {@link java.text.SimpleDateFormat} 时间戳模式
     */
    public static final String TIMESTAMP_PATTERN = "yyyyMMdd_HHmmss";

    /**
     * Vip const
     */
    public static final String EXTRA_FRAGMENT_ITEM = "extra_fragment_item";
    public static final String EXTRA_WEB_URL = "web_url";
    //Fragment标识
    public static final String HOME_FLAG = "home_flag";

    public static final String EXTRA_WEB_TITLE = "web_title";
    public static final String VIP_FLAG = "vip_flag";
    //福利链接地址
    public static final String ACTIVITY_LAY2_URL = AppConstants.SERVER_URL + "/activity/fenshen/lay2.html";
    public static final String SHARE_FLAG = "share_flag";
    //vip分享跳转地址
    public static final String ACTIVITY_LAY1_URL = AppConstants.SERVER_URL + "/activity/fenshen/lay1.html";
    public static final String SETTING_FLAG = "setting_flag";
    /**
     * These page addresses refer to SERVER_URL, which is declared further down. The qualified name
     * makes the forward reference legal, and because every part is a constant the full text is
     * fixed at compile time rather than read while SERVER_URL is still unset.
     */
    public static final String ACTIVITY_LAY3_URL = AppConstants.SERVER_URL + "/activity/fenshen/lay3.html";
    public static final String MY_FLAG = "my_flag";
    /**
     * Ends in "channel=", so callers append the channel name directly to get a complete address.
     */
    public static final String CHANNEL_PAGE_URL = AppConstants.SERVER_URL + "/activity/fenshen/lay4.html?channel=";

    //资质地址
    public static final String ZIZHI_URL = AppConstants.SERVER_URL + "/activity/fenshen/zizhi.html";

    /**
     * Tab indexes start at 0, while the KIND, LEVEL and RANK values start at 1.
     */
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int MODE_OFF = 0;
    public static final int MODE_ON = 1;
    public static final int KIND_ONE = 1;
    public static final int KIND_TWO = 2;
    public static final int LEVEL_ONE = 1;
    public static final int LEVEL_TWO = 2;
    public static final int LEVEL_THREE = 3;
    public static final int LEVEL_FOUR = 4;
    public static final int LEVEL_FIVE = 5;

    //福利文章地址
    public static final String DETAIL_URL_23 = AppConstants.SERVER_URL + "/activity/fenshen/lay1_detail.html?id=23";
    /**
     * The three article pages differ only in their id query value.
     */
    public static final String DETAIL_URL_25 = AppConstants.SERVER_URL + "/activity/fenshen/lay1_detail.html?id=25";
    public static final String DETAIL_URL_27 = AppConstants.SERVER_URL + "/activity/fenshen/lay1_detail.html?id=27";

    //Http相关
    public static final int HTTP_OK = 200;
    /**
     * Standard HTTP status codes: 201 Created, 410 Gone, 411 Length Required, 412 Precondition
     * Failed and 413 Payload Too Large. RESPONSE_OK repeats the 200 of HTTP_OK.
     */
    public static final int HTTP_CREATED = 201;
    public static final int RESPONSE_OK = 200;
    public static final int HTTP_GONE = 410;
    public static final int HTTP_LENGTH_REQUIRED = 411;
    public static final int HTTP_PRECONDITION_FAILED = 412;
    public static final int HTTP_PAYLOAD_TOO_LARGE = 413;

    /**
     * Permission相关
     */
    public static final String EXTRA_DESTINATION = "extra_dst";
    public static final String DESTINATION_UNKNOWN = "dst_unknown";
    public static final String SHORTCUT_PERMISSION = "shortcut_permission";
    public static final String DESTINATION_BUY = "dst_buy";
    public static final String AUTORUN_PERMISSION = "autorun_permission";
    public static final String DESTINATION_PRAISE = "dst_praise";

    /**
     * 手势相关
     */
    public static final String DESTINATION_SEPARATION_SET_PATTERN = "dst_separation_set_patter";
    public static final String DESTINATION_SEPARATION_VERIFY_PWD = "dst_separation_verify_pwd";
    public static final String DESTINATION_SEPARATION_OPEN_VERIFY_PWD = "dst_separation_open_verify_pwd";
    public static final String DESTINATION_SET_PATTERN = "dst_set_patter";
    public static final String DESTINATION_VERIFY_PWD = "dst_verify_pwd";
    public static final String DESTINATION_RESET_PATTERN = "dst_reset_patter";
    public static final String DESTINATION_FORGET_PWD = "dst_forget_pwd";
    public static final String DESTINATION_MODIFY_PWD = "dst_modify_pwd";

    /**
     * Feature
     */
    public static final String RED_PACKET_FEATURE = "red_packet";
    /**
     * FeatureSwitches.applyFeatures matches these tokens after splitting the server's comma
     * separated feature text, so each one must equal the server token exactly.
     */
    public static final String VIRTUAL_LOCATION_FEATURE = "virtual_location";
    public static final String DOWNLOAD_APP_FEATURE = "download_app";
    public static final String SHOW_GUIDE_FEATURE = "show_guide";
    public static final String PRAISE_FEATURE = "praise";
    public static final String MOBRAIN_FEATURE = "mobrain";
    public static final String WECHAT_PAY_FEATURE = "wechat_pay";
    /**
     * String.split treats this as a regex, where a comma is literal. Both the feature text and the
     * ad white lists are split with it.
     */
    public static final String COMMA_SEPARATOR = ",";

    public static final int FOUR = 4;

    public static final String GESTURE_DATA = "gesturae_data";
    public static final String GESTURE_DATA_SIZE = "gesturae_data_size";
    public static final String LOCK_AUTO_SCREEN = "lock_auto_screen";
    public static final String LOCK_AUTO_SCREEN_TIME = "lock_auto_screen_time";
    public static final String STATE_DATA_SECURITY = "state_data_security";
    public static final String STATE_SECURITY = "state_security";
    public static final int CODE_1000_27 = 1000;


    public static final String LABEL = "Label";

    /**
     * 分身锁代码
     */
    public static final String KEY_IS_LOCK = "key_islock";
    public static final String LOCK_FROM = "lock_from";
    public static final String LAST_LOAD_PACKAGE_NAME = "last_load_package_name";
    public static final String LOCK_CURRENT_MILLIS = "lock_curr_milliseconds";
    public static final String LOCK_ELAPSED_MILLIS = "lock_apart_milliseconds";
    public static final String LOCK_PACKAGE_NAME = "lock_package_name";

    public static final String LOCK_FROM_FINISH = "lock_from_finish";
    public static final String KEY_SEPARATION_SET_SOURCE = "key_separationset_src";

    public static final int STATE_ZERO = 0;
    public static final int STATE_MINUS_ONE = -1;
    public static final int STATE_MINUS_TWO = -2;

    public static final String SHARE_WEIXIN_PLATFORM = "share_weixin_platform";
    public static final String SHARE_PYQ_PLATFORM = "share_pyq_platform";
    public static final String SHARE_QQ_PLATFORM = "share_qq_platform";

    /**
     * 服务器地址
     */
    public static final String SERVER_URL = "http://www.app-server.example";
    public static final String SHARE_IMAGE_URL = "http://img.app-server.example/upload/2021-03-02/2103020624276346.png";
    /**
     * 7 * 86,400,000 = 604,800,000 is computed in int and only then widened to long. It fits, but
     * a span of 25 days or more built the same way would overflow before the widening.
     */
    public static final long WEEK_MILLIS = 7 * AppConstants.DAY_MILLIS;
    /**
     * Same text as SERVER_URL. INVITE_CODE_QUERY_FORMAT is a String.format pattern whose %s takes
     * the code; "ABC" gives "?invite_code=ABC".
     */
    public static final String INVITE_BASE_URL = SERVER_URL;
    //邀请码查询模版
    public static final String INVITE_CODE_QUERY_FORMAT = "?invite_code=%s";
    /**
     * PrivacyVersions matches a version entry titled with this text to update the privacy
     * agreement version.
     */
    public static final String PRIVACY = "privacy";

    /**
     * RANK_ONE through RANK_TEN simply equal 1 through 10.
     */
    public static final int RANK_ONE = 1;
    public static final int RANK_TWO = 2;
    public static final int RANK_THREE = 3;
    public static final int RANK_FOUR = 4;
    public static final int RANK_FIVE = 5;
    public static final int RANK_SIX = 6;
    public static final int RANK_SEVEN = 7;
    public static final int RANK_EIGHT = 8;
    public static final int RANK_NINE = 9;
    public static final int RANK_TEN = 10;

    /**
     * ON, YES and ENABLE are all 1, so comparing a flag against any of them gives the same result.
     */
    public static final int ON = 1;
    public static final int YES = 1;
    public static final int OFF = 0;
    public static final int ENABLE = 1;

}
