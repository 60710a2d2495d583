/*
 * Checks two web pages opened through WebActivity. One is the privacy page that follows accepting
 * the policy-update dialog on the main screen. The other is the Pro page from More settings, whose
 * download link saves an APK and starts an install. Expected URLs come from the stub server that
 * setUp starts, and dataManager gives direct access to the stored user data.
 */
package com.ixvirex.adocker.ui.main.setting.web;

import static com.ixvirex.adocker.TestSupport.waitFor;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.data.UserDataManager;
import app.ui.base.dialog.ConfirmDialog;
import app.util.AppUtils;
import stubs.server.AppServer;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    private AppServer server;
    private UserDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        // Taken from the app's own component, so settings written here reach the screens.
        dataManager = ADockerApp.getApp().getAppComponent().provideDataManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Accepting the updated privacy policy opens page 4 on the server the setting names. */
    @Test
    public void privacyPageLoadsFromTheServerSetting() throws Exception {
        // Resetting the accepted version to 0 is what makes the main screen show the update
        // dialog.
        dataManager.setPrivacyPolicyVersion(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls because the dialog is not yet added right after setup.
        waitFor(100, () -> main.getSupportFragmentManager().findFragmentByTag("declare_update") != null);
        ConfirmDialog dialog = (ConfirmDialog) main.getSupportFragmentManager().findFragmentByTag("declare_update");
        // Drops activities started during startup, so the next one read is the one the positive
        // button starts.
        shadowOf(main).clearNextStartedActivities();
        dialog.getView().findViewById(R.id.btn_dialog_positive).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.web_view);
        // The URL carries the channel read from the same app, so the check holds for any build
        // channel.
        assertEquals(server.getUrl() + "/activity/fenshen/lay4.html?channel=" + AppUtils.getChannel(web),
                shadowOf(page).getLastLoadedUrl());
    }

    /** Code 5, from More settings: the page's download link fetches the Pro APK and offers it. */
    @Test
    public void proPageDownloadsTheApk() throws Exception {
        // Writes three known bytes at the path the server serves, so the saved file's size shows
        // the whole body arrived.
        Files.write(server.getDataDir().resolve("uploads/pro.apk"), new byte[]{1, 2, 3});
        MoreSettingActivity more = Robolectric.buildActivity(MoreSettingActivity.class).setup().get();
        more.mTvDownloadProVersion.performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class,
                shadowOf(more).getNextStartedActivity()).setup().get();
        // Calls the WebView's download listener directly, as the page's link would, with a content
        // length of 3.
        shadowOf((WebView) web.findViewById(R.id.web_view)).getDownloadListener().onDownloadStart(
                server.getUrl() + "/uploads/pro.apk", "", "", "", 3);
        // Waits until the install intent appears instead of checking at once.
        waitFor(100, () -> shadowOf(web).peekNextStartedActivity() != null);
        Intent install = shadowOf(web).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is saved in external storage under the app name plus "Pro.apk" and must hold all
        // 3 bytes.
        assertEquals(3, new File(Environment.getExternalStorageDirectory(),
                web.getString(R.string.app_name) + "Pro.apk").length());
    }
}
