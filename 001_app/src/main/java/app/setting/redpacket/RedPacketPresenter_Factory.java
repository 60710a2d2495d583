/*
 * Dagger factory that builds a new RedPacketPresenter on each get call. create wraps three
 * providers, newInstance calls the presenter constructor with ready values, and get takes one
 * value from each provider and passes them to newInstance.
 */
package app.setting.redpacket;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class RedPacketPresenter_Factory<V extends RedPacketContract.RedPacketView> implements Factory<RedPacketPresenter<V>> {
    /**
     * Field order differs from the constructor's parameter order; only the argument order in get
     * must match the presenter constructor.
     */
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    public RedPacketPresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new RedPacketPresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new RedPacketPresenter<>(userDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public RedPacketPresenter<V> get() {
        // Each provider is queried once per call, in constructor order: data manager, schedulers,
        // disposables.
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
