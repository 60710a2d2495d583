/*
 * Pairs the notification settings view with its presenter. The presenter loads the clones and
 * pushes the whole list through showNotifications. After each toggle it sends the changed row back
 * through updateNotification, using that row's position.
 */
package app.lib.core.ui.main.setting.notification;

import com.ixvirex.adocker.data.model.notification.NotificationData;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The notification manager (one allow/forbid switch per clone) and its presenter.
 */
public interface NotificationManagerContract {

    interface NotificationView extends MvpView {

        void showNotifications(List<NotificationData> data);

        void updateNotification(int position, NotificationData model);
    }

    interface Presenter<V extends NotificationView> extends MvpPresenter<V> {

        void loadNotifications();

        /**
         * Flips the clone's switch, stores it and gives the row back.
         */
        void toggleNotification(int position, NotificationData model);

        /**
         * Writes the model's current forbid flag to storage without changing it.
         */
        void saveNotificationSetting(NotificationData model);
    }
}
