/*
 * Shows whether a newer version exists and lets the user start or postpone the upgrade. onCreate
 * attaches the view and asks the presenter to load the upgrade info, which answers with either
 * showUpgradeInfo or showNoUpgrade. The forced flag set in those callbacks decides whether the
 * later button is shown. It also decides whether back navigation is allowed, including the title
 * bar's back arrow.
 */
package com.ixvirex.adocker.ui.main.setting.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.tencent.bugly.beta.UpgradeInfo;

import app.ui.main.setting.upgrade.UpgradeContract;
import app.ui.main.setting.upgrade.UpgradePresenter;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * Tells the user a new version is there and starts the upgrade. A forced upgrade (type 2) cannot
 * be put off.
 */
public class UpgradeActivity extends BaseSplashActivity implements UpgradeContract.View {

    /**
     * Compared against UpgradeInfo.upgradeType; every other type is treated as optional.
     */
    private static final int UPGRADE_TYPE_FORCED = 2;

    @Inject
    public UpgradePresenter<UpgradeContract.View> mPresenter;

    private TextView messageView;
    private Button upgradeButton;
    private Button laterButton;
    /**
     * False until the presenter reports a forced upgrade, so back still works while the info is
     * loading.
     */
    private boolean forced;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectUpgradeActivity(this);
        setContentView(R.layout.activity_upgrade);
        TitleBar titleBar = findViewById(R.id.upgrade_titlebar);
        messageView = findViewById(R.id.tv_upgrade_message);
        upgradeButton = findViewById(R.id.btn_upgrade);
        laterButton = findViewById(R.id.btn_upgrade_later);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        upgradeButton.setOnClickListener(v -> mPresenter.startUpgrade());
        laterButton.setOnClickListener(v -> finish());
        mPresenter.attachView(this);
        mPresenter.loadUpgradeInfo();
    }

    @Override
    public void showUpgradeInfo(UpgradeInfo info) {
        forced = info.upgradeType == UPGRADE_TYPE_FORCED;
        messageView.setText(forced ? R.string.upgrade_forced_message : R.string.have_new_version);
        upgradeButton.setVisibility(View.VISIBLE);
        // With a forced upgrade only the upgrade button stays: upgradeType 2 hides the later
        // button, while upgradeType 1 shows it.
        laterButton.setVisibility(forced ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showNoUpgrade() {
        // Reset so that a screen which first saw a forced upgrade can be left once no upgrade is
        // reported.
        forced = false;
        messageView.setText(R.string.upgrade_latest_version);
        upgradeButton.setVisibility(View.GONE);
        laterButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // When forced, the press is swallowed and the upgrade button is the only way on; the title
        // bar arrow also ends up here.
        if (!forced) {
            super.onBackPressed();
        }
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
