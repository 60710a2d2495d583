package app.ui.develop;

import com.ixvirex.adocker.ui.develop.PiracyActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets PiracyActivity.presenter from the provider on each injectMembers call.
 */
public final class PiracyActivityInjector implements MembersInjector<PiracyActivity> {
    private final Provider<PiracyPresenter<PiracyContract.View2>> presenterProvider;

    public PiracyActivityInjector(Provider<PiracyPresenter<PiracyContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PiracyActivity> create(
            Provider<PiracyPresenter<PiracyContract.View2>> presenterProvider) {
        return new PiracyActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PiracyActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.develop.PiracyActivity.presenter")
    public static void injectPresenter(PiracyActivity instance, PiracyPresenter<PiracyContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
