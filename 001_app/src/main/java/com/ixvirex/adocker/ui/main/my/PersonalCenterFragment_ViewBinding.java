/*
 * Binds the personal center fragment's views from a root view into the fragment's fields, using
 * ButterKnife's Utils lookups, and sends clicks on eighteen of those views to the fragment's
 * single OnClick method. The constructor looks up each view by id. It casts the view into a
 * fragment field where one exists, and keeps a private reference to every clickable view. unbind
 * later uses those references to detach the listeners, and it nulls the fragment's twenty bound
 * fields. Bind once per root view and unbind at most once, because a second unbind throws.
 */
package com.ixvirex.adocker.ui.main.my;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.youth.banner.Banner;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind. A null value is how unbind recognises that
   * the bindings were already cleared.
   */
  private PersonalCenterFragment target;

  /**
   * The eighteen private view fields exist only so unbind can remove the click listener set on
   * each. Views with no listener, such as the banner or recycler view, get no field here.
   */
  private View viewBindInvite;

  private View viewAppLock;

  private View viewBackupAndRecovery;

  private View viewNotificationManager;

  private View viewDarkMode;

  private View viewVipCenterBuyVip;

  private View viewPraiseSetting;

  private View viewMoreSetting;

  private View viewArrowNext;

  private View viewStartLoginCover;

  private View viewUserNameLogin;

  private View viewBindDeviceFlag;

  private View viewVipCenterIsVip;

  private View viewStorageManager;

  private View viewPermissionCheck;

  private View viewCommonProblems;

  private View viewClean;

  private View viewFeedback;

  /**
   * Every id must be present in source. findRequiredView and castView throw when a view is missing
   * or has the wrong type, and the description string is used to name the field or method in that
   * error. Must run on the UI thread, since it attaches listeners to live views.
   */
  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    // One local is reused for each lookup, then copied into the matching private field before the
    // next lookup overwrites it.
    View view;
    view = Utils.findRequiredView(source, R.id.ll_app_lock, "field 'mTvPersonalCenterLock' and method 'OnClick'");
    target.mTvPersonalCenterLock = Utils.castView(view, R.id.ll_app_lock, "field 'mTvPersonalCenterLock'", LinearLayout.class);
    viewAppLock = view;
    // The debouncing listener drops further clicks until the main thread returns to its message
    // queue. A quick double tap on a row therefore runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same fragment method with the tapped view. That method
        // must tell the eighteen sources apart by the view's id.
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_dark_mode, "field 'darkModeSet' and method 'OnClick'");
    target.darkModeSet = Utils.castView(view, R.id.ll_dark_mode, "field 'darkModeSet'", LinearLayout.class);
    this.viewDarkMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bind_invite, "field 'mTvBindInviteCode' and method 'OnClick'");
    target.mTvBindInviteCode = Utils.castView(view, R.id.ll_bind_invite, "field 'mTvBindInviteCode'", LinearLayout.class);
    viewBindInvite = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_backup_and_recovery, "field 'mTvBackupAndRecovery' and method 'OnClick'");
    target.mTvBackupAndRecovery = Utils.castView(view, R.id.ll_backup_and_recovery, "field 'mTvBackupAndRecovery'", LinearLayout.class);
    viewBackupAndRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // These lookups only fill fields and attach no listener, so nothing is kept for unbind to
    // detach.
    target.mNewIcon = Utils.findRequiredViewAsType(source, R.id.iv_backup_and_recovery_icon_new, "field 'mNewIcon'", ImageView.class);
    target.mDarkModeNewIcon = Utils.findRequiredViewAsType(source, R.id.iv_dark_mode_icon_new, "field 'mDarkModeNewIcon'", ImageView.class);
    target.mTvBinded = Utils.findRequiredViewAsType(source, R.id.tv_has_binded, "field 'mTvBinded'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_praise_setting, "field 'mTvPraisePolite' and method 'OnClick'");
    target.mTvPraisePolite = Utils.castView(view, R.id.ll_praise_setting, "field 'mTvPraisePolite'", LinearLayout.class);
    viewPraiseSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_more_setting, "field 'mllMoreSetting' and method 'OnClick'");
    target.mllMoreSetting = Utils.castView(view, R.id.ll_more_setting, "field 'mllMoreSetting'", LinearLayout.class);
    viewMoreSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.preferential_info_banner, "field 'mBanner'", Banner.class);
    target.mMoreIconSetting = Utils.findRequiredViewAsType(source, R.id.im_more_icon_setting, "field 'mMoreIconSetting'", ImageView.class);
    target.mImRedDot = Utils.findRequiredViewAsType(source, R.id.im_red_dot, "field 'mImRedDot'", ImageView.class);
    target.mImFeedbackRedDot = Utils.findRequiredViewAsType(source, R.id.im_feedback_red_dot, "field 'mImFeedbackRedDot'", ImageView.class);
    // The arrow image is both a field and a click source. Its clicks reach the same handler as the
    // row views.
    view = Utils.findRequiredView(source, R.id.im_arrow_next, "field 'mArrowNext' and method 'OnClick'");
    target.mArrowNext = Utils.castView(view, R.id.im_arrow_next, "field 'mArrowNext'", ImageView.class);
    viewArrowNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_start_login_cover, "field 'mLoginCover' and method 'OnClick'");
    target.mLoginCover = Utils.castView(view, R.id.im_start_login_cover, "field 'mLoginCover'", ImageView.class);
    viewStartLoginCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name_login, "field 'mUserName' and method 'OnClick'");
    target.mUserName = Utils.castView(view, R.id.tv_user_name_login, "field 'mUserName'", TextView.class);
    viewUserNameLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center_isvip, "field 'mVpiDescText' and method 'OnClick'");
    target.mVpiDescText = Utils.castView(view, R.id.tv_vip_center_isvip, "field 'mVpiDescText'", TextView.class);
    viewVipCenterIsVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vip_center_buyvip, "field 'mBuyVip' and method 'OnClick'");
    target.mBuyVip = Utils.castView(view, R.id.tv_vip_center_buyvip, "field 'mBuyVip'", Button.class);
    viewVipCenterBuyVip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_bind_device_flag, "field 'mBindDeviceFlag' and method 'OnClick'");
    target.mBindDeviceFlag = Utils.castView(view, R.id.im_bind_device_flag, "field 'mBindDeviceFlag'", ImageView.class);
    viewBindDeviceFlag = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    // These six rows are bound for clicks only. The fragment has no field for them, so the
    // description mentions only the method, and unbind has no fragment field to null for them.
    view = Utils.findRequiredView(source, R.id.ll_common_problems, "method 'OnClick'");
    viewCommonProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_storage_manager, "method 'OnClick'");
    viewStorageManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clean, "method 'OnClick'");
    viewClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_permission_check, "method 'OnClick'");
    viewPermissionCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification_manager, "method 'OnClick'");
    viewNotificationManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'OnClick'");
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call hits the check above.
    this.target = null;

    target.mTvPersonalCenterLock = null;
    target.darkModeSet = null;
    target.mTvBindInviteCode = null;
    target.mTvBackupAndRecovery = null;
    target.mNewIcon = null;
    target.mDarkModeNewIcon = null;
    target.mTvBinded = null;
    target.mTvPraisePolite = null;
    target.mllMoreSetting = null;
    target.mBanner = null;
    target.mMoreIconSetting = null;
    target.mImRedDot = null;
    target.mImFeedbackRedDot = null;
    target.mArrowNext = null;
    target.mLoginCover = null;
    target.mUserName = null;
    target.mVpiDescText = null;
    target.mBuyVip = null;
    target.mBindDeviceFlag = null;
    target.mRecyclerView = null;

    // Each listener is an anonymous class that captures the fragment. Removing it stops the views
    // from keeping the fragment reachable after unbinding.
    viewAppLock.setOnClickListener(null);
    viewAppLock = null;
    viewDarkMode.setOnClickListener(null);
    viewDarkMode = null;
    viewBindInvite.setOnClickListener(null);
    viewBindInvite = null;
    viewBackupAndRecovery.setOnClickListener(null);
    viewBackupAndRecovery = null;
    viewPraiseSetting.setOnClickListener(null);
    viewPraiseSetting = null;
    viewMoreSetting.setOnClickListener(null);
    viewMoreSetting = null;
    viewArrowNext.setOnClickListener(null);
    viewArrowNext = null;
    viewStartLoginCover.setOnClickListener(null);
    viewStartLoginCover = null;
    viewUserNameLogin.setOnClickListener(null);
    viewUserNameLogin = null;
    viewVipCenterIsVip.setOnClickListener(null);
    viewVipCenterIsVip = null;
    viewVipCenterBuyVip.setOnClickListener(null);
    viewVipCenterBuyVip = null;
    viewBindDeviceFlag.setOnClickListener(null);
    viewBindDeviceFlag = null;
    viewCommonProblems.setOnClickListener(null);
    viewCommonProblems = null;
    viewStorageManager.setOnClickListener(null);
    viewStorageManager = null;
    viewClean.setOnClickListener(null);
    viewClean = null;
    viewPermissionCheck.setOnClickListener(null);
    viewPermissionCheck = null;
    viewNotificationManager.setOnClickListener(null);
    viewNotificationManager = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
  }
}
