/*
 * Takes a drawn pattern from LockPatternView, hands it to the presenter to store, and closes with
 * RESULT_OK once the presenter confirms through onPatternSaved. The intent builders write a
 * destination extra, but nothing on this screen reads it.
 */
package com.ixvirex.adocker.ui.main.setting.lock.settinglock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.lock.LockPatternView;

import app.config.AppConstants;
import app.ui.main.setting.lock.settinglock.ChooseLockPatternContract;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * Sets the app lock pattern: the pattern drawn is stored and the result is RESULT_OK.
 */
public class ChooseLockPatternActivity extends BaseSplashActivity implements ChooseLockPatternContract.View {

    @Inject
    public ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View> mPresenter;

    private LockPatternView patternView;

    /**
     * Uses the set-pattern destination.
     */
    public static Intent newIntent(Context context) {
        return createIntent(context, AppConstants.DESTINATION_SET_PATTERN);
    }

    public static Intent createIntent(Context context, String destination) {
        return new Intent(context, ChooseLockPatternActivity.class)
                .putExtra(AppConstants.EXTRA_DESTINATION, destination);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectChooseLockPatternActivity(this);
        setContentView(R.layout.activity_choose_lock_pattern);
        TitleBar titleBar = findViewById(R.id.choose_lock_titlebar);
        patternView = findViewById(R.id.lock_pattern_view);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        // Every completed pattern is cleared from the view and then passed on.
        patternView.setOnPatternListener(this::onPatternDrawn);
        mPresenter.attachView(this);
    }

    private void onPatternDrawn(List<Integer> cells) {
        // The view is cleared before saving, so it is blank again whatever the presenter decides;
        // only onPatternSaved closes the screen.
        patternView.clearPattern();
        mPresenter.savePattern(cells);
    }

    @Override
    public void onPatternSaved() {
        showMessageRes(R.string.lock_pattern_saved);
        setResult(RESULT_OK);
        finish();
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
