/*
 * Lets the user choose how the app applies night mode: a switch makes it follow the system setting
 * and hides the two explicit rows, while the normal and dark rows force one mode. Each choice is
 * stored through the presenter, logged as an analytics event and applied at once through
 * AppCompatDelegate. On every start, updateModeUi reads the stored mode back from the presenter,
 * marks the matching control and applies that mode again.
 */
package com.ixvirex.adocker.ui.main.setting.darkmode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatDelegate;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

import app.statistics.AnalyticsLogger;
import app.ui.darkmode.di.DarkModeContract;
import app.ui.darkmode.di.DarkModePresenter;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * Every handler calls setDefaultNightMode after storing the mode, so the stored value and the
 * applied mode change together.
 */
public class DarkModeActivity extends BaseSplashActivity implements DarkModeContract.View {

    @Inject
    public DarkModePresenter<DarkModeContract.View> presenter;


    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.dark_mode_set)
    public SettingsPreference darkModeSet;

    @BindView(R.id.normal_mode)
    public LinearLayout normalMode;

    @BindView(R.id.dark_mode)
    public LinearLayout darkMode;

    @BindView(R.id.dark_mode_flag)
    public ImageView darkModeFlag;

    @BindView(R.id.normal_mode_flag)
    public ImageView normalModeFlag;


    /**
     * Builds an explicit Intent for opening this screen; the caller starts it.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, DarkModeActivity.class);
    }

    /**
     * Must run after view binding, because both listeners are set on bound views.
     */
    private void initListeners() {
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
        darkModeSet.setOnCheckedChangeListener(this::onDarkModeToggled);
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Checked hides both explicit rows and stores FOLLOW_SYSTEM; unchecked shows them and stores
     * NO as the default explicit choice. For example, switching it off stores NO, and updateModeUi
     * then marks the normal row's flag as checked.
     */
    private void onDarkModeToggled(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            normalMode.setVisibility(View.GONE);
            darkMode.setVisibility(View.GONE);
            presenter.setMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            AnalyticsLogger.logEvent(getString(R.string.follow_system));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else {
            normalMode.setVisibility(View.VISIBLE);
            darkMode.setVisibility(View.VISIBLE);
            presenter.setMode(AppCompatDelegate.MODE_NIGHT_NO);
            AnalyticsLogger.logEvent(getString(R.string.normal_mode));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
        // Refreshes the controls from what the presenter now returns, rather than from the branch
        // just taken.
        updateModeUi();
    }

    /**
     * Checks the mode against the three AppCompatDelegate constants; for any other value no
     * control changes, but the value is still applied.
     */
    private void updateModeUi() {
        int mode = presenter.getMode();
        // Only this branch touches the switch; the NO and YES branches change just the two flag
        // icons and leave the switch and row visibility as they are.
        if (mode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            darkModeSet.setChecked(true);
        } else if (mode == AppCompatDelegate.MODE_NIGHT_NO) {
            normalModeFlag.setImageResource(R.drawable.ic_checkbox_checked);
            darkModeFlag.setImageResource(R.drawable.ic_checkbox_unchecked);
        } else if (mode == AppCompatDelegate.MODE_NIGHT_YES) {
            darkModeFlag.setImageResource(R.drawable.ic_checkbox_checked);
            normalModeFlag.setImageResource(R.drawable.ic_checkbox_unchecked);
        }
        AppCompatDelegate.setDefaultNightMode(mode);
    }

    /**
     * Handles taps on either explicit row, marks that row's flag and unmarks the other, then
     * stores, logs and applies the matching mode.
     */
    @OnClick({R.id.dark_mode, R.id.normal_mode})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.normal_mode:
                normalModeFlag.setImageResource(R.drawable.ic_checkbox_checked);
                darkModeFlag.setImageResource(R.drawable.ic_checkbox_unchecked);
                presenter.setMode(AppCompatDelegate.MODE_NIGHT_NO);
                AnalyticsLogger.logEvent(getString(R.string.normal_mode));
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case R.id.dark_mode:
                darkModeFlag.setImageResource(R.drawable.ic_checkbox_checked);
                normalModeFlag.setImageResource(R.drawable.ic_checkbox_unchecked);
                presenter.setMode(AppCompatDelegate.MODE_NIGHT_YES);
                AnalyticsLogger.logEvent(getString(R.string.dark_mode));
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
        }
    }

    /**
     * Injection comes first because the presenter is used right after; binding must come before
     * attachView and initListeners, which rely on the bound views.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().inject(this);
        setContentView(R.layout.settings_activity_dark_mode);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        initListeners();
        presenter.onAttach(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter so it no longer holds this destroyed activity.
        presenter.detachView();
    }

    /**
     * The controls are refreshed on each start, so they reflect the stored mode when the screen is
     * shown again.
     */
    @Override
    public void onStart() {
        super.onStart();
        updateModeUi();
    }

    @Override
    public void initAds() {

    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }
}
