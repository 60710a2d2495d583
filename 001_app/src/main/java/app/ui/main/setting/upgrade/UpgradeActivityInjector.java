package app.ui.main.setting.upgrade;

import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets UpgradeActivity.mPresenter from the provider on each injectMembers call.
 */
public final class UpgradeActivityInjector implements MembersInjector<UpgradeActivity> {
    private final Provider<UpgradePresenter<UpgradeContract.View2>> presenterProvider;

    public UpgradeActivityInjector(Provider<UpgradePresenter<UpgradeContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<UpgradeActivity> create(Provider<UpgradePresenter<UpgradeContract.View2>> presenterProvider) {
        return new UpgradeActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(UpgradeActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity.mPresenter")
    public static void injectPresenter(UpgradeActivity instance, UpgradePresenter<UpgradeContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
