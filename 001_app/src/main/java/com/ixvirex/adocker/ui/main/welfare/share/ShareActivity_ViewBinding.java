/*
 * Connects ShareActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each view by id and casts it to the field's type; the three clickable views
 * each get a debouncing listener that forwards to OnClick, and those views are also kept in
 * fields. unbind reverses this by clearing the activity's fields and removing the listeners.
 */
package com.ixvirex.adocker.ui.main.welfare.share;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class ShareActivity_ViewBinding implements Unbinder {
  private ShareActivity target;

  /**
   * Holds the share button so unbind can remove its listener.
   */
  private View view2131296467;

  /**
   * Holds the invite code text, which is both a bound field and a click source.
   */
  private View view2131297529;

  /**
   * Holds the copy button, which is both a bound field and a click source.
   */
  private View view2131297545;

  @UiThread
  public ShareActivity_ViewBinding(ShareActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareActivity_ViewBinding(final ShareActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field or method that needs the view, for use in the error
    // raised when a required view is missing.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.share_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    target.mTvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'mTvInviteNum'", TextView.class);
    target.mTvDayTime = Utils.findRequiredViewAsType(source, R.id.tv_day_time, "field 'mTvDayTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_invite_code, "field 'mTvInviteCode' and method 'OnClick'");
    target.mTvInviteCode = Utils.castView(view, R.id.tv_invite_code, "field 'mTvInviteCode'", TextView.class);
    view2131297529 = view;
    // DebouncingOnClickListener drops clicks that arrive too soon after one already handled, then
    // calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_invite, "field 'mBtnCopyInviteCode' and method 'OnClick'");
    target.mBtnCopyInviteCode = Utils.castView(view, R.id.tv_copy_invite, "field 'mBtnCopyInviteCode'", TextView.class);
    view2131297545 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.rootView = Utils.findRequiredView(source, R.id.root, "field 'rootView'");
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'OnClick'");
    view2131296467 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareActivity target = this.target;
    // A second call fails here because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.llInviteCode = null;
    target.mTvInviteNum = null;
    target.mTvDayTime = null;
    target.mTvInviteCode = null;
    target.mBtnCopyInviteCode = null;
    target.rootView = null;

    // Removing the listeners drops their references to the activity.
    view2131297529.setOnClickListener(null);
    view2131297529 = null;
    view2131297545.setOnClickListener(null);
    view2131297545 = null;
    view2131296467.setOnClickListener(null);
    view2131296467 = null;
  }
}
