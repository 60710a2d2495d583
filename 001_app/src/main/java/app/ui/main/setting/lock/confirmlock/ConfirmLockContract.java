/*
 * Ties the pattern check screen to its presenter. Each checkPattern call is answered through
 * exactly one of onPatternVerified or onPatternWrong, and isSecuritySet is a plain synchronous
 * query.
 */
package app.ui.main.setting.lock.confirmlock;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The screen that asks for the app lock pattern, and its presenter.
 */
public interface ConfirmLockContract {

    interface View extends MvpView {

        void onPatternVerified();

        void onPatternWrong();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void checkPattern(List<Integer> cells);

        /**
         * Whether a forgotten pattern can be reset through the security question.
         */
        boolean isSecuritySet();
    }
}
