/*
 * Contract between the developer screen and its presenter: the presenter pushes version, user,
 * phone, analytics-device and signature text into the View, and copies the same data on request.
 */
package app.ui.develop;

import com.ixvirex.adocker.data.model.user.User;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The hidden developer screen and its presenter.
 */
public interface DevelopContract {

    interface View extends MvpView {

        void showVersionInfo(String version);

        void showUserInfo(User user);

        /**
         * Receives manufacturer, model, OS release, API level and the Android id as one two-line
         * string.
         */
        void showPhoneInfo(String info);

        void showUmengDeviceInfo(String info);

        /**
         * May be called off the main thread.
         */
        void showSafetyInfoOnUi(String info);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * Pushes every piece of information to the view.
         */
        void bindView(V view);

        /**
         * Copies the information the screen shows to the clipboard.
         */
        void copyData(String packageName);
    }
}
