/*
 * Sets the about activity's presenter field: injectMembers takes one presenter from the stored
 * provider and passes it to injectPresenter, which assigns it directly. create is a static form of
 * the constructor.
 */
package g.i.a.h.d.a0.about;

import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class AboutActivityMembersInjector implements MembersInjector<AboutActivity> {
    /**
     * Read anew on each injectMembers call, so injecting twice asks the provider twice and the
     * activity keeps whichever instance came last.
     */
    private final Provider<AboutPresenter<AboutContract.View>> mPresenterProvider;

    public AboutActivityMembersInjector(Provider<AboutPresenter<AboutContract.View>> presenterProvider) {
        mPresenterProvider = presenterProvider;
    }

    public static MembersInjector<AboutActivity> create(Provider<AboutPresenter<AboutContract.View>> presenterProvider) {
        return new AboutActivityMembersInjector(presenterProvider);
    }


    @Override
    public void injectMembers(AboutActivity instance) {
        injectPresenter(instance, mPresenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.about.AboutActivity.mPresenter")
    public static void injectPresenter(AboutActivity instance, AboutPresenter<AboutContract.View> presenter) {
        instance.mPresenter = presenter;
    }
}
