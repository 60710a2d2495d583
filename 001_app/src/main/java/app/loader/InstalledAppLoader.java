/*
 * Connects the device's package list with the virtual engine, reached through VirtualAppManager.
 * The static loaders turn each installed package into one VirtualAppInfo per user id; several
 * methods just forward to loadApps or load. An instance holds a context for the deferred load. It
 * also installs a device APK with fixed flags plus an optional fast-open bit, and removes a clone
 * together with its CloneSettings entries. Finally, it turns device PackageInfo into AppInfo rows
 * that carry a clone count.
 */
package app.loader;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ixvirex.adocker.data.model.app.AppInfo;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import org.jdeferred2.Promise;

import app.ui.util.UiUtils;
import app.virtual.VirtualAppManager;
import app.virtual.settings.CloneSettings;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the clones in the virtual space and the device's apps that can be cloned, and installs
 * and removes clones.
 */
public class InstalledAppLoader {

    /** The engine's install flags for an app picked from the device, as the traceless install uses. */
    private static final int INSTALL_FLAGS = 72;
    private static final int FLAG_FAST_OPEN = 512;

    private final Context context;

    public InstalledAppLoader(Context context) {
        this.context = context;
    }

    /**
     * Every clone, one item per package and user id: packages in the order first installed,
     * each package's user ids ascending.
     */
    public static List<VirtualAppInfo> loadApps(Context context) {
        List<VirtualAppInfo> apps = new ArrayList<>();
        for (InstalledAppInfo info : VirtualAppManager.get().getInstalledApps(0)) {
            // A package installed under users 0 and 2 yields two items; a package with no users
            // yields none.
            for (int userId : info.getInstalledUsers()) {
                apps.add(new VirtualAppInfo(context, info, userId));
            }
        }
        return apps;
    }

    public static List<VirtualAppInfo> loadAppList(Context context) {
        return loadApps(context);
    }

    public static List<VirtualAppInfo> getVirtualApps(Context context) {
        return loadApps(context);
    }

    public static List<VirtualAppInfo> loadInstalledApps(Context context) {
        return loadApps(context);
    }

    /** Loads the clones off the main thread; the promise settles on it. */
    public Promise<List<VirtualAppInfo>, Throwable, Void> load() {
        // Uses the context given to the constructor, not one passed in.
        return UiUtils.getDeferredManager().when(() -> loadApps(context));
    }

    public Promise<List<VirtualAppInfo>, Throwable, Void> observeApps() {
        return load();
    }

    /** Installs the app's APK into the virtual space as its first clone (user 0). */
    public InstallResult install(AppInfoLite info) {
        int flags = INSTALL_FLAGS;
        // The fast-open bit is OR-ed onto the base flags, so it is added at most once.
        if (info.isFastOpen()) {
            flags |= FLAG_FAST_OPEN;
        }
        return VirtualAppManager.get().installPackage(info.getPath(), flags, false);
    }

    /** Uninstalls the clone; its settings go with it, its backups stay. */
    public void removeApp(String packageName, int userId) {
        // Uninstall runs first, then only that package and user id's settings are cleared; the
        // package's clones under other user ids keep theirs.
        VirtualAppManager.get().uninstallPackageAsUser(packageName, userId, false);
        CloneSettings.clear(packageName, userId);
    }

    /**
     * The device's apps that can be cloned (not system apps, not this app), with label, icon and
     * how many clones each has.
     */
    public List<AppInfo> loadAppInfos(Context context, List<PackageInfo> packages, boolean fastOpen) {
        // Uses the context argument for the package manager and the own-package check, not the
        // instance's context.
        PackageManager pm = context.getPackageManager();
        List<AppInfo> apps = new ArrayList<>();
        for (PackageInfo pkg : packages) {
            ApplicationInfo app = pkg.applicationInfo;
            // Skipped: entries without application info, system apps, and this app itself.
            if (app == null || (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(pkg.packageName)) {
                continue;
            }
            // Prefers the public source dir and falls back to sourceDir when that is null.
            String path = app.publicSourceDir != null ? app.publicSourceDir : app.sourceDir;
            AppInfo info = new AppInfo(pkg.packageName, path, fastOpen, true);
            info.setName(app.loadLabel(pm));
            info.setIcon(app.loadIcon(pm));
            // The count comes from the user 0 install record. A package never cloned gives null
            // and so a count of 0, while installed users {0, 1, 3} give a count of 3.
            InstalledAppInfo installed = VirtualAppManager.get().getInstalledAppInfo(pkg.packageName, 0);
            info.setCloneCount(installed == null ? 0 : installed.getInstalledUsers().length);
            apps.add(info);
        }
        return apps;
    }

    public List<AppInfo> toAppInfoList(Context context, List<PackageInfo> packages, boolean fastOpen) {
        return loadAppInfos(context, packages, fastOpen);
    }
}
