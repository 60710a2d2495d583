package app.ui.main.setting.lock.confirmlock;

import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets ConfirmLockPatternActivity.mPresenter from the provider on each injectMembers call.
 */
public final class ConfirmLockPatternActivityMembersInjector implements MembersInjector<ConfirmLockPatternActivity> {
    private final Provider<ConfirmLockPresenter<ConfirmLockContract.View2>> presenterProvider;

    public ConfirmLockPatternActivityMembersInjector(Provider<ConfirmLockPresenter<ConfirmLockContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ConfirmLockPatternActivity> create(Provider<ConfirmLockPresenter<ConfirmLockContract.View2>> presenterProvider) {
        return new ConfirmLockPatternActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ConfirmLockPatternActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity.mPresenter")
    public static void injectPresenter(ConfirmLockPatternActivity instance, ConfirmLockPresenter<ConfirmLockContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
