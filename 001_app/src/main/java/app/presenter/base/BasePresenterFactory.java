/*
 * Dagger factory that builds BasePresenter from three providers: a data manager, schedulers and a
 * disposable set. Each get call asks every provider again and passes the results to the
 * constructor. The static create method wraps the providers in a factory. The static newInstance
 * method builds a presenter directly from ready values.
 */
package app.presenter.base;

import app.data.UserDataManager;
import app.presenter.view.MvpView;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class BasePresenterFactory<V extends MvpView> implements Factory<BasePresenter<V>> {

    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProviderProvider;
    private final Provider<CompositeDisposable> disposablesProvider;

    public BasePresenterFactory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<CompositeDisposable> disposablesProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProviderProvider = schedulerProviderProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public BasePresenter<V> get() {
        // A new presenter is built on every call; the providers decide whether their values are
        // shared or fresh.
        return newInstance(dataManagerProvider.get(), schedulerProviderProvider.get(), disposablesProvider.get());
    }

    public static <V extends MvpView> BasePresenterFactory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProviderProvider, Provider<CompositeDisposable> disposablesProvider) {
        return new BasePresenterFactory<>(dataManagerProvider, schedulerProviderProvider, disposablesProvider);
    }

    public static <V extends MvpView> BasePresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new BasePresenter<>(dataManager, schedulerProvider, compositeDisposable);
    }
}
