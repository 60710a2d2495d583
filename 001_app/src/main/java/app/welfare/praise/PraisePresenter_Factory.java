/*
 * Builds PraisePresenter instances for dependency injection. get draws a user data manager, a
 * scheduler provider and a composite disposable from the three stored providers and passes them to
 * newInstance, which calls the presenter constructor. The static create builds the factory itself.
 * newInstance lets code make a presenter from objects it already holds.
 */
package app.welfare.praise;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PraisePresenter_Factory<V extends PraiseContract.View> implements Factory<PraisePresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public PraisePresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends PraiseContract.View> PraisePresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new PraisePresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    @Override
    public PraisePresenter<V> get() {
        // All three providers are queried on every call. Whether two presenters share a disposable
        // container therefore depends on the providers' scoping, not on this factory.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends PraiseContract.View> PraisePresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable){
        return new PraisePresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
