/*
 * Connects PermissionCheckActivity's view fields to views looked up by id, and sends clicks on all
 * six settings rows to its single OnClick method, which tells them apart by view id. The
 * constructor does every lookup and sets up every listener. unbind undoes this once by clearing
 * all eight fields and removing the six listeners.
 */
package com.ixvirex.adocker.ui.main.setting.permission;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class PermissionCheckActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind, and unbind uses null to detect a second call.
   */
  private PermissionCheckActivity target;

  /**
   * The six row views are held here only so unbind can detach their listeners.
   */
  private View viewNotificationSettings;

  private View viewCreateShortcutSettings;

  private View viewBatteryOptimizedSettings;

  private View viewAutoStartSettings;

  private View viewPluginPermissionsSettings;

  private View viewFloatWindowPermissionsSettings;

  @UiThread
  public PermissionCheckActivity_ViewBinding(PermissionCheckActivity target) {
    // Without an explicit source, the lookups search the activity window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionCheckActivity_ViewBinding(final PermissionCheckActivity target, View source) {
    this.target = target;

    View view;
    // The root is bound as a plain View with no type check, because the activity uses it only for
    // padding and an insets listener.
    target.mRootView = Utils.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'mTitleBar'", TitleBar.class);
    // findRequiredView fails with the quoted description if the id is absent, and castView fails
    // in the same way if the view is not a SuperTextView.
    view = Utils.findRequiredView(source, R.id.notification_settings, "field 'mNotificationSettings' and method 'OnClick'");
    target.mNotificationSettings = Utils.castView(view, R.id.notification_settings, "field 'mNotificationSettings'", SuperTextView.class);
    viewNotificationSettings = view;
    // The debouncing listener ignores a tap that arrives again before the next frame, so one quick
    // double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // The remaining rows repeat the same lookup, cast, store and listener steps, and each ends in
    // OnClick.
    view = Utils.findRequiredView(source, R.id.auto_start_settings, "field 'mAutoStartSettings' and method 'OnClick'");
    target.mAutoStartSettings = Utils.castView(view, R.id.auto_start_settings, "field 'mAutoStartSettings'", SuperTextView.class);
    viewAutoStartSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.battery_optimized_settings, "field 'mBatteryOptimizedSettings' and method 'OnClick'");
    target.mBatteryOptimizedSettings = Utils.castView(view, R.id.battery_optimized_settings, "field 'mBatteryOptimizedSettings'", SuperTextView.class);
    viewBatteryOptimizedSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.create_shortcut_settings, "field 'mCreateShortcutSettings' and method 'OnClick'");
    target.mCreateShortcutSettings = Utils.castView(view, R.id.create_shortcut_settings, "field 'mCreateShortcutSettings'", SuperTextView.class);
    viewCreateShortcutSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.floating_window_permissions_settings, "field 'mFloatWindowPermissionsSettings' and method 'OnClick'");
    target.mFloatWindowPermissionsSettings = Utils.castView(view, R.id.floating_window_permissions_settings, "field 'mFloatWindowPermissionsSettings'", SuperTextView.class);
    viewFloatWindowPermissionsSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.plugin_permissions_settings, "field 'mPluginPermissionsSettings' and method 'OnClick'");
    target.mPluginPermissionsSettings = Utils.castView(view, R.id.plugin_permissions_settings, "field 'mPluginPermissionsSettings'", SuperTextView.class);
    viewPluginPermissionsSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionCheckActivity target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views once it is unbound.
    target.mRootView = null;
    target.mTitleBar = null;
    target.mNotificationSettings = null;
    target.mAutoStartSettings = null;
    target.mBatteryOptimizedSettings = null;
    target.mCreateShortcutSettings = null;
    target.mFloatWindowPermissionsSettings = null;
    target.mPluginPermissionsSettings = null;

    // Removing the listeners means the views no longer hold the anonymous listeners, which capture
    // the activity.
    viewNotificationSettings.setOnClickListener(null);
    viewNotificationSettings = null;
    viewAutoStartSettings.setOnClickListener(null);
    viewAutoStartSettings = null;
    viewBatteryOptimizedSettings.setOnClickListener(null);
    viewBatteryOptimizedSettings = null;
    viewCreateShortcutSettings.setOnClickListener(null);
    viewCreateShortcutSettings = null;
    viewFloatWindowPermissionsSettings.setOnClickListener(null);
    viewFloatWindowPermissionsSettings = null;
    viewPluginPermissionsSettings.setOnClickListener(null);
    viewPluginPermissionsSettings = null;
  }
}
