/*
 * Implements SettingsStore on one private SharedPreferences file whose name is injected, so every
 * setting is a single key in that file. Each getter reads its key with a fixed default that
 * applies until the matching setter or clear method has run. Each setter opens an editor, writes
 * one value and finishes with either commit() or apply(). Session, VIP, UI mode, dark mode dialog
 * and server URL writes use commit(), and the rest use apply(). SharedPreferences updates its
 * in-memory copy as soon as either call runs, so later reads in the process see the new value at
 * once.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import app.config.AppConstants;
import app.data.UserDataManager;
import app.di.ApplicationContext;
import app.di.PrefsName;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Settings storage using SharedPreferences.
 */
@Singleton
public class SharedPrefsSettings implements SettingsStore {

    private static final String EMPTY_KEY = "";
    /**
     * Each constant names the preference entry for one setting; changing a string leaves values
     * already saved under the old name unread, so the getter falls back to its default.
     */
    private static final String UI_MODE_KEY = "PREF_KEY_UI_MODE";
    private static final String NEED_SHOW_DARK_MODE_DIALOG_KEY = "PREF_KEY_NEED_SHOW_DARK_MODE_DIALOG";
    private static final String PRIVACY_POLICY_VERSION_KEY = "PREF_KEY_PRIVACY_POLICY_VERSION";
    private static final String PURCHASE_INSTRUCTIONS_VERSION_KEY = "PREF_KEY_PURCHASE_INSTRUCTIONS_VERSION";
    private static final String FIRST_SHOW_ASSIST_FRAGMENT_KEY = "PREF_KEY_FIRST_SHOW_ASSIST_FRAGMENT";
    /**
     * Used by setFirstShowCameraDisguise, setCameraDisguiseFlag, isFirstShowCameraDisguise and
     * isCameraDisguisePending, so all four act on one stored flag.
     */
    private static final String FIRST_SHOW_CAMERA_DISGUISE_KEY = "PREF_KEY_FIRST_SHOW_CAMERA_DISGUISE";
    private static final String SHOW_CAMERA_DISGUISE_NEW_CION_KEY = "PREF_KEY_SHOW_CAMERA_DISGUISE_NEW_CION";
    private static final String LOGGED_IN_MODE_KEY = "PREF_KEY_USER_LOGGED_IN_MODE";
    private static final String CURRENT_INVITE_CODE_KEY = "PREF_KEY_CURRENT_INVITE_CODE";
    private static final String CURRENT_USER_PHONE_NUMBER_KEY = "PREF_KEY_CURRENT_USER_PHONE_NUMBER";
    private static final String ACCESS_TOKEN_KEY = "PREF_KEY_ACCESS_TOKEN";
    private static final String PHONE_BOUND_KEY = "PREF_KEY_PHONE_BOUND";
    private static final String LOGIN_TIME_KEY = "PREF_KEY_LOGIN_TIME";
    private static final String VIP_MODE_KEY = "PREF_KEY_VIP_MODE";
    private static final String VIP_START_TIME_KEY = "PREF_KEY_VIP_START_TIME";
    private static final String VIP_END_TIME_KEY = "PREF_KEY_VIP_END_TIME";
    private static final String SHOW_GUIDE_PAGE_KEY = "PREF_KEY_SHOW_GUIDE_PAGE";
    private static final String SHOW_WELFARE_DIALOG_KEY = "PREF_KEY_SHOW_WELFARE_DIALOG";
    private static final String FIRST_LOGIN_KEY = "PREF_KEY_FIRST_LOGIN";
    private static final String SAVE_LOGIN_TIME_KEY = "PREF_KEY_SAVE_LOGIN_TIME";
    private static final String AD_APP_LOAD_CACHE_DATA_KEY = "PREF_KEY_AD_APP_LOAD_CACHE_DATA";
    private static final String SEPARATION_SHOW_STYLE_KEY = "PREF_KEY_SEPARATION_SHOW_STYLE";
    private static final String SHOW_BUY_VIP_HELPER_KEY = "PREF_KEY_SHOW_BUY_VIP_HELPER";
    private static final String FEATURE_CONFIG_KEY = "PREF_KEY_FEATURE_CONFIG";
    private static final String APP_CONFIG_KEY = "PREF_KEY_APP_CONFIG";
    private static final String ALREADY_REPORT_KEY = "PREF_KEY_ALREADY_REPORT";
    private static final String SHOW_DEVELOP_KEY = "PREF_KEY_SHOW_DEVELOP";
    private static final String FLOAT_WINDOW_KEY = "PREF_KEY_FLOAT_WINDOW";
    private static final String SHOW_BACKUP_NEW_CION_KEY = "PREF_KEY_SHOW_BACKUP_NEW_CION";
    private static final String SHOW_DARK_MODE_NEW_CION_KEY = "PREF_KEY_SHOW_DARK_MODE_NEW_CION";
    private static final String APPS_SHOW_STYLE_KEY = "PREF_KEY_APPS_SHOW_STYLE";
    private static final String MARKET_LAST_INTERFACE_NAME_KEY = "PREF_KEY_MARKET_LAST_INTERFACE_NAME";
    private static final String SERVER_URL_KEY = "PREF_KEY_SERVER_URL";


    //
    // Fields
    //

    private final SharedPreferences preferences;


    //
    // Constructor
    //

    @Inject
    public SharedPrefsSettings(@ApplicationContext Context context,
                               @PrefsName String prefsName) {

        // MODE_PRIVATE limits the file to this app's user ID, and the framework returns the same
        // SharedPreferences object for the same name within a process.
        preferences = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    //
    // Public methods
    //

    @Override
    public boolean isFirstShowCameraDisguise() {
        // Reads true until something writes false, so a fresh install sees the first-show state.
        return preferences.getBoolean(FIRST_SHOW_CAMERA_DISGUISE_KEY, true);
    }

    @Override
    public void setVipEndTime(long time) {
        // commit() writes to disk synchronously on the calling thread and returns whether it
        // succeeded; that result is not passed back to the caller here.
        preferences.edit().putLong(VIP_END_TIME_KEY, time).commit();
    }

    @Override
    public void setUiMode(int mode) {
        preferences.edit().putInt(UI_MODE_KEY, mode).commit();
    }

    @Override
    public void setSaveLoginTime(long saveLoginTime) {
        // apply() updates memory at once and writes to disk in the background, so the call returns
        // without waiting on storage.
        preferences.edit().putLong(SAVE_LOGIN_TIME_KEY, saveLoginTime).apply();
    }

    @Override
    public long getVipEndTime() {
        return preferences.getLong(VIP_END_TIME_KEY, 0L);
    }

    @Override
    public String getCurrentUserPhoneNumber() {

        // Null, not an empty string, is what callers get when no phone number has been saved.
        return preferences.getString(CURRENT_USER_PHONE_NUMBER_KEY, null);
    }

    @Override
    public boolean isFirstShowAssistFragment() {
        return preferences.getBoolean(FIRST_SHOW_ASSIST_FRAGMENT_KEY, true);
    }

    @Override
    public void clearFirstLogin() {
        // Only writes false, and no method in this class writes true back, so the first-login
        // state returns only if the entry is removed or the file is erased.
        preferences.edit().putBoolean(FIRST_LOGIN_KEY, false).apply();
    }

    @Override
    public String getEmptyKeyValue() {
        return preferences.getString(EMPTY_KEY, "");
    }

    @Override
    public void setLoginTime(long loginTime) {
        preferences.edit().putLong(LOGIN_TIME_KEY, loginTime).commit();
    }


    @Override
    public int getVipMode() {
        // Holds the int from VipLevel.getType() written by setVipMode; 0 comes back before any
        // level is stored.
        return preferences.getInt(VIP_MODE_KEY, 0);
    }

    @Override
    public void setCurrentUserPhoneNumber(String currentUserPhoneNumber) {

        // A null number removes the entry, so getCurrentUserPhoneNumber returns null again
        // afterwards.
        preferences.edit().putString(CURRENT_USER_PHONE_NUMBER_KEY, currentUserPhoneNumber).commit();
    }

    @Override
    public boolean getIndexedBoolean(String key, int index) {
        // The entry name is the key followed by the index as text, e.g. key "item" with index 3
        // reads entry "item3"; an entry never written reads false.
        return preferences.getBoolean(key + index, false);
    }

    @Override
    public boolean isPhoneBound() {
        return preferences.getBoolean(PHONE_BOUND_KEY, false);
    }

    @Override
    public void setFirstShowCameraDisguise(boolean first) {
        preferences.edit().putBoolean(FIRST_SHOW_CAMERA_DISGUISE_KEY, first).apply();
    }

    @Override
    public void setEmptyKeyValue(String value) {
        preferences.edit().putString(EMPTY_KEY, value).apply();
    }

    @Override
    public void setPhoneBound(boolean phoneBound) {
        preferences.edit().putBoolean(PHONE_BOUND_KEY, phoneBound).commit();
    }

    @Override
    public void setFeatureConfig(String config) {
        preferences.edit().putString(FEATURE_CONFIG_KEY, config).apply();
    }

    @Override
    public int getSeparationShowStyle() {
        // Defaults to the GRID view style's int value until setSeparationShowStyle stores another.
        return preferences.getInt(SEPARATION_SHOW_STYLE_KEY, UserDataManager.ViewStyle.GRID.getStyle());
    }

    @Override
    public void setAppConfig(String config) {
        preferences.edit().putString(APP_CONFIG_KEY, config).apply();
    }

    @Override
    public int getUserLoggedInMode() {
        // Defaults to the logged-out type, so with no stored mode the user counts as logged out.
        return preferences.getInt(LOGGED_IN_MODE_KEY, UserDataManager.LoginMode.LOGGED_IN_MODE_LOGGED_OUT.getType());
    }

    @Override
    public void setAccessToken(String accessToken) {

        preferences.edit().putString(ACCESS_TOKEN_KEY, accessToken).commit();
    }

    @Override
    public String getAccessToken() {

        // Null means no token was stored, or null was stored, which removes the entry.
        return preferences.getString(ACCESS_TOKEN_KEY, null);
    }

    @Override
    public long getLoginTime() {
        return preferences.getLong(LOGIN_TIME_KEY, 0L);
    }

    @Override
    public int getPurchaseInstructionsVersion() {
        // Starts at 1 rather than 0, the same default as getPrivacyPolicyVersion uses.
        return preferences.getInt(PURCHASE_INSTRUCTIONS_VERSION_KEY, 1);
    }

    @Override
    public boolean isShowDevelop() {
        return preferences.getBoolean(SHOW_DEVELOP_KEY, false);
    }

    @Override
    public void setPrivacyPolicyVersion(int privacyPolicyVersion) {
        preferences.edit().putInt(PRIVACY_POLICY_VERSION_KEY, privacyPolicyVersion).apply();
    }

    @Override
    public void setShowDarkModeNewCion(boolean showDarkModeNewCion) {
        preferences.edit().putBoolean(SHOW_DARK_MODE_NEW_CION_KEY, showDarkModeNewCion).apply();
    }

    @Override
    public void setVipMode(UserDataManager.VipLevel vipLevel) {
        // Stores the level's int type; a null vipLevel throws NullPointerException before anything
        // is written.
        preferences.edit().putInt(VIP_MODE_KEY, vipLevel.getType()).commit();
    }

    @Override
    public String getCurrentInviteCode() {
        return preferences.getString(CURRENT_INVITE_CODE_KEY, null);
    }

    @Override
    public void setCurrentInviteCode(String inviteCode) {

        preferences.edit().putString(CURRENT_INVITE_CODE_KEY, inviteCode).commit();
    }

    @Override
    public void setAdAppLoadCacheData(long appLoadCacheData) {
        preferences.edit().putLong(AD_APP_LOAD_CACHE_DATA_KEY, appLoadCacheData).apply();
    }

    @Override
    public boolean isFirstLogin() {
        // A fresh file has no entry, so this returns true until clearFirstLogin or the fallback
        // below writes false.
        try {
            return preferences.getBoolean(FIRST_LOGIN_KEY, true);
        } catch (Exception e) {
            // The stored value could not be read as a boolean: overwrite it and treat as not first login
            preferences.edit().putBoolean(FIRST_LOGIN_KEY, false).apply();
            return false;
        }
    }


    @Override
    public void setShowBackupNewCion(boolean showBackupNewCion) {
        preferences.edit().putBoolean(SHOW_BACKUP_NEW_CION_KEY, showBackupNewCion).apply();
    }

    @Override
    public void clearShowGuidePage() {
        preferences.edit().putBoolean(SHOW_GUIDE_PAGE_KEY, false).apply();
    }

    @Override
    public void setFirstShowAssistFragment(boolean firstFragment) {
        preferences.edit().putBoolean(FIRST_SHOW_ASSIST_FRAGMENT_KEY, firstFragment).apply();
    }


    @Override
    public boolean isShowBackupNewCion() {
        // Defaults true, unlike most flags here, so it stays true until
        // setShowBackupNewCion(false) runs.
        return preferences.getBoolean(SHOW_BACKUP_NEW_CION_KEY, true);
    }

    @Override
    public void setSeparationShowStyle(int viewModeStyle) {
        preferences.edit().putInt(SEPARATION_SHOW_STYLE_KEY, viewModeStyle).apply();
    }

    @Override
    public void setFloatWindow(boolean floatWindow) {
        preferences.edit().putBoolean(FLOAT_WINDOW_KEY, floatWindow).apply();
    }

    @Override
    public void setCameraDisguiseFlag(boolean firstCameraDisguise) {
        // Writes the same entry, in the same way, as setFirstShowCameraDisguise, so the two calls
        // have identical effects.
        preferences.edit().putBoolean(FIRST_SHOW_CAMERA_DISGUISE_KEY, firstCameraDisguise).apply();
    }

    @Override
    public long getSaveLoginTime() {
        return preferences.getLong(SAVE_LOGIN_TIME_KEY, 0L);
    }

    @Override
    public void setShowDevelop(boolean develop) {
        preferences.edit().putBoolean(SHOW_DEVELOP_KEY, develop).apply();
    }


    @Override
    public void setNeedShowDarkModeDialog(boolean needShowDarkModeDialog) {
        preferences.edit().putBoolean(NEED_SHOW_DARK_MODE_DIALOG_KEY, needShowDarkModeDialog).commit();
    }

    @Override
    public boolean isNeedShowDarkModeDialog() {
        // True until setNeedShowDarkModeDialog(false) is committed.
        return preferences.getBoolean(NEED_SHOW_DARK_MODE_DIALOG_KEY, true);
    }

    @Override
    public long getVipStartTime() {
        return preferences.getLong(VIP_START_TIME_KEY, 0L);
    }

    @Override
    public void setShortcutPermission(boolean shortcutPermission) {
        // Uses a string literal instead of a key constant; isShortcutPermission reads the same
        // literal, so both strings must change together.
        preferences.edit().putBoolean("shortcut_permission", shortcutPermission).apply();
    }


    @Override
    public int getPrivacyPolicyVersion() {
        return preferences.getInt(PRIVACY_POLICY_VERSION_KEY, 1);
    }

    @Override
    public long getAdAppLoadCacheData() {
        return preferences.getLong(AD_APP_LOAD_CACHE_DATA_KEY, 0L);
    }

    @Override
    public boolean isCameraDisguisePending() {
        // Same entry and default as isFirstShowCameraDisguise, so both always return the same
        // value.
        return preferences.getBoolean(FIRST_SHOW_CAMERA_DISGUISE_KEY, true);
    }

    @Override
    public String getAppConfig() {
        // Returns an empty string, not null, when no config has been saved; the feature config and
        // market interface name getters behave the same way.
        return preferences.getString(APP_CONFIG_KEY, "");
    }

    @Override
    public boolean isShowGuidePage() {
        return preferences.getBoolean(SHOW_GUIDE_PAGE_KEY, true);
    }

    @Override
    public boolean isFloatWindow() {
        return preferences.getBoolean(FLOAT_WINDOW_KEY, false);
    }

    @Override
    public void setAutorunPermission(boolean permission) {
        // Literal key shared with isAutorunPermission; the two strings must stay identical.
        preferences.edit().putBoolean("autorun_permission", permission).apply();
    }

    @Override
    public void setShowBuyVipHelper(boolean showBuyVipHelper) {
        preferences.edit().putBoolean(SHOW_BUY_VIP_HELPER_KEY, showBuyVipHelper).apply();
    }

    @Override
    public void setMarketLastInterfaceName(String name) {
        preferences.edit().putString(MARKET_LAST_INTERFACE_NAME_KEY, name).apply();
    }

    @Override
    public String getMarketLastInterfaceName() {
        return preferences.getString(MARKET_LAST_INTERFACE_NAME_KEY, "");
    }

    @Override
    public void clearShowWelfareDialog() {
        preferences.edit().putBoolean(SHOW_WELFARE_DIALOG_KEY, false).apply();
    }

    @Override
    public boolean isShortcutPermission() {
        return preferences.getBoolean("shortcut_permission", false);
    }

    @Override
    public boolean isAutorunPermission() {
        return preferences.getBoolean("autorun_permission", false);
    }

    @Override
    public boolean isShowBuyVipHelper() {
        return preferences.getBoolean(SHOW_BUY_VIP_HELPER_KEY, false);
    }

    @Override
    public void putIndexedBoolean(String key, int index, boolean newValue) {
        // Builds the entry name the same way as getIndexedBoolean, so a value stored for a key and
        // index reads back only with those same arguments.
        preferences.edit().putBoolean(key + index, newValue).apply();
    }

    @Override
    public int getAppsShowStyle() {
        // 0 until setAppsShowStyle stores a value.
        return preferences.getInt(APPS_SHOW_STYLE_KEY, 0);
    }

    @Override
    public boolean isShowWelfareDialog() {
        return preferences.getBoolean(SHOW_WELFARE_DIALOG_KEY, true);
    }

    @Override
    public String getFeatureConfig() {
        return preferences.getString(FEATURE_CONFIG_KEY, "");
    }

    @Override
    public boolean isShowDarkModeNewCion() {
        return preferences.getBoolean(SHOW_DARK_MODE_NEW_CION_KEY, true);
    }


    @Override
    public void setAlreadyReport(boolean report) {
        preferences.edit().putBoolean(ALREADY_REPORT_KEY, report).apply();
    }

    @Override
    public int getUiMode() {

        // -1 is the value returned when no mode has been stored.
        return preferences.getInt(UI_MODE_KEY, -1);
    }

    @Override
    public boolean isAlreadyReport() {
        return preferences.getBoolean(ALREADY_REPORT_KEY, false);
    }

    @Override
    public void setVipStartTime(long startTime) {
        preferences.edit().putLong(VIP_START_TIME_KEY, startTime).commit();
    }

    @Override
    public void setAppsShowStyle(int appsShowStyle) {
        preferences.edit().putInt(APPS_SHOW_STYLE_KEY, appsShowStyle).apply();
    }


    @Override
    public void setPurchaseInstructionsVersion(int version) {
        preferences.edit().putInt(PURCHASE_INSTRUCTIONS_VERSION_KEY, version).apply();
    }

    @Override
    public void setUserLoggedInMode(UserDataManager.LoginMode mode) {
        // Stores mode.getType(), the int that getUserLoggedInMode returns; a null mode throws
        // NullPointerException.
        preferences.edit().putInt(LOGGED_IN_MODE_KEY, mode.getType()).commit();
    }

    @Override
    public String getServerUrl() {
        return preferences.getString(SERVER_URL_KEY, AppConstants.SERVER_URL);
    }

    @Override
    public void setServerUrl(String serverUrl) {
        // Passing null removes the entry, after which getServerUrl falls back to its default;
        // commit() finishes the disk write before returning.
        preferences.edit().putString(SERVER_URL_KEY, serverUrl).commit();
    }
}
