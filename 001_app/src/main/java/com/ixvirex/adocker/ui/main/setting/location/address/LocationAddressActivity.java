/*
 * Shows the kept addresses and lets each one be renamed or deleted. The presenter loads the list
 * into showAddresses, and a tap opens EditorDialogFragment for that address. The dialog finds this
 * activity as its Listener when it attaches and reports a save or delete through onAddressSaved or
 * onAddressDeleted. Both callbacks reload the whole list from the presenter instead of patching
 * the adapter. The presenter is attached before the first load and detached in onDestroy.
 */
package com.ixvirex.adocker.ui.main.setting.location.address;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.location.AddressInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.location.address.editor.EditorDialogFragment;

import app.ui.main.setting.location.address.LocationAddressContract;
import app.ui.main.setting.location.address.LocationAddressPresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The address book: the places kept from time travel. A tap names or deletes the place.
 */
public class LocationAddressActivity extends BaseSplashActivity
        implements LocationAddressContract.View, EditorDialogFragment.Listener {

    @Inject
    public LocationAddressPresenter<LocationAddressContract.View> mPresenter;

    private BaseAdapter<AddressInfo, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView and loadAddresses, which both use mPresenter.
        getAppComponent().injectLocationAddressActivity(this);
        setContentView(R.layout.activity_location_address);
        TitleBar titleBar = findViewById(R.id.location_address_titlebar);
        RecyclerView recyclerView = findViewById(R.id.location_address_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        adapter = new BaseAdapter<AddressInfo, BaseViewHolder>(R.layout.item_address) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, AddressInfo item) {
                // The title falls back to the address when the name is null or empty, so an
                // unnamed place shows its address. The detail line passes latitude, then
                // longitude, to location_coordinates.
                holder.setText(R.id.tv_address_title, TextUtils.isEmpty(item.getName())
                        ? item.getAddress() : item.getName())
                        .setText(R.id.tv_address_detail, getString(R.string.location_coordinates,
                                item.getLatitude(), item.getLongitude()));
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) ->
                EditorDialogFragment.show(getSupportFragmentManager(), adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        mPresenter.attachView(this);
        mPresenter.loadAddresses();
    }

    @Override
    public void showAddresses(List<AddressInfo> addresses) {
        adapter.setNewData(addresses);
    }

    @Override
    public void onAddressSaved(AddressInfo address) {
        // One full reload covers renames and deletes alike; the address argument is not used.
        mPresenter.loadAddresses();
    }

    @Override
    public void onAddressDeleted(AddressInfo address) {
        mPresenter.loadAddresses();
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
