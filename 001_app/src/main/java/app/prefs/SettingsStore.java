/*
 * Declares the read and write operations for the app's persisted settings: UI and display styles,
 * login session data (access token, phone number, invite code, login times), VIP level with its
 * start and end times, one-time display flags, stored configuration strings, permission flags and
 * the server base URL. Most values come in getter and setter pairs, but a few flags have only a
 * clear method that turns them off. In SharedPrefsSettings, setFirstShowCameraDisguise and
 * setCameraDisguiseFlag write one entry. Both isFirstShowCameraDisguise and
 * isCameraDisguisePending read that same entry. The indexed boolean methods address entries by a
 * key plus a number.
 */
package app.prefs;

import app.data.UserDataManager;

/**
 * Settings storage interface.
 */
public interface SettingsStore {

    boolean isFirstShowCameraDisguise();

    void setVipEndTime(long vipEndTime);

    void setUiMode(int mode);

    void setSaveLoginTime(long currentTimeMillis);

    long getVipEndTime();

    String getCurrentUserPhoneNumber();

    boolean isFirstShowAssistFragment();

    void clearFirstLogin();

    String getEmptyKeyValue();

    void setLoginTime(long loginTime);

    int getVipMode();

    public void setCurrentUserPhoneNumber(String currentUserPhoneNumber);

    /**
     * Reads a boolean addressed by key and index together; pair it with putIndexedBoolean called
     * with the same two arguments.
     */
    boolean getIndexedBoolean(String key, int index);

    boolean isPhoneBound();

    void setFirstShowCameraDisguise(boolean firstShowCameraDisguise);

    void setEmptyKeyValue(String emptyKeyValue);

    void setPhoneBound(boolean bind);

    void setFeatureConfig(String featureConfig);

    int getSeparationShowStyle();

    void setAppConfig(String config);

    int getUserLoggedInMode();

    void setAccessToken(String accessToken);

    String getAccessToken();

    long getLoginTime();

    int getPurchaseInstructionsVersion();

    boolean isShowDevelop();

    void setPrivacyPolicyVersion(int privacyPolicyVersion);

    void setShowDarkModeNewCion(boolean showDarkModeNewCion);

    /**
     * Takes an enum level, while getVipMode returns the stored int, so callers compare the result
     * against the level's type value.
     */
    void setVipMode(UserDataManager.VipLevel vipLevel);


    String getCurrentInviteCode();

    void setCurrentInviteCode(String inviteCode);

    void setAdAppLoadCacheData(long appLoadCacheData);

    boolean isFirstLogin();

    void setShowBackupNewCion(boolean showBackupNewCion);

    void clearShowGuidePage();

    void setFirstShowAssistFragment(boolean firstFragment);

    boolean isShowBackupNewCion();

    void setSeparationShowStyle(int selectStyle);

    void setFloatWindow(boolean isCheck);

    void setCameraDisguiseFlag(boolean firstShowCameraDisguise);

    long getSaveLoginTime();

    void setShowDevelop(boolean showDeveloper);

    void setNeedShowDarkModeDialog(boolean needShowDarkModeDialog);

    boolean isNeedShowDarkModeDialog();

    long getVipStartTime();

    void setShortcutPermission(boolean shortcutPermission);

    int getPrivacyPolicyVersion();

    long getAdAppLoadCacheData();

    boolean isCameraDisguisePending();

    String getAppConfig();

    boolean isShowGuidePage();

    boolean isFloatWindow();

    void setAutorunPermission(boolean checked);

    void setShowBuyVipHelper(boolean showBuyVipHelper);

    void setMarketLastInterfaceName(String currentItemName);

    String getMarketLastInterfaceName();

    void clearShowWelfareDialog();

    boolean isShortcutPermission();

    boolean isAutorunPermission();

    boolean isShowBuyVipHelper();

    void putIndexedBoolean(String key, int index, boolean newValue);

    int getAppsShowStyle();

    boolean isShowWelfareDialog();

    String getFeatureConfig();

    boolean isShowDarkModeNewCion();

    void setAlreadyReport(boolean success);

    int getUiMode();

    boolean isAlreadyReport();

    void setVipStartTime(long startTime);

    void setAppsShowStyle(int style);


    void setPurchaseInstructionsVersion(int version);

    /**
     * Takes an enum mode, while getUserLoggedInMode returns the stored int type of that mode.
     */
    void setUserLoggedInMode(UserDataManager.LoginMode loginMode);

    /**
     * Base URL of the app's server; AppConstants.SERVER_URL until set.
     */
    String getServerUrl();

    void setServerUrl(String serverUrl);



}
