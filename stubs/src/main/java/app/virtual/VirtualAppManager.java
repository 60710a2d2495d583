// Stands in for the virtual-app engine (what installs, launches, stops and uninstalls clones inside
// the virtual space). It runs nothing virtually: it keeps a registry of clones in files and gives
// a clone the package's launch intent from the device's PackageManager, which the app starts.
//
// Files, all under the app's files dir (Context.getFilesDir()):
//   virtual/clones.json                        the registry: a JSON array (Gson) of clone records
//                                              {packageName, userId, apkPath, installTime, flags,
//                                              dependSystem, versionCode, versionName, launched,
//                                              fastOpen, upgradeShownVersion}, one per package and user
//   virtual/data/user/<userId>/<packageName>   a clone's data dir (cache/ and code_cache/ inside
//                                              are its cache); see getDataDir
//   virtual/data/app/<packageName>/base.apk    the engine's own copy of an APK that is not the one
//                                              installed on the device (dependSystem false)
// app.paths.AppPaths uses the same data dir layout (or calls getDataDir).
//
// The Context comes from init(Context); until someone calls it, the engine takes the running
// Application.
package app.virtual;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.pm.PackageInfoCompat;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.core.graphics.drawable.IconCompat;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvirex.adocker.virtual.remote.InstallResult;
import com.ixvirex.adocker.virtual.remote.InstalledAppInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.lib.virtual.remote.events.AppEvents;
import app.util.FileUtils;

public class VirtualAppManager {

    private static final String TAG = "VirtualAppManager";
    /** The user id a launch intent from getLaunchIntent is meant for. */
    public static final String EXTRA_USER_ID = "app.virtual.extra.USER_ID";
    // The clone-opening screen reads which clone to open from these extras.
    private static final String EXTRA_PACKAGE = "MODEL_ARGUMENT";
    private static final String EXTRA_USER = "KEY_USER";

    private static final VirtualAppManager INSTANCE = new VirtualAppManager();

    private final Gson gson = new Gson();
    private final List<AppEvents.Listener> listeners = new CopyOnWriteArrayList<>();
    /** "package#userId" of the clones started and not killed since. */
    private final Set<String> running = new HashSet<>();
    private Context context;
    private List<CloneRecord> records;
    private File recordsFile;

    public static VirtualAppManager get() {
        return INSTANCE;
    }

    public static VirtualAppManager getInstance() {
        return INSTANCE;
    }

    public VirtualAppManager init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return this;
    }

    public PackageManager getHostPackageManager() {
        return context().getPackageManager();
    }

    public PackageManager getPackageManager() {
        return getHostPackageManager();
    }

    public void addListener(AppEvents.Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(AppEvents.Listener listener) {
        listeners.remove(listener);
    }

    /** The clone's data dir: filesDir/virtual/data/user/userId/packageName. */
    public File getDataDir(int userId, String packageName) {
        return new File(new File(new File(rootDir(), "data/user"), String.valueOf(userId)), packageName);
    }

    /**
     * Installs the APK at apkPath for user 0, or, when the package already has clones, puts that
     * APK under all of them. An APK that is the one the device has installed is used in place;
     * any other is copied into the engine. The flags are kept in the registry; the boolean of
     * this and the other install calls is ignored.
     */
    public InstallResult installPackage(String apkPath, int flags, boolean ignored) {
        InstallResult result;
        List<Integer> users = new ArrayList<>();
        synchronized (this) {
            result = install(apkPath, flags, users);
        }
        for (int userId : users) {
            notifyRefresh(userId, result.packageName);
        }
        return result;
    }

    /** Adds a clone of an installed (or device-installed) package for userId. */
    public boolean installPackageAsUser(int userId, String packageName, boolean ignored) {
        synchronized (this) {
            if (find(packageName, userId) != null) {
                return true;
            }
            CloneRecord source = null;
            for (CloneRecord record : records()) {
                if (record.packageName.equals(packageName)) {
                    source = record;
                    break;
                }
            }
            CloneRecord record = new CloneRecord();
            if (source != null) {
                record.copyPackageFrom(source);
            } else {
                PackageInfo info = hostPackage(packageName);
                if (info == null || info.applicationInfo == null) {
                    return false;
                }
                record.setPackage(info, info.applicationInfo.sourceDir, true);
            }
            record.userId = userId;
            record.installTime = System.currentTimeMillis();
            getDataDir(userId, packageName).mkdirs();
            records().add(record);
            save();
        }
        notifyRefresh(userId, packageName);
        return true;
    }

    /** Removes the clone of userId and its data dir; false when there was none. */
    public boolean uninstallPackageAsUser(String packageName, int userId, boolean ignored) {
        synchronized (this) {
            CloneRecord record = find(packageName, userId);
            if (record == null) {
                return false;
            }
            records().remove(record);
            running.remove(key(packageName, userId));
            FileUtils.deleteRecursively(getDataDir(userId, packageName));
            if (!isAppInstalled(packageName)) {
                FileUtils.deleteRecursively(appDir(packageName));
            }
            save();
        }
        notifyRefresh(userId, packageName);
        return true;
    }

    /** Null when the package has no clone. */
    public synchronized InstalledAppInfo getInstalledAppInfo(String packageName, int flags) {
        TreeMap<Integer, CloneRecord> byUser = new TreeMap<>();
        for (CloneRecord record : records()) {
            if (record.packageName.equals(packageName)) {
                byUser.put(record.userId, record);
            }
        }
        if (byUser.isEmpty()) {
            return null;
        }
        int[] users = new int[byUser.size()];
        List<Integer> launched = new ArrayList<>();
        boolean fastOpen = false;
        int i = 0;
        for (CloneRecord record : byUser.values()) {
            users[i++] = record.userId;
            if (record.launched) {
                launched.add(record.userId);
            }
            fastOpen |= record.fastOpen;
        }
        int[] launchedUsers = new int[launched.size()];
        for (i = 0; i < launchedUsers.length; i++) {
            launchedUsers[i] = launched.get(i);
        }
        CloneRecord first = byUser.firstEntry().getValue();
        return new InstalledAppInfo(packageName, first.apkPath, first.dependSystem, fastOpen, users, launchedUsers);
    }

    /** Every cloned package, in the order first installed. */
    public synchronized List<InstalledAppInfo> getInstalledApps(int flags) {
        Set<String> seen = new HashSet<>();
        List<InstalledAppInfo> apps = new ArrayList<>();
        for (CloneRecord record : new ArrayList<>(records())) {
            if (seen.add(record.packageName)) {
                apps.add(getInstalledAppInfo(record.packageName, flags));
            }
        }
        return apps;
    }

    /** Whether the package has a clone in any user. */
    public synchronized boolean isAppInstalled(String packageName) {
        for (CloneRecord record : records()) {
            if (record.packageName.equals(packageName)) {
                return true;
            }
        }
        return false;
    }

    /** Whether the device itself has the package installed. */
    public boolean isOutsideInstalled(String packageName) {
        return hostPackage(packageName) != null;
    }

    /**
     * The device's launch intent of the package, marked for userId; null when userId has no clone
     * or the device cannot launch the package.
     */
    public Intent getLaunchIntent(String packageName, int userId) {
        synchronized (this) {
            if (find(packageName, userId) == null) {
                return null;
            }
        }
        Intent intent = getHostPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return null;
        }
        return intent.putExtra(EXTRA_USER_ID, userId);
    }

    /**
     * Prepares the clone the intent names (its user from EXTRA_USER_ID, else user 0) to run and
     * reports onStarted, or onStartFailed when there is no such clone. The caller starts the
     * intent itself.
     */
    public void startAppWithCallback(Intent intent, StartCallback callback) {
        String packageName = intent.getPackage();
        if (packageName == null && intent.getComponent() != null) {
            packageName = intent.getComponent().getPackageName();
        }
        int userId = intent.getIntExtra(EXTRA_USER_ID, 0);
        boolean started = packageName != null && isInstalled(packageName, userId);
        if (started) {
            synchronized (this) {
                running.add(key(packageName, userId));
                CloneRecord record = find(packageName, userId);
                if (record != null && !record.launched) {
                    record.launched = true;
                    save();
                }
            }
        }
        if (callback == null) {
            return;
        }
        try {
            if (started) {
                callback.onStarted(packageName, userId);
            } else {
                callback.onStartFailed(packageName, userId);
            }
        } catch (RemoteException e) {
            Log.w(TAG, "callback failed", e);
        }
    }

    /** Whether startAppWithCallback prepared the clone to run and it was not killed since. */
    public synchronized boolean isAppLaunched(String packageName, int userId) {
        records();
        return running.contains(key(packageName, userId));
    }

    /** Forgets that the clone runs and tells the listeners it closed. */
    public void killApp(String packageName, int userId) {
        boolean wasRunning;
        synchronized (this) {
            records();
            wasRunning = running.remove(key(packageName, userId));
        }
        if (wasRunning) {
            for (AppEvents.Listener listener : listeners) {
                listener.onAppClosed(packageName);
            }
        }
    }

    /** Deletes the clone's cache files (cache/ and code_cache/ of its data dir). */
    public void clearAppCache(String packageName, int userId) {
        File dataDir = getDataDir(userId, packageName);
        FileUtils.clearDirectory(new File(dataDir, "cache"));
        FileUtils.clearDirectory(new File(dataDir, "code_cache"));
    }

    /** Deletes every file of the clone's data dir, keeping the dir. */
    public void resetAppData(String packageName, int userId) {
        FileUtils.clearDirectory(getDataDir(userId, packageName));
    }

    /** Prepares the package's clones to run: their data dirs exist afterwards. */
    public synchronized void optimizePackage(String packageName) throws IOException {
        boolean found = false;
        for (CloneRecord record : records()) {
            if (record.packageName.equals(packageName)) {
                found = true;
                File dataDir = getDataDir(record.userId, packageName);
                if (!dataDir.isDirectory() && !dataDir.mkdirs()) {
                    throw new IOException("cannot create " + dataDir);
                }
            }
        }
        if (!found) {
            throw new IOException(packageName + " is not installed");
        }
    }

    /**
     * True when the package carries 64-bit native code and this app runs as a 32-bit process, so
     * the 64-bit add-on has to run it.
     */
    public boolean isPluginRequired(String packageName) {
        InstalledAppInfo installed = getInstalledAppInfo(packageName, 0);
        ApplicationInfo info = installed != null ? installed.getApplicationInfo(0) : null;
        if (info == null) {
            PackageInfo host = hostPackage(packageName);
            info = host != null ? host.applicationInfo : null;
        }
        if (info == null || info.nativeLibraryDir == null) {
            return false;
        }
        // The device unpacks native code into a dir named for the instruction set (arm, arm64,
        // x86, x86_64), and only for a package that has native code.
        File libDir = new File(info.nativeLibraryDir);
        String[] libs = libDir.list();
        boolean package64 = libDir.getName().endsWith("64") && libs != null && libs.length > 0;
        boolean process64 = String.valueOf(System.getProperty("os.arch")).contains("64");
        return package64 && !process64;
    }

    /**
     * The device's newer version name of the package when the device has updated it past the
     * version the clones were installed with and that update was not shown yet; else null.
     */
    public String getUpgradeInfo(String packageName) {
        PackageInfo host = hostPackage(packageName);
        if (host == null) {
            return null;
        }
        long hostVersion = PackageInfoCompat.getLongVersionCode(host);
        synchronized (this) {
            for (CloneRecord record : records()) {
                if (record.packageName.equals(packageName) && record.dependSystem
                        && hostVersion > record.versionCode && hostVersion > record.upgradeShownVersion) {
                    return host.versionName != null ? host.versionName : String.valueOf(hostVersion);
                }
            }
        }
        return null;
    }

    public void markUpgradeShown(String packageName) {
        PackageInfo host = hostPackage(packageName);
        if (host == null) {
            return;
        }
        long hostVersion = PackageInfoCompat.getLongVersionCode(host);
        synchronized (this) {
            for (CloneRecord record : records()) {
                if (record.packageName.equals(packageName)) {
                    record.upgradeShownVersion = hostVersion;
                }
            }
            save();
        }
    }

    public synchronized void markFastOpen(String packageName) {
        for (CloneRecord record : records()) {
            if (record.packageName.equals(packageName)) {
                record.fastOpen = true;
            }
        }
        save();
    }

    /**
     * Asks the launcher to pin a shortcut that opens the clone through the given intent. The
     * callback may change the package's label and icon first.
     */
    public boolean requestShortcut(int userId, String packageName, Intent intent, ShortcutCallback callback) {
        Context context = context();
        PackageManager pm = getHostPackageManager();
        InstalledAppInfo installed = getInstalledAppInfo(packageName, 0);
        ApplicationInfo info = installed != null ? installed.getApplicationInfo(userId) : null;
        if (info == null) {
            PackageInfo host = hostPackage(packageName);
            info = host != null ? host.applicationInfo : null;
        }
        String label = packageName;
        Bitmap icon = null;
        if (info != null) {
            label = String.valueOf(info.loadLabel(pm));
            icon = toBitmap(info.loadIcon(pm));
        }
        if (callback != null) {
            icon = callback.getShortcutIcon(callback.getIcon(icon));
            label = callback.getShortcutName(callback.getLabel(label));
        }
        if (TextUtils.isEmpty(label)) {
            label = packageName;
        }
        Intent target = new Intent(intent)
                .putExtra(EXTRA_PACKAGE, packageName)
                .putExtra(EXTRA_USER, userId);
        if (target.getAction() == null) {
            target.setAction(Intent.ACTION_VIEW);
        }
        ShortcutInfoCompat.Builder builder = new ShortcutInfoCompat.Builder(context, packageName + "@" + userId)
                .setShortLabel(label)
                .setIntent(target);
        if (icon != null) {
            builder.setIcon(IconCompat.createWithBitmap(icon));
        }
        return ShortcutManagerCompat.requestPinShortcut(context, builder.build(), null);
    }

    public boolean createShortcut(int userId, String packageName, Intent intent, ShortcutCallback callback) {
        return requestShortcut(userId, packageName, intent, callback);
    }

    /** Told when a clone starts or cannot start. */
    public abstract static class StartCallback {
        public abstract void onStarted(String packageName, int userId) throws RemoteException;

        public abstract void onStartFailed(String packageName, int userId) throws RemoteException;
    }

    /**
     * Chooses a shortcut's icon and label; each method gets the package's own (or the previous
     * method's result) and returns it unchanged unless overridden.
     */
    public abstract static class ShortcutCallback {
        public Bitmap getIcon(Bitmap icon) {
            return icon;
        }

        public String getLabel(String label) {
            return label;
        }

        public Bitmap getShortcutIcon(Bitmap icon) {
            return icon;
        }

        public String getShortcutName(String label) {
            return label;
        }
    }

    private InstallResult install(String apkPath, int flags, List<Integer> users) {
        if (TextUtils.isEmpty(apkPath)) {
            return InstallResult.failure(null, "no apk path");
        }
        PackageInfo info = null;
        boolean dependSystem = false;
        for (PackageInfo host : getHostPackageManager().getInstalledPackages(0)) {
            ApplicationInfo app = host.applicationInfo;
            if (app != null && (apkPath.equals(app.sourceDir) || apkPath.equals(app.publicSourceDir))) {
                info = host;
                dependSystem = true;
                break;
            }
        }
        if (info == null) {
            info = getHostPackageManager().getPackageArchiveInfo(apkPath, 0);
        }
        if (info == null) {
            return InstallResult.failure(null, "cannot read package " + apkPath);
        }
        String path = apkPath;
        if (!dependSystem) {
            File copy = new File(appDir(info.packageName), "base.apk");
            if (!copy.getPath().equals(apkPath)) {
                try {
                    FileUtils.copy(apkPath, copy.getPath());
                } catch (IOException e) {
                    return InstallResult.failure(info.packageName, "cannot copy " + apkPath + ": " + e);
                }
            }
            path = copy.getPath();
        }
        boolean existing = false;
        for (CloneRecord record : records()) {
            if (record.packageName.equals(info.packageName)) {
                existing = true;
                record.setPackage(info, path, dependSystem);
                record.flags = flags;
                users.add(record.userId);
            }
        }
        if (!existing) {
            CloneRecord record = new CloneRecord();
            record.setPackage(info, path, dependSystem);
            record.userId = 0;
            record.flags = flags;
            record.installTime = System.currentTimeMillis();
            records().add(record);
            users.add(0);
        }
        for (int userId : users) {
            getDataDir(userId, info.packageName).mkdirs();
        }
        save();
        return InstallResult.success(info.packageName);
    }

    private void notifyRefresh(int userId, String packageName) {
        for (AppEvents.Listener listener : listeners) {
            listener.refreshPresenter(userId, packageName);
        }
    }

    private synchronized boolean isInstalled(String packageName, int userId) {
        return find(packageName, userId) != null;
    }

    private CloneRecord find(String packageName, int userId) {
        for (CloneRecord record : records()) {
            if (record.userId == userId && record.packageName.equals(packageName)) {
                return record;
            }
        }
        return null;
    }

    private PackageInfo hostPackage(String packageName) {
        try {
            return getHostPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    private static String key(String packageName, int userId) {
        return packageName + "#" + userId;
    }

    /** The Context handed to init, else the running Application. */
    private Context context() {
        if (context != null) {
            return context;
        }
        try {
            Application app = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null) {
                return app;
            }
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "no application", e);
        }
        throw new IllegalStateException("VirtualAppManager.init(Context) was not called");
    }

    private File rootDir() {
        return new File(context().getFilesDir(), "virtual");
    }

    private File appDir(String packageName) {
        return new File(new File(rootDir(), "data/app"), packageName);
    }

    private File registryFile() {
        return new File(rootDir(), "clones.json");
    }

    /** The registry, read again when the files dir changed (another Application). */
    private List<CloneRecord> records() {
        File file = registryFile();
        if (records == null || !file.equals(recordsFile)) {
            records = new ArrayList<>();
            recordsFile = file;
            running.clear();
            if (file.isFile()) {
                try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    List<CloneRecord> saved = gson.fromJson(reader, new TypeToken<List<CloneRecord>>() {
                    }.getType());
                    if (saved != null) {
                        records.addAll(saved);
                    }
                } catch (IOException | RuntimeException e) {
                    Log.w(TAG, "cannot read " + file, e);
                }
            }
        }
        return records;
    }

    private void save() {
        File file = registryFile();
        file.getParentFile().mkdirs();
        File tmp = new File(file.getPath() + ".tmp");
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.UTF_8)) {
            gson.toJson(records(), writer);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + file, e);
            return;
        }
        if (!tmp.renameTo(file)) {
            Log.w(TAG, "cannot replace " + file);
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** One clone (package and user) in the registry file. */
    private static class CloneRecord {
        String packageName;
        int userId;
        String apkPath;
        long installTime;
        int flags;
        boolean dependSystem;
        long versionCode;
        String versionName;
        boolean launched;
        boolean fastOpen;
        long upgradeShownVersion;

        void setPackage(PackageInfo info, String apkPath, boolean dependSystem) {
            this.packageName = info.packageName;
            this.apkPath = apkPath;
            this.dependSystem = dependSystem;
            this.versionCode = PackageInfoCompat.getLongVersionCode(info);
            this.versionName = info.versionName;
        }

        void copyPackageFrom(CloneRecord other) {
            packageName = other.packageName;
            apkPath = other.apkPath;
            dependSystem = other.dependSystem;
            versionCode = other.versionCode;
            versionName = other.versionName;
            flags = other.flags;
            fastOpen = other.fastOpen;
        }
    }
}
