/*
 * Makes the game clone look as if it needs the 64-bit add-on, then checks that Update hands the
 * add-on APK shipped as an asset to the system installer. The host's nativeLibraryDir points at a
 * lib/arm64 folder holding an .so file, and the add-on package is installed. os.arch reads "arm"
 * only while SeparationOpeningActivity is created, so the check made then sees a 32-bit process.
 * The test confirms the "update_plugin" dialog, then inspects the started installer intent and the
 * APK copied into the files dir.
 */
package com.ixvirex.adocker.ui.main.home.open;

import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.config.PermissionConstants;
import app.virtual.VirtualAppManager;
import stubs.server.AppServer;

/** A clone with 64-bit code in a 32-bit process needs the add-on that the app ships as an asset. */
@RunWith(RobolectricTestRunner.class)
public class PluginInstallTest {

    private static final String PKG = "com.example.game";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The installed add-on (version 0) is older than the asset's, so Update hands the asset to the installer. */
    @Test
    public void olderAddOnIsUpdatedFromTheAsset() throws Exception {
        AppServer server = startServer();
        // TemporaryFolder creates lib/arm64; the empty .so inside gives the host native code under
        // a 64-bit folder name.
        File libs = tmp.newFolder("lib", "arm64");
        new File(libs, "libgame.so").createNewFile();
        installHost(PKG, "Game", "/data/app/game/base.apk").applicationInfo.nativeLibraryDir = libs.getPath();
        ComponentName launcher = new ComponentName(PKG, PKG + ".Main");
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(ADockerApp.getApp().getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(ADockerApp.getApp().getPackageManager()).addIntentFilterForActivity(launcher, filter);
        VirtualAppManager.get().installPackageAsUser(0, PKG, false);
        // With the add-on package present, the prompt is for an update rather than a first
        // install.
        installHost(PermissionConstants.PLUGIN_PACKAGE_NAME, null, null);

        String arch = System.getProperty("os.arch");
        // Restored in finally so later code in the same JVM sees the real value even when setup
        // throws.
        System.setProperty("os.arch", "arm");
        SeparationOpeningActivity opening;
        try {
            // The extras name the package and user directly, in place of the intent a Home tap
            // would produce.
            opening = Robolectric.buildActivity(SeparationOpeningActivity.class, new Intent()
                    .putExtra("MODEL_ARGUMENT", PKG).putExtra("KEY_USER", 0)).setup().get();
        } finally {
            System.setProperty("os.arch", arch);
        }
        // Runs queued work so the dialog fragment is attached before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment update = (DialogFragment) opening.getSupportFragmentManager().findFragmentByTag("update_plugin");
        update.getDialog().findViewById(R.id.btn_dialog_positive).performClick();

        Intent installer = shadowOf(ADockerApp.getApp()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The asset is expected to be copied to apk/ADocker64Bit.apk in the files dir, and the
        // installer intent's path must end in that name.
        File apk = new File(opening.getFilesDir(), "apk/ADocker64Bit.apk");
        assertTrue(installer.getData().getPath().endsWith(apk.getName()));
        // Reading versionCode 1 from the copied file shows it is a full, parseable package, not
        // just a file with the right name.
        assertEquals(1, opening.getPackageManager().getPackageArchiveInfo(apk.getPath(), 0).versionCode);
        server.stop();
    }
}
