/*
 * Connects the coordinate dialog's layout to LonAndLatSetFragment. The constructor fills the two
 * text fields and both buttons, and sends clicks on cancel and OK to onViewClicked through
 * debouncing listeners. unbind clears the fields and listeners, and it throws if called twice.
 */
package com.ixvirex.adocker.ui.main.setting.location.marker.settings.location;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class LonAndLatSetFragment_ViewBinding implements Unbinder {
  private LonAndLatSetFragment target;

  private View viewCancel;

  private View viewOk;

  @UiThread
  public LonAndLatSetFragment_ViewBinding(final LonAndLatSetFragment target, View source) {
    this.target = target;

    View view;
    // Throws when the layout lacks the id or the view is not an EditText, naming the field in the
    // message.
    target.mEtLongtitude = Utils.findRequiredViewAsType(source, R.id.et_longitude, "field 'mEtLongtitude'", EditText.class);
    target.mEtLatitude = Utils.findRequiredViewAsType(source, R.id.et_latitude, "field 'mEtLatitude'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.btn_ok, "field 'mBtnOk'", Button.class);
    viewOk = view;
    // Quick repeated taps on OK are ignored, so one press reports one coordinate pair.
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
    LonAndLatSetFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any later unbind call throw.
    this.target = null;

    target.mEtLongtitude = null;
    target.mEtLatitude = null;
    target.mBtnCancel = null;
    target.mBtnOk = null;

    // Removing the listeners drops their reference to the fragment.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
