package app.ui.main.setting.lock.security;

import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets PasswordSecurityActivity.mPresenter from the provider on each injectMembers call.
 */
public final class PasswordSecurityActivityInjector implements MembersInjector<PasswordSecurityActivity> {
    private final Provider<PasswordSecurityPresenter<PasswordSecurityContract.View2>> presenterProvider;

    public PasswordSecurityActivityInjector(Provider<PasswordSecurityPresenter<PasswordSecurityContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PasswordSecurityActivity> create(Provider<PasswordSecurityPresenter<PasswordSecurityContract.View2>> presenterProvider) {
        return new PasswordSecurityActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PasswordSecurityActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity.mPresenter")
    public static void injectPresenter(PasswordSecurityActivity instance, PasswordSecurityPresenter<PasswordSecurityContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
