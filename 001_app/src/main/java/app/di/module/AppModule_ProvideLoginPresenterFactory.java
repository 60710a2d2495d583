/*
 * Holds only the static provision method, used with a presenter the caller already has. It calls
 * the module and throws a NullPointerException if the module returns null.
 */
package app.di.module;

import app.login.presenter.LoginContract;
import app.login.presenter.LoginPresenter;

import dagger.internal.Preconditions;

/**
 * For AppModule.provideLoginPresenter(): hands the given presenter out as its contract, with no
 * caching.
 */
public final class AppModule_ProvideLoginPresenterFactory {

    public static LoginContract.LoginPresenterContract<LoginContract.LoginView> provideLoginPresenter(AppModule instance, LoginPresenter<LoginContract.LoginView> presenter) {
        return Preconditions.checkNotNullFromProvides(instance.provideLoginPresenter(presenter));
    }
}
