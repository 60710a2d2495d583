/*
 * Connects CleanupActivity's BindView fields to views from its layout and its close button to
 * onViewClicked, and undoes all of it in unbind. The one-argument constructor binds against the
 * window's decor view, and unbind may run only once.
 */
package com.ixvirex.adocker.ui.main.home.clean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.msdk.api.format.TTMediaView;
import com.ixvirex.adocker.R;

public class CleanupActivity_ViewBinding implements Unbinder {
  private CleanupActivity target;

  private View closeClearView;

  @UiThread
  public CleanupActivity_ViewBinding(CleanupActivity target) {
    // Uses the activity's decor view as the source, so the content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanupActivity_ViewBinding(final CleanupActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view has a different type, so
    // the layout and the fields must match.
    target.mVipAnimationView = Utils.findRequiredViewAsType(source, R.id.vip_animation_view, "field 'mVipAnimationView'", LottieAnimationView.class);
    target.mAnimationView = Utils.findRequiredViewAsType(source, R.id.animation_view, "field 'mAnimationView'", LottieAnimationView.class);
    target.mAdsLayout = Utils.findRequiredViewAsType(source, R.id.ll_ads_layout, "field 'mAdsLayout'", LinearLayout.class);
    target.mClearFinsh = Utils.findRequiredViewAsType(source, R.id.ll_animation, "field 'mClearFinsh'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.im_close_clear, "field 'mCloseClear' and method 'onViewClicked'");
    target.mCloseClear = Utils.castView(view, R.id.im_close_clear, "field 'mCloseClear'", ImageView.class);
    // The close view is kept so unbind can clear its click listener. DebouncingOnClickListener
    // drops a second click that arrives right after the first.
    closeClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mClearTips = Utils.findRequiredViewAsType(source, R.id.tv_clear_tips, "field 'mClearTips'", TextView.class);
    target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_banner_container, "field 'adContainer'", TTMediaView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanupActivity target = this.target;
    // A second call throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVipAnimationView = null;
    target.mAnimationView = null;
    target.mAdsLayout = null;
    target.mClearFinsh = null;
    target.mCloseClear = null;
    target.mClearTips = null;
    target.adContainer = null;

    // Clearing the listener releases the anonymous class that holds a reference to the activity.
    closeClearView.setOnClickListener(null);
    closeClearView = null;
  }
}
