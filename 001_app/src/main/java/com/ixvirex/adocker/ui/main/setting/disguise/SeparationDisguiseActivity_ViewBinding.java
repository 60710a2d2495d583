/*
 * Fills SeparationDisguiseActivity's mRecyclerView and mTitleBar from its views, and clears them
 * again on unbind. The one-argument constructor looks the views up in the activity window's decor
 * view, and the two-argument one searches any given root. unbind works once: a second call throws
 * IllegalStateException because target is already null.
 */
package com.ixvirex.adocker.ui.main.setting.disguise;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

/**
 * Assigns SeparationDisguiseActivity's bound fields; unbind clears them.
 */
public class SeparationDisguiseActivity_ViewBinding implements Unbinder {
  private SeparationDisguiseActivity target;

  @UiThread
  public SeparationDisguiseActivity_ViewBinding(SeparationDisguiseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeparationDisguiseActivity_ViewBinding(SeparationDisguiseActivity target, View source) {
    this.target = target;

    // If the id is missing or the view has another type, the lookup fails with a message that
    // names the field given in quotes.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.separate_disguise_titlebar, "field 'mTitleBar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SeparationDisguiseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any repeated unbind hit the check above.
    this.target = null;

    target.mRecyclerView = null;
    target.mTitleBar = null;
  }
}
