/*
 * Creates LocationMarkerPresenter objects from providers of the data manager, scheduler provider
 * and disposable container. get reads each provider and passes the values to newInstance, which
 * calls the presenter constructor directly, so each get yields a separate presenter. create only
 * stores the three providers in a new factory.
 */
package app.location.marker.presenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class LocationMarkerPresenterFactory<V extends LocationMarkerContract.MarkerViewContract> implements Factory<LocationMarkerPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public LocationMarkerPresenterFactory(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposable) {
        this.dataManagerProvider = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposable;
    }

    @Override
    public LocationMarkerPresenter<V> get() {
        // All three providers are read again on every call, so any sharing of the
        // CompositeDisposable between presenters comes from that provider's scope.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends LocationMarkerContract.MarkerViewContract> LocationMarkerPresenterFactory<V> create(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposable) {
        return new LocationMarkerPresenterFactory(dataManager, schedulerProvider, disposable);
    }

    /**
     * Builds a presenter directly from values that are already available, without going through
     * providers.
     */
    public static <V extends LocationMarkerContract.MarkerViewContract> LocationMarkerPresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable) {
        return new LocationMarkerPresenter(dataManager, schedulerProvider, disposable);
    }
}
