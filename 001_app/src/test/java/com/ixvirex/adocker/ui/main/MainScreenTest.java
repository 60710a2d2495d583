/*
 * Drives MainActivity under Robolectric against a local stub AppServer and checks what the main
 * screen shows. Each test seeds state before the activity is built: clones in the virtual app
 * manager, or a stored privacy version in the data manager taken from the app's component. Each
 * test then starts the activity through start() and reads fragments by tag or views by id. setUp
 * starts a fresh server and tearDown stops it, so every test begins with a new server and ends
 * without one left running.
 */
package com.ixvirex.adocker.ui.main;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;
import android.widget.TextView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.UserDataManager;
import app.virtual.VirtualAppManager;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    private AppServer server;
    private UserDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Started before any activity is built, since start() creates MainActivity, whose startup
        // requests need a server to answer.
        server = startServer();
        dataManager = ADockerApp.getApp().getAppComponent().provideDataManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * setup() runs create, start, resume and visible; the TestSupport.idle(100) call then gives
     * queued and background work time to settle before tests read fragments or adapters.
     */
    private MainActivity start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(100);
        return activity;
    }

    /** Home lists the two clones; Me shows the login prompt while nobody is logged in. */
    @Test
    public void homeListsClonesAndMeAsksToLogIn() throws Exception {
        ADockerApp app = ADockerApp.getApp();
        // The host package prepared here is what the next two calls clone, for users 0 and 1, so
        // Home should end with one row per user.
        PackageInfo info = installHost("com.example.chat", null, "/data/app/chat/base.apk");
        VirtualAppManager.get().installPackageAsUser(0, info.packageName, false);
        VirtualAppManager.get().installPackageAsUser(1, info.packageName, false);

        MainActivity activity = start();
        HomeFragment home = (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // Two clones of the same package count as two rows: users 0 and 1 give 2.
        assertEquals(2, home.mLauncherView.getAdapter().getItemCount());

        activity.findViewById(R.id.btn_nav_my).performClick();
        // The tab switch queued by the click only completes once the main looper runs, so the Me
        // view is looked up after idling.
        shadowOf(Looper.getMainLooper()).idle();
        TextView name = activity.findViewById(R.id.tv_user_name_login);
        assertEquals(app.getString(R.string.please_login), name.getText().toString());
    }

    /** The server's privacy version 1 prompts over a stored 0, not over a stored 1. */
    @Test
    public void newerPrivacyVersionPrompts() throws Exception {
        // Stored before start() because the version comparison happens while the activity starts
        // up; changing it afterwards would not be seen.
        dataManager.setPrivacyPolicyVersion(0);
        assertNotNull(start().getSupportFragmentManager().findFragmentByTag("declare_update"));
    }

    @Test
    public void samePrivacyVersionDoesNotPrompt() throws Exception {
        // With equal versions no fragment tagged "declare_update" may be added, so
        // findFragmentByTag returns null.
        dataManager.setPrivacyPolicyVersion(1);
        assertNull(start().getSupportFragmentManager().findFragmentByTag("declare_update"));
    }
}
