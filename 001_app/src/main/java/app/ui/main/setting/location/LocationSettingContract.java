/*
 * Contract for the time travel list: the presenter builds one LocationData per clone, and the view
 * shows them.
 */
package app.ui.main.setting.location;

import com.ixvirex.adocker.data.model.location.LocationData;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The time travel list (one row per clone, with its fake location) and its presenter.
 */
public interface LocationSettingContract {

    interface View extends MvpView {

        void showLocations(List<LocationData> locations);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * Works asynchronously; results arrive through showLocations.
         */
        void loadLocations();
    }
}
