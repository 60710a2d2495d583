/*
 * Any behaviour the latitude/longitude screen gets from its presenter comes only from the MvpView
 * and MvpPresenter base types.
 */
package app.ui.main.setting.location.marker.settings.location;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The latitude/longitude dialog and its presenter. The dialog checks and hands on the numbers
 * itself, so neither side adds anything.
 */
public interface LonAndLatSetContract {

    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
    }
}
