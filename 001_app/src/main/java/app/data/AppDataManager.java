/*
 * Gives the rest of the app one object for user settings, the stored clone rows and server calls,
 * passing most methods straight on to a SettingsStore, a FavoriteStore or an ApiService. On top of
 * that it keeps a live User in memory, built from the stored settings when the object is made.
 * updateUser, resetUser and clearVipInfo keep four things in step: that user, the stored settings,
 * the access token in the shared request headers and the VIP flag in DisguiseManager. Each of
 * these methods then posts the user on the event bus. A second in-memory flag records whether the
 * home list last loaded with apps; it is never written to settings.
 */
package app.data;

import android.content.Context;

import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.BoundInviteRequest;
import com.ixvirex.adocker.data.network.model.CheckVipRequest;
import com.ixvirex.adocker.data.network.model.CheckVipResponse;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.FlashLoginRequest;
import com.ixvirex.adocker.data.network.model.GetPraiseImageResponse;
import com.ixvirex.adocker.data.network.model.HwChannelReportRequest;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.data.network.model.LbsRequest;
import com.ixvirex.adocker.data.network.model.LbsResponse;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.LogoutRequest;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageAdResponse;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;
import com.ixvirex.adocker.data.network.model.OrderAckRequest;
import com.ixvirex.adocker.data.network.model.OrderAckResponse;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PackageNameRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.data.network.model.ReportRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityResponse;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.data.disguise.DisguiseInfo;
import app.entity.AppInfoEntity;
import app.favorite.FavoriteStore;
import network.api.ApiService;
import network.api.RequestHeaders;
import app.prefs.SettingsStore;
import app.sandbox.core.util.statistics.Statistics;
import app.di.ApplicationContext;
import app.core.shared.util.helper.EventBusHelper;
import app.common.core.engine.virtual.disguise.DisguiseManager;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

public class AppDataManager implements UserDataManager {

    private static final String TAG = "AppDataManager";
    private final Context context;
    private final FavoriteStore favoriteStore;
    private final SettingsStore settingsStore;
    private final ApiService apiService;

    /**
     * The live user read by getUser. It starts empty and initUser fills it from settings.
     * updateUser swaps in a new object, while clearVipInfo changes the existing one in place. A
     * caller holding an old reference sees the VIP change but not a later login or logout.
     */
    private User user = new User();

    /**
     * Home list state, kept in memory only: true after a load that found apps.
     */
    private boolean appsLoaded;


    @Inject
    public AppDataManager(@ApplicationContext Context context,
                          FavoriteStore favoriteStore, SettingsStore settingsStore,
                          ApiService apiService) {
        this.context = context;
        this.favoriteStore = favoriteStore;
        this.settingsStore = settingsStore;
        this.apiService = apiService;
        // This must stay after the four assignments: initUser reads settingsStore and apiService,
        // and would hit null fields if it ran any earlier.
        initUser();
    }

    /**
     * Rebuilds the user from what updateUser stored last time. The stored ints go through
     * intToMode, so an unknown login value reads as logged out and an unknown VIP value (outside 0
     * to 3) reads as NO_VIP.
     */
    private void initUser() {
        user.setInviteCode(getCurrentInviteCode());
        user.setLoggedInMode(LoginMode.intToMode(getUserLoggedInMode()));
        user.setToken(getAccessToken());
        user.setPhoneNum(getCurrentUserPhoneNumber());
        user.setPhoneBound(isPhoneBound());
        user.setVipMode(VipLevel.intToMode(getVipMode()));
        user.setVipStartTime(getVipStartTime());
        user.setVipEndTime(getVipEndTime());
        user.setLoginTime(getLoginTime());
        // Puts the stored token into the live request headers, so calls made after a restart carry
        // the session without a fresh login.
        apiService.getHeaders().setAccessToken(getAccessToken());
    }


    @Override
    public boolean isFirstShowCameraDisguise() {
        return settingsStore.isFirstShowCameraDisguise();
    }

    @Override
    public void setVipEndTime(long timestamp) {
        settingsStore.setVipEndTime(timestamp);
    }

    @Override
    public void setUiMode(int mode) {
        settingsStore.setUiMode(mode);
    }

    @Override
    public void setSaveLoginTime(long time) {
        settingsStore.setSaveLoginTime(time);
    }

    @Override
    public long getVipEndTime() {
        return settingsStore.getVipEndTime();
    }

    @Override
    public Observable<Integer> deleteByPackageAsync(String pkg, int userId) {
        return favoriteStore.deleteByPackageAsync(pkg, userId);
    }

    @Override
    public String getCurrentUserPhoneNumber() {
        return settingsStore.getCurrentUserPhoneNumber();
    }



    @Override
    public boolean isFirstShowAssistFragment() {
        return settingsStore.isFirstShowAssistFragment();
    }

    @Override
    public void clearFirstLogin() {
        settingsStore.clearFirstLogin();
    }

    @Override
    public String getEmptyKeyValue() {
        return settingsStore.getEmptyKeyValue();
    }

    @Override
    public long[] insertAll(AppInfoEntity... entities) {
        return favoriteStore.insertAll(entities);
    }

    @Override
    public void setLoginTime(long loginTime) {
        settingsStore.setLoginTime(loginTime);
    }

    /**
     * Returns the raw stored int. setVipMode takes the enum, and only initUser turns the int back
     * into a VipLevel.
     */
    @Override
    public int getVipMode() {
        return settingsStore.getVipMode();
    }

    @Override
    public Single<Response> boundInvite(BoundInviteRequest request) {
        return apiService.boundInvite(request);
    }

    @Override
    public Single<OrderAckResponse> ackOrder(OrderAckRequest request) {
        return apiService.ackOrder(request);
    }

    /**
     * Unlike most calls here, this one takes the headers object itself rather than a request body;
     * getHeaders returns the instance that updateUser updates.
     */
    @Override
    public Single<InviteUserInfoResponse> getInviteUserInfo(RequestHeaders headers) {
        return apiService.getInviteUserInfo(headers);
    }

    @Override
    public Single<CheckVipResponse> checkVip(CheckVipRequest request) {
        return apiService.checkVip(request);
    }

    @Override
    public Observable<AppInfoEntity> getByPackageAsync(String pkg, int userId) {
        return favoriteStore.getByPackageAsync(pkg, userId);
    }

    @Override
    public Single<AdReportResponse> reportMarketAd(MarketAdReportRequest request) {
        return apiService.reportMarketAd(request);
    }

    @Override
    public void setCurrentUserPhoneNumber(String newPhoneNum) {
        settingsStore.setCurrentUserPhoneNumber(newPhoneNum);
    }

    @Override
    public boolean getIndexedBoolean(String key, int index) {
        return settingsStore.getIndexedBoolean(key, index);
    }

    @Override
    public boolean isPhoneBound() {
        return settingsStore.isPhoneBound();
    }

    @Override
    public void setFirstShowCameraDisguise(boolean firstShowCameraDisguise) {
        settingsStore.setFirstShowCameraDisguise(firstShowCameraDisguise);
    }

    @Override
    public void setEmptyKeyValue(String key) {
        settingsStore.setEmptyKeyValue(key);
    }


    @Override
    public void setPhoneBound(boolean phoneBound) {
        settingsStore.setPhoneBound(phoneBound);
    }

    @Override
    public void setFeatureConfig(String featureConfig) {
        settingsStore.setFeatureConfig(featureConfig);
    }

    @Override
    public int getSeparationShowStyle() {
        return settingsStore.getSeparationShowStyle();
    }

    @Override
    public void setAppConfig(String appConfig) {
        settingsStore.setAppConfig(appConfig);
    }

    /**
     * Returns the stored int that isLoggedInToServer compares against LOGGED_IN_MODE_SERVER.
     */
    @Override
    public int getUserLoggedInMode() {
        return settingsStore.getUserLoggedInMode();
    }

    @Override
    public void setAccessToken(String accessToken) {
        settingsStore.setAccessToken(accessToken);
    }

    @Override
    public String getAccessToken() {
        return settingsStore.getAccessToken();
    }

    @Override
    public long getLoginTime() {
        return settingsStore.getLoginTime();
    }

    @Override
    public Single<Response> reportHuawei(HwChannelReportRequest request) {
        return apiService.reportHuawei(request);
    }

    @Override
    public int getPurchaseInstructionsVersion() {
        return settingsStore.getPurchaseInstructionsVersion();
    }

    @Override
    public boolean isShowDevelop() {
        return settingsStore.isShowDevelop();
    }


    @Override
    public void setPrivacyPolicyVersion(int version) {
        settingsStore.setPrivacyPolicyVersion(version);
    }

    @Override
    public void setShowDarkModeNewCion(boolean showDarkModeNewCion) {
        settingsStore.setShowDarkModeNewCion(showDarkModeNewCion);
    }

    @Override
    public void setVipMode(VipLevel vipLevel) {
        settingsStore.setVipMode(vipLevel);
    }


    @Override
    public Single<Response> uploadImage(File file) {
        return apiService.uploadImage(file);
    }

    @Override
    public String getCurrentInviteCode() {
        return settingsStore.getCurrentInviteCode();
    }

    @Override
    public void setCurrentInviteCode(String inviteCode) {
        settingsStore.setCurrentInviteCode(inviteCode);
    }


    @Override
    public Single<ReportSecurityResponse> reportSecurity(ReportSecurityRequest request) {
        return apiService.reportSecurity(request);
    }

    /**
     * True only when the user is logged in to the server and more than five minutes have passed
     * since the last updateUser login. Example: a login at 1,000,000 ms checked at 1,400,000 ms
     * gives a gap of 400,000 ms, which is over 300,000, so the session is stale. A logged-out user
     * is never stale.
     */
    @Override
    public boolean isSessionStale() {
        long loginTime = getLoginTime();
        long currentTime = System.currentTimeMillis();
        // 5 × 60 × 1000 = 300,000 ms, which fits in int arithmetic before being widened to long.
        long validTime = 5 * 60 * 1000;
        return (currentTime - loginTime > validTime && isLoggedInToServer());

    }

    @Override
    public void setAdAppLoadCacheData(long cache) {
        settingsStore.setAdAppLoadCacheData(cache);
    }

    @Override
    public Single<LbsResponse> getLbs(LbsRequest request) {
        return apiService.getLbs(request);
    }

    @Override
    public Observable<long[]> insertAllAsync(AppInfoEntity... entities) {
        return favoriteStore.insertAllAsync(entities);
    }

    @Override
    public Integer deleteByPackage(String pkg, int userId) {
        return favoriteStore.deleteByPackage(pkg, userId);
    }

    @Override
    public Single<Response> logout(LogoutRequest request) {
        return apiService.logout(request);
    }

    @Override
    public Single<PrivacyVersionResponse> getPrivacyVersion() {
        return apiService.getPrivacyVersion();
    }

    @Override
    public Single<WXOrderResponse> createWxOrder(OrderRequest request) {
        return apiService.createWxOrder(request);
    }

    @Override
    public Single<LoginResponse> autoLogin(AutoLoginRequest autoLoginRequest) {
        return apiService.autoLogin(autoLoginRequest);
    }

    @Override
    public boolean isFirstLogin() {
        return settingsStore.isFirstLogin();
    }

    @Override
    public Single<LoginResponse> login(LoginRequest request) {
        return apiService.login(request);
    }

    @Override
    public void setShowBackupNewCion(boolean showBackupNewCion) {
        settingsStore.setShowBackupNewCion(showBackupNewCion);
    }

    @Override
    public Single<ApiError> sendPhoneCode(PhoneSendRequest request) {
        return apiService.sendPhoneCode(request);
    }

    @Override
    public void clearShowGuidePage() {
        settingsStore.clearShowGuidePage();
    }

    @Override
    public void setFirstShowAssistFragment(boolean firstShowAssist) {
        settingsStore.setFirstShowAssistFragment(firstShowAssist);
    }

    @Override
    public boolean isShowBackupNewCion() {
        return settingsStore.isShowBackupNewCion();
    }

    @Override
    public Single<ConfigResponse> getConfig(ConfigRequest request) {
        return apiService.getConfig(request);
    }

    @Override
    public void setSeparationShowStyle(int style) {
        settingsStore.setSeparationShowStyle(style);
    }


    @Override
    public Integer delete(AppInfoEntity entity) {
        return favoriteStore.delete(entity);
    }

    @Override
    public Single<Response> cancelAccount(LogoutRequest request) {
        return apiService.cancelAccount(request);
    }


    @Override
    public void setFloatWindow(boolean floatWindow) {
        settingsStore.setFloatWindow(floatWindow);
    }

    @Override
    public void setCameraDisguiseFlag(boolean flag) {
        settingsStore.setCameraDisguiseFlag(flag);
    }

    /**
     * A non-null user is a login. Its fields are written to settings, it gets a fresh login time,
     * and it becomes the live user. A null user is a logout: a clone of the current user takes its
     * place, and only its token and login mode are stored. Invite code, phone and VIP settings are
     * left as they were.
     */
    @Override
    public void updateUser(User loggedUser) {
        if (loggedUser == null) {
            loggedUser = this.user.cloneUser();
            Statistics.onLogout();

        } else {
            // These are the settings initUser reads back, so the next launch rebuilds this same
            // user.
            setCurrentInviteCode(loggedUser.getInviteCode());
            setCurrentUserPhoneNumber(loggedUser.getPhoneNum());
            setPhoneBound(loggedUser.isPhoneBound());
            setVipMode(loggedUser.getVipMode());
            setVipStartTime(loggedUser.getVipStartTime());
            setVipEndTime(loggedUser.getVipEndTime());
            // One timestamp goes both to settings and to the user object, so isSessionStale and
            // anything reading user.getLoginTime measure from the same instant.
            long time = System.currentTimeMillis();
            setLoginTime(time);
            loggedUser.setLoginTime(time);
            Statistics.onLogin(loggedUser.getPhoneNum());
        }
        //保存
        setAccessToken(loggedUser.getToken());
        // Both the login and logout paths reach this point. The token is written to settings and
        // to the live headers, so the stored token and the one sent on requests stay the same.
        setUserLoggedInMode(loggedUser.getLoggedInMode());
        apiService.getHeaders().setAccessToken(loggedUser.getToken());
        // The user is swapped before DisguiseManager and the event bus are told, so both read the
        // new user's VIP state.
        this.user = loggedUser;
        DisguiseManager.getInstance().setVip(this.user.isVip());
        //通知更新
        EventBusHelper.post(this.user);
    }

    @Override
    public void setShowDevelop(boolean showDevelop) {
        settingsStore.setShowDevelop(showDevelop);
    }

    @Override
    public Observable<List<AppInfoEntity>> getAllAsync() {
        return favoriteStore.getAllAsync();
    }

    @Override
    public long getSaveLoginTime() {
        return settingsStore.getSaveLoginTime();
    }

    @Override
    public Single<LoginResponse> flashLogin(FlashLoginRequest request) {
        return apiService.flashLogin(request);
    }

    @Override
    public Single<Response> reportActive(ReportRequest request) {
        return apiService.reportActive(request);
    }

    @Override
    public List<AppInfoEntity> getAll() {
        return favoriteStore.getAll();
    }

    @Override
    public Single<VipInfoResponse> getVipInfo(VipInfoRequest vipInfoRequest) {
        return apiService.getVipInfo(vipInfoRequest);
    }

    @Override
    public void setNeedShowDarkModeDialog(boolean needShowDarkModeDialog) {
        settingsStore.setNeedShowDarkModeDialog(needShowDarkModeDialog);
    }

    /**
     * This is the same RequestHeaders object that initUser and updateUser change. Changes made
     * through it show up on later ApiService calls.
     */
    @Override
    public RequestHeaders getHeaders() {
        return apiService.getHeaders();
    }

    @Override
    public boolean isNeedShowDarkModeDialog() {
        return settingsStore.isNeedShowDarkModeDialog();
    }

    /**
     * Logout path: it runs updateUser with null, which records the logout in statistics and stores
     * the cloned user's token and login mode.
     */
    @Override
    public void resetUser() {
        updateUser(null);
    }

    @Override
    public Observable<Integer> deleteAsync(AppInfoEntity entity) {
        return favoriteStore.deleteAsync(entity);
    }

    @Override
    public long getVipStartTime() {
        return settingsStore.getVipStartTime();
    }

    @Override
    public void setShortcutPermission(boolean shortcutPermission) {
        settingsStore.setShortcutPermission(shortcutPermission);
    }

    @Override
    public int getPrivacyPolicyVersion() {
        return settingsStore.getPrivacyPolicyVersion();
    }

    @Override
    public long getAdAppLoadCacheData() {
        return settingsStore.getAdAppLoadCacheData();
    }

    /**
     * Decided from the stored int alone, not from the live user. It turns true once updateUser has
     * stored LOGGED_IN_MODE_SERVER (value 1).
     */
    @Override
    public boolean isLoggedInToServer() {
        return getUserLoggedInMode() == LoginMode.LOGGED_IN_MODE_SERVER.getType();
    }

    @Override
    public boolean isCameraDisguisePending() {
        return settingsStore.isCameraDisguisePending();
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public String getAppConfig() {
        return settingsStore.getAppConfig();
    }

    @Override
    public boolean isShowGuidePage() {
        return settingsStore.isShowGuidePage();
    }


    @Override
    public boolean isFloatWindow() {
        return settingsStore.isFloatWindow();
    }

    @Override
    public void setAutorunPermission(boolean autorunPermission) {
        settingsStore.setAutorunPermission(autorunPermission);
    }

    @Override
    public Single<MarketPackageInfoResponse> getMarketPackageInfo(PackageNameRequest request) {
        return apiService.getMarketPackageInfo(request);
    }

    @Override
    public void setShowBuyVipHelper(boolean showBuyVipHelper) {
        settingsStore.setShowBuyVipHelper(showBuyVipHelper);
    }

    @Override
    public Single<GetPraiseImageResponse> getPraiseImages() {
        return apiService.getPraiseImages();
    }

    @Override
    public void setMarketLastInterfaceName(String marketLastInterfaceName) {
        settingsStore.setMarketLastInterfaceName(marketLastInterfaceName);
    }

    @Override
    public Single<MarketPackageAdResponse> getMarketPackageAds() {
        return apiService.getMarketPackageAds();
    }

    @Override
    public String getMarketLastInterfaceName() {
        return settingsStore.getMarketLastInterfaceName();
    }

    @Override
    public String getServerUrl() {
        return settingsStore.getServerUrl();
    }

    @Override
    public void setServerUrl(String serverUrl) {
        settingsStore.setServerUrl(serverUrl);
    }

    @Override
    public void clearShowWelfareDialog() {
        settingsStore.clearShowWelfareDialog();
    }

    @Override
    public boolean isShortcutPermission() {
        return settingsStore.isShortcutPermission();
    }

    @Override
    public Single<Response> reportEvent(ReportEventRequest request) {
        return apiService.reportEvent(request);
    }

    @Override
    public boolean isAutorunPermission() {
        return settingsStore.isAutorunPermission();
    }

    @Override
    public Single<OrderResponse> createOrder(OrderRequest request) {
        return apiService.createOrder(request);
    }

    @Override
    public boolean isShowBuyVipHelper() {
        return settingsStore.isShowBuyVipHelper();
    }

    @Override
    public void putIndexedBoolean(String itemId, int index, boolean dailyChecked) {
        settingsStore.putIndexedBoolean(itemId, index, dailyChecked);
    }

    @Override
    public AppInfoEntity getByPackage(String pkg, int userId) {
        return favoriteStore.getByPackage(pkg, userId);
    }


    @Override
    public int getAppsShowStyle() {
        return settingsStore.getAppsShowStyle();
    }

    @Override
    public void onUserChanged(Long newAccountId, String newRegion) {

    }

    @Override
    public boolean isShowWelfareDialog() {
        return settingsStore.isShowWelfareDialog();
    }

    @Override
    public String getFeatureConfig() {
        return settingsStore.getFeatureConfig();
    }

    @Override
    public boolean isShowDarkModeNewCion() {
        return settingsStore.isShowDarkModeNewCion();
    }

    @Override
    public void setAlreadyReport(boolean alreadyReport) {
        settingsStore.setAlreadyReport(alreadyReport);
    }

    @Override
    public int getUiMode() {
        return settingsStore.getUiMode();
    }

    @Override
    public boolean isAlreadyReport() {
        return settingsStore.isAlreadyReport();
    }

    @Override
    public void setVipStartTime(long timestamp) {
        settingsStore.setVipStartTime(timestamp);
    }


    @Override
    public void setAppsShowStyle(int style) {
        settingsStore.setAppsShowStyle(style);
    }

    @Override
    public void setPurchaseInstructionsVersion(int currentPurchaseInstructionsVersion) {
        settingsStore.setPurchaseInstructionsVersion(currentPurchaseInstructionsVersion);
    }

    @Override
    public void setUserLoggedInMode(LoginMode mode) {
        settingsStore.setUserLoggedInMode(mode);
    }

    /**
     * Same answer as isLoggedInToServer, since server login is the only logged-in mode LoginMode
     * has.
     */
    @Override
    public boolean isLoggedIn() {
        return isLoggedInToServer();
    }

    /**
     * The same as resetUser, including the logout statistics call and the event post.
     */
    @Override
    public void clearUser() {
        resetUser();
    }

    /**
     * Only the level drops; the period stays, so the user reads as one whose membership ended.
     */
    @Override
    public void clearVipInfo() {
        // Both the stored setting and the live user are changed, so the running session and the
        // next launch agree. The same user instance is posted, so listeners see the change through
        // objects they already hold.
        setVipMode(VipLevel.NO_VIP);
        user.setVipMode(VipLevel.NO_VIP);
        DisguiseManager.getInstance().setVip(user.isVip());
        EventBusHelper.post(user);
    }

    /**
     * Reads the same rows as getAll.
     */
    @Override
    public List<AppInfoEntity> getAllAppInfos() {
        return favoriteStore.getAll();
    }

    /**
     * The disguise is the clone's stored row: its icon, label and icon position.
     */
    @Override
    public DisguiseInfo getDisguiseInfo(String packageName, int userId) {
        // Looks the row up by package and user id. With no row there is no disguise, and the
        // method returns null without building a DisguiseInfo.
        AppInfoEntity entity = favoriteStore.getByPackage(packageName, userId);
        if (entity == null) {
            return null;
        }
        return new DisguiseInfo(entity.getIcon(), entity.getLabel(), entity.getPosition());
    }

    @Override
    public Single<LbsResponse> requestLbs(LbsRequest request) {
        // Calls the same endpoint as getLbs.
        return apiService.getLbs(request);
    }

    @Override
    public boolean isCameraDisguiseNew() {
        // Cleared when the camera disguise screen is first shown.
        return settingsStore.isCameraDisguisePending();
    }

    @Override
    public boolean isDevelopModeEnabled() {
        // Reads the same setting as isShowDevelop, so the two names always agree.
        return settingsStore.isShowDevelop();
    }

    @Override
    public void setDevelopModeEnabled(boolean enabled) {
        settingsStore.setShowDevelop(enabled);
    }

    @Override
    public boolean isShortcutNoRemind() {
        // Uses the same stored flag as isShortcutPermission and setShortcutPermission. Writing
        // through either name changes what the other returns.
        return settingsStore.isShortcutPermission();
    }

    @Override
    public void setShortcutNoRemind(boolean noRemind) {
        settingsStore.setShortcutPermission(noRemind);
    }

    @Override
    public boolean isLoaded() {
        return appsLoaded;
    }

    @Override
    public void setEmptyState(boolean isEmpty) {
        // Stores the inverse: setEmptyState(false) makes isLoaded return true, and
        // setEmptyState(true) makes it return false.
        appsLoaded = !isEmpty;
    }


}
