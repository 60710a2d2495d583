package app.ui.main.setting.lock;

import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets LockActivity.mPresenter from the provider on each injectMembers call.
 */
public final class LockActivityMembersInjector implements MembersInjector<LockActivity> {
    private final Provider<LockPresenter<LockContract.View2>> presenterProvider;

    public LockActivityMembersInjector(Provider<LockPresenter<LockContract.View2>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<LockActivity> create(Provider<LockPresenter<LockContract.View2>> presenterProvider) {
        return new LockActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(LockActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.lock.LockActivity.mPresenter")
    public static void injectPresenter(LockActivity instance, LockPresenter<LockContract.View2> presenter) {
        instance.mPresenter = presenter;
    }
}
