package app.ui.main.home.selectapp;

import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;

import app.presenter.factory.AddAppContract;
import app.presenter.factory.AddAppPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets ListAppActivity.presenter from the provider on each injectMembers call.
 */
public final class AddAppActivityInjector implements MembersInjector<ListAppActivity> {
    private final Provider<AddAppPresenter<AddAppContract.AddAppView>> presenterProvider;

    public AddAppActivityInjector(Provider<AddAppPresenter<AddAppContract.AddAppView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<ListAppActivity> create(
            Provider<AddAppPresenter<AddAppContract.AddAppView>> presenterProvider) {
        return new AddAppActivityInjector(presenterProvider);
    }

    @Override
    public void injectMembers(ListAppActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity.presenter")
    public static void injectPresenter(ListAppActivity instance,
                                       AddAppPresenter<AddAppContract.AddAppView> presenter) {
        instance.presenter = presenter;
    }
}
