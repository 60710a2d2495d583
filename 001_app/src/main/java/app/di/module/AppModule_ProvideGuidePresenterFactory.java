/*
 * Turns AppModule.provideGuidePresenter into a Dagger Factory. The instance keeps the module and a
 * Provider of GuidePresenter. The static method serves code that already holds the presenter. Both
 * paths call the module method and check its result for null.
 */
package app.di.module;

import app.ui.guide.GuideContract;
import app.ui.guide.GuidePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideGuidePresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideGuidePresenterFactory implements Factory<GuideContract.GuidePresenterContract<GuideContract.GuideViewContract>> {
    private final AppModule module;
    private final Provider<GuidePresenter<GuideContract.GuideViewContract>> presenterProvider;

    public AppModule_ProvideGuidePresenterFactory(AppModule module, Provider<GuidePresenter<GuideContract.GuideViewContract>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public GuideContract.GuidePresenterContract<GuideContract.GuideViewContract> get() {
        // Each get() calls the provider again; whether that gives a new GuidePresenter or a shared
        // one depends on that provider's scope.
        return provideGuidePresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideGuidePresenterFactory create(AppModule module, Provider<GuidePresenter<GuideContract.GuideViewContract>> presenterProvider) {
        return new AppModule_ProvideGuidePresenterFactory(module, presenterProvider);
    }

    public static GuideContract.GuidePresenterContract<GuideContract.GuideViewContract> provideGuidePresenter(AppModule instance, GuidePresenter<GuideContract.GuideViewContract> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideGuidePresenter(presenter));
    }
}
