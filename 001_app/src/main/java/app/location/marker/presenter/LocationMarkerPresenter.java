/*
 * Drives a map screen where the user picks a point and applies it as the stored location for one
 * app and user. onAttach must run first to create the location manager and search client, followed
 * by attachMap, since every map tap lands in onMapClick. That method moves the single marker,
 * refreshes the confirm state and distance, and starts a reverse address lookup that fills
 * address. The first device fix becomes currentLatLng, and also the selection when none exists.
 * applyLocation stores the selection in GPS form, then stores the given cell or the cells an LBS
 * request returns.
 */
package app.location.marker.presenter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.data.model.location.CellInfo;
import com.ixvirex.adocker.data.network.model.LbsRequest;
import com.ixvirex.adocker.data.network.model.LbsResponse;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.TencentSearch;
import com.tencent.lbssearch.httpresponse.BaseObject;
import com.tencent.lbssearch.httpresponse.HttpResponseListener;
import com.tencent.lbssearch.object.param.Geo2AddressParam;
import com.tencent.lbssearch.object.param.SuggestionParam;
import com.tencent.lbssearch.object.result.Geo2AddressResultObject;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.map.geolocation.TencentLocationUtils;
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;

import app.data.UserDataManager;
import app.location.VirtualLocationManager;
import app.core.common.ui.main.setting.location.history.LocationHistoryManager;
import app.location.marker.presenter.LocationMarkerContract.MarkerViewContract;
import app.ui.util.UiUtils;
import app.presenter.base.BasePresenter;
import app.core.common.util.geo.CoordinateConverter;
import app.util.rx.SchedulerProvider;
import app.core.common.virtual.client.location.VirtualCellManager;
import app.util.log.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.inject.Inject;

/**
 * Location marker presenter
 */
public class LocationMarkerPresenter<V extends LocationMarkerContract.MarkerViewContract> extends BasePresenter<V>
        implements LocationMarkerContract.MarkerPresenterContract<V>, TencentLocationListener, TencentMap.OnMapClickListener {
    /**
     * Map-coordinate position of the last successful device fix. It stays null until
     * onLocationChanged receives one, and while it is null the distance is reported as -1.
     */
    private LatLng currentLatLng;
    /**
     * Point chosen on the map, in map coordinates. Saving, applying and the start and confirm
     * button states all read it, and each refuses or disables when it is null.
     */
    private LatLng selectedLatLng;

    /**
     * Created on the first onMapClick and only repositioned after that, so the map shows at most
     * one marker.
     */
    private Marker marker;
    /**
     * Set by attachMap and dereferenced by onMapClick, so attachMap must run before any selection,
     * including the ones made through restoreLocation and moveToCurrentLocation.
     */
    private TencentMap map;
    /**
     * Display text from the most recent reverse lookup to arrive. It may still be null, or belong
     * to an earlier point, when save or apply runs right after a tap.
     */
    private String address;
    /**
     * Both the location manager and the search client are created in onAttach.
     * startLocationUpdates and onMapClick use them without a null check, so onAttach must come
     * first.
     */
    private TencentLocationManager locationManager;
    private TencentSearch search;

    private static final String TAG = "LocationMarkerPresenter";

    @Inject
    public LocationMarkerPresenter(UserDataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Static bridge that lets the geo lookup listener reach the private resolveAddress on this
     * presenter.
     */
    public static void dispatchGeoResult(LocationMarkerPresenter<?> presenter, BaseObject object) {
        presenter.resolveAddress(object);
    }

    /**
     * Reads strings from the application object, so it depends neither on the view nor on the
     * context given to onAttach.
     */
    private String getString(@StringRes int resId) {
        return ADockerApp.getApp().getString(resId);
    }

    private String getFormattedString(@StringRes int resId, Object... formatArgs) {
        return ADockerApp.getApp().getString(resId, formatArgs);
    }

    /**
     * Runs on the ui scheduler after the LBS request. It turns each returned CellInfo into a VCell
     * carrying only area and cell, then replaces the stored cell list for this user and package. A
     * failed status is only logged. In both cases the captured view is told the apply succeeded,
     * since applyLocation stored the location before making the request.
     */
    private void onLbsSuccess(int userId, String packageName, MarkerViewContract view, LbsResponse response) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        if (response.isSuccess()) {
            // A successful response with no data leaves the stored cell list unchanged.
            if (response.getData() != null) {
                List<VCell> cellList = new ArrayList<>();
                for (CellInfo model : response.getData().getList()) {
                    VCell vCell = new VCell();
                    vCell.area = model.getArea();
                    vCell.cell = model.getCell();
                    cellList.add(vCell);
                }
                VirtualLocationManager.get().setCells(userId, packageName, cellList);
            }
        } else {
            Logger.error("ADocker", "report fail code = %s!", response.getStatusCode());
        }
        view.onLocationApplied(true);
    }

    /**
     * Logs the failure before the attachment check, so it is recorded even after the view is gone.
     * The apply is still reported as successful, because the location was stored before the
     * request was made.
     */
    private void onLbsError(MarkerViewContract view, Throwable throwable) throws Exception {
        Logger.exception("ADocker", throwable);
        if (!isViewAttached()) {
            return;
        }
        getMvpView().hideLoading();
        view.onLocationApplied(true);
    }

    private void onDistanceComputed(MarkerViewContract view, Double distance) {
        if (isViewAttached()) {
            view.showDistance(distance);
        }
    }

    /**
     * Captures the current view and the two points as given, computes the distance through the
     * deferred manager, and delivers the result only if a view is still attached when it
     * completes.
     */
    private void computeDistance(LatLng start, LatLng end) {
        MarkerViewContract view = getMvpView();
        if (view == null) {
            return;
        }
        // Distance in kilometres; -1 when either point is missing
        UiUtils.getDeferredManager().when(
                (Callable<Double>) () -> {
                    if (start == null || end == null) {
                        return -1d;
                    }
                    // Equal points return 0 without calling the distance routine.
                    if (start.equals(end)) {
                        return 0d;
                    }
                    // The routine's result is divided by 1000, so a separation of 2500 is shown as
                    // 2.5.
                    return TencentLocationUtils.distanceBetween(
                            start.getLatitude(), start.getLongitude(), end.getLatitude(), end.getLongitude()) / 1000;
                }
        ).done(d -> onDistanceComputed(view, d));
    }

    /**
     * Picks the text to show from a reverse-geocode result: the formatted recommendation, else the
     * raw address, else the unknown-address string. For example, an empty recommendation with a
     * raw address "Main St" shows and stores "Main St", and the raw value is passed alongside as
     * the second argument.
     */
    private void resolveAddress(BaseObject baseObject) {
        MarkerViewContract view = getMvpView();
        if (view == null) {
            return;
        }
        Geo2AddressResultObject resultObject = (Geo2AddressResultObject) baseObject;
        // A null result object or a null result body leaves address and the view untouched.
        if (resultObject != null) {
            Geo2AddressResultObject.ReverseAddressResult result = resultObject.result;
            if (result != null) {
                String address = result.address;
                Geo2AddressResultObject.ReverseAddressResult.FormatterAddress addresses = result.formatted_addresses;
                String validAddress = addresses == null ? null : addresses.recommend;
                if (TextUtils.isEmpty(validAddress)) {
                    validAddress = TextUtils.isEmpty(address) ? getString(R.string.location_address_unknown) : address;
                }
                this.address = validAddress;
                view.showAddress(validAddress, address);
            }
        }
    }

    /**
     * Converts the selection to GPS form, the same form applyLocation stores, and adds it to
     * history with the last resolved address. Refreshing the confirm state afterwards lets the
     * button reflect the new history entry. Returns false, and changes nothing, when no point is
     * selected.
     */
    @Override
    public boolean saveMarkerLocation() {
        LatLng latLng = this.selectedLatLng;
        if (latLng != null) {
            double[] point = CoordinateConverter.fromMapCoordinates(latLng.getLongitude(), this.selectedLatLng.getLatitude());
            double longitude = point[0];
            double latitude = point[1];
            LocationHistoryManager.get().addAddress(new AddressInfo(null, this.address, latitude, longitude));
            updateConfirmState();
            return true;
        }
        return false;
    }

    @Override
    public void restoreLocation(VLocation vl) {
        // A location whose latitude or longitude is exactly 0 is treated as unset, and the current
        // selection is kept.
        if (vl != null && vl.latitude != 0.0d && vl.longitude != 0.0d) {
            double[] point = CoordinateConverter.toMapCoordinates(vl.longitude, vl.latitude);
            this.selectedLatLng = new LatLng(point[1], point[0]);
        }
        // Re-applies the selection through onMapClick so the marker, camera, distance and address
        // follow it. With no valid location and no earlier selection, nothing happens.
        LatLng latLng = this.selectedLatLng;
        if (latLng != null) {
            onMapClick(latLng);
        }
    }

    /**
     * Stops location updates on detach so that no fix is delivered to a presenter without a view.
     */
    @Override
    public void detachView() {
        super.detachView();
        if (this.locationManager != null) {
            this.locationManager.removeUpdates(this);
        }
    }

    @Override
    public void searchSuggestions(String query) {
        // Returns silently before onAttach has created the search client.
        if (this.search == null) {
            return;
        }
        // Queries are scoped to the region named by the default_city string. Results and errors go
        // to whichever view is attached when the response arrives.
        this.search.suggestion(
                new SuggestionParam(query, getString(R.string.default_city)),
                new HttpResponseListener<BaseObject>() {
                    @Override
                    public void onSuccess(int status, BaseObject baseObject) {

                        MarkerViewContract view = getMvpView();

                        if (view == null) {
                            return;
                        }

                        view.showSuggestions((SuggestionResultObject) baseObject);
                    }

                    @Override
                    public void onFailure(int status, String message, Throwable throwable) {
                        MarkerViewContract view = getMvpView();

                        if (view == null) {
                            return;
                        }

                        view.showSuggestionError(status, message, throwable);
                    }
                }
        );
    }

    /**
     * Requires a selection, a user id other than -1 and a non-empty package name; otherwise the
     * view gets onLocationApplied(false) and nothing is stored.
     */
    @Override
    public void applyLocation(int userId, String packageName, int type, VLocation location, VCell vCell) {
        MarkerViewContract view = getMvpView();

        if (view == null) {
            return;
        }
        if (this.selectedLatLng == null || userId == -1 || TextUtils.isEmpty(packageName)) {
            view.onLocationApplied(false);
            return;
        }
        // With no location passed in, a fresh one with accuracy 50 is used. A given location is
        // modified in place, with its coordinates and address overwritten.
        if (location == null) {
            location = new VLocation();
            location.accuracy = 50;
        }

        // Stored as GPS coordinates, the form restoreLocation converts back to the map.
        double[] point = CoordinateConverter.fromMapCoordinates(this.selectedLatLng.getLongitude(), this.selectedLatLng.getLatitude());
        location.latitude = point[1];
        location.longitude = point[0];
        location.address = this.address;

        VirtualLocationManager.get().setLocation(userId, packageName, location, type);

        // A supplied cell is stored directly and completes the apply on the spot, skipping the LBS
        // request and the loading indicator.
        if (vCell != null) {
            VirtualCellManager.get().setCell(userId, packageName, vCell);
            view.onLocationApplied(true);
            return;
        }

        getMvpView().showLoading();

        // The LBS request carries the selection in map coordinates, not the converted GPS form
        // stored above. The subscription is added to the shared disposables, so disposing them
        // cancels it.
        getDisposables().add(getDataManager()
                .requestLbs(new LbsRequest(this.selectedLatLng.getLatitude(), this.selectedLatLng.getLongitude()))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        lbsResponse -> onLbsSuccess(userId, packageName, view, lbsResponse),
                        throwable -> onLbsError(view, throwable)));
    }

    /**
     * Tells the view whether confirming would add a new history entry.
     */
    @Override
    public void updateConfirmState() {
        MarkerViewContract view = getMvpView();

        if (view == null) {
            return;
        }

        LocationHistoryManager history = LocationHistoryManager.get();
        // Confirm is enabled only for a selected point whose GPS form, as saved, is not already in
        // history.
        double[] point = selectedLatLng == null ? null : CoordinateConverter.fromMapCoordinates(selectedLatLng.getLongitude(), selectedLatLng.getLatitude());
        view.setConfirmEnabled(point != null && !history.contains(point[1], point[0]));
    }

    @Override
    public void updateLocationStatus(int event, VLocation location) {
        MarkerViewContract view = getMvpView();
        if (view == null) {
            return;
        }
        // Start is enabled for a selected point when event is 0, no location is set, or the set
        // location, converted to the map as restoreLocation does, differs from the selection by
        // exact double comparison.
        double[] applied = location == null ? null : CoordinateConverter.toMapCoordinates(location.longitude, location.latitude);
        // applied is dereferenced only when location is non-null, because the location == null
        // test short-circuits first.
        view.setStartEnabled(
                selectedLatLng != null && (event == 0 || location == null
                        || applied[1] != this.selectedLatLng.getLatitude() || applied[0] != this.selectedLatLng.getLongitude())
        );
    }

    @Override
    public void updateSettingState(int userId, String packageName, int event) {
        MarkerViewContract view = getMvpView();
        if (view == null) {
            return;
        }
        // Reset is offered when event is non-zero or the stored mode for this user and package is
        // non-zero.
        view.setResetEnabled(event != 0 || VirtualLocationManager.get().getMode(userId, packageName) != 0);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A new search client is built on each attach.
        this.locationManager = TencentLocationManager.getInstance(context);
        this.search = new TencentSearch(context);
    }

    @Override
    public void startLocationUpdates() {
        // This is a one-shot request: onLocationChanged removes the listener after the first
        // successful fix. A non-zero return from requestLocationUpdates is passed to the view as a
        // status error.
        TencentLocationRequest request = TencentLocationRequest.create()
                .setRequestLevel(0)
                .setAllowGPS(true);

        int result = this.locationManager.requestLocationUpdates(request, this);

        if (result != 0) {
            MarkerViewContract view = getMvpView();
            if (view == null) {
                return;
            }
            view.showStatusError(result, "start failed");
        } else {
            Logger.info(TAG, "request location succeed");
        }
    }

    @Override
    public void attachMap(TencentMap map) {
        this.map = map;
        // This presenter becomes the map's click listener, so every tap goes to onMapClick.
        map.setOnMapClickListener(this);
    }

    /**
     * Invalid input is logged and ignored. Otherwise the point is always added to history, but the
     * stored location is rewritten with the new mode only when it already holds exactly the same
     * latitude and longitude; a different or missing stored location is left as it is.
     */
    @Override
    public void fixLocation(int userId, String packageName, int mode, VLocation vl) {
        if (userId == -1 ||
                TextUtils.isEmpty(packageName) || vl == null) {
            Logger.warn(TAG, "fix wrong vlocation: userId:%d, pkg:%s, mode:%d, vl:%s",
                    userId, packageName, mode, vl == null ? "null" : vl.toString());
            return;
        }
        LocationHistoryManager.get().addLocation(vl.latitude, vl.longitude, vl.address);
        VirtualLocationManager virtualLocationManager = VirtualLocationManager.get();
        VLocation old = virtualLocationManager.getLocation(userId, packageName);

        if (old != null && old.latitude == vl.latitude && old.longitude == vl.longitude) {
            virtualLocationManager.setLocation(userId, packageName, vl, mode);
        }
    }

    @Override
    public void moveToCurrentLocation() {
        // currentLatLng is null until a fix arrives; until then the selection stays as it is.
        if (this.currentLatLng != null) {
            onMapClick(this.currentLatLng);
        }
    }

    @Override
    public void resetLocation(int userId, String packageName) {
        // Clears the stored location, the cell and the remaining per-app state, in that order, for
        // this user and package. The stores are cleared even when no view is attached; success is
        // reported only to an attached view.
        VirtualLocationManager.get().setLocation(userId, packageName, null, 2);
        VirtualCellManager.get().setCell(userId, packageName, null);
        VirtualLocationManager.get().clear(userId, packageName);
        MarkerViewContract view = getMvpView();
        if (view == null) {
            return;
        }
        view.onLocationApplied(true);
    }

    @Override
    public void onLocationChanged(TencentLocation location, int code, String phase) {
        // On a good fix, updates stop so that only the first fix is used, and its coordinates
        // become currentLatLng without conversion. The fix becomes the selection only when none
        // exists; otherwise only the distance is refreshed.
        if (code == TencentLocation.ERROR_OK) {
            this.locationManager.removeUpdates(this);
            this.currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

            if (this.selectedLatLng == null) {
                onMapClick(this.currentLatLng);
            } else {
                computeDistance(currentLatLng, selectedLatLng);
            }
        } else {
            // Non-OK codes are shown with the phase text as the message, and updates keep running.
            MarkerViewContract view = getMvpView();

            if (view == null) {
                return;
            }

            view.showStatusError(code, phase);
        }
    }

    /**
     * The selection is set first so that the confirm check, the distance and the address lookup
     * all see the new point.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        this.selectedLatLng = latLng;

        updateConfirmState();

        if (this.marker == null) {
            MarkerOptions options = new MarkerOptions()
                    .icon(BitmapDescriptorFactory.defaultMarker())
                    .position(latLng).draggable(true);
            this.marker = this.map.addMarker(options);
        } else {
            this.marker.setPosition(latLng);
        }

        // Moves the camera to the point at zoom 16, with the other two camera parameters set to 0.
        this.map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(
                latLng, 16f, 0, 0)));

        computeDistance(currentLatLng, selectedLatLng);

        Geo2AddressParam param = new Geo2AddressParam().location(latLng);

        // Lookups are not tied to the tap that started them, so after quick successive taps the
        // response that arrives last sets address. A failure only goes to the view, and address
        // keeps its previous value.
        this.search.geo2address(param, new HttpResponseListener<BaseObject>() {
            @Override
            public void onSuccess(int status, BaseObject baseObject) {
                dispatchGeoResult(LocationMarkerPresenter.this, baseObject);
            }

            @Override
            public void onFailure(int status, String message, Throwable throwable) {
                MarkerViewContract view = getMvpView();

                if (view != null) {
                    view.showAddressError(status, message, throwable);
                }
            }
        });
    }

    /**
     * Only status 2 is acted on, and only by logging; every other status update is ignored.
     */
    @Override
    public void onStatusUpdate(String name, int status, String desc) {
        if (status == 2) {
            // disallow location
            Logger.warn(TAG, "location permission denied");
        }
    }
}
