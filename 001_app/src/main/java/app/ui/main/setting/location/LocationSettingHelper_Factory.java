package app.ui.main.setting.location;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new LocationSettingHelper on every get(), from fresh values of the three providers.
 */
public final class LocationSettingHelper_Factory<V extends LocationSettingContract.View2> implements Factory<LocationSettingHelper<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public LocationSettingHelper_Factory(Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public LocationSettingHelper<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends LocationSettingContract.View2> LocationSettingHelper_Factory<V> create(
            Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        return new LocationSettingHelper_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends LocationSettingContract.View2> LocationSettingHelper<V> newInstance(UserDataManager dataManager,
            SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new LocationSettingHelper<V>(dataManager, schedulerProvider, disposables);
    }
}
