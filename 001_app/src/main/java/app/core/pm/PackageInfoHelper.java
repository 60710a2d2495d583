/*
 * Builds a PackageInfo for a clone. It checks that the clone is installed for the user, asks the
 * host PackageManager for the package, and parses the clone's APK instead when the device does not
 * have that package. It then puts in the clone's ApplicationInfo for that user.
 */
package app.core.pm;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import app.virtual.VirtualAppManager;

/**
 * Package information of a clone: the package as the device (or the APK the clone runs from)
 * describes it, with the application info of the clone's own user id.
 */
public class PackageInfoHelper {

    private static PackageInfoHelper instance;

    private PackageInfoHelper() {
    }

    public static synchronized PackageInfoHelper getInstance() {
        if (instance == null) {
            instance = new PackageInfoHelper();
        }
        return instance;
    }

    /** Null when userId holds no clone of the package or its APK cannot be read. */
    public PackageInfo getPackageInfo(String packageName, int flags, int userId) {
        InstalledAppInfo installed = VirtualAppManager.get().getInstalledAppInfo(packageName, 0);
        if (installed == null || !isInstalledFor(installed, userId)) {
            return null;
        }
        PackageManager pm = VirtualAppManager.get().getHostPackageManager();
        PackageInfo info;
        try {
            info = pm.getPackageInfo(packageName, flags);
        } catch (PackageManager.NameNotFoundException e) {
            // The archive is parsed only when the device has no such package; an APK that cannot
            // be read, or a missing path, leaves info null.
            info = installed.apkPath == null ? null : pm.getPackageArchiveInfo(installed.apkPath, flags);
        }
        if (info != null) {
            // Without this replacement the caller would see the host's ApplicationInfo, or the
            // bare one parsed from the archive.
            info.applicationInfo = installed.getApplicationInfo(userId);
        }
        return info;
    }

    private static boolean isInstalledFor(InstalledAppInfo installed, int userId) {
        for (int id : installed.getInstalledUsers()) {
            if (id == userId) {
                return true;
            }
        }
        return false;
    }
}
