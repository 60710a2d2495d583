/*
 * Wraps AppModule.provideChooseLockPatternPresenter for Dagger. The instance form keeps the module
 * and a Provider of ChooseLockPatternPresenter and resolves both on each get(). The static form
 * serves callers that already hold the presenter. Either way the call lands in the module method
 * and is checked for null.
 */
package app.di.module;

import app.ui.main.setting.lock.settinglock.ChooseLockPatternContract;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideChooseLockPatternPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideChooseLockPatternPresenterFactory implements Factory<ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View>> {
    private final AppModule module;
    private final Provider<ChooseLockPatternPresenter<ChooseLockPatternContract.View>> presenterProvider;

    public AppModule_ProvideChooseLockPatternPresenterFactory(AppModule module, Provider<ChooseLockPatternPresenter<ChooseLockPatternContract.View>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View> get() {
        // The provider is asked anew on every get(); whether that yields a new presenter each time
        // depends on how that provider is scoped.
        return provideChooseLockPatternPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideChooseLockPatternPresenterFactory create(AppModule module, Provider<ChooseLockPatternPresenter<ChooseLockPatternContract.View>> presenterProvider) {
        return new AppModule_ProvideChooseLockPatternPresenterFactory(module, presenterProvider);
    }

    public static ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View> provideChooseLockPatternPresenter(AppModule instance, ChooseLockPatternPresenter<ChooseLockPatternContract.View> presenter) {
        // A null from the module method ends here in a NullPointerException, not at the injection
        // site.
        return Preconditions.checkNotNullFromProvides(instance.provideChooseLockPatternPresenter(presenter));
    }
}
