/*
 * Field injection for PasswordSecurityActivity: injectPresenter stores the presenter in the
 * activity's mPresenter field before the activity saves a question or checks an answer through it.
 */
package app.ui.main.setting.lock.security;

import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets PasswordSecurityActivity.mPresenter to the presenter the component built.
 */
public final class PasswordSecurityActivityInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity.mPresenter")
    public static void injectPresenter(PasswordSecurityActivity instance, PasswordSecurityPresenter<PasswordSecurityContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
