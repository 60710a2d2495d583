/*
 * Fills a HomeFragment's presenter field from a provider: injectMembers asks the provider for a
 * presenter and passes it to the static injectMPresenter, which writes it into the fragment.
 */
package app.home;

import com.ixvirex.adocker.ui.main.home.HomeFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class HomeFragmentMembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomePresenter<HomeContract.View>> presenterProvider;

    public HomeFragmentMembersInjector(Provider<HomePresenter<HomeContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<HomeFragment> create(Provider<HomePresenter<HomeContract.View>> presenterProvider) {
        return new HomeFragmentMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(HomeFragment instance) {
        // The provider's scoping decides whether fragments get a new or a shared presenter. This
        // class keeps no presenter of its own.
        injectMPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.HomeFragment.mPresenter")
    public static void injectMPresenter(HomeFragment instance, HomePresenter<HomeContract.View> mPresenter) {
        instance.presenter = mPresenter;
    }
}
