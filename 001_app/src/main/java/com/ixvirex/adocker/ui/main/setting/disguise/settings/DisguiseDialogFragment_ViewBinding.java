/*
 * Binds the dialog fragment's views for ButterKnife. The constructor looks up each view by id,
 * stores it in the fragment's field and routes the four clickable views to onViewClicked through
 * debounced listeners. unbind clears those fields and listeners.
 */
package com.ixvirex.adocker.ui.main.setting.disguise.settings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class DisguiseDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bindings; set to null by unbind so that a second unbind call can be
   * detected.
   */
  private DisguiseDialogFragment target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners.
   */
  private View viewDisguiseCancel;

  private View viewDisguiseConfirm;

  private View viewDisguiseUpdate;

  private View viewDisguiseReset;

  @UiThread
  public DisguiseDialogFragment_ViewBinding(final DisguiseDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field in the error.
    target.mDisguiseEditText = Utils.findRequiredViewAsType(source, R.id.disguise_edit, "field 'mDisguiseEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.disguise_cancel, "field 'mDisguiseClose' and method 'onViewClicked'");
    target.mDisguiseClose = Utils.castView(view, R.id.disguise_cancel, "field 'mDisguiseClose'", ImageView.class);
    viewDisguiseCancel = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.disguise_reset_button, "field 'mDisguiseReset' and method 'onViewClicked'");
    target.mDisguiseReset = Utils.castView(view, R.id.disguise_reset_button, "field 'mDisguiseReset'", Button.class);
    viewDisguiseReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disguise_update_button, "field 'mDisguiseUpdate' and method 'onViewClicked'");
    target.mDisguiseUpdate = Utils.castView(view, R.id.disguise_update_button, "field 'mDisguiseUpdate'", Button.class);
    viewDisguiseUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.disguise_confirm_button, "field 'mDisguiseConfirm' and method 'onViewClicked'");
    target.mDisguiseConfirm = Utils.castView(view, R.id.disguise_confirm_button, "field 'mDisguiseConfirm'", Button.class);
    viewDisguiseConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears target first, so a second call throws. Removing the listeners stops the views from
   * holding a reference back to the fragment.
   */
  @Override
  @CallSuper
  public void unbind() {
    DisguiseDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDisguiseEditText = null;
    target.mDisguiseClose = null;
    target.mRecyclerView = null;
    target.mDisguiseReset = null;
    target.mDisguiseUpdate = null;
    target.mDisguiseConfirm = null;

    viewDisguiseCancel.setOnClickListener(null);
    viewDisguiseCancel = null;
    viewDisguiseReset.setOnClickListener(null);
    viewDisguiseReset = null;
    viewDisguiseUpdate.setOnClickListener(null);
    viewDisguiseUpdate = null;
    viewDisguiseConfirm.setOnClickListener(null);
    viewDisguiseConfirm = null;
  }
}
