/*
 * Builds SharePresenter instances for dependency injection. get takes a user data manager, a
 * scheduler provider and a composite disposable from its three providers and passes them to
 * newInstance, which runs the presenter constructor. The static create builds the factory.
 * newInstance also serves callers that already hold the three objects and need no providers.
 */
package app.welfare.share;

import app.data.UserDataManager;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

public final class SharePresenter_Factory<V extends ShareContract.View> implements Factory<SharePresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public SharePresenter_Factory(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    public static <V extends ShareContract.View> SharePresenter_Factory<V> create(Provider<UserDataManager> dataManagerProvider, Provider<SchedulerProvider> schedulerProvider, Provider<CompositeDisposable> disposableProvider) {
        return new SharePresenter_Factory<>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    @Override
    public SharePresenter<V> get() {
        // The providers are asked again on every call, so their scoping decides whether presenters
        // share any of these objects.
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends ShareContract.View> SharePresenter<V> newInstance(UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposable){
        return new SharePresenter<V>(dataManager, schedulerProvider, disposable);
    }
}
