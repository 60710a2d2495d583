/*
 * Ties the pattern-setting screen to its presenter: the view hands over the chosen cells through
 * savePattern and hears back through onPatternSaved.
 */
package app.ui.main.setting.lock.settinglock;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The screen that sets the app lock pattern, and its presenter.
 */
public interface ChooseLockPatternContract {

    interface View extends MvpView {

        void onPatternSaved();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void savePattern(List<Integer> cells);
    }
}
