/*
 * Dagger factory that builds PersonalCenterPresenter instances from three providers. It keeps no
 * presenter itself. get pulls the data manager, scheduler provider and disposable container at
 * call time and passes them to newInstance, which calls the injectable constructor.
 */
package app.mvp.personalcenter;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class PersonalCenterPresenterFactory<V extends PersonalCenterContract.View> implements Factory<PersonalCenterPresenter<V>> {
    private final Provider<UserDataManager> dataManager;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> compositeDisposable;

    public PersonalCenterPresenterFactory(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        this.dataManager = dataManager;
        this.schedulerProvider = schedulerProvider;
        this.compositeDisposable = compositeDisposable;
    }

    public static <V extends PersonalCenterContract.View> PersonalCenterPresenterFactory<V> create(Provider<UserDataManager> dataManager, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> compositeDisposable) {
        return new PersonalCenterPresenterFactory<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Static path for callers that already hold the three dependencies; it does the same
     * construction as get without touching any provider.
     */
    public static <V extends PersonalCenterContract.View> PersonalCenterPresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new PersonalCenterPresenter<V>(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Each call builds a new presenter; whether the dependencies are shared across calls depends
     * on the providers handed to create.
     */
    @Override
    public PersonalCenterPresenter<V> get() {
        return newInstance(dataManager.get(), schedulerProvider.get(), compositeDisposable.get());
    }
}
