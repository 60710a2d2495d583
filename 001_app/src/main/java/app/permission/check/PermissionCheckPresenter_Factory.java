/*
 * Dagger factory that builds a new PermissionCheckPresenter on each get call. create wraps three
 * providers, newInstance calls the presenter constructor with ready values, and get takes one
 * value from each provider and passes them to newInstance.
 */
package app.permission.check;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PermissionCheckPresenter_Factory<V extends PermissionCheckContract.PermissionCheckView> implements Factory<PermissionCheckPresenter<V>> {
    /**
     * The fields are declared in a different order from the constructor parameters; only the
     * argument order in get has to match the presenter constructor.
     */
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public PermissionCheckPresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends PermissionCheckContract.PermissionCheckView> PermissionCheckPresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new PermissionCheckPresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends PermissionCheckContract.PermissionCheckView> PermissionCheckPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PermissionCheckPresenter<>(userDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public PermissionCheckPresenter<V> get() {
        // Each provider is queried once per call, in the order data manager, schedulers,
        // disposables, which is the presenter constructor's order.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
