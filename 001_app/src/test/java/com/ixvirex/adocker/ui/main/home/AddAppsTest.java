/*
 * Walks the add-app flow. Main's "+" starts ListAppActivity for a result, and the test builds that
 * activity itself from the captured intent. It then picks rows and hands the list's result code
 * and intent back to MainActivity by hand, after which HomeFragment loads the new clones and the
 * test reads its adapter's data. Helpers lay out RecyclerViews by hand so view holders exist to
 * click, and locate the chat app by package rather than by fixed position. The main and request
 * fields carry state from openList to addFromMain, so openList must run first.
 */
package com.ixvirex.adocker.ui.main.home;

import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.TestSupport;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.paths.SpaceManager;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubs.server.AppServer;

/** Main's "+" opens the app list; the picked apps end as clones on Home. */
@RunWith(RobolectricTestRunner.class)
public class AddAppsTest {

    private static final String PKG = "com.example.chat";
    private AppServer server;
    /**
     * Set by openList and read by addFromMain; both stay null until openList has run.
     */
    private MainActivity main;
    private Intent request;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        installHost(PKG, null, "/data/app/chat/base.apk");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Fails the test when done is not true within TestSupport.waitFor's bound of 200, where the
     * plain call would only return false.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(TestSupport.waitFor(200, done));
    }

    /**
     * Reads the adapter's current data on every call, so results reflect a search or taps made
     * since.
     */
    private static List<IndexAppInfo> rows(ListAppActivity list) {
        return ((ListAppAdapter) list.mRecyclerView.getAdapter()).getData();
    }

    /**
     * Returns -1 when pkg is not listed; openList waits until this is at least 0, since row()
     * would find no view holder at -1.
     */
    private static int rowOf(ListAppActivity list, String pkg) {
        for (int i = 0; i < rows(list).size(); i++) {
            if (pkg.equals(rows(list).get(i).getPackageName())) {
                return i;
            }
        }
        return -1;
    }

    /**
     * A Robolectric view has no size until measured and laid out; the 1000 by 5000 frame binds the
     * rows, and findViewHolderForAdapterPosition returns null for a row that is not bound.
     */
    private static View row(RecyclerView rv, int position) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Main's "+" to the app list, with the chat app listed. */
    private ListAppActivity openList() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_nav_add).performClick();
        // The click is expected to use startActivityForResult; this intent is kept so the result
        // can later be delivered against the same request.
        request = shadowOf(main).getNextStartedActivityForResult().intent;
        ListAppActivity list = Robolectric.buildActivity(ListAppActivity.class, request).setup().get();
        // The list fills in the background, so the chat row may only appear after setup has
        // returned.
        waitFor(() -> rowOf(list, PKG) >= 0);
        return list;
    }

    /** Lets pick finish the list, hands its result to Main and returns Home's rows once loaded. */
    private List<VirtualAppInfo> addFromMain(Consumer<ListAppActivity> pick) throws Exception {
        ListAppActivity list = openList();
        pick.accept(list);
        waitFor(list::isFinishing);
        // Robolectric does not pass results between activities built separately, so the list's
        // code and intent are delivered to Main with the original request.
        shadowOf(main).receiveResult(request, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment");
        List<VirtualAppInfo> data = ((HomeAdapter) home.mLauncherView.getAdapter()).getData();
        // Waits until the last row is no longer a loading placeholder, so the returned list holds
        // the finished clones.
        waitFor(() -> data.size() > 0 && !data.get(data.size() - 1).isLoading());
        return data;
    }

    /**
     * In batch mode each tap on the row's add icon is expected to raise that row's count by one.
     */
    private static void tapAdd(ListAppActivity list, int times) {
        for (int i = 0; i < times; i++) {
            row(list.mRecyclerView, rowOf(list, PKG)).findViewById(R.id.iv_add_app_icon).performClick();
        }
    }

    /** The first clone added also shows Home's permission check at once. */
    @Test
    public void tapOneAppAddsCloneZero() throws Exception {
        // A plain row tap, outside batch mode, picks one copy and finishes the list.
        List<VirtualAppInfo> apps = addFromMain(list -> row(list.mRecyclerView, rowOf(list, PKG)).performClick());
        assertEquals(1, apps.size());
        assertEquals(PKG, apps.get(0).getPackageName());
        assertEquals(0, apps.get(0).getUserId());
        // The latest dialog is taken to be Home's permission check, recognised by its
        // notification_settings view.
        Dialog permissions = ShadowDialog.getLatestDialog();
        assertTrue(permissions.isShowing());
        assertNotNull(permissions.findViewById(R.id.notification_settings));
    }

    @Test
    public void batchOfThreeAddsUsersZeroToTwo() throws Exception {
        List<VirtualAppInfo> apps = addFromMain(list -> {
            // The title bar's right text switches to batch mode, where icon taps count copies and
            // mBtnAdd confirms the batch.
            list.mTitleBar.getRightText().performClick();
            tapAdd(list, 3);
            list.mBtnAdd.performClick();
        });
        assertEquals(3, apps.size());
        for (int i = 0; i < 3; i++) {
            assertEquals(PKG, apps.get(i).getPackageName());
            // Clones take user ids in order, so three copies give users 0, 1 and 2.
            assertEquals(i, apps.get(i).getUserId());
        }
        // The batch also creates a space for user 1, which must carry the name "Space 2".
        assertEquals("Space 2", SpaceManager.get().getSpace(1).name);
    }

    @Test
    public void batchStopsAtNine() throws Exception {
        ListAppActivity list = openList();
        list.mTitleBar.getRightText().performClick();
        // Ten taps must leave the count at 9, so the tenth tap is refused.
        tapAdd(list, 10);
        assertEquals(9, rows(list).get(rowOf(list, PKG)).getCount());
    }

    @Test
    public void searchWithoutMatchShowsNoRows() throws Exception {
        ListAppActivity list = openList();
        // setText alone must filter the rows; no submit step comes before the row count falls to 0
        // and the empty view shows.
        list.mSearchView.setText("zzz");
        assertEquals(0, rows(list).size());
        assertEquals(View.VISIBLE, list.searchNoContentView.getVisibility());
    }
}
