/*
 * Exercises the piracy notice and the hidden developer screen against an AppServer started before
 * each test and stopped after it. The first test fills the report form on PiracyActivity, waits
 * until the report button is disabled, then counts the report events the server received. The
 * second signs in by requesting a code, reading it back with lastCode and logging in, then taps
 * About's icon until the developer entry appears and checks the token on DevelopActivity and on
 * the clipboard.
 */
package com.ixvirex.adocker.ui.develop;

import static com.ixvirex.adocker.TestSupport.waitFor;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.UserDataManager;
import app.util.common.ActivityNavigator;
import stubs.server.AppServer;

/** The piracy notice and the hidden developer screen. */
@RunWith(RobolectricTestRunner.class)
public class PiracyAndDevelopTest {
    private static final String PHONE = "13812345678";
    private AppServer server;
    private UserDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // startServer also points the app's data manager at this server, so every request made
        // below reaches it.
        server = startServer();
        dataManager = ADockerApp.getApp().getAppComponent().provideDataManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Back stays, "download official" opens page 6, the report form reaches the server. */
    @Test
    public void reportReachesTheServer() throws Exception {
        PiracyActivity piracy = Robolectric.buildActivity(PiracyActivity.class,
                PiracyActivity.createIntent(ADockerApp.getApp(), PHONE)).setup().get();
        // Back does not finish this screen, so the notice cannot be dismissed that way.
        piracy.onBackPressed();
        assertFalse(piracy.isFinishing());
        piracy.findViewById(R.id.button_download).performClick();
        // The started intent is the one the download click produced; its EXTRA_CODE must be 6, and
        // the default 0 would show up if the extra were missing.
        assertEquals(6, shadowOf(piracy).getNextStartedActivity().getIntExtra(ActivityNavigator.EXTRA_CODE, 0));
        TextView notice = piracy.findViewById(R.id.button_report);
        // The report button is clicked once before the website type and source text are filled and
        // once after; eventCount below expects the server to see exactly one report.
        notice.performClick();
        piracy.findViewById(R.id.rb_website).performClick();
        ((EditText) piracy.findViewById(R.id.et_sourer_info)).setText("a copy on a forum");
        piracy.findViewById(R.id.button_report).performClick();
        // Server events are keyed by the prefix report: plus the localized website type name, so
        // the key follows the string resource.
        String type = "report:" + piracy.getString(R.string.security_resource_type_website);
        // Up to 100 rounds of about 20 ms give the network call roughly two seconds to return and
        // disable the button.
        waitFor(100, () -> !notice.isEnabled());
        assertEquals(1, server.eventCount(type));
        assertFalse(notice.isEnabled());
        assertEquals(piracy.getString(R.string.security_resource_report_success), notice.getText().toString());
    }

    /** Sixteen taps on About's icon reveal the entry; the screen shows the user's token. */
    @Test
    public void developShowsTheLoggedInToken() {
        // blockingGet waits for the code request, so lastCode can read the code the server issued
        // for this phone.
        dataManager.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet();
        dataManager.updateUser(new User(dataManager.login(
                new LoginRequest(PHONE, server.lastCode(PHONE), "dev")).blockingGet().getUser()));
        String token = dataManager.getAccessToken();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        View entry = about.findViewById(R.id.tv_develop);
        // The entry is checked before every tap, so it must stay hidden through the first fifteen
        // taps and appear only after the sixteenth.
        for (int i = 0; i < 16; i++) {
            assertEquals(View.GONE, entry.getVisibility());
            about.findViewById(R.id.app_icon).performClick();
            // Idling runs whatever each click posts to the main thread before the next visibility
            // check.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.VISIBLE, entry.getVisibility());
        entry.performClick();
        DevelopActivity develop = Robolectric.buildActivity(DevelopActivity.class,
                shadowOf(about).getNextStartedActivity()).setup().get();
        assertTrue(develop.mUserInfo.getText().toString().contains(token));
        develop.findViewById(R.id.copy_data).performClick();
        // Runs ButterKnife's re-enable of clicks, which a later test needs.
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clipboard = (ClipboardManager) develop.getSystemService(Context.CLIPBOARD_SERVICE);
        // The primary clip must exist with a first item whose text contains the token; if
        // copy_data set nothing, getPrimaryClip returns null and this line throws.
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains(token));
    }
}
