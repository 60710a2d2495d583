package app.ui.main.setting.notification;

import app.data.UserDataManager;
import app.lib.core.ui.main.setting.notification.NotificationManagerContract;
import app.lib.core.ui.main.setting.notification.NotificationManagerPresenter;
import app.util.rx.SchedulerProvider;

import dagger.internal.Factory;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Provider;

/**
 * Builds a new NotificationManagerPresenter on every get(), from fresh values of the three
 * providers.
 */
public final class NotificationManagerPresenter_Factory<V extends NotificationManagerContract.NotificationView>
        implements Factory<NotificationManagerPresenter<V>> {
    private final Provider<UserDataManager> dataManagerProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<CompositeDisposable> disposableProvider;

    public NotificationManagerPresenter_Factory(Provider<UserDataManager> dataManagerProvider,
                                                Provider<SchedulerProvider> schedulerProvider,
                                                Provider<CompositeDisposable> disposableProvider) {
        this.dataManagerProvider = dataManagerProvider;
        this.schedulerProvider = schedulerProvider;
        this.disposableProvider = disposableProvider;
    }

    @Override
    public NotificationManagerPresenter<V> get() {
        return newInstance(dataManagerProvider.get(), schedulerProvider.get(), disposableProvider.get());
    }

    public static <V extends NotificationManagerContract.NotificationView> NotificationManagerPresenter_Factory<V> create(
            Provider<UserDataManager> dataManagerProvider,
            Provider<SchedulerProvider> schedulerProvider,
            Provider<CompositeDisposable> disposableProvider) {
        return new NotificationManagerPresenter_Factory<V>(dataManagerProvider, schedulerProvider, disposableProvider);
    }

    public static <V extends NotificationManagerContract.NotificationView> NotificationManagerPresenter<V> newInstance(
            UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new NotificationManagerPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
