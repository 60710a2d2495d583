/*
 * Builds the notification settings list and stores each switch change. loadNotifications gathers
 * every clone inside a deferred job and reads each clone's blocked flag from
 * NotificationSwitchManager. It hands the list to the view only if the view is still attached.
 * toggleNotification flips the model, stores the new state through saveNotificationSetting, then
 * asks the view to redraw that position.
 */
package app.lib.core.ui.main.setting.notification;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.notification.NotificationData;

import app.data.UserDataManager;
import app.loader.InstalledAppLoader;
import app.location.NotificationSwitchManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Lists the clones with their notification switch, kept by NotificationSwitchManager.
 */
public class NotificationManagerPresenter<V extends NotificationManagerContract.NotificationView>
        extends BasePresenter<V> implements NotificationManagerContract.Presenter<V> {

    @Inject
    public NotificationManagerPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                                        CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loadNotifications() {
        // The list is built inside the deferred job. A failure is only logged, so the view is not
        // told and keeps whatever list it had.
        UiUtils.getDeferredManager()
                .<List<NotificationData>>when(() -> {
                    List<NotificationData> data = new ArrayList<>();
                    // One row per clone, so a package cloned under two user ids gives two rows,
                    // each with its own switch.
                    for (VirtualAppInfo app : InstalledAppLoader.getVirtualApps(ADockerApp.getApp())) {
                        NotificationData item = new NotificationData();
                        item.setPackageName(app.getPackageName());
                        item.setUserId(app.getUserId());
                        item.setName(app.getName());
                        item.setIcon(app.getIcon());
                        // forbid mirrors the stored blocked flag, so a clone that was never set
                        // reads false and its switch shows on.
                        item.setForbid(NotificationSwitchManager.get()
                                .isNotificationBlocked(app.getPackageName(), app.getUserId()));
                        data.add(item);
                    }
                    return data;
                })
                .done(data -> {
                    // The view may have been detached during loading, in which case the result is
                    // dropped.
                    if (isViewAttached()) {
                        getMvpView().showNotifications(data);
                    }
                })
                .fail(e -> Logger.error("ADocker", e));
    }

    @Override
    public void toggleNotification(int position, NotificationData model) {
        // The passed model is changed in place before it is stored and sent back.
        model.setForbid(!model.isForbid());
        // Storing happens before the view update, so the setting is kept even when no view is
        // attached.
        saveNotificationSetting(model);
        if (isViewAttached()) {
            getMvpView().updateNotification(position, model);
        }
    }

    @Override
    public void saveNotificationSetting(NotificationData model) {
        if (model.isForbid()) {
            NotificationSwitchManager.get().blockNotifications(model.getPackageName(), model.getUserId());
        } else {
            NotificationSwitchManager.get().allowNotifications(model.getPackageName(), model.getUserId());
        }
    }
}
