/*
 * Dagger factory that builds a new PluginPermissionCheckPresenter on each get call. create wraps
 * three providers, newInstance calls the presenter constructor with ready values, and get takes
 * one value from each provider and passes them to newInstance.
 */
package app.permission.check;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PluginPermissionCheckPresenter_Factory<V extends PluginPermissionCheckContract.PluginPermissionView> implements Factory<PluginPermissionCheckPresenter<V>> {
    /**
     * Field order differs from the constructor's parameter order; only the argument order in get
     * must match the presenter constructor.
     */
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public PluginPermissionCheckPresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends PluginPermissionCheckContract.PluginPermissionView> PluginPermissionCheckPresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new PluginPermissionCheckPresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends PluginPermissionCheckContract.PluginPermissionView> PluginPermissionCheckPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PluginPermissionCheckPresenter<>(userDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public PluginPermissionCheckPresenter<V> get() {
        // Each provider is queried once per call, in the order data manager, schedulers,
        // disposables, matching the presenter constructor.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
