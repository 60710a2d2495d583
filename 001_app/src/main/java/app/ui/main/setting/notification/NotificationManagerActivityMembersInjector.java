/*
 * Field injection for NotificationManagerActivity. The presenter arrives as Object and is cast to
 * NotificationManagerPresenter with the NotificationView type. It is then stored in the activity's
 * presenter field, so the activity holds the concrete presenter class, not an interface.
 */
package app.ui.main.setting.notification;

import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;

import app.lib.core.ui.main.setting.notification.NotificationManagerContract;
import app.lib.core.ui.main.setting.notification.NotificationManagerPresenter;

import dagger.internal.InjectedFieldSignature;

/**
 * Sets NotificationManagerActivity.presenter to the presenter the component built.
 */
public final class NotificationManagerActivityMembersInjector {

    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity.presenter")
    public static void injectPresenter(NotificationManagerActivity instance, Object presenter) {
        instance.presenter = (NotificationManagerPresenter<NotificationManagerContract.NotificationView>) presenter;
    }
}
