/*
 * Gives a LocationAdjustDialogFragment its presenter by writing a value from the held provider
 * straight into the fragment's mPresenter field. injectMembers asks the provider for a presenter
 * and passes it to the static injectPresenter, which does only the field write, so it can also be
 * called without a provider. create is the static way to build the injector around a provider.
 */
package app.location.marker.presenter;

import com.ixvirex.adocker.ui.main.setting.location.marker.LocationAdjustDialogFragment;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationAdjustFragmentInjector implements MembersInjector<LocationAdjustDialogFragment> {
    private final Provider<LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract>> presenterProvider;

    public LocationAdjustFragmentInjector(Provider<LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract>> presenter) {
        this.presenterProvider = presenter;
    }

    @Override
    public void injectMembers(LocationAdjustDialogFragment instance) {
        // The provider is asked again on every injection, so whether two injections share one
        // presenter depends on that provider.
        injectPresenter(instance, presenterProvider.get());
    }

    public static MembersInjector<LocationAdjustDialogFragment> create(Provider<LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract>> presenter) {
        return new LocationAdjustFragmentInjector(presenter);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.LocationAdjustDialogFragment.mPresenter")
    public static void injectPresenter(LocationAdjustDialogFragment instance, LocationAdjustPresenter<LocationAdjustContract.AdjustViewContract> presenter) {
        instance.mPresenter = presenter;
    }
}
