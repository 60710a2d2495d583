/*
 * Supplies BuyVipPresenter instances to the dependency graph. The graph calls create with three
 * providers, and each get pulls one value from each provider and passes them to newInstance.
 * Nothing is cached here, so each get returns a separate presenter.
 */
package app.ui.main.vip.buy;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new BuyVipPresenter on every get(), from fresh values of the three providers.
 */
public final class BuyVipPresenter_Factory<V extends BuyVipContract.View>
        implements Factory<BuyVipPresenter<V>> {
    /**
     * Providers are kept rather than their values, so each get reads them again.
     */
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public BuyVipPresenter_Factory(Provider<UserDataManager> dataManagerProvider,
                                   Provider<SchedulerProvider> schedulerProvider,
                                   Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public BuyVipPresenter<V> get() {
        // Providers are read in constructor order: data manager, schedulers, then disposables.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    /**
     * V is chosen by the caller, so one factory class serves any view type the component binds.
     */
    public static <V extends BuyVipContract.View> BuyVipPresenter_Factory<V> create(
            Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        return new BuyVipPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    /**
     * Builds a presenter straight from ready values, so code that already holds them needs no
     * providers.
     */
    public static <V extends BuyVipContract.View> BuyVipPresenter<V> newInstance(
            UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new BuyVipPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
