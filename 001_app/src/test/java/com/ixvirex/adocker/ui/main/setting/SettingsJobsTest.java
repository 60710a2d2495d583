/*
 * Drives the settings screens end to end under Robolectric. Each test starts a stub server, clones
 * packages into the virtual space, and opens the main screen's Me tab or More settings. It then
 * taps its way to a screen and checks both the views and the stored state behind them. The private
 * helpers chain together: open clicks a view, reads the activity that click started and builds it
 * from that intent, while click and row supply the tap and the list item. Static state such as the
 * default night mode and ButterKnife's debounce would otherwise carry over between tests, so setUp
 * and tearDown reset it around each one.
 */
package com.ixvirex.adocker.ui.main.setting;

import static com.ixvirex.adocker.TestSupport.finishWorkInBackground;
import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;
import com.ixvirex.adocker.ui.main.setting.darkmode.DarkModeActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PluginPermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.ixvirex.adocker.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import app.config.PermissionConstants;
import app.data.UserDataManager;
import app.location.NotificationSwitchManager;
import app.paths.AppPaths;
import app.util.FileUtils;
import app.util.common.ActivityNavigator;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collection;

import stubs.server.AppServer;

/** The settings screens, each reached from the Me tab or from More settings. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    private static final String WECHAT = "com.tencent.mm";
    /**
     * A package that is neither of the two the backup screen supports, used wherever a plain clone
     * is enough.
     */
    private static final String CHAT = "com.example.chat";

    private AppServer server;
    private UserDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server, which tearDown stops.
        server = startServer();
        // The app's own data manager, so assertions read exactly what the screens stored.
        dataManager = ADockerApp.getApp().getAppComponent().provideDataManager();
        // A test that ended right after a ButterKnife click leaves its debounce shut: the posted
        // reopening went with that test's looper.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        // Earlier tests' screens are still AppCompat's; a night mode change would recreate them.
        ReflectionHelpers.<Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
    }

    @After
    public void tearDown() {
        server.stop();
        // The default night mode is static; without this reset the dark mode test would leave
        // every later screen in night mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /** Dark chosen by hand is applied, stored, applied at the next launch and shown again, on a dark screen. */
    @Test
    public void darkModeIsStoredAndApplied() throws Exception {
        DarkModeActivity dark = open(meTab(), R.id.ll_dark_mode, DarkModeActivity.class);
        // The first tap shows the manual choices and the second picks dark; both go through click
        // so the debounce reopens between them.
        click(dark.darkModeSet);
        click(dark.darkMode);
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, dataManager.getUiMode());
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());

        // the next launch applies it again
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Night mode was reset to follow-system just above, so a YES after the splash screen can
        // only come from the stored value.
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        DarkModeActivity again = open(meTab(), R.id.ll_dark_mode, DarkModeActivity.class);
        // The reopened screen must show the dark row checked, which proves the stored mode is read
        // back into the view.
        assertEquals(R.drawable.ic_checkbox_checked,
                shadowOf(again.darkModeFlag.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, again.darkMode.getVisibility());
        // A luminance below 0.5 means the window background is dark; the cast relies on the decor
        // background being a plain color drawable.
        assertTrue(Color.luminance(((ColorDrawable) again.getWindow().getDecorView().getBackground()).getColor()) < 0.5f);
    }

    /** "close all" forbids every clone; a tap on one row allows that clone again. */
    @Test
    public void closeAllThenAllowOne() throws Exception {
        clone(CHAT);
        NotificationManagerActivity screen = open(meTab(), R.id.ll_notification_manager,
                NotificationManagerActivity.class);
        // Before any change, the toggle offers to close all, meaning notifications start allowed.
        assertEquals(ADockerApp.getApp().getString(R.string.close_all), screen.mTvOpenOrCloseAll.getText());
        click(screen.mTvOpenOrCloseAll);
        // Row 0 is tapped after close all, so exactly one clone is allowed again and the other
        // stays forbidden.
        click(row(screen, R.id.list, 0));

        // The clone helper made user 0 and user 1 clones; only user 0's is expected to be allowed
        // again.
        assertTrue(NotificationSwitchManager.get().hasNotification(CHAT, 0));
        assertFalse(NotificationSwitchManager.get().hasNotification(CHAT, 1));
    }

    /** A clone's details; clearing its cache deletes the files and shows 0. */
    @Test
    public void clearCacheLowersCacheToZero() throws Exception {
        clone(CHAT);
        StorageManagementActivity list = open(meTab(), R.id.ll_storage_manager, StorageManagementActivity.class);
        AppStorageInfoActivity details = open(list, row(list, R.id.storage_app_list, 0), AppStorageInfoActivity.class);
        // The expected text for an empty cache, built from the same format string the screen uses.
        String zero = details.getString(R.string.storage_cache_size, FileUtils.FileSize.format(0));
        // The clone helper wrote 100 bytes of cache, so the text must differ before the clear; the
        // later equality then proves the clear changed it.
        assertFalse(zero.equals(text(details, R.id.tv_storage_cache_size)));

        click(details.findViewById(R.id.btn_clear_cache));
        // Gives the clearing work and the size refresh time to finish before the text is read.
        idle(50);
        assertEquals(zero, text(details, R.id.tv_storage_cache_size));
        // The file the clone helper wrote must be gone, not just reported as zero.
        assertFalse(new File(AppPaths.getDataDir(0, CHAT), "cache/a.tmp").exists());
    }

    /** With the add-on's permission the plugin row lists the device apps that are cloned. */
    @Test
    public void pluginListShowsClonedHostApp() throws Exception {
        clone(CHAT);
        // Without this permission the plugin list is not expected to show the cloned app.
        shadowOf(ADockerApp.getApp()).grantPermissions(PermissionConstants.PLUGIN_PERMISSION);
        PermissionCheckActivity check = open(meTab(), R.id.ll_permission_check, PermissionCheckActivity.class);
        PluginPermissionCheckActivity plugin = open(check, R.id.plugin_permissions_settings,
                PluginPermissionCheckActivity.class);
        RecyclerView list = plugin.findViewById(R.id.plugin_permission_list);
        // Only one device app was cloned, so the list has exactly one entry, even though it has
        // two virtual users.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(CHAT, text(plugin, R.id.tv_app_name));
    }

    /** A WeChat clone is backed up, then its backup is cleared. */
    @Test
    public void backupThenClearWechatClone() throws Exception {
        clone(WECHAT);
        BackupAndRecoveryActivity screen = open(meTab(), R.id.ll_backup_and_recovery,
                BackupAndRecoveryActivity.class);
        File backups = AppPaths.getPackageBackupDir(0, WECHAT);
        // The first tap enters backup mode, then row 0 is checked, and the second tap runs the
        // backup on it.
        click(screen.mBtnBackup);
        click(row(screen, R.id.ll_backup_and_recovery_recyclerview, 0));
        click(screen.mBtnBackup);
        idle(50);
        assertTrue(backups.isDirectory());
        // After a backup the time text must no longer be the not-backed-up string.
        assertFalse(screen.getString(R.string.data_not_backup).equals(text(screen, R.id.tv_backup_time)));

        // The title bar's right text switches to clearing; the same check-then-button sequence
        // then asks for confirmation.
        click(screen.mTitleBar.getRightText());
        click(row(screen, R.id.ll_backup_and_recovery_recyclerview, 0));
        click(screen.mBtnBackup);
        idle(50);
        // The confirmation dialog is looked up by the tag the screen shows it under; the backup
        // directory is only removed after its positive button.
        DialogFragment confirm = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("clear_confirm");
        click(confirm.getView().findViewById(R.id.btn_dialog_positive));
        idle(50);
        assertFalse(backups.exists());
    }

    /** Back from backup mode drops its checks, so recovery starts with none. */
    @Test
    public void backDropsTheChecks() throws Exception {
        clone(WECHAT);
        BackupAndRecoveryActivity screen = open(meTab(), R.id.ll_backup_and_recovery,
                BackupAndRecoveryActivity.class);
        click(screen.mBtnBackup);
        click(row(screen, R.id.ll_backup_and_recovery_recyclerview, 0));
        // Back leaves backup mode; the recovery tap that follows must not inherit the row checked
        // here.
        screen.onBackPressed();
        click(screen.mBtnRecovery);
        // Recovery with nothing checked leaves its button disabled.
        assertFalse(screen.mBtnRecovery.isEnabled());
    }

    /** A backup that ends while the screen is in the background closes its progress. */
    @Test
    public void backupEndingInBackground() throws Exception {
        clone(WECHAT);
        MainActivity main = meTab();
        click(main.findViewById(R.id.ll_backup_and_recovery));
        // Built here rather than through open so the controller is kept for moving the screen to
        // the background.
        ActivityController<BackupAndRecoveryActivity> controller = Robolectric.buildActivity(
                BackupAndRecoveryActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        BackupAndRecoveryActivity screen = controller.get();
        idle(50);
        click(screen.mBtnBackup);
        click(row(screen, R.id.ll_backup_and_recovery_recyclerview, 0));
        // A bare performClick, with no looper idling, so the backup is still running when the
        // screen is sent to the background.
        screen.mBtnBackup.performClick();
        // The backup finishes while the screen is in the background, which is the case under test.
        finishWorkInBackground(controller);
        // The progress dialog tagged data_backup must be dismissed even though the screen was not
        // in front when the work ended.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("data_backup"));
    }

    /** A backup that cannot copy a file (a dangling link) says so and closes its progress. */
    @Test
    public void failedBackupIsReported() throws Exception {
        clone(WECHAT);
        // A symbolic link to a path that does not exist, inside the clone's data, makes the copy
        // of that one file fail.
        Files.createSymbolicLink(new File(AppPaths.getDataDir(0, WECHAT), "gone").toPath(), Paths.get("/nonexistent"));
        BackupAndRecoveryActivity screen = open(meTab(), R.id.ll_backup_and_recovery,
                BackupAndRecoveryActivity.class);
        click(screen.mBtnBackup);
        click(row(screen, R.id.ll_backup_and_recovery_recyclerview, 0));
        click(screen.mBtnBackup);
        idle(50);
        // The failure reaches the user as the generic error toast.
        assertEquals(screen.getString(R.string.some_error), ShadowToast.getTextOfLatestToast());
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("data_backup"));
    }

    /** With no QQ or WeChat clone the list says only those two are supported. */
    @Test
    public void backupWithoutSupportedClone() throws Exception {
        clone(CHAT);
        BackupAndRecoveryActivity screen = open(meTab(), R.id.ll_backup_and_recovery,
                BackupAndRecoveryActivity.class);
        // Only a plain clone exists, so the empty view explains which apps backup supports, and
        // backup cannot be started.
        assertEquals(screen.getString(R.string.only_support_qq_and_weixin), text(screen, R.id.empty));
        assertFalse(screen.mBtnBackup.isEnabled());
    }

    /** A tap adds a clone to the clean white list, a second tap removes it. */
    @Test
    public void whiteListAddAndRemove() throws Exception {
        clone(CHAT);
        CleanWhiteListActivity screen = open(meTab(), R.id.ll_clean, CleanWhiteListActivity.class);
        // Position 1 is the clone's row in this list; each tap toggles its white list membership,
        // checked through AppSettingsManager.
        click(row(screen, R.id.recyclerView, 1));
        idle(50);
        assertEquals(1, AppSettingsManager.getInstance().getWhiteListApps(-1).size());
        assertEquals(screen.getString(R.string.clean_white_list), text(screen, R.id.head_text));

        click(row(screen, R.id.recyclerView, 1));
        idle(50);
        assertEquals(0, AppSettingsManager.getInstance().getWhiteListApps(-1).size());
        // The flash clean button must still start the cleanup screen after the list is edited.
        open(screen, screen.flashClean, CleanupActivity.class);
    }

    /** About, from More settings; the qualification row opens web page 7. */
    @Test
    public void qualificationOpensWebPage7() throws Exception {
        // Built directly, because the About screen is reached from More settings rather than from
        // the Me tab.
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        AboutActivity about = open(more, more.mTvAbout, AboutActivity.class);
        click(about.findViewById(R.id.tv_operation_qualification));
        Intent web = shadowOf(about).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The page code travels as an int extra; 0 is used as the default, so a missing extra
        // fails the check.
        assertEquals(7, web.getIntExtra(ActivityNavigator.EXTRA_CODE, 0));
    }

    /** A started screen logs a home-key close of the system dialogs as a HOME exit. */
    @Test
    public void homeKeyIsLoggedAsHomeExit() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The broadcast is one the system sends when dialogs close, with the home key given as the
        // reason.
        about.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        // Lets the screen's receiver run and write its log entry.
        idle(50);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Analytics")) {
            // Any single entry with the HOME exit marker is enough, so the results are ORed
            // together.
            logged |= item.msg.contains("ExitMode=HOME");
        }
        assertTrue(logged);
    }

    /** Puts pkg on the device and clones it as user 0 and 1, with 100 bytes in user 0's cache. */
    private static void clone(String pkg) throws Exception {
        // The package is first put on the device, then cloned into virtual users 0 and 1.
        installHost(pkg, null, null);
        VirtualAppManager.get().installPackageAsUser(0, pkg, false);
        VirtualAppManager.get().installPackageAsUser(1, pkg, false);
        File cache = new File(AppPaths.getDataDir(0, pkg), "cache/a.tmp");
        // Creates the cache directory in case the fresh clone has none, so the stream can open.
        cache.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cache)) {
            // Exactly 100 bytes, so the cache size shown before clearing is not zero.
            out.write(new byte[100]);
        }
    }

    /** The Me tab of the main screen. */
    private static MainActivity meTab() throws Exception {
        // The main screen is built fresh each time; the waits let loading and the tab switch
        // settle.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        click(main.findViewById(R.id.btn_nav_my));
        idle(50);
        return main;
    }

    /** Clicks the view and builds the screen it starts, which must be cls. */
    private static <T extends Activity> T open(Activity from, View view, Class<T> cls) throws Exception {
        // Each call pops one started intent; draining them all means the intent read after the
        // click is the one that click started.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // drops what was started before
        }
        click(view);
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails at once if the click started a different screen, or started nothing, in which case
        // next is null.
        assertEquals(cls.getName(), next.getComponent().getClassName());
        // The target screen is built from the real intent, so it sees the same extras the app
        // passed.
        T activity = Robolectric.buildActivity(cls, next).setup().get();
        idle(50);
        return activity;
    }

    /** A tap; idling lets ButterKnife's debounce take the next one. */
    private static void click(View view) {
        view.performClick();
        // Runs everything the click posted, including UI updates, before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Same as the view overload, with the view looked up by id in the starting screen.
     */
    private static <T extends Activity> T open(Activity from, int id, Class<T> cls) throws Exception {
        return open(from, from.findViewById(id), cls);
    }

    private static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        // A fixed 1080 by 1920 layout pass makes the RecyclerView bind its rows; without it no
        // view holder exists for the position.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(Activity activity, int id) {
        // Assumes the view with that id is a TextView; the text is returned as a plain String for
        // equals checks.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
