package app.setting.redpacket;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new RedPacketPresenter on each get(); each still shares the one RedPacketManager.
 */
public final class RedPacketPresenter_Factory<V extends RedPacketContract.RedPacketView> implements Factory<RedPacketPresenter<V>> {
    private final Provider<CompositeDisposable> disposableProvider;
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;

    /**
     * Argument order must match the presenter constructor: data manager, then schedulers, then the
     * disposable container.
     */
    public RedPacketPresenter_Factory(Provider<UserDataManager> provider, Provider<SchedulerProvider> provider2, Provider<CompositeDisposable> provider3) {
        this.dataManagerProvider = provider;
        this.schedulerProvider = provider2;
        this.disposableProvider = provider3;
    }

    public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter_Factory<V> create(Provider<UserDataManager> provider, Provider<SchedulerProvider> provider2, Provider<CompositeDisposable> provider3) {
        return new RedPacketPresenter_Factory<>(provider, provider2, provider3);
    }

    public static <V extends RedPacketContract.RedPacketView> RedPacketPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new RedPacketPresenter<>(userDataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Providers are read at call time, so each presenter takes whatever its providers hand out
     * then.
     */
    @Override
    public RedPacketPresenter<V> get() {
        return newInstance(this.dataManagerProvider.get(), this.schedulerProvider.get(), this.disposableProvider.get());
    }
}
