/*
 * Follows the market ad app from the add-app list through MarketService's download and install
 * handling, with Robolectric's shadow DownloadManager in place of the system one. tapAdRow builds
 * Main and the list, clicks row 1 (the ad app) and accepts the mobile-data tips, which leaves a
 * pending service start on the application; each test builds MarketService from that intent. The
 * tests then play the system's part: they write the downloaded file, set the request status, and
 * send ACTION_DOWNLOAD_COMPLETE and ACTION_PACKAGE_ADDED broadcasts, checking the reports the stub
 * server counts at each step. The second test checks that a failed download can be restarted and
 * that a recreated service ignores a completion it never requested.
 */
package com.ixvirex.adocker.ui.main.home.report;

import static com.ixvirex.adocker.TestSupport.idle;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.IndexAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDownloadManager;

import stubs.server.AppServer;

import java.io.File;
import java.nio.file.Files;

/** The market ad app's download service, started from the ad row of the add-app list. */
@RunWith(RobolectricTestRunner.class)
public class MarketServiceTest {

    private static final String PKG = "com.example.notes";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Taps the ad row of the add-app list and confirms the mobile-data tips; returns the row. */
    private static IndexAppInfo tapAdRow() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle(50);
        main.findViewById(R.id.btn_nav_add).performClick();
        ListAppActivity list = Robolectric.buildActivity(ListAppActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle(50);
        // Row 1 must be the ad app for PKG; the assertion guards the index before it is clicked.
        IndexAppInfo row = (IndexAppInfo) ListAppActivity.getAdapter(list).getData().get(1);
        assertEquals(PKG, row.getPackageName());
        // Exact 1080 by 1920 specs give the list real bounds so row 1 is bound to a view holder.
        list.mRecyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.mRecyclerView.layout(0, 0, 1080, 1920);
        list.mRecyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        idle(50);
        // on mobile data it asks first
        ((DialogFragment) list.getSupportFragmentManager().findFragmentByTag("network_tips"))
                .getDialog().findViewById(R.id.btn_dialog_positive).performClick();
        idle(50);
        return row;
    }

    /** Download complete: the APK goes to the installer; once the app is added, event 20 and stop. */
    @Test
    public void downloadCompleteInstallsAndPostsEvent20() throws Exception {
        ADockerApp app = ADockerApp.getApp();
        IndexAppInfo row = tapAdRow();
        // Built from the start request the tap left on the application, so the service receives
        // the ad row's extras; startCommand(0, 1) passes flags 0 and start id 1.
        MarketService service = Robolectric.buildService(MarketService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1).get();
        idle(50);
        // One exposure and one click report must reach the server once the service has started,
        // before any download ends.
        assertEquals(1, server.eventCount("market:reportExposure"));
        assertEquals(1, server.eventCount("market:reportClick"));

        // the system's download finishes
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The service's request is the only download so far, so the first row holds its id.
        Cursor cursor = downloads.query(new DownloadManager.Query());
        cursor.moveToFirst();
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        DownloadManager.Request request = shadowOf(downloads).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        // The shadow request only records a destination and nothing is fetched, so the test writes
        // a one-byte file there for the service to pass on.
        File apk = new File(shadowRequest.getDestination().getPath());
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[]{1});
        // The status is set before the broadcast because the completion handling is expected to
        // query it.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        idle(50);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertEquals(1, server.eventCount("market:reportDownload"));

        // the system installs it
        installHost(PKG, null, null);
        // A package: URI holds the package name as its scheme-specific part, which is how the
        // added package is identified.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + PKG)));
        idle(50);
        // Code 20 with the package as data must be posted as a sticky event, so it can be read
        // back after posting without a subscriber.
        Event<?> event = EventBus.getDefault().getStickyEvent(Event.class);
        assertEquals(20, event.getCode());
        assertEquals(PKG, event.getData());
        assertEquals(1, server.eventCount("market:reportInstall"));
        // After the install the downloaded APK must be deleted, the service must stop itself and
        // the row must lose its ad flag.
        assertFalse(apk.exists());
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertFalse(row.isAdApp());
    }

    /** A failed download can be started again; a download the recreated service never asked for is ignored. */
    @Test
    public void failedDownloadStartsAgainAndUnknownDownloadIsIgnored() throws Exception {
        ADockerApp app = ADockerApp.getApp();
        tapAdRow();
        ServiceController<MarketService> service = Robolectric.buildService(MarketService.class,
                shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // After a failed status the service must accept a new start: start id 2 queues a second
        // download, so the query count becomes 2.
        finishLatestDownload(downloads, DownloadManager.STATUS_FAILED);
        service.startCommand(0, 2);
        assertEquals(2, downloads.query(new DownloadManager.Query()).getCount());

        // Destroying the service and creating a fresh one loses what the old one requested; the
        // successful completion that follows must be ignored, and the test passes when handling it
        // throws nothing.
        service.destroy();
        Robolectric.buildService(MarketService.class).create();
        finishLatestDownload(downloads, DownloadManager.STATUS_SUCCESSFUL);
    }

    /** The system reports that its latest download ended with status. */
    private static void finishLatestDownload(DownloadManager downloads, int status) throws Exception {
        // Keeps the last row's id as the latest download; id stays -1 when the query returns no
        // rows.
        Cursor cursor = downloads.query(new DownloadManager.Query());
        long id = -1;
        while (cursor.moveToNext()) {
            id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        }
        shadowOf(shadowOf(downloads).getRequest(id)).setStatus(status);
        ADockerApp.getApp().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // Gives the completion handling time to run before the caller goes on.
        idle(50);
    }
}
