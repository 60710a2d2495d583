/*
 * Lazily created singleton that turns a package's user 0 install record into a VirtualAppInfo and
 * also puts that object into AppInfoCache.
 */
package app.loader;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.core.lib.data.cache.AppInfoCache;
import app.virtual.VirtualAppManager;

/**
 * Loads a cloned package the way the home list shows it: label, icon and state of its first
 * clone (user 0).
 */
public class VirtualAppLoader {

    private static VirtualAppLoader instance;

    private VirtualAppLoader() {
    }

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized VirtualAppLoader get() {
        if (instance == null) {
            instance = new VirtualAppLoader();
        }
        return instance;
    }

    /** Null when the package has no clone. The result is also kept in AppInfoCache. */
    public VirtualAppInfo loadApp(String packageName) {
        InstalledAppInfo installed = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        // Nothing is put into the cache in this case.
        if (installed == null) {
            return null;
        }
        VirtualAppInfo info = new VirtualAppInfo(ADockerApp.getApp(), installed, 0);
        AppInfoCache.getInstance().put(info);
        return info;
    }
}
