/*
 * Robolectric tests that drive AppDataManager over real HTTP against a local AppServer started
 * fresh for each test. The tests check that a login is stored and sent, and that it survives a
 * rebuilt manager. They also check how refusals and HTTP or connection failures reach a presenter,
 * and that fetched config switches features and ads on.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.androidnetworking.error.ANError;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.AutoLoginRequest;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.FlashLoginRequest;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;

import app.config.AdConfigManager;
import app.config.AppConfigManager;
import app.config.FeatureSwitches;
import app.favorite.SqliteFavoriteStore;
import app.prefs.SettingsStore;
import app.prefs.SharedPrefsSettings;
import app.presenter.base.BasePresenter;
import app.presenter.view.MvpView;
import network.api.HttpApiService;
import network.api.RequestHeaders;
import stubs.server.AppServer;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** AppDataManager against the server stand-in, as the presenters use it. */
@RunWith(RobolectricTestRunner.class)
public class AppDataManagerTest {
    private static final String PHONE = "13812345678";
    private final Context context = RuntimeEnvironment.getApplication();
    private final SettingsStore settings = new SharedPrefsSettings(context, "test_prefs");
    private AppServer server;
    private AppDataManager dataManager;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose a free port, so getUrl gives the port actually used.
        server = AppServer.start(0);
        // HttpApiService reads the URL on every request, so it only has to be set before the first
        // call.
        settings.setServerUrl(server.getUrl());
        dataManager = newDataManager();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A start of the app: a new manager over the same settings. */
    private AppDataManager newDataManager() {
        // Each manager gets new, empty RequestHeaders. After a rebuild, a token can therefore only
        // come from what the settings stored.
        return new AppDataManager(context, new SqliteFavoriteStore(context), settings,
                new HttpApiService(settings, new RequestHeaders()));
    }

    /** LoginPresenter's code login: send the code, log in with it, keep the user. */
    private void logIn() {
        dataManager.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet();
        // lastCode returns the code the server issued for this phone, so the login uses a valid
        // code without a real SMS.
        LoginResponse response = dataManager.login(new LoginRequest(PHONE, server.lastCode(PHONE), "dev")).blockingGet();
        dataManager.updateUser(new User(response.getUser()));
    }

    /**
     * Waits for the Single to end and returns its first error. This throws if the call succeeded
     * or failed with something other than an ANError.
     */
    private static ANError failure(Single<?> request) {
        TestObserver<?> observer = request.test();
        observer.awaitTerminalEvent();
        return (ANError) observer.errors().get(0);
    }

    @Test
    public void codeLoginIsStoredSentAndRestoredAfterRestart() {
        logIn();
        assertEquals(PHONE, settings.getCurrentUserPhoneNumber());
        assertEquals(dataManager.getUser().getToken(), settings.getAccessToken());
        // A login time above zero shows that the login was recorded, not just held in memory.
        assertTrue(settings.getLoginTime() > 0);
        assertTrue(dataManager.isLoggedIn());
        // The stored user is also posted as a sticky EventBus event, so screens that subscribe
        // later still receive it.
        assertSame(dataManager.getUser(), EventBus.getDefault().getStickyEvent(User.class));
        // The server knows the caller only by the token the next request carries.
        assertEquals(200, dataManager.autoLogin(new AutoLoginRequest()).blockingGet().getStatus());

        // A new manager over the same settings acts as an app restart; the checks that follow need
        // the user and token to be restored from storage.
        AppDataManager restarted = newDataManager();
        assertEquals(PHONE, restarted.getUser().getPhoneNum());
        assertEquals(settings.getAccessToken(), restarted.getUser().getToken());
        assertEquals(200, restarted.autoLogin(new AutoLoginRequest()).blockingGet().getStatus());
    }

    @Test
    public void refusalsReachTheScreenAsTheServerSentThem() {
        dataManager.sendPhoneCode(new PhoneSendRequest(PHONE)).blockingGet();
        // The refusal is a successful response with status 410, not an error, and neither login
        // state nor the token changes.
        assertEquals(410, dataManager.login(new LoginRequest(PHONE, "wrong", "dev")).blockingGet().getStatus());
        assertFalse(dataManager.isLoggedIn());
        assertNull(settings.getAccessToken());

        // An HTTP error keeps its status and the body's message, which handleApiError shows.
        ANError error = failure(dataManager.flashLogin(new FlashLoginRequest("t", "dev")));
        assertEquals(503, error.getErrorCode());
        List<String> shown = new ArrayList<>();
        // The presenter is given only the data manager; the proxy view below stands in for a
        // screen.
        BasePresenter<MvpView> presenter = new BasePresenter<>(dataManager, null, new CompositeDisposable());
        // Every view call is recorded as the method name followed by its arguments, so the
        // assertion shows exactly what the screen would display.
        presenter.attachView((MvpView) Proxy.newProxyInstance(MvpView.class.getClassLoader(),
                new Class<?>[]{MvpView.class}, (p, m, a) -> {
                    shown.add(m.getName() + Arrays.toString(a));
                    return null;
                }));
        presenter.handleApiError(error);
        // Exactly one call, onError, carrying the message from the 503 body, shows that
        // handleApiError read it from the error body.
        assertEquals(Arrays.asList("onError[one-key login is unavailable]"), shown);

        // With the server stopped, the connection is refused before any answer, which gives error
        // code 0 and the connectionError detail.
        server.stop();
        error = failure(dataManager.getConfig(new ConfigRequest()));
        assertEquals(0, error.getErrorCode());
        assertEquals("connectionError", error.getErrorDetail());
    }

    @Test
    public void configAppliesToFeaturesAndAds() {
        AdConfigManager.initAdPrefs(context);
        // Clearing the ad configs first means the ad assertion can only pass because of the config
        // fetched here.
        AdConfigManager.clearAdConfigs();
        // The response's toString is what applyConfigJson parses, so the guide switch and the
        // splash ad rule both come from the server's config.
        AppConfigManager.applyConfigJson(dataManager.getConfig(new ConfigRequest()).blockingGet().toString());
        assertTrue(FeatureSwitches.isShowGuideEnabled());
        assertTrue(AdConfigManager.shouldShowAd(AdConfigManager.SPLASH_AD_TYPE, "test"));
    }
}
