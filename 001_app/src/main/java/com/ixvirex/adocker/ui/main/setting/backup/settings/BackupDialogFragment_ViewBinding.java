/*
 * Links BackupDialogFragment's annotated view fields and its click method to the views of an
 * inflated layout, and later breaks those links. The constructor looks up each required view by
 * id, casts it, stores it in the fragment's public field, and gives the close icon, recovery
 * button and backup button a listener that forwards to onViewClicked. References to those three
 * views are kept so that unbind can remove their listeners. unbind may run only once per binding.
 */
package com.ixvirex.adocker.ui.main.setting.backup.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class BackupDialogFragment_ViewBinding implements Unbinder {
  private BackupDialogFragment target;

  /**
   * Kept only so unbind can remove the listener; the same holds for the next two fields.
   */
  private View viewCancel;

  private View viewRecovery;

  private View viewBackup;

  @UiThread
  public BackupDialogFragment_ViewBinding(final BackupDialogFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mCancel' and method 'onViewClicked'");
    target.mCancel = Utils.castView(view, R.id.iv_cancel, "field 'mCancel'", ImageView.class);
    viewCancel = view;
    // The debouncing listener drops a click that follows another before it resets, so a double tap
    // cannot start two operations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers need only a typed lookup and no saved reference.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mMessage'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btn_recovery, "field 'mBtnRecovery' and method 'onViewClicked'");
    target.mBtnRecovery = Utils.castView(view, R.id.btn_recovery, "field 'mBtnRecovery'", Button.class);
    viewRecovery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_backup, "field 'mBtnBackup' and method 'onViewClicked'");
    target.mBtnBackup = Utils.castView(view, R.id.btn_backup, "field 'mBtnBackup'", Button.class);
    viewBackup = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BackupDialogFragment target = this.target;
    // A second call throws, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's fields so they stop pointing at views of the destroyed layout.
    target.mCancel = null;
    target.mTitle = null;
    target.mMessage = null;
    target.mProgressBar = null;
    target.mBtnRecovery = null;
    target.mBtnBackup = null;

    // Removes the listeners so the detached views no longer call back into the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewRecovery.setOnClickListener(null);
    viewRecovery = null;
    viewBackup.setOnClickListener(null);
    viewBackup = null;
  }
}
