/*
 * Connects the dialog's layout to AssistLocationSetFragment. The constructor looks up each
 * required view by id, stores it in the fragment's fields, and sends clicks on the return link,
 * cancel and OK to the fragment's OnClick. unbind reverses this by clearing the fragment's fields
 * and the click listeners, and it may run only once per binding.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker.settings.clockin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class AssistLocationSetFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AssistLocationSetFragment target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after it has
   * nulled the fragment's fields.
   */
  private View viewReturnLocation;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public AssistLocationSetFragment_ViewBinding(final AssistLocationSetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type; the quoted text names the field in that message.
    target.mTvAddressLocation = Utils.findRequiredViewAsType(source, R.id.tv_address_location, "field 'mTvAddressLocation'", TextView.class);
    target.mTvAddressName = Utils.findRequiredViewAsType(source, R.id.tv_address_name, "field 'mTvAddressName'", TextView.class);
    target.mTvAddressDistance = Utils.findRequiredViewAsType(source, R.id.tv_address_distance, "field 'mTvAddressDistance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_return_location, "field 'mTvReturnLocation' and method 'OnClick'");
    target.mTvReturnLocation = Utils.castView(view, R.id.tv_return_location, "field 'mTvReturnLocation'", TextView.class);
    viewReturnLocation = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // reaches OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_simulate_location_message, "field 'mTvMessage'", TextView.class);
    target.mScCollectCell = Utils.findRequiredViewAsType(source, R.id.switch_collect_cell, "field 'mScCollectCell'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'OnClick'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'OnClick'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewOk = view;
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
    AssistLocationSetFragment target = this.target;
    // A second unbind throws instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddressLocation = null;
    target.mTvAddressName = null;
    target.mTvAddressDistance = null;
    target.mTvReturnLocation = null;
    target.mTvMessage = null;
    target.mScCollectCell = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing the listeners from the kept views releases the anonymous classes, which hold the
    // fragment.
    viewReturnLocation.setOnClickListener(null);
    viewReturnLocation = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
