/*
 * Installs four host apps, builds the main screen so the server config is loaded, then opens the
 * traceless-install list over it and reads the adapter rows back as strings, with titles in
 * brackets. Tapping a row must clone that app into the virtual space and send the user back to the
 * main screen's first tab. The clone must also appear first in the Home launcher list.
 */
package com.ixvirex.adocker.ui.main.setting.tracelessinstall;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.HomeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.virtual.VirtualAppManager;
import stubs.server.AppServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Traceless install. Its entry on the Me tab is VIP-gated, so the screen is started directly,
 * over the main screen that loaded the server config (whose recommend list is the favourites).
 */
@RunWith(RobolectricTestRunner.class)
public class TracelessInstallTest {

    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Gives every host app an APK path under its own package name.
     */
    private static void install(String pkg, String label) {
        installHost(pkg, label, "/data/app/" + pkg + "/base.apk");
    }

    /** Favourites first, then by pinyin initial; tapping one installs it and returns to Home. */
    @Test
    public void installFromTheListReturnsToHome() throws Exception {
        install("com.example.notes", "Notes");
        install("com.android.calculator2", "Calculator");
        // A label written as escapes; the expected rows file it under the W index.
        install("com.example.chat", "\u5fae\u4fe1");
        install("com.example.apple", "apple");
        // This main screen is also the one whose Home fragment is checked at the end.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        TracelessListAppActivity screen = Robolectric.buildActivity(TracelessListAppActivity.class,
                TracelessListAppActivity.newIntent(main)).setup().get();
        idle(50);

        // Flattens the sectioned list: a title row becomes "[title]" and an app row becomes its
        // label.
        List<String> rows = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) screen.mRecyclerView.getAdapter()).getData()) {
            IndexAppInfo info = (IndexAppInfo) row;
            rows.add(info.isTitle() ? "[" + info.getIndexTitle() + "]" : info.getName().toString());
        }
        // Calculator appears only under the favourites title, and the lower-case "apple" still
        // files under A.
        assertEquals(Arrays.asList("[" + main.getString(R.string.favorite_apps) + "]", "Calculator",
                "[A]", "apple", "[N]", "Notes", "[W]", "\u5fae\u4fe1"), rows);

        // RecyclerView binds no rows until it is measured and laid out, so it is given a 1080x1920
        // frame; without it, findViewHolderForAdapterPosition returns null.
        screen.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.mRecyclerView.layout(0, 0, 1080, 1920);
        // Position 5 counts the title rows: favourites title 0, Calculator 1, [A] 2, apple 3, [N]
        // 4, Notes 5.
        screen.mRecyclerView.findViewHolderForAdapterPosition(5).itemView.performClick();
        idle(50);

        assertTrue(VirtualAppManager.get().isAppInstalled("com.example.notes"));
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Extra 0 selects the first tab; the default of -1 makes a missing extra fail the check.
        assertEquals(0, home.getIntExtra("extra_fragment_item", -1));
        HomeFragment fragment = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        // The new clone is expected at index 0 of the Home launcher adapter.
        VirtualAppInfo clone = (VirtualAppInfo) ((BaseQuickAdapter<?, ?>) fragment.mLauncherView.getAdapter())
                .getData().get(0);
        assertEquals("com.example.notes", clone.getPackageName());
    }
}
