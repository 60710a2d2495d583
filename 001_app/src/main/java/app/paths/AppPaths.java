/*
 * Static helpers that build File paths for a clone's data and backups. Data dirs come from
 * VirtualAppManager. Backup paths nest root, user id, package and snapshot name, each level built
 * from the one above. Of these, only the root is created on disk.
 */
package app.paths;

import com.ixvirex.adocker.ADockerApp;

import app.virtual.VirtualAppManager;

import java.io.File;

/**
 * Where a clone's files are. Its data dir is the engine's (filesDir/virtual/data/user/userId/
 * package); its backups are kept apart from it, one snapshot dir per backup:
 * filesDir/backup/userId/package/snapshot.
 */
public class AppPaths {

    private static final String BACKUP_DIR = "backup";

    private AppPaths() {
    }

    /** The clone's data dir. */
    public static File getDataDir(int userId, String packageName) {
        return VirtualAppManager.get().getDataDir(userId, packageName);
    }

    public static File getCurrentDataDir(int userId, String packageName) {
        return getDataDir(userId, packageName);
    }

    /** The dir of every backup; created when missing, so it can always be listed. */
    public static File getBackupRootDir() {
        File dir = new File(ADockerApp.getApp().getFilesDir(), BACKUP_DIR);
        // The result of mkdirs is ignored: it is false both when the dir already exists and when
        // it could not be made.
        dir.mkdirs();
        return dir;
    }

    /** The backups of every clone of one user id. */
    public static File getUserBackupDir(int userId) {
        // Not created here, only the root is; user 2 gives filesDir/backup/2.
        return new File(getBackupRootDir(), String.valueOf(userId));
    }

    /** The backup snapshots of one clone. */
    public static File getPackageBackupDir(int userId, String packageName) {
        return new File(getUserBackupDir(userId), packageName);
    }

    public static File getBackupDir(int userId, String packageName) {
        return getPackageBackupDir(userId, packageName);
    }

    /** One backup snapshot of the clone, named e.g. by the time it was taken. */
    public static File getBackupDir(int userId, String packageName, String snapshot) {
        // User 0, package pkg and snapshot s1 give filesDir/backup/0/pkg/s1.
        return new File(getPackageBackupDir(userId, packageName), snapshot);
    }

    public static String getBackupPath(int userId, String packageName) {
        // Absolute path of the package dir, not of any single snapshot.
        return getPackageBackupDir(userId, packageName).getAbsolutePath();
    }
}
