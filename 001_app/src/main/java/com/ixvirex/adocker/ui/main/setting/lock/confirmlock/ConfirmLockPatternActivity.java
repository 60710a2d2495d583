/*
 * Checks a drawn pattern through ConfirmLockPresenter and acts on its verdict: a match sets
 * RESULT_OK and closes, first opening the lock settings when the destination is the verify one,
 * while a mismatch shows a hint and clears the drawing. A forgot link, shown only when a security
 * question is stored, hands over to the question screen.
 */
package com.ixvirex.adocker.ui.main.setting.lock.confirmlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.lock.LockPatternView;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;

import app.config.AppConstants;
import app.ui.main.setting.lock.confirmlock.ConfirmLockContract;
import app.ui.main.setting.lock.confirmlock.ConfirmLockPresenter;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

/**
 * Asks for the app lock pattern. Drawn right, the result is RESULT_OK; from the "verify"
 * destination the lock settings open next.
 */
public class ConfirmLockPatternActivity extends BaseSplashActivity implements ConfirmLockContract.View {

    @Inject
    public ConfirmLockPresenter<ConfirmLockContract.View> mPresenter;

    private LockPatternView patternView;
    private TextView hintView;
    private String destination;

    /**
     * The destination extra may be missing; it is only ever compared against
     * DESTINATION_VERIFY_PWD.
     */
    public static Intent newIntent(Context context, String destination) {
        return new Intent(context, ConfirmLockPatternActivity.class)
                .putExtra(AppConstants.EXTRA_DESTINATION, destination);
    }

    public static Intent createIntent(Context context, String destination) {
        return newIntent(context, destination);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectConfirmLockPatternActivity(this);
        setContentView(R.layout.activity_confirm_lock_pattern);
        destination = getIntent().getStringExtra(AppConstants.EXTRA_DESTINATION);
        TitleBar titleBar = findViewById(R.id.confirm_lock_titlebar);
        hintView = findViewById(R.id.tv_lock_hint);
        patternView = findViewById(R.id.lock_pattern_view);
        TextView forgetView = findViewById(R.id.tv_forget_pattern);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        // Each finished pattern goes to the presenter, which answers through onPatternVerified or
        // onPatternWrong.
        patternView.setOnPatternListener(cells -> mPresenter.checkPattern(cells));
        mPresenter.attachView(this);
        // Visibility is fixed once here, from whether a security question is stored.
        forgetView.setVisibility(mPresenter.isSecuritySet() ? View.VISIBLE : View.GONE);
        forgetView.setOnClickListener(v -> {
            startActivity(PasswordSecurityActivity.createIntent(this, AppConstants.DESTINATION_FORGET_PWD));
            // This screen closes without setting a result, so a caller waiting for one gets
            // RESULT_CANCELED.
            finish();
        });
    }

    @Override
    public void onPatternVerified() {
        // equals is called on the constant, so a missing destination just skips the settings
        // screen.
        if (AppConstants.DESTINATION_VERIFY_PWD.equals(destination)) {
            startActivity(LockActivity.newIntent(this));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onPatternWrong() {
        hintView.setText(R.string.lock_pattern_wrong);
        // The drawing is cleared so the next try starts from an empty grid.
        patternView.clearPattern();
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
