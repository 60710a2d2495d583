/*
 * Builds HomePresenter instances for dependency injection. get pulls a user data manager, a
 * scheduler provider and a composite disposable from its three providers, in that order. It passes
 * them to newInstance, which calls the presenter constructor. The static create and newInstance
 * let callers build the factory, or a presenter from objects they already hold, without going
 * through get.
 */
package app.home;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class HomePresenter_Factory<V extends HomeContract.View> implements Factory<HomePresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public HomePresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends HomeContract.View> HomePresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new HomePresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    @Override
    public HomePresenter<V> get() {
        // Each call asks all three providers again. Whether presenters share a data manager or a
        // disposable container depends on how those providers are scoped.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends HomeContract.View> HomePresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable){
        return new HomePresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
