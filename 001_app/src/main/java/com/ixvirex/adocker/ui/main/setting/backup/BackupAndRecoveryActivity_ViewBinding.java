/*
 * Connects the activity's bound fields and click handler to views found under a layout root. Each
 * required view is looked up by id and cast, failing with the field name if it is absent, and both
 * buttons get debouncing listeners that call onViewClicked. The one-argument constructor uses the
 * window's decor view as the root. unbind clears the fields and listeners and works once; a second
 * call throws.
 */
package com.ixvirex.adocker.ui.main.setting.backup;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class BackupAndRecoveryActivity_ViewBinding implements Unbinder {
  private BackupAndRecoveryActivity target;

  /**
   * Kept so unbind can remove the listener after the activity field is cleared.
   */
  private View btnLeftView;

  private View btnRightView;

  @UiThread
  public BackupAndRecoveryActivity_ViewBinding(BackupAndRecoveryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupAndRecoveryActivity_ViewBinding(final BackupAndRecoveryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerview = Utils.findRequiredViewAsType(source, R.id.ll_backup_and_recovery_recyclerview, "field 'mRecyclerview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtnRecovery' and method 'onViewClicked'");
    target.mBtnRecovery = Utils.castView(view, R.id.btn_left, "field 'mBtnRecovery'", Button.class);
    btnLeftView = view;
    // The debouncing listener drops a click that follows another too quickly, so a double tap runs
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_right, "field 'mBtnBackup' and method 'onViewClicked'");
    target.mBtnBackup = Utils.castView(view, R.id.btn_right, "field 'mBtnBackup'", Button.class);
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupAndRecoveryActivity target = this.target;
    // A second unbind fails here because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerview = null;
    target.mBtnRecovery = null;
    target.mBtnBackup = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;
  }
}
