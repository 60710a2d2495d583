/*
 * Field injection for ConfirmLockPatternActivity: injectPresenter stores the presenter in the
 * activity's mPresenter field, and this must happen before the activity checks a pattern through
 * it.
 */
package app.ui.main.setting.lock.confirmlock;

import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets ConfirmLockPatternActivity.mPresenter to the presenter the component built.
 */
public final class ConfirmLockPatternActivityMembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity.mPresenter")
    public static void injectPresenter(ConfirmLockPatternActivity instance, ConfirmLockPresenter<ConfirmLockContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
