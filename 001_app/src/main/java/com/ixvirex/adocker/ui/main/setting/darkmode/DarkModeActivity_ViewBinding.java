/*
 * Connects DarkModeActivity to its layout by finding each view by id in a source view and storing
 * it in the matching public field. It sets debounced click listeners on the normal and dark rows
 * that forward to the activity's OnClick. unbind reverses this by clearing the fields and removing
 * those listeners, and it may run only once.
 */
package com.ixvirex.adocker.ui.main.setting.darkmode;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.settings.SettingsPreference;

public class DarkModeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private DarkModeActivity target;
  /**
   * The two rows are kept here only so that unbind can remove their click listeners.
   */
  private View view1;
  private View view2;

  @UiThread
  public DarkModeActivity_ViewBinding(DarkModeActivity target) {
    // By default the views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DarkModeActivity_ViewBinding(DarkModeActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw if an id is missing from the layout or the view has the wrong
    // type, so the layout must contain all six views.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitleBar'", TitleBar.class);
    target.darkModeSet = Utils.findRequiredViewAsType(source, R.id.dark_mode_set, "field 'darkModeSet'", SettingsPreference.class);
    view = Utils.findRequiredView(source, R.id.normal_mode, "field 'normalMode' and method 'OnClick'");
    target.normalMode = Utils.castView(view, R.id.normal_mode, "field 'normalMode'", LinearLayout.class);
    view1 = view;
    // DebouncingOnClickListener drops clicks that arrive too close together, so a quick double tap
    // reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.dark_mode, "field 'darkMode' and method 'OnClick'");
    target.darkMode = Utils.castView(view, R.id.dark_mode, "field 'darkMode'", LinearLayout.class);
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    target.darkModeFlag = Utils.findRequiredViewAsType(source, R.id.dark_mode_flag, "field 'darkModeFlag'", ImageView.class);
    target.normalModeFlag = Utils.findRequiredViewAsType(source, R.id.normal_mode_flag, "field 'normalModeFlag'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DarkModeActivity target = this.target;
    // A second call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.darkModeSet = null;
    target.normalMode = null;
    target.darkMode = null;
    target.darkModeFlag = null;
    target.normalModeFlag = null;

    // The listeners are removed because they capture target, and the views would otherwise keep
    // the activity reachable.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
