package app.ui.main.setting.notification;

import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;

import app.lib.core.ui.main.setting.notification.NotificationManagerContract;
import app.lib.core.ui.main.setting.notification.NotificationManagerPresenter;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

/**
 * Sets NotificationManagerActivity.presenter from the provider on each injectMembers call.
 */
public final class NotificationManagerActivityMembersInjector implements MembersInjector<NotificationManagerActivity> {
    private final Provider<NotificationManagerPresenter<NotificationManagerContract.NotificationView>> presenterProvider;

    public NotificationManagerActivityMembersInjector(
            Provider<NotificationManagerPresenter<NotificationManagerContract.NotificationView>> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<NotificationManagerActivity> create(
            Provider<NotificationManagerPresenter<NotificationManagerContract.NotificationView>> presenterProvider) {
        return new NotificationManagerActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(NotificationManagerActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    /**
     * The component hands the presenter in as Object, so it is cast here.
     */
    @SuppressWarnings("unchecked")
    @InjectedFieldSignature("com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity.presenter")
    public static void injectPresenter(NotificationManagerActivity instance, Object presenter) {
        instance.presenter = (NotificationManagerPresenter<NotificationManagerContract.NotificationView>) presenter;
    }
}
