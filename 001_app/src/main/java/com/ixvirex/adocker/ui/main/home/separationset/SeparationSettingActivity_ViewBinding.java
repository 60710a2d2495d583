package com.ixvirex.adocker.ui.main.home.separationset;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

/**
 * Assigns SeparationSettingActivity's bound fields; unbind clears them.
 */
public class SeparationSettingActivity_ViewBinding implements Unbinder {
  private SeparationSettingActivity target;

  @UiThread
  public SeparationSettingActivity_ViewBinding(SeparationSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparationSettingActivity_ViewBinding(SeparationSettingActivity target, View source) {
    this.target = target;

    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.separate_setting_titlebar, "field 'mTitlebar'", TitleBar.class);
    target.mSettingAppIcon = Utils.findRequiredViewAsType(source, R.id.iv_separation_setting_icon, "field 'mSettingAppIcon'", ImageView.class);
    target.mAppName = Utils.findRequiredViewAsType(source, R.id.tv_separation_setting_name, "field 'mAppName'", TextView.class);
    target.mTvDoubleLock = Utils.findRequiredViewAsType(source, R.id.stv_double_lock, "field 'mTvDoubleLock'", SuperTextView.class);
    target.mTvNotificationManager = Utils.findRequiredViewAsType(source, R.id.stv_notification_manager, "field 'mTvNotificationManager'", SuperTextView.class);
    target.mTvBrandExperience = Utils.findRequiredViewAsType(source, R.id.stv_brand_experience, "field 'mTvBrandExperience'", SuperTextView.class);
    target.mTvTimeTravel = Utils.findRequiredViewAsType(source, R.id.stv_time_travel, "field 'mTvTimeTravel'", SuperTextView.class);
    target.mTvBusyInDisguise = Utils.findRequiredViewAsType(source, R.id.stv_busy_in_disguise, "field 'mTvBusyInDisguise'", SuperTextView.class);
    target.mTvCameraDisguise = Utils.findRequiredViewAsType(source, R.id.stv_camera_disguise, "field 'mTvCameraDisguise'", SuperTextView.class);
    target.mTvDataBackupAndRecovery = Utils.findRequiredViewAsType(source, R.id.stv_data_backup_and_recovery, "field 'mTvDataBackupAndRecovery'", SuperTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeparationSettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitlebar = null;
    target.mSettingAppIcon = null;
    target.mAppName = null;
    target.mTvDoubleLock = null;
    target.mTvNotificationManager = null;
    target.mTvBrandExperience = null;
    target.mTvTimeTravel = null;
    target.mTvBusyInDisguise = null;
    target.mTvCameraDisguise = null;
    target.mTvDataBackupAndRecovery = null;
  }
}
