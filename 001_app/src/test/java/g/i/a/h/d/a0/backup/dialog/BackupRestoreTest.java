package g.i.a.h.d.a0.backup.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.paths.AppPaths;
import app.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    private static final String PKG = "com.tencent.mm";

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static void write(File file, String text) throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Restoring a clone's backup brings back its data as backed up; the cache is not backed up. */
    @Test
    public void restoreBringsBackTheBackedUpFile() throws Exception {
        File prefs = new File(AppPaths.getDataDir(1, PKG), "shared_prefs/login.xml");
        File cache = new File(AppPaths.getDataDir(1, PKG), "cache/img.tmp");
        write(prefs, "v1");
        write(cache, "junk");
        DialogPresenter<?> presenter = new DialogPresenter<>(null, null, null);

        presenter.backupData(PKG, 1);
        waitFor(() -> FileUtils.getFileSize(AppPaths.getPackageBackupDir(1, PKG)) == 2);
        write(prefs, "v2");
        presenter.restoreData(PKG, 1);

        waitFor(() -> "v1".equals(read(prefs)));
        assertFalse(cache.exists());
    }
}
