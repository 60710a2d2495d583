/*
 * Copies the three views this screen needs from its view tree into the activity's public fields,
 * and clears them again on unbind.
 */
package com.ixvirex.adocker.ui.main.setting.whitelist;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class CleanWhiteListActivity_ViewBinding implements Unbinder {
  private CleanWhiteListActivity target;

  @UiThread
  public CleanWhiteListActivity_ViewBinding(CleanWhiteListActivity target) {
    // With no root view given, lookups search the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CleanWhiteListActivity_ViewBinding(CleanWhiteListActivity target, View source) {
    this.target = target;

    // A view that is missing or of the wrong type makes this throw; the quoted field name goes
    // into that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.task_top_toolbar, "field 'mToolbar'", TitleBar.class);
    target.flashClean = Utils.findRequiredViewAsType(source, R.id.flash_clean, "field 'flashClean'", Button.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CleanWhiteListActivity target = this.target;
    // A second unbind throws, because the first one already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.flashClean = null;
    target.mRecyclerView = null;
  }
}
