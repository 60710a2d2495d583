/*
 * Connects AppModule.provideCleanupPresenter to Dagger's Factory interface. get() pulls a
 * CleanupPresenter from its provider and passes it with the stored module to the static method.
 * The static method can also be called on its own by code that holds the presenter.
 */
package app.di.module;

import app.ui.cleanup.CleanupContract;
import app.ui.cleanup.CleanupPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideCleanupPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideCleanupPresenterFactory implements Factory<CleanupContract.Presenter<CleanupContract.View>> {
    private final AppModule module;
    private final Provider<CleanupPresenter<CleanupContract.View>> presenterProvider;

    public AppModule_ProvideCleanupPresenterFactory(AppModule module, Provider<CleanupPresenter<CleanupContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CleanupContract.Presenter<CleanupContract.View> get() {
        return provideCleanupPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideCleanupPresenterFactory create(AppModule module, Provider<CleanupPresenter<CleanupContract.View>> presenterProvider) {
        return new AppModule_ProvideCleanupPresenterFactory(module, presenterProvider);
    }

    public static CleanupContract.Presenter<CleanupContract.View> provideCleanupPresenter(AppModule instance, CleanupPresenter<CleanupContract.View> presenter) {
        // checkNotNullFromProvides rejects a null result from the module with a
        // NullPointerException, so the contract handed out is never null.
        return Preconditions.checkNotNullFromProvides(instance.provideCleanupPresenter(presenter));
    }
}
