/*
 * Keeps VirtualAppInfo objects by package name behind the instance lock and, when a package is
 * missing, asks VirtualAppLoader to load it.
 */
package app.core.lib.data.cache;

import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import app.loader.VirtualAppLoader;

import java.util.HashMap;
import java.util.Map;

/**
 * The cloned packages as VirtualAppLoader last loaded them, by package name. Callers may change
 * a cached item (e.g. its user id); find then gives that same item back.
 */
public class AppInfoCache {

    private static AppInfoCache instance;

    private final Map<String, VirtualAppInfo> apps = new HashMap<>();

    private AppInfoCache() {
    }

    public static synchronized AppInfoCache getInstance() {
        if (instance == null) {
            instance = new AppInfoCache();
        }
        return instance;
    }

    public synchronized void put(VirtualAppInfo info) {
        apps.put(info.getPackageName(), info);
    }

    /** The cached item, loaded when the package is not cached yet; null when it has no clone. */
    public VirtualAppInfo find(String packageName) {
        VirtualAppInfo info;
        // Only the map read is locked, and the load runs outside the lock, so a slow load does not
        // hold up put.
        synchronized (this) {
            info = apps.get(packageName);
        }
        // A loaded item is returned without being stored, so until put is called each find of that
        // package loads it again.
        return info != null ? info : VirtualAppLoader.get().loadApp(packageName);
    }
}
