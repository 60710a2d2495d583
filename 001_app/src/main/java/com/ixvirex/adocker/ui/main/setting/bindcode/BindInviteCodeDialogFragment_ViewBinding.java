/*
 * Links BindInviteCodeDialogFragment's annotated fields and its click method to the views of an
 * inflated layout, and later breaks those links. The constructor finds each required view by id,
 * casts it into the fragment's public field, and gives the bind and close views listeners that
 * forward to onViewClicked. It keeps those two views so unbind can remove their listeners. unbind
 * must be called at most once for each binding.
 */
package com.ixvirex.adocker.ui.main.setting.bindcode;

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
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class BindInviteCodeDialogFragment_ViewBinding implements Unbinder {
  private BindInviteCodeDialogFragment target;

  /**
   * Saved only so unbind can remove its click listener; the next field is kept the same way.
   */
  private View viewBind;

  private View viewDialogClose;

  @UiThread
  public BindInviteCodeDialogFragment_ViewBinding(final BindInviteCodeDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws when the id is missing, and the text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.btn_bind, "field 'mBtnYes' and method 'onViewClicked'");
    target.mBtnYes = Utils.castView(view, R.id.btn_bind, "field 'mBtnYes'", Button.class);
    viewBind = view;
    // The debouncing listener skips a quick second tap, so one code is not sent twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The field is a ClearEditText, so the lookup fails if the layout holds a different view type
    // for this id.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEditText'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_dialog_close, "field 'btnDialogClose' and method 'onViewClicked'");
    target.btnDialogClose = Utils.castView(view, R.id.btn_dialog_close, "field 'btnDialogClose'", ImageView.class);
    viewDialogClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are only looked up and cast, with no reference kept.
    target.pgbBindCode = Utils.findRequiredViewAsType(source, R.id.pgb_bind_code, "field 'pgbBindCode'", ProgressBar.class);
    target.mTvBindSuccess = Utils.findRequiredViewAsType(source, R.id.tv_bind_success, "field 'mTvBindSuccess'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindInviteCodeDialogFragment target = this.target;
    // Guards against a repeated call, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fragment's view fields so they stop referencing the released layout.
    target.mBtnYes = null;
    target.mEditText = null;
    target.btnDialogClose = null;
    target.pgbBindCode = null;
    target.mTvBindSuccess = null;

    // Detaches the listeners so the views no longer forward clicks to the fragment.
    viewBind.setOnClickListener(null);
    viewBind = null;
    viewDialogClose.setOnClickListener(null);
    viewDialogClose = null;
  }
}
