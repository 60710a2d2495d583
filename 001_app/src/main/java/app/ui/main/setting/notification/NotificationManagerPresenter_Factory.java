/*
 * A static factory for NotificationManagerPresenter, whose class and contract sit in a different
 * package from this factory. newInstance builds a new presenter from already resolved values on
 * each call, with V bounded by NotificationManagerContract.NotificationView.
 */
package app.ui.main.setting.notification;

import app.data.UserDataManager;
import app.lib.core.ui.main.setting.notification.NotificationManagerContract;
import app.lib.core.ui.main.setting.notification.NotificationManagerPresenter;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Builds a new NotificationManagerPresenter from the given values.
 */
public final class NotificationManagerPresenter_Factory {

    public static <V extends NotificationManagerContract.NotificationView> NotificationManagerPresenter<V> newInstance(
            UserDataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable disposables) {
        return new NotificationManagerPresenter<V>(dataManager, schedulerProvider, disposables);
    }
}
