package app.ui.main.setting.location;

import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets LocationSettingActivity.mPresenter from the provider on each injectMembers call.
 */
public final class LocationSettingActivityInjector implements MembersInjector<LocationSettingActivity> {
    private final Provider<LocationSettingHelper<LocationSettingContract.View2>> presenterProvider;

    public LocationSettingActivityInjector(Provider<LocationSettingHelper<LocationSettingContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LocationSettingActivity> create(Provider<LocationSettingHelper<LocationSettingContract.View2>> presenterProvider) {
        return new LocationSettingActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LocationSettingActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The component hands the presenter in as Object, so it is cast here.
     */
    @SuppressWarnings("unchecked")
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity.mPresenter")
    public static void injectPresenter(LocationSettingActivity instance, Object presenter) {
        instance.mPresenter = (LocationSettingHelper<LocationSettingContract.View2>) presenter;
    }
}
