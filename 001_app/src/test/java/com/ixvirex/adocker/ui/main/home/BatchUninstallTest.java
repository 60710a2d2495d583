/*
 * Checks batch uninstall end to end. setUp clones the chat host for users 0, 1 and 2. The test
 * long-presses a Home row, picks the batch uninstall menu item and builds BatchUninstallActivity
 * from the started intent. It then selects rows 0 and 2 and confirms in the "batch_uninstall"
 * dialog, expecting Home to reload with one clone. Rows are clicked only after laidOut gives a
 * RecyclerView a frame, because unbound rows have no view holders.
 */
package com.ixvirex.adocker.ui.main.home;

import static com.ixvirex.adocker.TestSupport.clickMenuItem;
import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.TestSupport;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.home.batchuninst.BatchUninstallActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import app.virtual.VirtualAppManager;
import stubs.server.AppServer;

/** Home's menu opens batch uninstall; the picked clones go and Home shows the rest. */
@RunWith(RobolectricTestRunner.class)
public class BatchUninstallTest {

    private static final String PKG = "com.example.chat";
    private AppServer server;

    @Before
    public void setUp() throws Exception {
        server = startServer();
        installHost(PKG, null, "/data/app/chat/base.apk");
        // Three clones give Home three rows and the batch list three rows to choose from.
        for (int userId = 0; userId < 3; userId++) {
            VirtualAppManager.get().installPackageAsUser(userId, PKG, false);
        }
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        assertTrue(TestSupport.waitFor(200, done));
    }

    /**
     * Measures and lays out in a 1000 by 3000 frame so all three rows are bound; returns rv so a
     * lookup can be chained.
     */
    private static RecyclerView laidOut(RecyclerView rv) {
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 3000);
        return rv;
    }

    @Test
    public void twoOfThreeClonesRemoved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView home = ((HomeFragment) main.getSupportFragmentManager().findFragmentByTag("HomeFragment")).mLauncherView;
        // Home loads asynchronously; a long press before all three rows exist would hit a null
        // view holder.
        waitFor(() -> home.getAdapter().getItemCount() == 3);
        laidOut(home).findViewHolderForAdapterPosition(0).itemView.performLongClick();
        clickMenuItem(R.string.screen_batch_uninstall);
        Intent intent = shadowOf(main).getNextStartedActivity();
        BatchUninstallActivity batch = Robolectric.buildActivity(BatchUninstallActivity.class, intent).setup().get();
        waitFor(() -> batch.mRecyclerview.getAdapter().getItemCount() == 3);
        // Picks the first and third rows; with users listed as 0, 1, 2 this marks users 0 and 2.
        laidOut(batch.mRecyclerview).findViewHolderForAdapterPosition(0).itemView.performClick();
        laidOut(batch.mRecyclerview).findViewHolderForAdapterPosition(2).itemView.performClick();
        batch.uninstallBtn.performClick();
        // The confirmation dialog fragment added by the button click is only attached after the
        // main looper runs, so its view exists only after this.
        shadowOf(Looper.getMainLooper()).idle();
        batch.getSupportFragmentManager().findFragmentByTag("batch_uninstall").getView()
                .findViewById(R.id.btn_dialog_positive).performClick();

        // The batch screen is expected to finish when uninstalling ends, after which Home reloads
        // to a single row.
        waitFor(batch::isFinishing);
        waitFor(() -> home.getAdapter().getItemCount() == 1);
        // Removing users 0 and 2 out of 0, 1 and 2 leaves user 1 as the package's only installed
        // user.
        assertEquals(1, VirtualAppManager.get().getInstalledAppInfo(PKG, 0).getInstalledUsers()[0]);
    }
}
