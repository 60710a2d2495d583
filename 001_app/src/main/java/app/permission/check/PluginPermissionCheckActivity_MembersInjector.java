/*
 * Dagger injects a PluginPermissionCheckActivity by taking one presenter from the stored provider
 * and writing it into the activity's mPresenter field. create wraps a provider; injectMembers
 * fetches the presenter and delegates the write to the static injectMPresenter.
 */
package app.permission.check;

import com.ixvirex.adocker.ui.main.setting.permission.PluginPermissionCheckActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PluginPermissionCheckActivity_MembersInjector implements MembersInjector<PluginPermissionCheckActivity> {
    private final Provider<PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView>> presenterProvider;

    public PluginPermissionCheckActivity_MembersInjector(Provider<PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView>> provider) {
        this.presenterProvider = provider;
    }

    public static MembersInjector<PluginPermissionCheckActivity> create(Provider<PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView>> provider) {
        return new PluginPermissionCheckActivity_MembersInjector(provider);
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.permission.PluginPermissionCheckActivity.mPresenter")
    public static void injectMPresenter(PluginPermissionCheckActivity pluginPermissionCheckActivity, PluginPermissionCheckPresenter<PluginPermissionCheckContract.PluginPermissionView> pluginPermissionCheckPresenter) {
        // A direct write from another package, so mPresenter must stay public on the activity.
        pluginPermissionCheckActivity.mPresenter = pluginPermissionCheckPresenter;
    }

    @Override
    public void injectMembers(PluginPermissionCheckActivity pluginPermissionCheckActivity) {
        // One provider call per injection; nothing is cached in this injector.
        injectMPresenter(pluginPermissionCheckActivity, this.presenterProvider.get());
    }
}
