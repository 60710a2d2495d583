/*
 * Pairs a dark mode view with a presenter that reads and writes an integer UI mode.
 */
package app.ui.darkmode.di;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public class DarkModeContract {
    public interface Presenter<V extends View> extends MvpPresenter<V> {

        int getMode();
        void setMode(int mode);

    }

    public interface View extends MvpView {

    }
}
