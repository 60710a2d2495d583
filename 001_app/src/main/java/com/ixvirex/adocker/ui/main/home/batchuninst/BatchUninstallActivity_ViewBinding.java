/*
 * Connects BatchUninstallActivity's fields to its views and routes clicks: back and uninstall both
 * go to onClick, which tells them apart by id, and the select-all text goes to onSelectAll. Each
 * lookup throws if the view is missing or of the wrong type. unbind runs once, nulls the fields
 * and detaches the three listeners; a second call throws IllegalStateException.
 */
package com.ixvirex.adocker.ui.main.home.batchuninst;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class BatchUninstallActivity_ViewBinding implements Unbinder {
  private BatchUninstallActivity target;

  private View viewBack;

  private View viewCheckStatus;

  private View viewUninstall;

  @UiThread
  public BatchUninstallActivity_ViewBinding(BatchUninstallActivity target) {
    // Uses the window's decor view as the root for all lookups, so the content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BatchUninstallActivity_ViewBinding(final BatchUninstallActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mBack' and method 'onClick'");
    target.mBack = Utils.castView(view, R.id.iv_back, "field 'mBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view is both a field and a click source; its click calls onSelectAll, not onClick.
    view = Utils.findRequiredView(source, R.id.tv_check_status, "field 'toggleSelectAllText' and method 'onSelectAll'");
    target.toggleSelectAllText = Utils.castView(view, R.id.tv_check_status, "field 'toggleSelectAllText'", TextView.class);
    viewCheckStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectAll();
      }
    });
    // The recycler is only a field and has no listener, so it is not kept for unbind.
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.batch_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_uninstall, "field 'uninstallBtn' and method 'onClick'");
    target.uninstallBtn = Utils.castView(view, R.id.btn_uninstall, "field 'uninstallBtn'", TextView.class);
    viewUninstall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BatchUninstallActivity target = this.target;
    // Clearing target first makes any later unbind call fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.toggleSelectAllText = null;
    target.mRecyclerview = null;
    target.uninstallBtn = null;

    // Removing the listeners stops retained views from calling the finished activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCheckStatus.setOnClickListener(null);
    viewCheckStatus = null;
    viewUninstall.setOnClickListener(null);
    viewUninstall = null;
  }
}
