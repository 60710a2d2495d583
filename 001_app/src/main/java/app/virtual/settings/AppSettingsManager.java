package app.virtual.settings;

import android.content.SharedPreferences;

import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.core.pm.AppStorageStats;
import app.virtual.VirtualAppManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Per-clone settings kept in SharedPreferences: the double lock and the clean white list; and
 * the junk (cache) each clone holds. A user id of -1 stands for every user.
 */
public class AppSettingsManager {

    /**
     * The clone settings screen shows one switch for the double lock: it is set through
     * setDoubleLock or setPersistent and read back as the freeze state, so all of them are
     * this one flag.
     */
    private static final String LOCK = "lock";
    private static final String WHITE_LIST = "white_list";

    private static AppSettingsManager instance;

    private AppSettingsManager() {
    }

    public static synchronized AppSettingsManager getInstance() {
        if (instance == null) {
            instance = new AppSettingsManager();
        }
        return instance;
    }

    public static AppSettingsManager get() {
        return getInstance();
    }

    private SharedPreferences prefs() {
        return CloneSettings.prefs(CloneSettings.APP_SETTINGS);
    }

    public void setDoubleLock(String packageName, int userId, boolean enabled) {
        prefs().edit().putBoolean(CloneSettings.key(packageName, userId, LOCK), enabled).apply();
    }

    public void setPersistent(String packageName, int userId, boolean enabled) {
        setDoubleLock(packageName, userId, enabled);
    }

    public boolean isLocked(String packageName, int userId) {
        return prefs().getBoolean(CloneSettings.key(packageName, userId, LOCK), false);
    }

    public Boolean getFreezeState(String packageName, int userId) {
        return isLocked(packageName, userId);
    }

    public void addWhiteApp(String packageName, int userId) {
        CloneSettings.putInSet(prefs(), WHITE_LIST, CloneSettings.key(packageName, userId), true);
    }

    public void removeWhiteApp(String packageName, int userId) {
        CloneSettings.putInSet(prefs(), WHITE_LIST, CloneSettings.key(packageName, userId), false);
    }

    /** The clones on the clean white list, by user id and package. */
    public List<BaseAppInfo> getWhiteListApps(int userId) {
        List<BaseAppInfo> apps = new ArrayList<>();
        for (String cloneKey : new TreeSet<>(prefs().getStringSet(WHITE_LIST, Collections.emptySet()))) {
            int id = CloneSettings.userIdOf(cloneKey);
            if (userId == -1 || id == userId) {
                apps.add(new BaseAppInfo(CloneSettings.packageOf(cloneKey), id));
            }
        }
        return apps;
    }

    /** The clones a cleanup leaves alone: those on the clean white list. */
    public List<BaseAppInfo> getIgnoredApps(int userId) {
        return getWhiteListApps(userId);
    }

    /**
     * The KB of cache each installed clone holds (the cleanup screen shows it times 1024),
     * white-listed ones included.
     */
    public Map<BaseAppInfo, Integer> getJunkSizes(int userId) {
        Map<BaseAppInfo, Integer> sizes = new LinkedHashMap<>();
        for (InstalledAppInfo app : VirtualAppManager.get().getInstalledApps(0)) {
            for (int id : app.getInstalledUsers()) {
                if (userId == -1 || id == userId) {
                    long size = AppStorageStats.getInstance().getCacheSize(app.packageName, id) / 1024;
                    sizes.put(new BaseAppInfo(app.packageName, id), (int) Math.min(size, Integer.MAX_VALUE));
                }
            }
        }
        return sizes;
    }
}
