/*
 * Lists every clone with its storage use and the combined total, and opens a clone's detail screen
 * on tap. onCreate injects the presenter, binds the list adapter and attaches the view. onResume
 * then calls refresh, so the figures are recomputed each time the screen comes back to the
 * foreground, including on return from the detail screen where data may have been cleared.
 * showAppStorageInfo is the presenter's callback and replaces both the total line and the whole
 * list.
 */
package com.ixvirex.adocker.ui.main.setting.storage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.setting.storage.details.AppStorageInfoActivity;

import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

import ui.storage.StorageManageContract;

/**
 * Storage: what the clones take up in all and each, a tap opening one clone's details.
 */
public class StorageManagementActivity extends BaseSplashActivity implements StorageManageContract.View {

    /**
     * Filled by injectStorageManagementActivity in onCreate, which must run before attachView uses
     * it.
     */
    @Inject
    public StorageManagePresenter<StorageManageContract.View> mPresenter;

    private TextView totalView;
    private BaseAdapter<StorageManagePresenter.AppStorage, BaseViewHolder> adapter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectStorageManagementActivity(this);
        setContentView(R.layout.activity_storage_management);
        TitleBar titleBar = findViewById(R.id.storage_titlebar);
        totalView = findViewById(R.id.tv_storage_total);
        RecyclerView recyclerView = findViewById(R.id.storage_app_list);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());

        adapter = new BaseAdapter<StorageManagePresenter.AppStorage, BaseViewHolder>(R.layout.item_clone_row) {
            @Override
            protected void convert(@NonNull BaseViewHolder holder, StorageManagePresenter.AppStorage item) {
                // Each row shows the clone's icon and name, with its formatted size text in the
                // description slot.
                holder.setImageDrawable(R.id.iv_app_icon, item.getApp().getIcon())
                        .setText(R.id.tv_app_name, item.getApp().getName())
                        .setText(R.id.tv_app_desc, item.getSize());
            }
        };
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // The detail screen is told which clone to show only through its package name and user
            // id.
            StorageManagePresenter.AppStorage item = adapter.getItem(position);
            startActivity(AppStorageInfoActivity.createIntent(this, item.getApp().getPackageName(),
                    item.getApp().getUserId()));
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(recyclerView);
        // Attached here so that the first refresh in onResume already has a view to report to.
        mPresenter.attachView(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.refresh();
    }

    @Override
    public void showAppStorageInfo(StorageManagePresenter.AppStorageInfo appStorageInfo) {
        totalView.setText(getString(R.string.storage_total, appStorageInfo.getTotalSize()));
        // setNewData replaces the list rather than appending, so repeated refreshes do not
        // duplicate rows.
        adapter.setNewData(appStorageInfo.getApps());
    }

    @Override
    public void onDestroy() {
        // Detaching first lets any pending presenter callback see the view as no longer attached.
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
