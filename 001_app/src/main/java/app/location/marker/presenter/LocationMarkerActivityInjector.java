/*
 * Writes a LocationMarkerPresenter into LocationMarkerActivity.mPresenter. injectMembers takes one
 * presenter from the provider on each call and hands it to the static injectPresenter. That method
 * accepts any object and casts it, so passing anything other than a LocationMarkerPresenter fails
 * with a ClassCastException at the assignment. create only wraps the provider.
 */
package app.location.marker.presenter;

import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class LocationMarkerActivityInjector implements MembersInjector<LocationMarkerActivity> {
    private final Provider<LocationMarkerPresenter<LocationMarkerContract.MarkerViewContract>> presenterProvider;

    public LocationMarkerActivityInjector(Provider<LocationMarkerPresenter<LocationMarkerContract.MarkerViewContract>> presenter) {
        this.presenterProvider = presenter;
    }

    @Override
    public void injectMembers(LocationMarkerActivity instance) {
        // A new value is requested from the provider on every injection.
        injectPresenter(instance, this.presenterProvider.get());
    }

    public static MembersInjector<LocationMarkerActivity> create(Provider<LocationMarkerPresenter<LocationMarkerContract.MarkerViewContract>> presenter) {
        return new LocationMarkerActivityInjector(presenter);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity.mPresenter")
    public static void injectPresenter(LocationMarkerActivity instance, Object presenter) {
        instance.mPresenter = (LocationMarkerPresenter) presenter;
    }
}
