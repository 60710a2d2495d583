/*
 * Connects DevelopActivity's annotated fields and click handler to the views in its layout, and
 * later undoes that connection. The constructor looks up each required view by id and fills the
 * six view fields. It then gives the two buttons debouncing listeners that call target.onClick.
 * unbind clears the fields and listeners, and it can succeed only once per binding.
 */
package com.ixvirex.adocker.ui.develop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class DevelopActivity_ViewBinding implements Unbinder {
  private DevelopActivity target;

  private View resetLoggableView;

  private View copyDataView;

  @UiThread
  public DevelopActivity_ViewBinding(DevelopActivity target) {
    // This constructor uses the window's decor view as the root for the lookups, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DevelopActivity_ViewBinding(final DevelopActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, findRequiredViewAsType throws. The quoted
    // text names the field in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mVersionInfo = Utils.findRequiredViewAsType(source, R.id.version_info, "field 'mVersionInfo'", TextView.class);
    target.mUserInfo = Utils.findRequiredViewAsType(source, R.id.user_info, "field 'mUserInfo'", TextView.class);
    target.mPhoneInfo = Utils.findRequiredViewAsType(source, R.id.phone_info, "field 'mPhoneInfo'", TextView.class);
    target.mUmengDeviceInfo = Utils.findRequiredViewAsType(source, R.id.umeng_test_info, "field 'mUmengDeviceInfo'", TextView.class);
    target.mSafetyInfo = Utils.findRequiredViewAsType(source, R.id.safety_into, "field 'mSafetyInfo'", TextView.class);
    resetLoggableView = Utils.findRequiredView(source, R.id.reset_loggable, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap reaches onClick once.
    resetLoggableView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    copyDataView = Utils.findRequiredView(source, R.id.copy_data, "method 'onClick'");
    copyDataView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DevelopActivity target = this.target;
    // The first call nulls target, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mVersionInfo = null;
    target.mUserInfo = null;
    target.mPhoneInfo = null;
    target.mUmengDeviceInfo = null;
    target.mSafetyInfo = null;

    // Clearing the listeners removes the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    resetLoggableView.setOnClickListener(null);
    resetLoggableView = null;
    copyDataView.setOnClickListener(null);
    copyDataView = null;
  }
}
