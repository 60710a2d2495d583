/*
 * Dagger injects a PermissionCheckActivity by taking one presenter from the stored provider and
 * assigning it to the activity's presenter field. create wraps a provider, and injectMembers
 * fetches the presenter and hands it to the static helper, which can also be called directly with
 * a ready presenter.
 */
package app.permission.check;

import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PermissionCheckActivity_MembersInjector implements MembersInjector<PermissionCheckActivity> {
    private final Provider<PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView>> presenterProvider;

    public PermissionCheckActivity_MembersInjector(Provider<PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<PermissionCheckActivity> create(Provider<PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView>> provider) {
        return new PermissionCheckActivity_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity.mPresenter")
    public static void injectMPresenter(PermissionCheckActivity permissionCheckActivity, PermissionCheckPresenter<PermissionCheckContract.PermissionCheckView> permissionCheckPresenter) {
        // The field is written directly from another package, so it must stay public on the
        // activity.
        permissionCheckActivity.presenter = permissionCheckPresenter;
    }

    @Override
    public void injectMembers(PermissionCheckActivity permissionCheckActivity) {
        // The provider is asked again on every injection, so whether activities share one
        // presenter depends on how that provider is scoped.
        injectMPresenter(permissionCheckActivity, this.presenterProvider.get());
    }
}
