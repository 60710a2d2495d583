/*
 * Settings screen for the app lock: opens the pattern and security question screens, clears the
 * lock, and edits auto-lock and its delay. Every value is read from and written to the injected
 * LockPresenter; the activity keeps only the two views whose text changes.
 */
package com.ixvirex.adocker.ui.main.setting.lock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.main.setting.lock.security.PasswordSecurityActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;

import app.config.AppConstants;
import app.ui.main.setting.lock.LockContract;
import app.ui.main.setting.lock.LockPresenter;
import app.ui.splash.BaseSplashActivity;

import java.util.List;

import javax.inject.Inject;

/**
 * The app lock settings: change the pattern, set the security question, auto-lock and its time,
 * or turn the lock off.
 */
public class LockActivity extends BaseSplashActivity implements LockContract.View {

    /**
     * Injected in onCreate, before attachView and before the switch reads isAutoLock.
     */
    @Inject
    public LockPresenter<LockContract.View> mPresenter;

    private TextView securityView;
    private TextView autoTimeView;

    public static Intent newIntent(Context context) {
        return new Intent(context, LockActivity.class);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getAppComponent().injectLockActivity(this);
        setContentView(R.layout.activity_lock);
        TitleBar titleBar = findViewById(R.id.lock_titlebar);
        securityView = findViewById(R.id.tv_lock_security);
        titleBar.setLeftImageOnClickListener(v -> onBackPressed());
        // Both lock screens are opened with a destination constant that picks which flow they run.
        findViewById(R.id.tv_lock_modify).setOnClickListener(v -> startActivity(
                ChooseLockPatternActivity.createIntent(this, AppConstants.DESTINATION_MODIFY_PWD)));
        securityView.setOnClickListener(v -> startActivity(
                PasswordSecurityActivity.createIntent(this, AppConstants.DESTINATION_SET_PATTERN)));
        // The presenter reports the result through onLockCleared, which closes this screen.
        findViewById(R.id.tv_lock_close).setOnClickListener(v -> mPresenter.clearLock());
        mPresenter.attachView(this);

        SwitchCompat autoSwitch = findViewById(R.id.sw_lock_auto);
        // The switch is set before its listener is added, so loading the stored value does not
        // write it straight back.
        autoSwitch.setChecked(mPresenter.isAutoLock());
        autoSwitch.setOnCheckedChangeListener((v, checked) -> mPresenter.setAutoLock(checked));
        autoTimeView = findViewById(R.id.tv_lock_auto_time);
        autoTimeView.setOnClickListener(v -> showTimeOptions());
        showAutoLockTime();
    }

    /**
     * 0 minutes is shown as the "now" label and any other value as a count of minutes; for example
     * 5 fills the minutes text with 5.
     */
    private String timeLabel(int minutes) {
        return minutes == 0 ? getString(R.string.lock_auto_time_now) : getString(R.string.lock_auto_time_minutes, minutes);
    }

    private void showAutoLockTime() {
        autoTimeView.setText(getString(R.string.lock_auto_time, timeLabel(mPresenter.getAutoLockTime())));
    }

    private void showTimeOptions() {
        // Labels are built in the same order as the options, so the index the user picks maps
        // straight back to a minute value.
        List<Integer> options = mPresenter.loadTimeOptions();
        String[] labels = new String[options.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = timeLabel(options.get(i));
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.lock_auto)
                .setSingleChoiceItems(labels, options.indexOf(mPresenter.getAutoLockTime()), (dialog, which) -> {
                    // The choice is saved, the label is redrawn from the presenter, and the dialog
                    // is closed, in that order.
                    mPresenter.setAutoLockTime(options.get(which));
                    showAutoLockTime();
                    dialog.dismiss();
                })
                .show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Set in onResume rather than onCreate, so coming back from the security question screen
        // updates the label.
        securityView.setText(mPresenter.isSecuritySet() ? R.string.lock_security_change : R.string.lock_security_set);
    }

    @Override
    public void onLockCleared() {
        showMessageRes(R.string.lock_closed);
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
