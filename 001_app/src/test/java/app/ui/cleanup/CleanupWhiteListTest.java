package app.ui.cleanup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.paths.AppPaths;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class CleanupWhiteListTest {

    private static final String PKG = "com.example.chat";

    private static File cacheFile(int userId) throws Exception {
        File file = new File(AppPaths.getDataDir(userId, PKG), "cache/img.tmp");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[100 * 1024]);
        }
        return file;
    }

    /** One-tap cleanup clears the cache of every clone except the white-listed one. */
    @Test
    public void whiteListedCloneKeepsItsCache() throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = PKG;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PKG;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        VirtualAppManager.get().installPackageAsUser(0, PKG, false);
        VirtualAppManager.get().installPackageAsUser(1, PKG, false);
        File cache0 = cacheFile(0);
        File cache1 = cacheFile(1);
        AppSettingsManager.getInstance().addWhiteApp(PKG, 1);

        int freed = new CleanupPresenter<>(null, null, null).cleanJunkFiles();

        assertEquals(100, freed);
        assertEquals(false, cache0.exists());
        assertEquals(true, cache1.exists());
    }
}
