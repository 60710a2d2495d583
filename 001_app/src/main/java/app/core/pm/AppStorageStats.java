/*
 * Measures a clone's storage with FileUtils.getFileSize, on the APK path that VirtualAppManager
 * reports and on the data directory from AppPaths, and hands cache and data clearing to
 * VirtualAppManager. Each figure is measured again on every call, so sizes taken one after another
 * can disagree while the clone is writing files.
 */
package app.core.pm;

import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.paths.AppPaths;
import app.util.FileUtils;
import app.virtual.VirtualAppManager;

import java.io.File;

/**
 * Storage a clone takes, measured on its files: code is the APK it runs from, cache the cache/
 * and code_cache/ dirs of its data dir, data the rest of that dir.
 */
public class AppStorageStats {

    private static AppStorageStats instance;

    private AppStorageStats() {
    }

    public static synchronized AppStorageStats getInstance() {
        if (instance == null) {
            instance = new AppStorageStats();
        }
        return instance;
    }

    /** Size of the APK the clone runs from; 0 when the package is not cloned. */
    public long getCodeSize(String packageName, int userId) {
        InstalledAppInfo info = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        // A missing record or a missing APK path gives 0 instead of an error.
        return info == null || info.apkPath == null ? 0 : FileUtils.getFileSize(new File(info.apkPath));
    }

    public long getDataSize(String packageName, int userId) {
        long total = FileUtils.getFileSize(AppPaths.getDataDir(userId, packageName));
        // Data is the whole data dir minus its cache dirs: 50 MB in total with 12 MB of cache
        // gives 38 MB. The floor of 0 covers files that change between the two measurements.
        return Math.max(total - getCacheSize(packageName, userId), 0);
    }

    public long getCacheSize(String packageName, int userId) {
        File dataDir = AppPaths.getDataDir(userId, packageName);
        return FileUtils.getFileSize(new File(dataDir, "cache"))
                + FileUtils.getFileSize(new File(dataDir, "code_cache"));
    }

    public long getTotalSize(String packageName, int userId) {
        // The whole data dir counts here, so the total equals code + data + cache when nothing
        // changes in between.
        return getCodeSize(packageName, userId) + FileUtils.getFileSize(AppPaths.getDataDir(userId, packageName));
    }

    public void clearCache(String packageName, int userId) {
        VirtualAppManager.get().clearAppCache(packageName, userId);
    }

    public void clearData(String packageName, int userId) {
        VirtualAppManager.get().resetAppData(packageName, userId);
    }
}
