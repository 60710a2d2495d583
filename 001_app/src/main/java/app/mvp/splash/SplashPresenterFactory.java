/*
 * Dagger factory for SplashPresenter, holding providers for the data manager, scheduler provider
 * and disposable container. get resolves all three when called and passes them to newInstance,
 * which runs the injectable constructor, so each get yields a new presenter.
 */
package app.mvp.splash;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SplashPresenterFactory<V extends SplashContract.View> implements Factory<SplashPresenter<V>> {
    private final Provider<UserDataManager> dataManager;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposable;

    public SplashPresenterFactory(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    /**
     * Only stores the providers; nothing is resolved until get is called.
     */
    public static <V extends SplashContract.View> SplashPresenterFactory<V> create(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        return new SplashPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Lets callers with dependencies already in hand build the presenter without going through
     * providers.
     */
    public static <V extends SplashContract.View> SplashPresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new SplashPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public SplashPresenter<V> get() {
        return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
