/*
 * Injects a PraisePresenter into a PraiseActivity. injectMembers fetches one presenter from the
 * provider and hands it to the static injectMPresenter, which stores it in the activity's
 * presenter field. Callers holding a presenter can call injectMPresenter directly.
 */
package app.welfare.praise;

import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class PraiseActivityMembersInjector implements MembersInjector<PraiseActivity> {
    private final Provider<PraisePresenter<PraiseContract.View>> presenterProvider;

    public PraiseActivityMembersInjector(Provider<PraisePresenter<PraiseContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<PraiseActivity> create(Provider<PraisePresenter<PraiseContract.View>> presenterProvider) {
        return new PraiseActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(PraiseActivity instance) {
        // Provider scoping decides whether activities share one presenter or each receive their
        // own.
        injectMPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity.mPresenter")
    public static void injectMPresenter(PraiseActivity instance, PraisePresenter<PraiseContract.View> mPresenter) {
        instance.presenter = mPresenter;
    }
}
