package app.ui.develop;

import com.ixvirex.adocker.ui.develop.DevelopActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets DevelopActivity.presenter from the provider on each injectMembers call.
 */
public final class DevelopActivityInjector implements MembersInjector<DevelopActivity> {
    private final Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider;

    public DevelopActivityInjector(Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<DevelopActivity> create(
            Provider<DevelopPresenter<DevelopContract.View2>> presenterProvider) {
        return new DevelopActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(DevelopActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.develop.DevelopActivity.presenter")
    public static void injectPresenter(DevelopActivity instance, DevelopPresenter<DevelopContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
