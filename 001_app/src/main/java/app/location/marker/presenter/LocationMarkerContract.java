/*
 * Declares the two halves of the map location screen. The view methods are the ones
 * LocationMarkerPresenter calls back with results, errors and button states. The presenter methods
 * are the ones the screen calls for map setup, point selection, search, and applying or resetting
 * a location.
 */
package app.location.marker.presenter;

import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * Contract for location marker screen.
 */
public interface LocationMarkerContract {

    /**
     * ViewContract for location marker screen.
     */
    interface MarkerViewContract extends MvpView {

        /**
         * Receives true after a location or reset is stored, even when the follow-up cell lookup
         * fails or returns a failure status; false is sent only when applyLocation rejects its
         * input.
         */
        void onLocationApplied(boolean success);

        void showSuggestionError(int code, String message, Throwable throwable);

        void setResetEnabled(boolean enabled);

        void setConfirmEnabled(boolean enabled);

        void showAddressError(int code, String message, Throwable throwable);

        void showLocationUnavailable();

        void setStartEnabled(boolean enabled);

        /**
         * The first argument is the text chosen for display; the second is the raw address from
         * the lookup and may be null or empty.
         */
        void showAddress(String recommend, String address);

        void showDistance(double distance);

        void showStatusError(int code, String message);

        void showSuggestions(SuggestionResultObject result);
    }

    /**
     * Presenter Contract for location marker screen.
     */
    interface MarkerPresenterContract<V extends MarkerViewContract> extends MvpPresenter<V> {

        boolean saveMarkerLocation();

        void restoreLocation(VLocation loc);

        void searchSuggestions(String s);

        void applyLocation(int userId, String packageName, int state, VLocation newLoc, VCell cell);

        void updateConfirmState();

        void updateLocationStatus(int event, VLocation location);

        void updateSettingState(int userId, String packageName, int event);

        void startLocationUpdates();

        void attachMap(TencentMap map);

        void fixLocation(int userId, String packageName, int mode, VLocation vl);

        void moveToCurrentLocation();

        void resetLocation(int userId, String packageName);
    }
}
