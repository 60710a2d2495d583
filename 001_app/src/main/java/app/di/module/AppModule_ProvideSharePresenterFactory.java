/*
 * Makes AppModule.provideSharePresenter available as a Dagger Factory. get() asks its Provider for
 * a SharePresenter and hands it, with the module, to the static method, which callers holding a
 * presenter may also use directly.
 */
package app.di.module;

import app.welfare.share.ShareContract;
import app.welfare.share.SharePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideSharePresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideSharePresenterFactory implements Factory<ShareContract.Presenter<ShareContract.View>> {
    private final AppModule module;
    private final Provider<SharePresenter<ShareContract.View>> presenterProvider;

    public AppModule_ProvideSharePresenterFactory(AppModule module, Provider<SharePresenter<ShareContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ShareContract.Presenter<ShareContract.View> get() {
        return provideSharePresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideSharePresenterFactory create(AppModule module, Provider<SharePresenter<ShareContract.View>> presenterProvider) {
        return new AppModule_ProvideSharePresenterFactory(module, presenterProvider);
    }

    public static ShareContract.Presenter<ShareContract.View> provideSharePresenter(AppModule instance, SharePresenter<ShareContract.View> presenter) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null
        // instead of passing it on.
        return Preconditions.checkNotNullFromProvides(instance.provideSharePresenter(presenter));
    }
}
