/*
 * Lists the clones and, for each one, whether DisguiseManager reports its camera as disguised. The
 * list is reloaded through presenter.loadApps on every onResume, so a change made on the camera
 * screen shows as soon as the user comes back. The presenter's answer arrives in showVirtualApps.
 * A tap opens CameraActivity with the clone's package name and user id as extras. The disguise
 * flag is read for each row as it binds and is never stored in the row items.
 */
package com.ixvirex.adocker.ui.main.setting.cameradisguise;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity;

import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.ui.cameradisguise.di.CameraDisguiseContract;
import app.ui.cameradisguise.di.CameraDisguisePresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Camera disguise: the clones, each with whether its camera is disguised. A tap opens that
 * clone's camera picture.
 */
public class CameraDisguiseActivity extends BaseSplashActivity implements CameraDisguiseContract.View {

    @Inject
    public CameraDisguisePresenter<CameraDisguiseContract.View> presenter;

    private BaseAdapter<VirtualAppInfo, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectCameraDisguiseActivity(this);
        setContentView(R.layout.activity_camera_disguise);
        TitleBar titleBar = findViewById(R.id.camera_disguise_titlebar);
        RecyclerView recyclerView = findViewById(R.id.camera_disguise_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        // item_clone_row is the same row layout the location list uses; here its description line
        // shows the disguise state.
        adapter = new BaseAdapter<VirtualAppInfo, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, VirtualAppInfo item) {
                // The flag is queried every time a row binds, so the rebind that follows
                // setNewData always shows the current state.
                boolean disguised = DisguiseManager.getInstance()
                        .isCameraDisguised(item.getPackageName(), item.getUserId());
                holder.setImageDrawable(R.id.iv_app_icon, item.getIcon())
                        .setText(R.id.tv_app_name, item.getName())
                        .setText(R.id.tv_app_desc, disguised ? R.string.camera_disguise_on : R.string.camera_disguise_off);
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> openCamera(adapter.getItem(position)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // No load is started here; onResume always follows onCreate and does the loading.
        presenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on first show and on every return. For example, after clearing the picture in
        // CameraActivity, the row switches to the camera_disguise_off text.
        presenter.loadApps(this);
    }

    private void openCamera(VirtualAppInfo app) {
        Intent intent = new Intent(this, CameraActivity.class);
        // These keys must match the ones CameraActivity reads in its onCreate.
        intent.putExtra("package_name", app.getPackageName());
        intent.putExtra("user_id", app.getUserId());
        startActivity(intent);
    }

    @Override
    public void showVirtualApps(List<VirtualAppInfo> appInfos) {
        adapter.setNewData(appInfos);
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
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
