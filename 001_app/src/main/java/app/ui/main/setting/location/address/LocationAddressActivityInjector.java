package app.ui.main.setting.location.address;

import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets LocationAddressActivity.mPresenter from the provider on each injectMembers call.
 */
public final class LocationAddressActivityInjector implements MembersInjector<LocationAddressActivity> {
    private final Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider;

    public LocationAddressActivityInjector(Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationAddressActivity> create(Provider<LocationAddressPresenter<LocationAddressContract.View2>> presenterProvider) {
        return new LocationAddressActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocationAddressActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity.mPresenter")
    public static void injectPresenter(LocationAddressActivity instance, LocationAddressPresenter<LocationAddressContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
