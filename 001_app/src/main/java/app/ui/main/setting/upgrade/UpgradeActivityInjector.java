/*
 * Field injection for UpgradeActivity: injectPresenter stores the presenter in the activity's
 * mPresenter field, which must be set before the activity loads upgrade info through it.
 */
package app.ui.main.setting.upgrade;

import com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets UpgradeActivity.mPresenter to the presenter the component built.
 */
public final class UpgradeActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.upgrade.UpgradeActivity.mPresenter")
    public static void injectPresenter(UpgradeActivity instance, UpgradePresenter<UpgradeContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
