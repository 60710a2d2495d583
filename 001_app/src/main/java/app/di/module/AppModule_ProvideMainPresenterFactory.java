/*
 * Exposes AppModule.provideMainPresenter as a Dagger Factory. The instance form resolves a
 * MainPresenter from its provider on each get(). The static form takes a presenter directly. Both
 * pass through the module so the result is typed as MainPresenterContract.
 */
package app.di.module;

import app.ui.main.MainContract;
import app.ui.main.MainPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideMainPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideMainPresenterFactory implements Factory<MainContract.MainPresenterContract<MainContract.MainViewContract>> {
    private final AppModule module;
    private final Provider<MainPresenter<MainContract.MainViewContract>> presenterProvider;

    public AppModule_ProvideMainPresenterFactory(AppModule module, Provider<MainPresenter<MainContract.MainViewContract>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public MainContract.MainPresenterContract<MainContract.MainViewContract> get() {
        return provideMainPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideMainPresenterFactory create(AppModule module, Provider<MainPresenter<MainContract.MainViewContract>> presenterProvider) {
        return new AppModule_ProvideMainPresenterFactory(module, presenterProvider);
    }

    public static MainContract.MainPresenterContract<MainContract.MainViewContract> provideMainPresenter(AppModule instance, MainPresenter<MainContract.MainViewContract> presenter) {
        // checkNotNullFromProvides throws a NullPointerException when the module method returns
        // null, so an injected main presenter is never null.
        return Preconditions.checkNotNullFromProvides(instance.provideMainPresenter(presenter));
    }
}
