/*
 * Exercises session handling and event reporting that run when MainActivity starts, with the stub
 * AppServer as the backend. setUp logs in through the server: it requests a phone code, reads it
 * back with lastCode, logs in with it and stores the returned user, so every test begins logged
 * in. Tests then either stop the server so the automatic login fails, replace it so the stored
 * token is unknown, or count the events it receives. TestSupport.waitFor polls a condition within
 * a bound, because this work finishes in the background.
 */
package com.ixvirex.adocker.ui.main;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.waitFor;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.UserDataManager;
import stubs.server.AppServer;

/** BasePresenter's auto-login and event reports, from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class SessionAndEventsTest {
    private static final String PHONE = "13812345678";
    private AppServer server;
    private UserDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        dataManager = ADockerApp.getApp().getAppComponent().provideDataManager();
        // lastCode can only return a code for PHONE after this request has made the server issue
        // one, so the send must come before the login.
        dataManager.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet();
        dataManager.updateUser(new User(dataManager.login(
                new LoginRequest(PHONE, server.lastCode(PHONE), "dev")).blockingGet().getUser()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Starts the main screen with the server unreachable, the last login the given days ago. */
    private void startOffline(int days) throws Exception {
        // Backdates the login: for 7 days this is now minus 604,800,000 ms.
        long loginTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days);
        dataManager.setLoginTime(loginTime);
        // Set on both the stored login time and the cached User, so whichever one the age check
        // reads holds the same backdated value.
        dataManager.getUser().setLoginTime(loginTime);
        // Stopping the server before the activity is built makes the automatic login fail to
        // connect.
        server.stop();
        Robolectric.buildActivity(MainActivity.class).setup();
        // waitFor's result is ignored: when the session should survive, the wait simply runs out
        // and the caller's assertion decides.
        waitFor(50, () -> !dataManager.isLoggedIn());
    }

    /** A failed auto-login ends a session whose login is seven days old. */
    @Test
    public void weekOldSessionLogsOut() throws Exception {
        startOffline(7);
        assertFalse(dataManager.isLoggedIn());
    }

    @Test
    public void recentSessionSurvivesAFailedAutoLogin() throws Exception {
        // Six days is one day under the week-old case, so the session must outlast the failed
        // auto-login.
        startOffline(6);
        assertTrue(dataManager.isLoggedIn());
    }

    /** A token the server no longer knows logs out and asks to log in again. */
    @Test
    public void unknownTokenLogsOutAndAsksToLogIn() throws Exception {
        server.stop();
        // A new server instance does not hold the token issued in setUp, so the auto-login reaches
        // a server that rejects it instead of failing to connect.
        server = startServer();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(100, () -> !dataManager.isLoggedIn());
        assertFalse(dataManager.isLoggedIn());
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag("LoginDialogFragment"));
    }

    /** An event goes out once per page and index (type + behaviour). */
    @Test
    public void eventsGoOutOncePerPageAndIndex() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two taps on "+" both lead to the page and behaviour reports; on the second pass both
        // flags are already set, so its wait ends at once and any second send would raise a count
        // above 1.
        for (int tap = 1; tap <= 2; tap++) {
            main.findViewById(R.id.btn_nav_add).performClick();
            waitFor(100, () -> dataManager.getIndexedBoolean("Behavior", 102) && dataManager.getIndexedBoolean("Home", 1));
        }
        // Gives a possible duplicate send from the second tap time to reach the server before the
        // counts are read.
        idle(25);
        assertEquals(1, server.eventCount("Home"));
        assertEquals(1, server.eventCount("Behavior"));
    }
}
