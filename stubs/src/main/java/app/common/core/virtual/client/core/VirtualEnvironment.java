// Stands in for the virtual-app engine's environment; answers from VirtualAppManager's registry.
package app.common.core.virtual.client.core;

import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.virtual.VirtualAppManager;

public class VirtualEnvironment {

    private static final VirtualEnvironment INSTANCE = new VirtualEnvironment();

    public static VirtualEnvironment get() {
        return INSTANCE;
    }

    /** Whether packageName has a clone in userId. */
    public boolean isAppInstalled(int userId, String packageName) {
        InstalledAppInfo info = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        if (info == null) {
            return false;
        }
        for (int id : info.getInstalledUsers()) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }
}
