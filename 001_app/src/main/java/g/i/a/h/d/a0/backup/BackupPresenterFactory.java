/*
 * Produces backup presenters on demand: get pulls the data manager, scheduler provider and
 * disposable container from their providers and passes them to newInstance, which invokes the
 * presenter constructor. create builds a factory without naming the class at the call site. V only
 * narrows the view type at compile time.
 */
package g.i.a.h.d.a0.backup;

import app.data.UserDataManager;

import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class BackupPresenterFactory<V extends BackupContract.View> implements Factory<BackupPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    /**
     * Supplies the scheduler provider whose io and ui schedulers the presenter's batch operation
     * switches between; read on every get call.
     */
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public BackupPresenterFactory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends BackupContract.View> BackupPresenterFactory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new BackupPresenterFactory<V>(dataManagerProvider,schedulerProvider,disposableProvider);
    }

    public static<V extends BackupContract.View> BackupPresenter<V> newInstance(UserDataManager userDataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        return new BackupPresenter<V>(userDataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public BackupPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(),disposableProvider.get());
    }
}
