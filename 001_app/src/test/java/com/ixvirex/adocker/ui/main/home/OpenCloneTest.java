/*
 * Tests how a clone opens. A tap on Home or a pinned shortcut yields an intent for
 * SeparationOpeningActivity; the test builds that activity itself, and started() collects every
 * component the app then asked to start. setUp makes the chat host launchable with a MAIN/LAUNCHER
 * activity in the shadow package manager, clones it for users 0 and 1, and lays out Home's list so
 * rows 0 and 1 can be clicked. The cases cover a plain open, an open held until the lock pattern
 * is drawn, a shortcut to a removed clone, and a shortcut that ends in PiracyActivity instead of
 * the clone.
 */
package com.ixvirex.adocker.ui.main.home;

import static com.ixvirex.adocker.TestSupport.clickMenuItem;
import static com.ixvirex.adocker.TestSupport.waitFor;
import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.setting.lock.AppLockJobsTest;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.ui.lock.LockPatternChecker;
import app.virtual.VirtualAppManager;
import app.virtual.settings.AppSettingsManager;
import stubs.server.AppServer;

/** A clone opens through SeparationOpeningActivity, from a tap on Home or from its shortcut. */
@RunWith(RobolectricTestRunner.class)
public class OpenCloneTest {

    private static final String PKG = "com.example.chat";
    /**
     * The activity the clone's launch must name; tests look for it among started components.
     */
    private static final ComponentName LAUNCHER = new ComponentName(PKG, PKG + ".Main");
    private AppServer server;
    private MainActivity main;
    private RecyclerView clones;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        installHost(PKG, null, "/data/app/chat/base.apk");
        PackageManager pm = ADockerApp.getApp().getPackageManager();
        // Without an activity that resolves for MAIN with LAUNCHER, the host offers no launch
        // intent for the clone to start.
        shadowOf(pm).addActivityIfNotPresent(LAUNCHER);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(pm).addIntentFilterForActivity(LAUNCHER, filter);
        VirtualAppManager.get().installPackageAsUser(0, PKG, false);
        VirtualAppManager.get().installPackageAsUser(1, PKG, false);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clones = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).mLauncherView;
        waitFor(200, () -> clones.getAdapter().getItemCount() >= 2);
        // Lays out Home's list so rows 0 and 1 have view holders the tests can click.
        clones.measure(0, 0);
        clones.layout(0, 0, 1000, 3000);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Builds the opening screen from intent, lets it run, and returns the components it started. */
    private static List<ComponentName> open(Intent intent) throws InterruptedException {
        // Opening work may go on after setup() returns, which started() waits for before
        // collecting.
        Robolectric.buildActivity(SeparationOpeningActivity.class, intent).setup();
        return started();
    }

    /** Lets background work run and returns the components started since the last call. */
    private static List<ComponentName> started() throws InterruptedException {
        idle(20);
        List<ComponentName> started = new ArrayList<>();
        Intent next;
        // getNextStartedActivity removes each entry from the application's queue, so the next call
        // sees only activities started after this one.
        while ((next = shadowOf(ADockerApp.getApp()).getNextStartedActivity()) != null) {
            started.add(next.getComponent());
        }
        return started;
    }

    @Test
    public void tapOnCloneZeroStartsItsLaunchIntentOnce() throws Exception {
        clones.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opening = shadowOf(main).getNextStartedActivity();
        assertEquals(SeparationOpeningActivity.class.getName(), opening.getComponent().getClassName());
        // frequency must equal 1, so a duplicate start fails the test as surely as a missing one.
        assertEquals(1, Collections.frequency(open(opening), LAUNCHER));
    }

    /**
     * With the double lock on and a pattern set, the clone starts only after its pattern is drawn;
     * as the device updated its app, the upgrade hint shows too.
     */
    @Test
    public void lockedCloneOpensOnlyAfterItsPattern() throws Exception {
        // Raised after setUp installed the clones, so the device's host copy is now newer than the
        // one they were made from.
        shadowOf(ADockerApp.getApp().getPackageManager()).getInternalMutablePackageInfo(PKG).versionCode = 2;
        AppSettingsManager.getInstance().setDoubleLock(PKG, 0, true);
        // The cells 2, 4, 6 must match what draw enters on the confirm screen below.
        LockPatternChecker.savePattern(Arrays.asList(2, 4, 6));
        clones.findViewHolderForAdapterPosition(0).itemView.performClick();
        SeparationOpeningActivity opening = Robolectric.buildActivity(SeparationOpeningActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Before starting the clone, the opening screen is expected to ask for the pattern through
        // startActivityForResult.
        IntentForResult request = shadowOf(opening).getNextStartedActivityForResult();
        // started() drains the queue here, so the next check counts only starts made after the
        // pattern result.
        assertFalse(started().contains(LAUNCHER));

        ConfirmLockPatternActivity confirm = Robolectric.buildActivity(ConfirmLockPatternActivity.class, request.intent).setup().get();
        AppLockJobsTest.draw(confirm, 2, 4, 6);
        // The confirm screen's result code is handed to the opening screen by hand; null data is
        // passed since only the code is checked.
        shadowOf(opening).receiveResult(request.intent, shadowOf(confirm).getResultCode(), null);
        assertTrue(started().contains(LAUNCHER));
        assertEquals(View.VISIBLE, opening.findViewById(R.id.app_upgrade).getVisibility());
    }

    /** A shortcut whose clone was removed closes the opening screen instead of leaving it blank. */
    @Test
    public void shortcutOfRemovedCloneFinishes() {
        // Pins a shortcut for user 1 and then removes that clone, leaving a shortcut to a user
        // that no longer has the package.
        VirtualAppManager.get().requestShortcut(1, PKG, SeparationOpeningActivity.getStartIntent(main), null);
        VirtualAppManager.get().uninstallPackageAsUser(PKG, 1, false);
        // The only pinned shortcut is the one just requested; its intent is what a launcher would
        // fire.
        Intent shortcut = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();
        // No idling happens first: isFinishing must already be true right after setup.
        assertTrue(Robolectric.buildActivity(SeparationOpeningActivity.class, shortcut).setup().get().isFinishing());
    }

    /** Home's "add to launcher" (after the tips) pins a shortcut; clone 1 from it fails the signature check. */
    @Test
    public void shortcutOfCloneOneWithWrongSignatureOpensPiracy() throws Exception {
        // Row 1 is user 1's clone; the long press opens Home's menu with the add-to-launcher item.
        clones.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        clickMenuItem(R.string.screen_add_shortcut);
        shadowOf(Looper.getMainLooper()).idle();
        View tips = main.getSupportFragmentManager().findFragmentByTag("shortcut_permission").getView();
        // Dismissing the "shortcut_permission" tips with the negative button must still pin the
        // shortcut.
        tips.findViewById(R.id.btn_dialog_negative).performClick();
        Intent shortcut = main.getSystemService(ShortcutManager.class).getPinnedShortcuts().get(0).getIntent();

        List<ComponentName> started = open(shortcut);
        // Both checks are needed: PiracyActivity must start and the clone's launcher activity must
        // not.
        assertTrue(started.contains(new ComponentName(main, PiracyActivity.class)));
        assertTrue(!started.contains(LAUNCHER));
    }
}
