package app.home;

import static com.ixvirex.adocker.TestSupport.installHost;
import static com.ixvirex.adocker.TestSupport.startServer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.os.Looper;

import com.ixvirex.adocker.ADockerApp;
import stubs.server.AppServer;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.data.UserDataManager;
import app.entity.AppInfoEntity;
import app.paths.SpaceManager;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class HomeClonesTest {

    private static final String PKG = "com.example.chat";
    private List<VirtualAppInfo> shown;
    private int added;

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Adding an app twice gives clones 0 and 1, user 1 in its own space; the list shows the stored disguise name. */
    @Test
    public void secondCloneGetsNextUserAndSpace() throws Exception {
        ADockerApp app = ADockerApp.getApp();
        PackageInfo info = installHost(PKG, null, "/data/app/chat/base.apk");
        UserDataManager dataManager = app.getAppComponent().provideDataManager();
        AppServer server = startServer();
        HomePresenter<HomeContract.View2> presenter = new HomePresenter<>(dataManager, new SchedulerProvider(), new CompositeDisposable());
        presenter.attachView((HomeContract.View2) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{HomeContract.View2.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showApps")) {
                        shown = (List<VirtualAppInfo>) args[0];
                    } else if (method.getName().equals("removeAppView")) {
                        added++;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        presenter.onAttach(app);
        AppInfoLite lite = new AppInfoLite(PKG, info.applicationInfo.sourceDir, false, true);

        assertNull(SpaceManager.get().getSpace(1));
        presenter.installApp(lite);
        waitFor(() -> added == 1);
        presenter.installApp(lite);
        waitFor(() -> added == 2);
        AppInfoEntity disguise = new AppInfoEntity(PKG, 1);
        disguise.setLabel("Work chat");
        dataManager.insertAll(disguise);
        shown = null;
        presenter.refreshApps();
        waitFor(() -> shown != null);

        assertEquals("Space 2", SpaceManager.get().getSpace(1).name);
        assertEquals(2, shown.size());
        assertEquals(0, shown.get(0).getUserId());
        assertNull(shown.get(0).getDisguiseName());
        assertEquals(1, shown.get(1).getUserId());
        assertEquals("Work chat", shown.get(1).getDisguiseName());
        server.stop();
    }
}
