// Stands in for the virtual-app engine's package service: a clone's ApplicationInfo is the
// device's one for that package, while the clone is in the engine's registry.
package shared.module.base.core.virtual.service;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.virtual.VirtualAppManager;

public class InstalledAppManager {

    private static final InstalledAppManager INSTANCE = new InstalledAppManager();

    public static InstalledAppManager getInstance() {
        return INSTANCE;
    }

    /** The clone's ApplicationInfo, or null when packageName has no clone or is gone from the device. */
    public ApplicationInfo getApplicationInfo(String packageName, int flags, int userId) {
        VirtualAppManager engine = VirtualAppManager.get();
        if (engine.getInstalledAppInfo(packageName, 0) == null) {
            return null;
        }
        try {
            return engine.getHostPackageManager().getApplicationInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
