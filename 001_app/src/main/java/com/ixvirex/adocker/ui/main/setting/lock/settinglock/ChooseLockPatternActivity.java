package com.ixvirex.adocker.ui.main.setting.lock.settinglock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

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
 * Sets the app lock pattern: drawn once, then again to confirm. The result is RESULT_OK once it
 * is saved.
 */
public class ChooseLockPatternActivity extends BaseSplashActivity implements ChooseLockPatternContract.View2 {

    private static final int MIN_CELLS = 4;

    @Inject
    public ChooseLockPatternContract.Presenter<ChooseLockPatternContract.View2> mPresenter;

    private LockPatternView patternView;
    private TextView hintView;
    private List<Integer> firstPattern;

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
        hintView = findViewById(R.id.tv_lock_hint);
        patternView = findViewById(R.id.lock_pattern_view);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        patternView.setOnPatternListener(this::onPatternDrawn);
        mPresenter.attachView(this);
    }

    private void onPatternDrawn(List<Integer> cells) {
        patternView.clearPattern();
        if (firstPattern == null) {
            if (cells.size() < MIN_CELLS) {
                hintView.setText(getString(R.string.lock_pattern_too_short, MIN_CELLS));
                return;
            }
            firstPattern = cells;
            hintView.setText(R.string.lock_pattern_confirm);
        } else if (firstPattern.equals(cells)) {
            mPresenter.savePattern(cells);
        } else {
            firstPattern = null;
            hintView.setText(R.string.lock_pattern_mismatch);
        }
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
