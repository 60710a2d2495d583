/*
 * Connects HomeFragment's fields to views in its layout, and sends clicks from five views to the
 * fragment's single OnClick, which must tell them apart by view id. The constructor looks up each
 * required view and throws if one is missing or has the wrong type. Each clickable view is also
 * kept here so that unbind can detach its listener. unbind may run only once: it nulls the
 * fragment's fields and removes every listener, and a second call throws IllegalStateException.
 */
package com.ixvirex.adocker.ui.main.home;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.custom.TwoGearsView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * The five clickable views are held only so unbind can clear their listeners; clean, common
   * problems and qualifications have no field in the fragment.
   */
  private View viewHomeShare;

  private View viewChangeLayout;

  private View viewHomeClean;

  private View viewCommonProblems;

  private View viewQualifications;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the exception thrown when the view is absent or of
    // another type.
    target.mLauncherView = Utils.findRequiredViewAsType(source, R.id.home_launcher, "field 'mLauncherView'", RecyclerView.class);
    target.pbLoadingApp = Utils.findRequiredViewAsType(source, R.id.pb_loading_app, "field 'pbLoadingApp'", TwoGearsView.class);
    view = Utils.findRequiredView(source, R.id.iv_home_share, "field 'mHomeShare' and method 'OnClick'");
    target.mHomeShare = Utils.castView(view, R.id.iv_home_share, "field 'mHomeShare'", ImageView.class);
    viewHomeShare = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before calling
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_change_layout, "field 'mChangeLayout' and method 'OnClick'");
    target.mChangeLayout = Utils.castView(view, R.id.iv_change_layout, "field 'mChangeLayout'", ImageView.class);
    viewChangeLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    // Only the click handler is bound here; the fragment keeps no reference to this view.
    view = Utils.findRequiredView(source, R.id.iv_home_clean, "method 'OnClick'");
    viewHomeClean = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_main_commom_problems, "method 'OnClick'");
    viewCommonProblems = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qualifications, "method 'OnClick'");
    viewQualifications = view;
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
    HomeFragment target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLauncherView = null;
    target.pbLoadingApp = null;
    target.mHomeShare = null;
    target.mChangeLayout = null;

    // Removing the listeners stops views that outlive the binding from still calling into the
    // fragment.
    viewHomeShare.setOnClickListener(null);
    viewHomeShare = null;
    viewChangeLayout.setOnClickListener(null);
    viewChangeLayout = null;
    viewHomeClean.setOnClickListener(null);
    viewHomeClean = null;
    viewCommonProblems.setOnClickListener(null);
    viewCommonProblems = null;
    viewQualifications.setOnClickListener(null);
    viewQualifications = null;
  }
}
