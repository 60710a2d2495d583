/*
 * Dagger factory for MoreSettingPresenter, holding providers for the data manager, scheduler
 * provider and disposable container. get resolves all three at call time and passes them to
 * newInstance, which calls the injectable constructor. No presenter is cached here.
 */
package app.mvp.personalcenter.moresetting;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class MoreSettingPresenterFactory<V extends MoreSettingContract.View> implements Factory<MoreSettingPresenter<V>> {
    private final Provider<UserDataManager> dataManager;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposable;

    public MoreSettingPresenterFactory(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    public static <V extends MoreSettingContract.View> MoreSettingPresenterFactory<V> create(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        return new MoreSettingPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Builds a presenter directly from dependencies already in hand, the same construction get
     * performs after resolving its providers.
     */
    public static <V extends MoreSettingContract.View> MoreSettingPresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new MoreSettingPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Returns a new presenter on every call; the type parameter V is checked only at compile time.
     */
    @Override
    public MoreSettingPresenter<V> get() {
        return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
