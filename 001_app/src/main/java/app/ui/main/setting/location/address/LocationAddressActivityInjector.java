/*
 * Field injection for LocationAddressActivity: injectPresenter writes the presenter straight into
 * the activity's mPresenter field, so it must run before the activity first reads that field.
 */
package app.ui.main.setting.location.address;

import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets LocationAddressActivity.mPresenter to the presenter the component built.
 */
public final class LocationAddressActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity.mPresenter")
    public static void injectPresenter(LocationAddressActivity instance, LocationAddressPresenter<LocationAddressContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
