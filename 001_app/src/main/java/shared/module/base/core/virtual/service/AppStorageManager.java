/*
 * A lazily created, process-wide singleton that forwards size queries to AppStorageStats.
 * getInstance is synchronized, so concurrent first calls share a single instance.
 */
package shared.module.base.core.virtual.service;

import app.core.pm.AppStorageStats;

/**
 * The storage a clone takes in all: its code, data and cache, as AppStorageStats measures them.
 */
public class AppStorageManager {

    private static AppStorageManager instance;

    private AppStorageManager() {
    }

    public static synchronized AppStorageManager getInstance() {
        if (instance == null) {
            instance = new AppStorageManager();
        }
        return instance;
    }

    /**
     * Holds no state: each call asks AppStorageStats again, so the result is never cached here.
     */
    public long getAppStorageSize(String packageName, int userId) {
        return AppStorageStats.getInstance().getTotalSize(packageName, userId);
    }
}
