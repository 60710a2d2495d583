package app.di.module;

import app.login.presenter.LoginContract;
import app.login.presenter.LoginPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for AppModule.provideLoginPresenter(). Each get() takes a presenter from the provider and
 * hands it out as its contract; caching is left to whoever wraps this factory.
 */
public final class AppModule_ProvideLoginPresenterFactory implements Factory<LoginContract.LoginPresenterContract<LoginContract.LoginView>> {
    private final AppModule module;
    private final Provider<LoginPresenter<LoginContract.LoginView>> presenterProvider;

    public AppModule_ProvideLoginPresenterFactory(AppModule module, Provider<LoginPresenter<LoginContract.LoginView>> presenterProvider) {
        this.module = module;
        this.presenterProvider = presenterProvider;
    }

    @Override
    public LoginContract.LoginPresenterContract<LoginContract.LoginView> get() {
        return provideLoginPresenter(module, presenterProvider.get());
    }

    public static AppModule_ProvideLoginPresenterFactory create(AppModule module, Provider<LoginPresenter<LoginContract.LoginView>> presenterProvider) {
        return new AppModule_ProvideLoginPresenterFactory(module, presenterProvider);
    }

    public static LoginContract.LoginPresenterContract<LoginContract.LoginView> provideLoginPresenter(AppModule instance, LoginPresenter<LoginContract.LoginView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(presenter));
    }
}
