/*
 * Binds the about screen's views into AboutActivity's fields and attaches debounced click
 * listeners, using ButterKnife's lookup helpers against a root view. Six listeners forward to
 * OnClick and the app-icon listener forwards to onAppIconClick; the qualification row gets a
 * listener but no field, since the activity declares none for it. Each clickable view is also kept
 * here so unbind can detach it. unbind clears nine activity fields and seven listeners, and throws
 * if the bindings are already cleared.
 */
package com.ixvirex.adocker.ui.main.setting.about;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;

public class AboutActivity_ViewBinding implements Unbinder {
	/**
	 * Null after unbind, which is what makes a repeated unbind throw.
	 */
	private AboutActivity mTarget;

	private View viewUseAgreement;

	private View viewPrivacyPolicy;

	private View viewAppIcon;

	private View viewCustomerService;

	private View viewDevelop;

	private View viewWebsite;

	/**
	 * The only reference to the qualification row; it is needed because unbind cannot reach that
	 * view through any activity field.
	 */
	private View viewOperationQualification;

	@UiThread
	public AboutActivity_ViewBinding(AboutActivity target) {
		// Uses the decor view as root, so the activity's layout must already be set before this
		// constructor runs.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public AboutActivity_ViewBinding(final AboutActivity target, View source) {
		mTarget = target;

		View view;
		// A missing id or a wrong view class makes these required lookups throw, naming the field
		// from the quoted description.
		target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.about_titlebar, "field 'mTitlebar'", TitleBar.class);
		target.mTvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_current_version, "field 'mTvCurrentVersion'", TextView.class);
		target.mTvCompanyRight = Utils.findRequiredViewAsType(source, R.id.tv_company_right, "field 'mTvCompanyRight'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_about_use_agreement, "field 'mTvUseAgreement' and method 'OnClick'");
		target.mTvUseAgreement = Utils.castView(view, R.id.tv_about_use_agreement, "field 'mTvUseAgreement'", SuperTextView.class);
		viewUseAgreement = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_about_privacy_policy, "field 'mTvPrivacyPolicy' and method 'OnClick'");
		target.mTvPrivacyPolicy = Utils.castView(view, R.id.tv_about_privacy_policy, "field 'mTvPrivacyPolicy'", SuperTextView.class);
		viewPrivacyPolicy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.app_icon, "field 'mAppIcon' and method 'onAppIconClick'");
		target.mAppIcon = Utils.castView(view, R.id.app_icon, "field 'mAppIcon'", ImageView.class);
		viewAppIcon = view;
		// Because this listener is debounced, taps that arrive too close together may register as
		// one, so reaching the icon threshold can take more physical taps than the counter shows.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onAppIconClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_customer_service, "field 'mCustomerService' and method 'OnClick'");
		target.mCustomerService = Utils.castView(view, R.id.tv_customer_service, "field 'mCustomerService'", SuperTextView.class);
		viewCustomerService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_develop, "field 'mTvDevelop' and method 'OnClick'");
		target.mTvDevelop = Utils.castView(view, R.id.tv_develop, "field 'mTvDevelop'", SuperTextView.class);
		viewDevelop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_about_website, "field 'mTvWebsite' and method 'OnClick'");
		target.mTvWebsite = Utils.castView(view, R.id.tv_about_website, "field 'mTvWebsite'", SuperTextView.class);
		viewWebsite = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.OnClick(v);
			}
		});
		// There is no cast here: the view serves only as a click source and is not stored on the
		// activity.
		view = Utils.findRequiredView(source, R.id.tv_operation_qualification, "method 'OnClick'");
		viewOperationQualification = view;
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
		AboutActivity target = mTarget;
		// A second unbind throws here instead of failing on the view fields that were already set
		// to null below.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		mTarget = null;

		target.mTitlebar = null;
		target.mTvCurrentVersion = null;
		target.mTvCompanyRight = null;
		target.mTvUseAgreement = null;
		target.mTvPrivacyPolicy = null;
		target.mAppIcon = null;
		target.mCustomerService = null;
		target.mTvDevelop = null;
		target.mTvWebsite = null;

		// Detaching the listeners drops the anonymous classes' reference to the activity from
		// these views.
		viewUseAgreement.setOnClickListener(null);
		viewUseAgreement = null;
		viewPrivacyPolicy.setOnClickListener(null);
		viewPrivacyPolicy = null;
		viewAppIcon.setOnClickListener(null);
		viewAppIcon = null;
		viewCustomerService.setOnClickListener(null);
		viewCustomerService = null;
		viewDevelop.setOnClickListener(null);
		viewDevelop = null;
		viewWebsite.setOnClickListener(null);
		viewWebsite = null;
		viewOperationQualification.setOnClickListener(null);
		viewOperationQualification = null;
	}
}
