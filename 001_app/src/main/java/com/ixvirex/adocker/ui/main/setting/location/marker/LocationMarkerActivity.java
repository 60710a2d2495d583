/*
 * Shows a map where the user picks the location one clone is started with, by tapping a listed
 * place, a search suggestion or typed coordinates. The activity is the view side: it forwards
 * clicks and search text to LocationMarkerPresenter, and the presenter calls back the
 * MarkerViewContract methods to fill in the address, distance, list and button states. The
 * LocationData from the intent supplies the user id, package name, mode and starting location that
 * every presenter call uses. A choice in the start dialog ends in applyLocation, and a successful
 * apply closes the screen with RESULT_OK.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin.AssistLocationSetFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.settings.location.LonAndLatSetFragment;
import com.ixvirex.adocker.virtual.remote.vloc.VCell;
import com.ixvirex.adocker.virtual.remote.vloc.VLocation;
import com.tencent.lbssearch.object.result.SuggestionResultObject;
import com.tencent.tencentmap.mapsdk.maps.MapView;

import app.core.common.ui.main.setting.location.history.LocationHistoryManager;
import app.core.common.util.geo.CoordinateConverter;
import app.location.marker.presenter.LocationMarkerContract;
import app.location.marker.presenter.LocationMarkerInsetsListener;
import app.location.marker.presenter.LocationMarkerPresenter;
import app.ui.splash.BaseSplashActivity;
import app.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * The time travel map of one clone: tap or search a place, or type its coordinates, then start
 * the clone there. The list under the search box shows the places found for the query, or the
 * saved places while it is empty. The result is RESULT_OK once a location was applied or reset.
 */
public class LocationMarkerActivity extends BaseSplashActivity implements
        LocationMarkerContract.MarkerViewContract, AssistLocationSetFragment.Listener,
        LonAndLatSetFragment.CoordinateListener {

    /**
     * Key for the LocationData parcel; startForResult writes it and onCreate reads it back.
     */
    public static final String EXTRA_LOCATION_DATA = "extra_location_data";
    /**
     * The mode a started location is applied with.
     */
    private static final int MODE_ON = 1;

    /**
     * Filled by getAppComponent().injectLocationMarkerActivity in onCreate, so it is null before
     * that call and every use comes after it.
     */
    @Inject
    public LocationMarkerPresenter<LocationMarkerContract.MarkerViewContract> mPresenter;

    private MapView mapView;
    private TextView addressView;
    private TextView distanceView;
    private Button saveButton;
    private Button resetButton;
    private Button startButton;
    private BaseAdapter<AddressInfo, BaseViewHolder> placeAdapter;
    /**
     * Never null after onCreate: a missing extra is replaced by an empty LocationData whose userId
     * is -1.
     */
    private LocationData locationData;
    /**
     * Last address text shown, kept so the start dialog opens with exactly what the screen
     * displays.
     */
    private String addressText = "";
    private String distanceText = "";
    /**
     * -1 means no distance is known yet; showDistance stores every value it gets, and a negative
     * one clears the distance text.
     */
    private double distance = -1;

    /**
     * The caller sees RESULT_OK in onActivityResult only after onLocationApplied reports success;
     * backing out leaves the default RESULT_CANCELED.
     */
    public static void startForResult(Activity activity, LocationData data, int requestCode) {
        Intent intent = new Intent(activity, LocationMarkerActivity.class);
        intent.putExtra(EXTRA_LOCATION_DATA, data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Keeps the content below the status bar.
     */
    public static void applyWindowInsets(View view, WindowInsetsCompat insets) {
        // Only the top padding is replaced by the status bar inset, and the other three keep their
        // current values, so running it again on each insets pass does not add up.
        view.setPadding(view.getPaddingLeft(), insets.getSystemWindowInsetTop(),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before any use of mPresenter below.
        getAppComponent().injectLocationMarkerActivity(this);
        setContentView(R.layout.activity_location_marker);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.location_marker_root),
                LocationMarkerInsetsListener.INSTANCE);
        locationData = getIntent().getParcelableExtra(EXTRA_LOCATION_DATA);
        // Opened without data, the screen still runs on an empty record, and -1 is passed as the
        // user id to every presenter call that takes one.
        if (locationData == null) {
            locationData = new LocationData();
            locationData.userId = -1;
        }

        TitleBar titleBar = findViewById(R.id.location_marker_titlebar);
        EditText searchEdit = findViewById(R.id.et_location_search);
        mapView = findViewById(R.id.location_map);
        addressView = findViewById(R.id.tv_location_address);
        distanceView = findViewById(R.id.tv_location_distance);
        saveButton = findViewById(R.id.btn_location_save);
        resetButton = findViewById(R.id.btn_location_reset);
        startButton = findViewById(R.id.btn_location_start);
        RecyclerView placeList = findViewById(R.id.location_place_list);
        placeAdapter = new BaseAdapter<AddressInfo, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AddressInfo item) {
                // A place without a name is titled by its address; the detail line shows its
                // latitude and then its longitude.
                holder.setText(R.id.tv_address_title, TextUtils.isEmpty(item.getName())
                        ? item.getAddress() : item.getName())
                        .setText(R.id.tv_address_detail, getString(R.string.location_coordinates,
                                item.getLatitude(), item.getLongitude()));
            }
        };
        // A listed place moves the marker the same way typed coordinates do, through
        // onCoordinatesChosen.
        placeAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
            AddressInfo place = placeAdapter.getItem(position);
            onCoordinatesChosen(place.getLatitude(), place.getLongitude());
        });
        placeList.setLayoutManager(new LinearLayoutManager(this));
        placeAdapter.bindToRecyclerView(placeList);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        titleBar.setRightTextOnClickListener(v -> LonAndLatSetFragment.showDialog(getSupportFragmentManager()));
        findViewById(R.id.btn_location_current).setOnClickListener(v -> mPresenter.moveToCurrentLocation());
        // The cell dialog is given the package name and user id from locationData.
        findViewById(R.id.btn_location_cells).setOnClickListener(v -> LocationAdjustDialogFragment.show(
                getSupportFragmentManager(), locationData.packageName, locationData.userId));
        saveButton.setOnClickListener(v -> {
            // The saved places are reloaded only when the save succeeded and no query is typed, so
            // a list of search results on screen is not replaced by history.
            if (mPresenter.saveMarkerLocation() && TextUtils.isEmpty(searchEdit.getText())) {
                showHistory();
            }
        });
        resetButton.setOnClickListener(v -> mPresenter.resetLocation(locationData.userId, locationData.packageName));
        // The start dialog gets the current address and distance text plus the raw distance, which
        // is -1 until showDistance has run; its choice comes back through onLocationSelected.
        startButton.setOnClickListener(v -> AssistLocationSetFragment.showWithAddress(getSupportFragmentManager(),
                addressText, locationData.label, distanceText, distance));
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every change that leaves text starts a suggestion search; clearing the box
                // brings back the saved places instead of an empty list.
                if (!TextUtils.isEmpty(s)) {
                    mPresenter.searchSuggestions(s.toString());
                } else {
                    showHistory();
                }
            }
        });

        // The view is attached before the map, the map before location updates start, and the
        // starting location is restored last; only then are the buttons and the history list
        // filled from that state.
        mPresenter.attachView(this);
        mPresenter.onAttach(this);
        mPresenter.attachMap(mapView.getMap());
        mPresenter.startLocationUpdates();
        mPresenter.restoreLocation(locationData.location);
        refreshButtons();
        showHistory();
    }

    /**
     * Replaces whatever the list showed with the places LocationHistoryManager holds.
     */
    private void showHistory() {
        placeAdapter.setNewData(LocationHistoryManager.get().getAddresses());
    }

    /**
     * Recomputes the save, status and reset states from locationData; showAddress calls it again
     * after each new address.
     */
    private void refreshButtons() {
        mPresenter.updateConfirmState();
        mPresenter.updateLocationStatus(locationData.mode, locationData.location);
        mPresenter.updateSettingState(locationData.userId, locationData.packageName, locationData.mode);
    }

    @Override
    public void onLocationSelected(VCell cell) {
        // The cell from the dialog is applied with the location held in locationData and with
        // MODE_ON, not with the mode stored in locationData.
        mPresenter.applyLocation(locationData.userId, locationData.packageName, MODE_ON, locationData.location, cell);
    }

    @Override
    public void onReturnToLocation() {
        mPresenter.moveToCurrentLocation();
    }

    @Override
    public void onCoordinatesChosen(double latitude, double longitude) {
        // Only latitude and longitude are set; restoreLocation moves the marker there, as it does
        // for the starting location in onCreate.
        VLocation location = new VLocation();
        location.latitude = latitude;
        location.longitude = longitude;
        mPresenter.restoreLocation(location);
    }

    @Override
    public void onLocationApplied(boolean success) {
        // Loading is hidden on both outcomes, but only success sets RESULT_OK and closes; a
        // failure keeps the screen open and shows a message.
        hideLoading();
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            showMessageRes(R.string.location_apply_failed);
        }
    }

    @Override
    public void showSuggestionError(int code, String message, Throwable throwable) {
        Logger.warn("ADocker", "suggestion error %d: %s", code, message);
    }

    @Override
    public void setResetEnabled(boolean enabled) {
        resetButton.setEnabled(enabled);
    }

    @Override
    public void setConfirmEnabled(boolean enabled) {
        saveButton.setEnabled(enabled);
    }

    @Override
    public void showAddressError(int code, String message, Throwable throwable) {
        // The fallback text is stored in addressText too, so the start dialog shows the same
        // words.
        addressText = getString(R.string.location_address_unknown);
        addressView.setText(addressText);
    }

    @Override
    public void showLocationUnavailable() {
        showMessageRes(R.string.location_unavailable);
    }

    @Override
    public void setStartEnabled(boolean enabled) {
        startButton.setEnabled(enabled);
    }

    @Override
    public void showAddress(String recommend, String address) {
        // Example: recommend "Park" with address "1 Road" shows "Park" above "1 Road"; an empty
        // recommend shows only "1 Road"; the same text in both shows it once.
        addressText = TextUtils.isEmpty(recommend) ? address : recommend;
        // The raw address goes on a second line only when it differs from the one shown first.
        addressView.setText(TextUtils.isEmpty(address) || address.equals(addressText)
                ? addressText : addressText + "\n" + address);
        // A new address can change which buttons are allowed, so their states are recomputed.
        refreshButtons();
    }

    @Override
    public void showDistance(double distance) {
        this.distance = distance;
        distanceText = distance < 0 ? "" : getString(R.string.location_distance_format, distance);
        distanceView.setText(distanceText);
    }

    @Override
    public void showStatusError(int code, String message) {
        Logger.warn("ADocker", "location status %d: %s", code, message);
        // A status error is logged and then shown with the same message as an unavailable
        // location.
        showMessageRes(R.string.location_unavailable);
    }

    @Override
    public void showSuggestions(SuggestionResultObject result) {
        // Found places come in map coordinates; they are listed in those the saved places use.
        List<AddressInfo> places = new ArrayList<>();
        for (SuggestionResultObject.SuggestionData data : result.data) {
            // Each suggestion's point is converted before it is listed; longitude is passed first,
            // and the result is read in that order, index 0 as longitude and index 1 as latitude.
            double[] point = CoordinateConverter.fromMapCoordinates(data.latLng.getLongitude(), data.latLng.getLatitude());
            places.add(new AddressInfo(data.title, data.address, point[1], point[0]));
        }
        // The suggestions replace the history even when the result holds no places.
        placeAdapter.setNewData(places);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view follows the activity's lifecycle: it resumes after the activity and pauses
        // before it.
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the map view is destroyed.
        mPresenter.detachView();
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void initAds() {
    }
}
