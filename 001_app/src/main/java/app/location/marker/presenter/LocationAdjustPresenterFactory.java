/*
 * Builds LocationAdjustPresenter instances from three providers: a data manager, a scheduler
 * provider and a disposable container. get asks each provider for a value and passes the values to
 * newInstance, which calls the presenter constructor directly, so every get returns a new
 * presenter. create only wraps the three providers.
 */
package app.location.marker.presenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LocationAdjustPresenterFactory<V extends LocationAdjustContract.AdjustViewContract> implements Factory<LocationAdjustPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public LocationAdjustPresenterFactory(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposable) {
        this.dataManagerProvider = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposable;
    }

    @Override
    public LocationAdjustPresenter<V> get() {
        // All three providers are read again on each call, so whether presenters share a
        // CompositeDisposable depends on how that provider is scoped.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends LocationAdjustContract.AdjustViewContract> LocationAdjustPresenterFactory<V> create(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposable) {
        return new LocationAdjustPresenterFactory(dataManager, schedulerProvider, disposable);
    }

    /**
     * Usable without providers when the three values are already at hand.
     */
    public static <V extends LocationAdjustContract.AdjustViewContract> LocationAdjustPresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
        return new LocationAdjustPresenter(dataManager, schedulerProvider, disposable);
    }
}
