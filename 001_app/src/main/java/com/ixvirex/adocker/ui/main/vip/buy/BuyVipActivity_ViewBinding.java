/*
 * Wires BuyVipActivity's view fields and click handling from a root view, and undoes it on unbind.
 * The constructor looks up each view by id in the source, casts it to the field's type and assigns
 * it to the activity's field, failing at once when a required view is missing or has the wrong
 * type. Five of those views also get a debounced click listener that forwards to the activity's
 * OnClick, so that single method has to tell them apart by the view it receives. unbind may run
 * only once: it clears the activity's fields and removes the five listeners.
 */
package com.ixvirex.adocker.ui.main.vip.buy;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

/**
 * Assigns BuyVipActivity's bound fields and routes clicks on the pay button, the two pay rows and
 * their check icons to its OnClick. unbind reverses this.
 */
public class BuyVipActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private BuyVipActivity target;

  /**
   * Kept only so unbind can remove their click listeners.
   */
  private View viewAlipaySelect;

  private View viewWechatSelect;

  private View viewAlPay;

  private View viewWechatPay;

  private View viewOkPay;

  @UiThread
  public BuyVipActivity_ViewBinding(BuyVipActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyVipActivity_ViewBinding(final BuyVipActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the field and kept for unbind.
    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TitleBar, and the quoted field name appears in that error.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.buyvip_titlebar, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.buyvip_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvPayDiscount = Utils.findRequiredViewAsType(source, R.id.tv_pay_discount, "field 'mTvPayDiscount'", TextView.class);
    target.mMedalNum = Utils.findRequiredViewAsType(source, R.id.im_medal_num, "field 'mMedalNum'", TextView.class);
    target.mTvSetMealTerm = Utils.findRequiredViewAsType(source, R.id.tv_set_meal_term, "field 'mTvSetMealTerm'", TextView.class);
    target.mVipInfoRecy = Utils.findRequiredViewAsType(source, R.id.vip_info_recy, "field 'mVipInfoRecy'", RecyclerView.class);
    // The description names both the field and OnClick, so a missing view is reported against
    // both.
    view = Utils.findRequiredView(source, R.id.im_alpay_select, "field 'mAlipaySelect' and method 'OnClick'");
    target.mAlipaySelect = Utils.castView(view, R.id.im_alpay_select, "field 'mAlipaySelect'", ImageView.class);
    viewAlipaySelect = view;
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread has
    // run, so a rapid double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wechar_select, "field 'mWechatSelect' and method 'OnClick'");
    target.mWechatSelect = Utils.castView(view, R.id.iv_wechar_select, "field 'mWechatSelect'", ImageView.class);
    viewWechatSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_al_pay, "field 'mllAlPay' and method 'OnClick'");
    // Cast to ConstraintLayout, while the other pay row is cast to LinearLayout; the activity's
    // field types must match these casts.
    target.mllAlPay = Utils.castView(view, R.id.ll_al_pay, "field 'mllAlPay'", ConstraintLayout.class);
    viewAlPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechar_pay, "field 'mllWecharPay' and method 'OnClick'");
    target.mllWecharPay = Utils.castView(view, R.id.ll_wechar_pay, "field 'mllWecharPay'", LinearLayout.class);
    viewWechatPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok_pay, "field 'mOkPay' and method 'OnClick'");
    target.mOkPay = Utils.castView(view, R.id.tv_ok_pay, "field 'mOkPay'", TextView.class);
    viewOkPay = view;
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
    BuyVipActivity target = this.target;
    // A second call fails here instead of touching the already-cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the guard above keeps rejecting repeat calls even if a later step throws.
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mTvPayDiscount = null;
    target.mMedalNum = null;
    target.mTvSetMealTerm = null;
    target.mVipInfoRecy = null;
    target.mAlipaySelect = null;
    target.mWechatSelect = null;
    target.mllAlPay = null;
    target.mllWecharPay = null;
    target.mOkPay = null;

    // Listeners are removed through the kept view references, since the activity's fields were
    // just set to null.
    viewAlipaySelect.setOnClickListener(null);
    viewAlipaySelect = null;
    viewWechatSelect.setOnClickListener(null);
    viewWechatSelect = null;
    viewAlPay.setOnClickListener(null);
    viewAlPay = null;
    viewWechatPay.setOnClickListener(null);
    viewWechatPay = null;
    viewOkPay.setOnClickListener(null);
    viewOkPay = null;
  }
}
