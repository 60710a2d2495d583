/*
 * Injects a share-screen presenter into a ShareActivity. injectMembers takes one from the provider
 * and passes it to the static injectMPresenter, which stores it in the activity's presenter field.
 * The provider is typed to the ShareContract.Presenter interface, not a concrete class, so the
 * activity receives whichever implementation the injection graph binds.
 */
package app.welfare.share;

import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class ShareActivityMembersInjector implements MembersInjector<ShareActivity> {
    private final Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider;

    public ShareActivityMembersInjector(Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ShareActivity> create(Provider<ShareContract.Presenter<ShareContract.View>> presenterProvider) {
        return new ShareActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ShareActivity instance) {
        injectMPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.welfare.share.ShareActivity.mPresenter")
    public static void injectMPresenter(ShareActivity instance, ShareContract.Presenter<ShareContract.View> mPresenter) {
        instance.presenter = mPresenter;
    }
}
