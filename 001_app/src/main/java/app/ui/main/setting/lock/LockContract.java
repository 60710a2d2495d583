/*
 * Ties the app lock settings screen to its presenter. Most methods are synchronous getters and
 * setters over the stored lock state, and only clearLock reports back, through onLockCleared.
 */
package app.ui.main.setting.lock;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The app lock settings and their presenter.
 */
public interface LockContract {

    interface View extends MvpView {

        void onLockCleared();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        boolean isSecuritySet();

        /**
         * Turns the app lock off.
         */
        void clearLock();

        boolean isAutoLock();

        void setAutoLock(boolean enabled);

        int getAutoLockTime();

        void setAutoLockTime(int minutes);

        /**
         * The auto-lock times offered, in minutes, from the options seed.
         */
        List<Integer> loadTimeOptions();
    }
}
