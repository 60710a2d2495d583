/*
 * Creates about presenters for dependency injection: get reads one value from each of the three
 * providers and passes them to newInstance, which calls the presenter's constructor. create is a
 * static form of the constructor, and newInstance can be used without a factory when the
 * dependencies are already at hand. The view type V is a compile-time parameter only.
 */
package g.i.a.h.d.a0.about;

import app.data.UserDataManager;

import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class AboutPresenterFactory<V extends AboutContract.View> implements Factory<AboutPresenter<V>> {
    /**
     * Nothing is cached here; every get call reads all three providers and returns a new
     * presenter.
     */
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public AboutPresenterFactory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends AboutContract.View>AboutPresenterFactory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new AboutPresenterFactory<V>(dataManagerProvider,schedulerProvider,disposableProvider);
    }

    public static<V extends AboutContract.View> AboutPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new AboutPresenter<V>(userDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public AboutPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(),disposableProvider.get());
    }
}
