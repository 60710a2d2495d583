/*
 * Wires the views of the more-settings screen into the fields of a MoreSettingActivity and routes
 * taps on four of them to its OnClick method, using ButterKnife's lookup helpers. The two-argument
 * constructor does every lookup against a root view, and the one-argument form uses the activity
 * window's decor view as that root. Views that get a click handler are also kept in this object's
 * own fields so unbind can detach their listeners later. unbind clears the activity's fields and
 * those listeners, and a second call throws.
 */
package com.ixvirex.adocker.ui.main.my.moresetting;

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
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class MoreSettingActivity_ViewBinding implements Unbinder {
	/**
	 * The bound activity; it becomes null once unbind has run, which is how a repeated unbind is
	 * detected.
	 */
	private MoreSettingActivity mTarget;

	/**
	 * Kept only so unbind can remove this view's listener; like the other three view fields, it
	 * stays set from construction until unbind.
	 */
	private View viewCancellationAccount;

	private View viewOutLogin;

	private View viewArrowNext;

	private View viewFeedback;

	@UiThread
	public MoreSettingActivity_ViewBinding(MoreSettingActivity target) {
		// The default root is the decor view, so the activity's content must already be set or the
		// required lookups below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public MoreSettingActivity_ViewBinding(final MoreSettingActivity target, View source) {
		mTarget = target;

		View view;
		// Each required lookup throws if the id is absent under source or the view is not of the
		// given class, and the quoted text names the field in that error.
		target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.more_setting_titlebar, "field 'mTitlebar'", TitleBar.class);
		target.mTvNotificationManager = Utils.findRequiredViewAsType(source, R.id.tv_setting_notification_manager, "field 'mTvNotificationManager'", SuperTextView.class);
		target.mTvClean = Utils.findRequiredViewAsType(source, R.id.tv_setting_clean, "field 'mTvClean'", SuperTextView.class);
		target.mTvMemoryManagement = Utils.findRequiredViewAsType(source, R.id.tv_setting_memory_management, "field 'mTvMemoryManagement'", SuperTextView.class);
		target.mTvCheckUpdate = Utils.findRequiredViewAsType(source, R.id.tv_setting_check_update, "field 'mTvCheckUpdate'", SuperTextView.class);
		target.mTvDownloadProVersion = Utils.findRequiredViewAsType(source, R.id.tv_download_plugin_versoin, "field 'mTvDownloadProVersion'", SuperTextView.class);
		target.mTvAbout = Utils.findRequiredViewAsType(source, R.id.tv_setting_about, "field 'mTvAbout'", SuperTextView.class);
		target.mTVPermissionCheck = Utils.findRequiredViewAsType(source, R.id.tv_setting_permission_check, "field 'mTVPermissionCheck'", SuperTextView.class);
		// Clickable views are first looked up as a plain View so the same reference can receive
		// the listener and then be cast into the typed field.
		view = Utils.findRequiredView(source, R.id.tv_cancellation_account, "field 'mTVCancellationAccount' and method 'OnClick'");
		target.mTVCancellationAccount = Utils.castView(view, R.id.tv_cancellation_account, "field 'mTVCancellationAccount'", SuperTextView.class);
		viewCancellationAccount = view;
		// The debounced listener drops a repeat click that arrives while an earlier one is still
		// being dispatched; all four clickable views share target.OnClick, which must tell them
		// apart by view id.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_out_login, "field 'mOutLogin' and method 'OnClick'");
		target.mOutLogin = Utils.castView(view, R.id.tv_out_login, "field 'mOutLogin'", LinearLayout.class);
		viewOutLogin = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		target.tvSettingBusyDisguiset = Utils.findRequiredViewAsType(source, R.id.tv_setting_busy_disguiset, "field 'tvSettingBusyDisguiset'", SuperTextView.class);
		target.mRedDot = Utils.findRequiredViewAsType(source, R.id.im_red_dot, "field 'mRedDot'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.im_arrow_next, "field 'mArrowNext' and method 'OnClick'");
		target.mArrowNext = Utils.castView(view, R.id.im_arrow_next, "field 'mArrowNext'", ImageView.class);
		viewArrowNext = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_setting_feedback, "field 'mllFeedback' and method 'OnClick'");
		target.mllFeedback = Utils.castView(view, R.id.ll_setting_feedback, "field 'mllFeedback'", LinearLayout.class);
		viewFeedback = view;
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
		MoreSettingActivity target = mTarget;
		// Guards against a second unbind, which would otherwise fail on the listener views already
		// set to null below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		mTarget = null;

		target.mTitlebar = null;
		target.mTvNotificationManager = null;
		target.mTvClean = null;
		target.mTvMemoryManagement = null;
		target.mTvCheckUpdate = null;
		target.mTvDownloadProVersion = null;
		target.mTvAbout = null;
		target.mTVPermissionCheck = null;
		target.mTVCancellationAccount = null;
		target.mOutLogin = null;
		target.tvSettingBusyDisguiset = null;
		target.mRedDot = null;
		target.mArrowNext = null;
		target.mllFeedback = null;

		// Listeners are removed as well as references dropped, so the anonymous listeners holding
		// target no longer keep the activity reachable through these views.
		viewCancellationAccount.setOnClickListener(null);
		viewCancellationAccount = null;
		viewOutLogin.setOnClickListener(null);
		viewOutLogin = null;
		viewArrowNext.setOnClickListener(null);
		viewArrowNext = null;
		viewFeedback.setOnClickListener(null);
		viewFeedback = null;
	}
}
