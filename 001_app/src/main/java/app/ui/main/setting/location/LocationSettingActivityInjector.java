/*
 * Field injection for the time travel screen: the presenter arrives as Object and is cast to
 * LocationSettingPresenter, so any other type fails with ClassCastException.
 */
package app.ui.main.setting.location;

import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets LocationSettingActivity.mPresenter to the presenter the component built.
 */
public final class LocationSettingActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity.mPresenter")
    public static void injectPresenter(LocationSettingActivity instance, Object presenter) {
        instance.mPresenter = (LocationSettingPresenter<LocationSettingContract.View>) presenter;
    }
}
