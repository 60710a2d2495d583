/*
 * Lists each clone with the fake place it is given, as LocationData rows that the presenter loads
 * and delivers through showLocations. A tap opens LocationMarkerActivity for that clone under
 * REQUEST_CODE_TIME_TRAVEL. When that screen returns, with any result code, the list is loaded
 * again so a changed place shows. The title's right text opens LocationAddressActivity, which does
 * not report back to this screen. The presenter is attached before the first load and detached in
 * onDestroy.
 */
package com.ixvirex.adocker.ui.main.setting.location;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.location.address.LocationAddressActivity;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;

import app.ui.main.setting.location.LocationSettingContract;
import app.ui.main.setting.location.LocationSettingPresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Time travel: the clones, each with the place it is shown. A tap opens the map for that clone;
 * the title's right text opens the address book.
 */
public class LocationSettingActivity extends BaseSplashActivity implements LocationSettingContract.View {

    /**
     * onActivityResult reloads the list only for results that carry this request code.
     */
    private static final int REQUEST_CODE_TIME_TRAVEL = 1;

    @Inject
    public LocationSettingPresenter<LocationSettingContract.View> mPresenter;

    private BaseAdapter<LocationData, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView and loadLocations, which both use mPresenter.
        getAppComponent().injectLocationSettingActivity(this);
        setContentView(R.layout.activity_location_setting);
        TitleBar titleBar = findViewById(R.id.location_setting_titlebar);
        RecyclerView recyclerView = findViewById(R.id.location_setting_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        titleBar.setRightTextOnClickListener(v -> startActivity(new Intent(this, LocationAddressActivity.class)));

        adapter = new BaseAdapter<LocationData, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, LocationData item) {
                // The address shows only when mode is non-zero, location is non-null and its
                // address is non-empty. Mode 0, a null location or an empty address all show the
                // location_not_set text instead.
                String place = item.mode != 0 && item.location != null && !TextUtils.isEmpty(item.location.address)
                        ? item.location.address : getString(R.string.location_not_set);
                // Here the icon is a bitmap, unlike the drawable icons in the camera disguise
                // list, which shares this row layout.
                holder.setImageBitmap(R.id.iv_app_icon, item.icon)
                        .setText(R.id.tv_app_name, item.label)
                        .setText(R.id.tv_app_desc, place);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                LocationMarkerActivity.startForResult(this, adapter.getItem(position), REQUEST_CODE_TIME_TRAVEL));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        mPresenter.attachView(this);
        mPresenter.loadLocations();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_TIME_TRAVEL) {
            // resultCode is not checked, so even a cancelled map reloads the list; this keeps the
            // rows in step without knowing what changed.
            mPresenter.loadLocations();
        }
    }

    @Override
    public void showLocations(List<LocationData> locations) {
        adapter.setNewData(locations);
    }

    @Override
    public void onDestroy() {
        mPresenter.detachView();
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
