/*
 * Shows the storage breakdown of one clone and lets the user clear its cache or its data. The
 * clone is named by a package name and user id carried in the starting intent. createIntent writes
 * them, and onCreate reads them back with the same keys and hands them to the presenter's init.
 * The presenter replies through showStorageData, which fills the icon, name and four size lines,
 * and through showStatus, where only the cleared status produces a message. Both clear buttons
 * call the presenter directly, with no confirmation on this screen.
 */
package com.ixvirex.adocker.ui.main.setting.storage.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.storage.StorageData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

import ui.storage.details.AppStorageInfoContract;
import ui.storage.details.AppStorageInfoPresenter;

/**
 * One clone's storage: app, data, cache and total, with buttons to clear the cache or the data.
 */
public class AppStorageInfoActivity extends BaseSplashActivity implements AppStorageInfoContract.View {

    /**
     * These keys pass only between createIntent and onCreate, so callers should start this screen
     * through createIntent to keep the extras matching.
     */
    private static final String EXTRA_PACKAGE_NAME = "package_name";
    private static final String EXTRA_USER_ID = "user_id";
    /**
     * The status the presenter sends once a clear is done.
     */
    private static final int STATUS_CLEARED = 2;

    @Inject
    public AppStorageInfoPresenter<AppStorageInfoContract.View> mPresenter;

    private ImageView iconView;
    private TextView nameView;
    private TextView codeSizeView;
    private TextView dataSizeView;
    private TextView cacheSizeView;
    private TextView totalSizeView;

    public static Intent createIntent(Context context, String packageName, int userId) {
        return new Intent(context, AppStorageInfoActivity.class)
                .putExtra(EXTRA_PACKAGE_NAME, packageName)
                .putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectAppStorageInfoActivity(this);
        setContentView(R.layout.activity_app_storage_info);
        TitleBar titleBar = findViewById(R.id.storage_info_titlebar);
        iconView = findViewById(R.id.iv_storage_app_icon);
        nameView = findViewById(R.id.tv_storage_app_name);
        codeSizeView = findViewById(R.id.tv_storage_code_size);
        dataSizeView = findViewById(R.id.tv_storage_data_size);
        cacheSizeView = findViewById(R.id.tv_storage_cache_size);
        totalSizeView = findViewById(R.id.tv_storage_total_size);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        findViewById(R.id.btn_clear_cache).setOnClickListener(v -> mPresenter.clearCache());
        findViewById(R.id.btn_clear_data).setOnClickListener(v -> mPresenter.clearData());
        // The view is attached before init so that any result init delivers at once has a view to
        // go to.
        mPresenter.attachView(this);
        // A missing user id extra falls back to 0, and a missing package name arrives as null.
        mPresenter.init(this, getIntent().getStringExtra(EXTRA_PACKAGE_NAME),
                getIntent().getIntExtra(EXTRA_USER_ID, 0));
    }

    @Override
    public void showStatus(int status) {
        // Any other status value is ignored by this screen.
        if (status == STATUS_CLEARED) {
            showMessageRes(R.string.storage_cleared);
        }
    }

    @Override
    public void showStorageData(StorageData storageData) {
        iconView.setImageDrawable(storageData.getIcon());
        nameView.setText(storageData.getName());
        // Each size goes into its own format string, so the wording around the figure comes from
        // resources.
        codeSizeView.setText(getString(R.string.storage_code_size, storageData.getCodeSize()));
        dataSizeView.setText(getString(R.string.storage_data_size, storageData.getDataSize()));
        cacheSizeView.setText(getString(R.string.storage_cache_size, storageData.getCacheSize()));
        totalSizeView.setText(getString(R.string.storage_total_size, storageData.getTotalSize()));
    }

    @Override
    public void onDestroy() {
        // Detached before super so later presenter callbacks no longer reach this view.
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
