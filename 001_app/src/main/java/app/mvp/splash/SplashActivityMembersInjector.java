/*
 * Dagger members injector that fills the splash activity's presenter and data manager fields.
 * create wraps the two providers. injectMembers resolves each one and writes it through the
 * matching static setter, which injection code can also call directly with values it already
 * holds.
 */
package app.mvp.splash;

import com.ixvirex.adocker.ui.splash.SplashActivity;

import app.data.UserDataManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<SplashContract.Presenter<SplashContract.View>> presenterProvider;
    private final Provider<UserDataManager> dataManagerProvider;

    public SplashActivityMembersInjector(
            Provider<SplashContract.Presenter<SplashContract.View>> presenterProvider,
            Provider<UserDataManager> dataManagerProvider) {
        this.presenterProvider = presenterProvider;
        this.dataManagerProvider = dataManagerProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<SplashContract.Presenter<SplashContract.View>> presenterProvider,
            Provider<UserDataManager> dataManagerProvider) {
        return new SplashActivityMembersInjector(presenterProvider, dataManagerProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        // The presenter is set before the data manager; each field gets one provider.get per
        // injection.
        injectMPresenter(instance, presenterProvider.get());
        injectMDataManager(instance, dataManagerProvider.get());
    }

    /**
     * The annotation string names the field this setter writes, mPresenter, and must change if
     * that field moves or is renamed.
     */
    @InjectedFieldSignature("com.ixvirex.adocker.ui.splash.SplashActivity.mPresenter")
    public static void injectMPresenter(
            SplashActivity instance,
            SplashContract.Presenter<SplashContract.View> presenter) {
        instance.mPresenter = presenter;
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.splash.SplashActivity.mDataManager")
    public static void injectMDataManager(
            SplashActivity instance, UserDataManager dataManager) {
        instance.mDataManager = dataManager;
    }
}
