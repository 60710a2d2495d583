/*
 * Binds LoginDialogFragment's view fields by id from the inflated layout and routes its three
 * clickable views to onViewClicked. The constructor fills each field, failing through Utils when
 * an id is missing or of the wrong type, and keeps the clickable views so unbind can remove their
 * listeners. unbind clears fields and listeners and may run only once.
 */
package com.ixvirex.adocker.ui.main.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;

public class LoginDialogFragment_ViewBinding implements Unbinder {
    private LoginDialogFragment target;

    private View closeButtonView;
    private View verifiedCodeView;
    private View flashLoginView;

    @UiThread
    public LoginDialogFragment_ViewBinding(LoginDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with the quoted field description when the id is absent from the
        // layout.
        target.viewContainer = Utils.findRequiredView(source, R.id.activity_main, "field 'viewContainer'");
        target.mPhoneNumEditText = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'mPhoneNumEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.btn_dialog_icon_close, "field 'mBtnDialogClose' and method 'onViewClicked'");
        target.mBtnDialogClose = Utils.castView(view, R.id.btn_dialog_icon_close, "field 'mBtnDialogClose'", ImageView.class);
        closeButtonView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding, so a double tap
        // does not send two requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mVerityCodeEditText = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mVerityCodeEditText'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.get_verified_code, "field 'mGetVerifiedCodeText' and method 'onViewClicked'");
        target.mGetVerifiedCodeText = Utils.castView(view, R.id.get_verified_code, "field 'mGetVerifiedCodeText'", TextView.class);
        verifiedCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTvSLAs = Utils.findRequiredViewAsType(source, R.id.tv_SLAs, "field 'mTvSLAs'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_flash_login, "field 'mTvFlashLogin' and method 'onViewClicked'");
        target.mTvFlashLogin = Utils.castView(view, R.id.tv_flash_login, "field 'mTvFlashLogin'", TextView.class);
        flashLoginView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the check, so a second unbind throws IllegalStateException.
        LoginDialogFragment target = this.target;
        this.target = null;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewContainer = null;
        target.mPhoneNumEditText = null;
        target.mBtnDialogClose = null;
        target.mVerityCodeEditText = null;
        target.mGetVerifiedCodeText = null;
        target.mTvSLAs = null;
        target.mTvFlashLogin = null;

        // Listeners are removed from the kept views so they no longer reach the fragment after
        // unbind.
        closeButtonView.setOnClickListener(null);
        this.closeButtonView = null;
        verifiedCodeView.setOnClickListener(null);
        this.verifiedCodeView = null;
        flashLoginView.setOnClickListener(null);
        this.flashLoginView = null;

    }
}
