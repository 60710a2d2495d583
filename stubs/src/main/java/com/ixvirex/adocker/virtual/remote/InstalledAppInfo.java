// Stands in for the virtual-app engine's view of one cloned package; VirtualAppManager builds it
// from its registry of clones.
package com.ixvirex.adocker.virtual.remote;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import app.virtual.VirtualAppManager;

public class InstalledAppInfo {

    public final String packageName;
    /** The APK the clones run from. */
    public final String apkPath;
    /** True when the clones use the APK installed on the device, false for the engine's own copy. */
    public final boolean dependSystem;
    public final boolean fastOpen;
    private final int[] installedUsers;
    private final int[] launchedUsers;

    public InstalledAppInfo(String packageName, String apkPath, boolean dependSystem, boolean fastOpen,
                            int[] installedUsers, int[] launchedUsers) {
        this.packageName = packageName;
        this.apkPath = apkPath;
        this.dependSystem = dependSystem;
        this.fastOpen = fastOpen;
        this.installedUsers = installedUsers;
        this.launchedUsers = launchedUsers;
    }

    /** The user ids that hold a clone, ascending. */
    public int[] getInstalledUsers() {
        return installedUsers.clone();
    }

    /** Whether the clone of userId has been started at least once. */
    public boolean isLaunched(int userId) {
        for (int id : launchedUsers) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }

    /**
     * The package's ApplicationInfo as the device reports it (or as read from the APK when the
     * device lacks the package), with dataDir pointing at the clone's data dir; null when neither
     * can be read.
     */
    public ApplicationInfo getApplicationInfo(int userId) {
        PackageManager pm = VirtualAppManager.get().getHostPackageManager();
        ApplicationInfo info = null;
        try {
            info = new ApplicationInfo(pm.getApplicationInfo(packageName, 0));
        } catch (PackageManager.NameNotFoundException e) {
            PackageInfo archive = apkPath == null ? null : pm.getPackageArchiveInfo(apkPath, 0);
            if (archive != null && archive.applicationInfo != null) {
                info = archive.applicationInfo;
                info.sourceDir = apkPath;
                info.publicSourceDir = apkPath;
            }
        }
        if (info != null) {
            info.dataDir = VirtualAppManager.get().getDataDir(userId, packageName).getPath();
        }
        return info;
    }
}
