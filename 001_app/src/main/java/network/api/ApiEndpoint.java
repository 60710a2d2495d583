/*
 * Relative paths of every server call. HttpApiService builds each URL by removing one trailing
 * slash from the server URL and then appending a path. Example: the base "x/" with CONFIG gives
 * "x/api/config". HttpApiService sends PRIVACY_VERSION, INVITE_USER_INFO, PRAISE_IMAGES and
 * MARKET_PACKAGE_ADS as GET, UPLOAD_IMAGE as a multipart POST, and every other path it uses as a
 * JSON POST.
 */
package network.api;

/**
 * Server paths, appended to the server URL setting (SettingsStore.getServerUrl).
 */
public final class ApiEndpoint {

    private ApiEndpoint() {
    }

    /**
     * Every path begins with a slash, because the code that builds URLs never inserts one between
     * the base and the path.
     */
    public static final String LOGIN = "/api/user/login";
    public static final String SEND_PHONE_CODE = "/api/user/code";
    public static final String FLASH_LOGIN = "/api/user/flash_login";
    public static final String AUTO_LOGIN = "/api/user/auto_login";
    public static final String LOGOUT = "/api/user/logout";
    public static final String CANCEL_ACCOUNT = "/api/user/cancel";
    public static final String CONFIG = "/api/config";
    public static final String PRIVACY_VERSION = "/api/privacy/version";
    public static final String REPORT_EVENT = "/api/report/event";
    public static final String REPORT_ACTIVE = "/api/report/active";
    public static final String REPORT_HUAWEI = "/api/report/huawei";
    public static final String REPORT_SECURITY = "/api/report/security";
    /**
     * Also the address of the VIP/piracy check that the home, personal-center and clone-setting
     * screens post {phone, device_id, token} to.
     */
    public static final String CHECK_VIP = "/api/vip/check";
    public static final String VIP_INFO = "/api/vip/info";
    public static final String CREATE_ORDER = "/api/order/create";
    public static final String CREATE_WX_ORDER = "/api/order/create_wx";
    public static final String ACK_ORDER = "/api/order/ack";
    public static final String BOUND_INVITE = "/api/invite/bind";
    public static final String INVITE_USER_INFO = "/api/invite/info";
    public static final String PRAISE_IMAGES = "/api/praise/images";
    /**
     * The body for this path is a multipart form with one part named "file", not JSON.
     */
    public static final String UPLOAD_IMAGE = "/api/praise/upload";
    public static final String LBS = "/api/lbs";
    public static final String MARKET_PACKAGE_INFO = "/api/market/package";
    public static final String MARKET_PACKAGE_ADS = "/api/market/ads";
    public static final String MARKET_AD_REPORT = "/api/market/report";
    /** The piracy notice's report form (PiracyActivity posts it itself). */
    public static final String USER_REPORT = "/user/report";
}
