package app.permission.check;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new PermissionCheckPresenter on each get(), pulling a fresh value from every provider.
 */
public final class PermissionCheckPresenter_Factory<V extends PermissionCheckContract.PermissionCheckView> implements Factory<PermissionCheckPresenter<V>> {
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Argument order must match the presenter constructor: data manager, then schedulers, then the
     * disposable container.
     */
    public PermissionCheckPresenter_Factory(Provider<UserDataManager> provider, Provider<SchedulerProvider> provider2, Provider<CompositeDisposable> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProvider = provider2;
        this.disposableProvider = provider3;
    }

    public static <V extends PermissionCheckContract.PermissionCheckView> PermissionCheckPresenter_Factory<V> create(Provider<UserDataManager> provider, Provider<SchedulerProvider> provider2, Provider<CompositeDisposable> provider3) {
        return new PermissionCheckPresenter_Factory<>(provider, provider2, provider3);
    }

    public static <V extends PermissionCheckContract.PermissionCheckView> PermissionCheckPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PermissionCheckPresenter<>(userDataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Providers are read at call time, so a provider that creates new objects gives each presenter
     * its own dependencies.
     */
    @Override
    public PermissionCheckPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
