package app.location.marker.presenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Dagger factory that builds a new LocationAdjustPresenter on each get().
 */
public final class LocationAdjustPresenterFactory<V extends LocationAdjustContract.AdjustViewContract> implements Factory<LocationAdjustPresenter<V>> {
    private final Provider<UserDataManager> modelProvider;
    private final Provider<SchedulerProvider> repositoryProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public LocationAdjustPresenterFactory(Provider<UserDataManager> model, Provider<SchedulerProvider> repository, Provider<CompositeDisposable> disposable) {
        this.modelProvider = model;
        this.repositoryProvider = repository;
        this.disposableProvider = disposable;
    }

    @Override
    public LocationAdjustPresenter<V> get() {
        // Providers are read at call time, so each get() receives whatever their scopes supply.
        return newInstance(modelProvider.get(), repositoryProvider.get(), disposableProvider.get());
    }

    public static <V extends LocationAdjustContract.AdjustViewContract> LocationAdjustPresenterFactory<V> create(Provider<UserDataManager> model, Provider<SchedulerProvider> repository, Provider<CompositeDisposable> disposable) {
        // Uses a raw constructor; V is fixed only by the caller's type and is unchecked.
        return new LocationAdjustPresenterFactory(model, repository, disposable);
    }

    public static <V extends LocationAdjustContract.AdjustViewContract> LocationAdjustPresenter<V> newInstance(UserDataManager model, SchedulerProvider repository, CompositeDisposable disposable) {
        // Static path for callers that already hold the three dependencies.
        return new LocationAdjustPresenter(model, repository, disposable);
    }
}
