/*
 * Ties the assist-location dialog to its presenter. initialize must come first so the presenter
 * gets a Context. After that, each refresh hands the current serving cell, or null, to
 * onCellReceived.
 */
package app.ui.main.setting.location.marker.settings.clockin;

import android.app.Activity;

import com.ixvirex.adocker.virtual.remote.vloc.VCell;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The assist-location (clock-in) dialog and its presenter.
 */
public interface AssistLocationSetContract {

    interface View extends MvpView {

        /**
         * The device's serving cell, the one collected with the location.
         */
        void onCellReceived(VCell cell);
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void initialize(Activity activity);

        /**
         * Reads the serving cell again.
         */
        void refresh();
    }
}
