/*
 * Connects MainActivity's annotated fields and click handler to its layout: the constructor finds
 * each required view by id, stores it in the activity field, and attaches a debouncing click
 * listener that forwards to OnClick. unbind reverses every step, nulling the fields and removing
 * the listeners.
 */
package com.ixvirex.adocker.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;

public class MainActivity_ViewBinding implements Unbinder {
	private MainActivity activity;
	private View navHomeView;
	private View navAddView;
	private View navMyView;
	private View closeView;
	private View renewView;

	@UiThread
	public MainActivity_ViewBinding(MainActivity activity) {
		// Uses the window's decor view as the root, so the whole activity layout is searched.
		this(activity, activity.getWindow().getDecorView());
	}

	@Override	// butterknife.Unbinder
	@CallSuper
	public void unbind() {
		MainActivity target = this.activity;
		if (target == null) {
			throw new IllegalStateException("Bindings already cleared.");
		} else {
			this.activity = null;
			target.mTvExpireVipTips = null;
			target.coordinatorlayout = null;
			target.mBtnNavHome = null;
			target.mBtnNavAdd = null;
			target.mBtnNavMy = null;
			this.navHomeView.setOnClickListener(null);
			this.navHomeView = null;
			this.navAddView.setOnClickListener(null);
			this.navAddView = null;
			this.navMyView.setOnClickListener(null);
			this.navMyView = null;
			this.closeView.setOnClickListener(null);
			this.closeView = null;
			this.renewView.setOnClickListener(null);
			this.renewView = null;
		}
	}

	@UiThread
	public MainActivity_ViewBinding(final MainActivity target, View view) {
		this.activity = target;
		target.mTvExpireVipTips = Utils.findRequiredViewAsType(view, R.id.tv_expire_vip_tips, "field 'mTvExpireVipTips'", TextView.class);
		target.coordinatorlayout = Utils.findRequiredViewAsType(view, R.id.coordinatorlayout, "field 'coordinatorlayout'", LinearLayout.class);
		View findRequiredView = Utils.findRequiredView(view, R.id.btn_nav_home, "field 'mBtnNavHome' and method 'OnClick'");
		target.mBtnNavHome = Utils.castView(findRequiredView, R.id.btn_nav_home, "field 'mBtnNavHome'", ImageView.class);
		this.navHomeView = findRequiredView;
		// The debouncing listener suppresses rapid repeat clicks before OnClick is reached.
		findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.OnClick(view);
			}
		});
		View findRequiredView2 = Utils.findRequiredView(view, R.id.btn_nav_add, "field 'mBtnNavAdd' and method 'OnClick'");
		target.mBtnNavAdd = Utils.castView(findRequiredView2, R.id.btn_nav_add, "field 'mBtnNavAdd'", ImageView.class);
		this.navAddView = findRequiredView2;
		findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.OnClick(view);
			}
		});
		View findRequiredView3 = Utils.findRequiredView(view, R.id.btn_nav_my, "field 'mBtnNavMy' and method 'OnClick'");
		target.mBtnNavMy = Utils.castView(findRequiredView3, R.id.btn_nav_my, "field 'mBtnNavMy'", ImageView.class);
		this.navMyView = findRequiredView3;
		findRequiredView3.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.OnClick(view);
			}
		});
		View findRequiredView4 = Utils.findRequiredView(view, R.id.btn_close, "method 'OnClick'");
		this.closeView = findRequiredView4;
		findRequiredView4.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.OnClick(view);
			}
		});
		View findRequiredView5 = Utils.findRequiredView(view, R.id.btn_renew, "method 'OnClick'");
		this.renewView = findRequiredView5;
		findRequiredView5.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.OnClick(view);
			}
		});
	}
}
