/*
 * Shows the brand and model name given to one clone. createIntent packs the clone's package name
 * and user id into extras, and onCreate reads them back and hands them to the presenter's
 * loadBrandItem. The presenter answers through showBrandItem, which formats both names into the
 * info text. The presenter is attached before loading and detached in onDestroy.
 */
package com.ixvirex.adocker.ui.main.setting.brandexperience.brand.depth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.brand.depth.DepthContract;
import app.brand.depth.DepthSimulatorPresenter;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * The depth simulator: the device model one clone is shown.
 */
public class DepthSimulatorActivity extends BaseSplashActivity implements DepthContract.View {

    private static final String EXTRA_PACKAGE_NAME = "package_name";
    private static final String EXTRA_USER_ID = "user_id";

    @Inject
    public DepthSimulatorPresenter<DepthContract.View> mPresenter;

    private TextView infoView;

    /**
     * Callers such as BrandActivity build the intent here, so the extra keys always match what
     * onCreate reads.
     */
    public static Intent createIntent(Context context, String packageName, int userId) {
        return new Intent(context, DepthSimulatorActivity.class)
                .putExtra(EXTRA_PACKAGE_NAME, packageName)
                .putExtra(EXTRA_USER_ID, userId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must precede attachView and loadBrandItem, which both use mPresenter.
        getAppComponent().injectDepthSimulatorActivity(this);
        setContentView(R.layout.activity_depth_simulator);
        TitleBar titleBar = findViewById(R.id.depth_titlebar);
        infoView = findViewById(R.id.tv_depth_info);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        mPresenter.attachView(this);
        // A missing user id extra becomes 0, and a missing package name reaches the presenter as
        // null.
        mPresenter.loadBrandItem(getIntent().getStringExtra(EXTRA_PACKAGE_NAME),
                getIntent().getIntExtra(EXTRA_USER_ID, 0));
    }

    @Override
    public void showBrandItem(BrandItem item) {
        // The brand name fills the first placeholder of depth_simulator_info and the model name
        // the second.
        infoView.setText(getString(R.string.depth_simulator_info, item.getBrandName(), item.getModelName()));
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
