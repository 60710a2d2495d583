/*
 * Shows a developer info screen. onCreate binds the views first, then injects the presenter, then
 * attaches this activity to it. The show… overrides implement DevelopContract.View, so the
 * presenter can send version, user, phone, device and safety text into the bound text views. Both
 * buttons go through one click handler: one resets logging state, and the other asks the presenter
 * to copy data for this package. Safety text can arrive on a worker thread, so it is posted to the
 * UI thread before it is set.
 */
package com.ixvirex.adocker.ui.develop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

import app.ui.develop.DevelopContract;
import app.ui.develop.DevelopPresenter;
import app.core.shared.util.debug.LoggableUtils;
import app.util.log.Logger;
import app.ui.splash.BaseSplashActivity;

import javax.inject.Inject;

public class DevelopActivity extends BaseSplashActivity implements DevelopContract.View {

  private String tag = "ADockerDevelopActivity";

  @Inject
  public DevelopPresenter<DevelopContract.View> presenter;

  @BindView(R.id.title)
  public TitleBar mTitleBar;

  @BindView(R.id.version_info)
  public TextView mVersionInfo;

  @BindView(R.id.user_info)
  public TextView mUserInfo;

  @BindView(R.id.phone_info)
  public TextView mPhoneInfo;

  @BindView(R.id.umeng_test_info)
  public TextView mUmengDeviceInfo;

  @BindView(R.id.safety_into)
  public TextView mSafetyInfo;

  private String formatTime(long time) {
    // The pattern gives local time with a 24-hour clock, down to the second. It is used for the
    // login time and both VIP times.
    return DateFormat.format("yyyy-MM-dd HH:mm:ss", time).toString();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, DevelopActivity.class);
  }

  private void initData() {

  }

  private void initTitleBar() {
    // Tapping the title bar's left image finishes the activity, so it acts as a back button.
    mTitleBar.setLeftImageOnClickListener(this::onBackClick);
  }

  private void onBackClick(View view) {
    finish();
  }

  private void showSafetyInfo(String info) {
    mSafetyInfo.setText(info);
  }

  @Override
  public void showUmengDeviceInfo(String info) {
    mUmengDeviceInfo.setText(info);
    Logger.debug(tag, info);
  }

  @Override
  public void showVersionInfo(String version) {
    mVersionInfo.setText(version);
  }

  public void resetLoggable() {
    LoggableUtils.reset();
  }

  /**
   * The generated binding attaches debouncing listeners to both ids, and both listeners forward
   * here. The switch then picks the action by id.
   */
  @OnClick({R.id.reset_loggable, R.id.copy_data})
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.reset_loggable:
        resetLoggable();
        break;
      case R.id.copy_data:
        // getPackageName passes this app's own package name to the presenter.
        presenter.copyData(getPackageName());
        break;
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.develop_activity);
    // The views are bound before the presenter is attached, so the TextView fields are already set
    // if the presenter calls a show method during or after attach.
    setUnbinder(ButterKnife.bind(this));
    // Injection has to come before attachView. Otherwise presenter is still null and the next line
    // throws a NullPointerException.
    getAppComponent().inject(this);
    presenter.attachView(this);
    presenter.bindView(this);
    initData();
    initTitleBar();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Detaching here pairs with the attach in onCreate, so the presenter drops its reference once
    // the activity is destroyed.
    presenter.detachView();
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public String getPageName() {
    return this.getClass().getSimpleName();
  }

  @Override
  public void showUserInfo(User user) {
    // The arguments fill the resource's placeholders in order. The three times go through
    // formatTime, and the two booleans become "true" or "false".
    String info = getString(R.string.develop_user_info, user.getPhoneNum(), formatTime(user.getLoginTime()),
        user.getToken(), user.getVipMode().toString(), formatTime(user.getVipStartTime()), formatTime(user.getVipEndTime()),
        String.valueOf(user.isPhoneBound()), String.valueOf(user.isOrderAck()));
    mUserInfo.setText(info);
  }

  @Override
  public void showSafetyInfoOnUi(String info) {
    // runOnUiThread runs the lambda at once when called on the main thread. Otherwise it posts the
    // lambda there, because text views may only be changed on that thread.
    runOnUiThread(() -> showSafetyInfo(info));
  }

  @Override
  public void showPhoneInfo(String info) {
    mPhoneInfo.setText(info);
  }

  @Override
  public void initAds() {
  }
}
