/*
 * Field injection for ChooseLockPatternActivity. Unlike the other injectors, it takes the
 * presenter as the contract interface, so any ChooseLockPatternContract.Presenter can be stored in
 * mPresenter.
 */
package app.ui.main.setting.lock.settinglock;

import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets ChooseLockPatternActivity.mPresenter to the presenter the component built.
 */
public final class ChooseLockPatternActivityMembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity.mPresenter")
    public static void injectPresenter(ChooseLockPatternActivity instance, ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
