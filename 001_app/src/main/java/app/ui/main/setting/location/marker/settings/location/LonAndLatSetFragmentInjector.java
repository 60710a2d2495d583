package app.ui.main.setting.location.marker.settings.location;

import com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets LonAndLatSetFragment.presenter from the provider on each injectMembers call.
 */
public final class LonAndLatSetFragmentInjector implements MembersInjector<LonAndLatSetFragment> {
    private final Provider<LonAndLatSetPresenter<LonAndLatSetContract.View2>> presenterProvider;

    public LonAndLatSetFragmentInjector(
            Provider<LonAndLatSetPresenter<LonAndLatSetContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LonAndLatSetFragment> create(
            Provider<LonAndLatSetPresenter<LonAndLatSetContract.View2>> presenterProvider) {
        return new LonAndLatSetFragmentInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LonAndLatSetFragment instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment.presenter")
    public static void injectPresenter(LonAndLatSetFragment instance,
                                       LonAndLatSetPresenter<LonAndLatSetContract.View2> presenter) {
        instance.presenter = presenter;
    }
}
