/*
 * Connects NotificationManagerActivity's view fields to views looked up by id, and sends clicks on
 * two of those views to the activity's OnClick method. The constructor does all the lookups and
 * sets up the listeners. unbind reverses this once by clearing the fields and detaching the
 * listeners.
 */
package com.ixvirex.adocker.ui.main.setting.notification;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;

public class NotificationManagerActivity_ViewBinding implements Unbinder {
  private NotificationManagerActivity target;

  private View viewFenshenNotification;

  private View viewOpenOrCloseAll;

  @UiThread
  public NotificationManagerActivity_ViewBinding(NotificationManagerActivity target) {
    // With only the activity given, every id is searched for under the window's decor view, so
    // setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationManagerActivity_ViewBinding(final NotificationManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field when the id is missing from the
    // layout or the view has another type.
    target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleBar'", TitleBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwOpenNotification = Utils.findRequiredViewAsType(source, R.id.switch_open_notification, "field 'mSwOpenNotification'", SwitchCompat.class);
    view = Utils.findRequiredView(source, R.id.tv_open_or_close_all, "field 'mTvOpenOrCloseAll' and method 'OnClick'");
    target.mTvOpenOrCloseAll = Utils.castView(view, R.id.tv_open_or_close_all, "field 'mTvOpenOrCloseAll'", TextView.class);
    // The clickable views are kept so unbind can remove their listeners.
    viewOpenOrCloseAll = view;
    // The debouncing listener ignores a tap that arrives again before the next frame, then passes
    // the clicked view to OnClick, which tells the two views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    // This view is looked up only for its click; no field of the activity holds it.
    view = Utils.findRequiredView(source, R.id.cl_fenshen_notification, "method 'OnClick'");
    viewFenshenNotification = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationManagerActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleBar = null;
    target.mRecyclerView = null;
    target.mSwOpenNotification = null;
    target.mTvOpenOrCloseAll = null;

    viewOpenOrCloseAll.setOnClickListener(null);
    viewOpenOrCloseAll = null;
    viewFenshenNotification.setOnClickListener(null);
    viewFenshenNotification = null;
  }
}
