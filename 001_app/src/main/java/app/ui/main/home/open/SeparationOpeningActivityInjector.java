package app.ui.main.home.open;

import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets SeparationOpeningActivity.presenter from the provider on each injectMembers call.
 */
public final class SeparationOpeningActivityInjector implements MembersInjector<SeparationOpeningActivity> {
    private final Provider<SeparationOpeningPresenter<SeparationOpeningContract.View2>> presenterProvider;

    public SeparationOpeningActivityInjector(
            Provider<SeparationOpeningPresenter<SeparationOpeningContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<SeparationOpeningActivity> create(
            Provider<SeparationOpeningPresenter<SeparationOpeningContract.View2>> presenterProvider) {
        return new SeparationOpeningActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(SeparationOpeningActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity.presenter")
    public static void injectPresenter(SeparationOpeningActivity instance,
                                       SeparationOpeningPresenter<SeparationOpeningContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
