/*
 * Bottom-anchored login dialog with two routes: one-key login through OneKeyLoginManager, and a
 * phone number plus SMS code. setUp tries one-key login first when a SIM is ready and mobile data
 * is on. While the SDK auth page shows, the dialog's own content and background are hidden, and
 * dismissOneKeyAuth restores them on failure, cancel or a click on the custom view. The mode field
 * and countDownTimer together gate the get-code button: RETRY_MODE locks it for a 60-second
 * countdown, and PhoneNumWatcher re-enables it only in VERITY_MODE with an 11-character number.
 * Both routes end in presenter calls, which answer through the LoginView callbacks.
 */
package com.ixvirex.adocker.ui.main.login;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.ui.base.widgets.text.ClearEditText;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;

import app.common.core.ui.base.dialog.BaseDialogFragment;
import app.ui.splash.BaseSplashActivity;
import app.login.presenter.LoginContract;
import app.util.network.AppEnvChecker;
import app.core.shared.util.helper.EventBusHelper;
import lib.app.core.support.util.DensityUtils;
import app.util.screen.ScreenUtils;
import app.util.ToastUtils;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;
import app.util.log.Logger;

import javax.inject.Inject;

public class LoginDialogFragment extends BaseDialogFragment implements LoginContract.LoginView {

    private static final String TAG = "LoginDialogFragment";

    /**
     * Height in dp for this dialog's window in updateDialogWindow, and the base that
     * getDialogHeight adds bottom insets to for the auth page dialog.
     */
    private static final int DIALOG_HEIGHT_DP = 290;

    /**
     * Compared against both SDK callbacks: success when opening the auth page and success for the
     * final auth result.
     */
    private static final int AUTH_SUCCESS_CODE = 1000;  // 一键登录成功
    /**
     * Result code that onOneKeyAuthResult treats as the user going back or switching method, which
     * restores the dialog without a toast.
     */
    private static final int AUTH_SWITCH_CODE = 1011;

    /**
     * A trimmed code of exactly 6 characters triggers login at once; a trimmed phone number of
     * exactly 11 characters is what enables the get-code button.
     */
    private static final int VERITY_CODE_LENGTH = 6;
    private static final int PHONE_NUM_LENGTH = 11;

    @BindView(R.id.get_verified_code)
    public TextView mGetVerifiedCodeText;

    @Inject
    public LoginContract.LoginPresenterContract<LoginContract.LoginView> presenter;
    @BindView(R.id.activity_main)
    public View viewContainer;
    @BindView(R.id.et_phone_num)
    public ClearEditText mPhoneNumEditText;
    @BindView(R.id.btn_dialog_icon_close)
    public ImageView mBtnDialogClose;
    @BindView(R.id.et_verification_code)
    public ClearEditText mVerityCodeEditText;
    @BindView(R.id.tv_SLAs)
    public TextView mTvSLAs;
    @BindView(R.id.tv_flash_login)
    public TextView mTvFlashLogin;
    /**
     * Starts in VERITY_MODE, so until a code is requested the button depends only on the phone
     * length.
     */
    private Mode mode = Mode.VERITY_MODE;

    //添加计时器实时显示重发按钮
    private final CountDownTimer countDownTimer = new CountDownTimer(60 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left; for example 42500 ms remaining gives 42, and ticks come
            // every second over the 60-second run.
            mGetVerifiedCodeText.setText(getString(R.string.regain_verification_code, millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            // When the count ends, switchMode re-enables the button only if the phone field still
            // holds 11 characters.
            mode = Mode.VERITY_MODE;
            switchMode(mode);
        }
    };

    /**
     * 打开一个拉起一键登录模式的登录界面
     */
    public static void showLoginDialog(BaseSplashActivity splashActivity) {
        // The fragment is always built but only shown when the splash activity allows dialogs.
        BaseDialogFragment loginDialogFragment = new LoginDialogFragment();
        if (splashActivity.isDialogsAllowed()) {
            loginDialogFragment.show(splashActivity.getSupportFragmentManager(), TAG);
        }
    }

    /**
     * Switches the window between the rounded login background and a transparent one, so the
     * window disappears while the auth page draws its own background; does nothing before the
     * dialog or its window exists.
     */
    private void setDialogBackground(boolean isShowBackground) {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (isShowBackground) {
            window.setBackgroundDrawableResource(R.drawable.bg_login_dialog_shape);
        } else {
            window.setBackgroundDrawableResource(R.color.transparent);
        }
    }

    /**
     * 对协议部分进行特殊处理
     */
    private void setupAgreementText() {
        String privacyText = getResources().getString(R.string.register_android_agree_protocol_prefix);
        SpannableString spannableString = new SpannableString(privacyText);
        String agreement = getString(R.string.use_agreement);
        String policy = getString(R.string.privacy_policy);
        // Each link is located by searching the prefix text for its label, so both labels must
        // occur in it; indexOf returning -1 would give setSpan an invalid range.
        int aStart = privacyText.indexOf(agreement);
        int pStart = privacyText.indexOf(policy);
        spannableString.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutActivity.openUseAgreementPage(getContext());
            }
        }, aStart, aStart + agreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new NoUnderlineClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                AboutActivity.openPrivacyPolicyPage(getContext());
            }
        }, pStart, pStart + policy.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvSLAs.setText(spannableString);
        // LinkMovementMethod is what lets the ClickableSpans receive taps.
        mTvSLAs.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void startOneKeyLogin() {
        View decorView = requireActivity().getWindow().getDecorView();
        // If the activity's window is not attached, the auth page is not opened and the normal
        // dialog content is restored instead.
        if (!decorView.isAttachedToWindow()) {
            // 窗口未附加，直接恢复登录弹窗
            dismissOneKeyAuth();
            return;
        }
        // Loading stays up until onOpenLoginAuthResult reports whether the page opened; hiding the
        // content and clearing the background leaves only the SDK page visible.
        showLoading();
        if (viewContainer != null) {
            viewContainer.setVisibility(View.INVISIBLE);
        }
        setDialogBackground(false);
        // The theme is set before openLoginAuth so the page uses it; the first listener reports
        // opening the page, the second the user's final result.
        OneKeyLoginManager.getInstance().setAuthThemeConfig(buildAuthUiConfig(getContext()));
        OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> onOpenLoginAuthResult(code, result), (code, result) -> onOneKeyAuthResult(code, result));
    }

    private void onOpenLoginAuthResult(int code, String result) {
        Logger.i("ADocker", "OpenLoginAuthListener getAuthCode = %s, result = %s, isDetached = %s", code, result, isDetached());
        // Callbacks may arrive after the fragment is detached; then the UI is left alone.
        if (isDetached()) {
            return;
        }
        hideLoading();
        // On success the auth page is on screen and the flow continues in onOneKeyAuthResult.
        if (code != AUTH_SUCCESS_CODE) {
            // 拉起授权页失败，恢复登录弹窗，向用户提示
            dismissOneKeyAuth();
            showFlashLoginError(result);
        }
    }

    private void onOneKeyAuthResult(int code, String result) {
        // 成功时 result 为登录凭证，不写入日志
        Logger.i("ADocker", "OneKeyLoginListener getAuthCode = %s, result = %s, isDetached = %s", code, code == AUTH_SUCCESS_CODE ? "***" : result, isDetached());
        if (isDetached()) {
            return;
        }
        // The presenter answers a token login through onLoginSuccess or showLoginError.
        if (code == AUTH_SUCCESS_CODE) {
            // 一键登录，调接口登录
            presenter.loginWithToken(result);
        } else if (code == AUTH_SWITCH_CODE) {
            // 用户返回或切换登录方式，恢复登录弹窗，不提示
            dismissOneKeyAuth();
        } else {
            // 调起一键登录失败，恢复登录弹窗 & 提示用户
            dismissOneKeyAuth();
            showFlashLoginError(result);
        }
    }

    /**
     * Reverses the hiding done in startOneKeyLogin and closes the SDK page; used on failure and
     * cancel paths and when one-key login is unavailable.
     */
    private void dismissOneKeyAuth() {
        // 恢复登录弹窗并关闭授权页
        setDialogBackground(true);
        if (viewContainer != null) {
            viewContainer.setVisibility(View.VISIBLE);
        }
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    private void showFlashLoginError(String errorMsg) {
        ToastUtils.show(getContext(), R.string.flash_login_start_error);
    }


    @Override
    public void showCodeSentToast(Mode mode) {
        if (mode == Mode.RETRY_MODE) {
            ToastUtils.show(getContext(), R.string.verified_code_send_succeed);
        } else if (mode == Mode.VERITY_MODE) {
            ToastUtils.show(getContext(), R.string.repeated_successful_response_codes);
        }
    }

    /**
     * RETRY_MODE locks the button and restarts the countdown from 60; any other mode sets the
     * button from the phone length and stops the countdown. The field is written last, so
     * PhoneNumWatcher sees the new mode on later edits.
     */
    public void switchMode(Mode mode) {
        if (mode == Mode.RETRY_MODE) {
            mGetVerifiedCodeText.setEnabled(false);
            mGetVerifiedCodeText.setText(getString(R.string.regain_verification_code, 60));
            mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.text_annotation));
            // Cancelling before start makes a repeated request restart the count at 60.
            countDownTimer.cancel();
            countDownTimer.start();
        } else {
            // For example " 12345678901 " trims to 11 characters and enables the button; 10
            // characters leaves it disabled.
            if (mPhoneNumEditText.getText().toString().trim().length() == PHONE_NUM_LENGTH) {
                mGetVerifiedCodeText.setEnabled(true);
                mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.theme_color));
            } else {
                mGetVerifiedCodeText.setEnabled(false);
                mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.text_annotation));
            }
            mGetVerifiedCodeText.setText(R.string.get_verification_code);
            countDownTimer.cancel();
        }
        this.mode = mode;
    }

    /**
     * Button states: VERITY_MODE allows a request when the phone is valid, RETRY_MODE waits for
     * the countdown; getType gives 0 or 1.
     */
    public enum Mode {
        VERITY_MODE(0),
        RETRY_MODE(1);
        private final int mType;

        Mode(int type) {
            this.mType = type;
        }

        public int getType() {
            return mType;
        }
    }

    @Override
    public String getPageName() {
        // Uses the runtime class name, so a subclass reports its own name.
        return this.getClass().getSimpleName();
    }

    @Override
    public void showLoginError() {
        OneKeyLoginManager.getInstance().finishAuthActivity();
        dismissOneKeyAuth();
    }

    @Override
    public void onLoginSuccess() {
        hideLoading();
        // 关闭授权页
        OneKeyLoginManager.getInstance().finishAuthActivity();
        EventBusHelper.post(new Event<>(Event.CODE_REFRESH_UPDATA_UI));
        dismissDialog(TAG);
    }

    @Override
    public void focusCodeInput() {
        mVerityCodeEditText.requestFocus();
    }

    @Override
    public void onError(int resId) {
        if (mVerityCodeEditText != null) {
            mVerityCodeEditText.setText("");
        }
        super.onError(resId);
    }

    @Override
    public void setUp(View view) {
        setupAgreementText();
        restoreUserPhone();
        addTextWatchers();
        if (AppEnvChecker.isSimReady(requireContext()) && AppEnvChecker.isMobileDataEnabled(getContext())) {
            startOneKeyLogin();
        } else {
            dismissOneKeyAuth();
            mTvFlashLogin.setVisibility(View.GONE);
        }
    }

    /**
     * 构建授权界面样式
     */
    private ShanYanUIConfig buildAuthUiConfig(Context context) {
        Resources resources = context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);
        final View clViewContainer = inflater.inflate(R.layout.flash_login, null);
        final View viewLoading = inflater.inflate(R.layout.flash_login_loading, null);
        // The loading view fills its RelativeLayout parent.
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        viewLoading.setLayoutParams(params);
        Drawable shanyanDialogBackground = AppCompatResources.getDrawable(requireContext(), R.drawable.bg_login_dialog_shape);
        Drawable shanyanDialogClose = AppCompatResources.getDrawable(requireContext(), R.mipmap.dialog_icon_close);
        Drawable btnLogin = AppCompatResources.getDrawable(requireContext(), R.drawable.button_selector);
        // Sizes here are in dp: the screen width in px is converted to dp and the height comes
        // from getDialogHeight; the flash_login view is attached with clicks sent to
        // onCustomViewClick.
        return new ShanYanUIConfig.Builder()
                //对话框设置
                .setDialogTheme(true, DensityUtils.px2dp(context, ScreenUtils.getScreenWidth(context)), getDialogHeight(context), 0, 0, true)  //弹框模式下，弹框宽度，弹框高度，竖直偏移，水平偏移，是否隐藏其他控件
                .setAuthBGImgPath(shanyanDialogBackground)  //授权页背景
                .setNavText(resources.getString(R.string.please_login))   //导航文字
                .setNavTextColor(resources.getColor(R.color.anti_day_100))   //导航文字颜色
                .setNavTextSize(18) //导航文字尺寸
                .setNavReturnImgPath(shanyanDialogClose)  //导航栏返回按钮图片
                .setNavReturnBtnWidth(32) // 导航栏返回按钮宽度
                .setNavReturnBtnHeight(32) // 导航栏返回按钮高度
                .setNavReturnBtnOffsetRightX(14) // 导航栏返回按钮偏右的偏移量（相对右边距而言）
                .setLogoHidden(true)
                .setNumberColor(resources.getColor(R.color.anti_day_100))   //设置手机号码字体颜色
                .setNumFieldOffsetY(25)  //设置手机号码栏相对于导航栏下边缘Y偏移
                .setNumberSize(22)  //设置手机号码字体大小

                .setSloganHidden(true)  //隐藏标语

                .setLogBtnText(resources.getString(R.string.flash_login_btn_text))  //登录按钮文字
                .setLogBtnTextColor(resources.getColor(R.color.white))   //登录按钮文字颜色
                .setLogBtnImgPath(btnLogin)  //登录按钮背景
                .setLogBtnOffsetY(86)  //登录按钮相对于导航栏下边缘Y偏移
                .setLogBtnTextSize(16)  //登录按钮文字尺寸
                .setLogBtnWidth(300)  //登录按钮宽度
                .setLogBtnHeight(40)  //登录按钮高度

                .setAppPrivacyOne(resources.getString(R.string.use_agreement), "http://docs.example/fenshen/lay2.html")
                .setAppPrivacyTwo(resources.getString(R.string.privacy_policy), "http://docs.example/fenshen/lay4.html?channel=")
                .setAppPrivacyColor(resources.getColor(R.color.text_annotation), resources.getColor(R.color.theme_color))
                .setPrivacyText(resources.getString(R.string.privacy_text_1), resources.getString(R.string.privacy_text_2), resources.getString(R.string.privacy_text_3), resources.getString(R.string.privacy_text_4), resources.getString(R.string.privacy_text_5))
                .setPrivacyOffsetBottomY(16)  //距离底部多少dp
                .setPrivacyTextSize(10) //协议字体大小
                .setPrivacySmhHidden(true)
                .setCheckBoxHidden(true)
                .setOperatorPrivacyAtLast(true)
                .setLoadingView(viewLoading)
                .setShanYanSloganHidden(true)
                .setRelativeCustomView(clViewContainer, true, 0, 24, 0, 16, this::onCustomViewClick) // 添加选项到指定位置
                .build();
    }

    /**
     * Adds the bottom system area in dp to 290: window insets when DeviceStateChecker allows them
     * and they exist, else the navigation bar height when there is one; a 48 dp bar gives 338.
     */
    private int getDialogHeight(Context context) {
        if (DeviceStateChecker.shouldUseWindowInsets() && requireActivity().getWindow().getDecorView().getRootWindowInsets() != null) {
            // 加上底部系统窗口区域高度
            return DIALOG_HEIGHT_DP + DensityUtils.px2dp(context, requireActivity().getWindow().getDecorView().getRootWindowInsets().getSystemWindowInsetBottom());
        }
        if (ScreenUtils.hasNavigationBar(requireActivity())) {
            // 加上导航栏高度
            return DIALOG_HEIGHT_DP + DensityUtils.px2dp(context, ScreenUtils.getNavigationBarHeight(context));
        }
        return DIALOG_HEIGHT_DP;
    }

    /**
     * Any click on the custom view on the auth page returns to this dialog.
     */
    private void onCustomViewClick(Context context, View view) {
        dismissOneKeyAuth();
    }

    /**
     * 监听手机号与验证码输入
     */
    private void addTextWatchers() {
        mPhoneNumEditText.addTextChangedListener(new PhoneNumWatcher());
        mVerityCodeEditText.addTextChangedListener(new VerityCodeWatcher());
    }

    /**
     * Logs in as soon as the code reaches 6 characters, using whatever phone text is present then.
     */
    public class VerityCodeWatcher implements TextWatcher {
        private VerityCodeWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The trimmed text is both checked and passed to the presenter.
            String verityCode = mVerityCodeEditText.getText().toString().trim();
            String phoneNum = mPhoneNumEditText.getText().toString().trim();
            // Exactly 6: longer text does not log in, and each edit that leaves 6 characters calls
            // the presenter again.
            if (verityCode.length() == VERITY_CODE_LENGTH) {
                presenter.loginWithCode(phoneNum, verityCode);
            }
        }
    }

    public class PhoneNumWatcher implements TextWatcher {
        private PhoneNumWatcher() {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // With 11 characters the button is enabled only in VERITY_MODE, keeping it locked
            // during a countdown; otherwise it is disabled in VERITY_MODE and left as switchMode
            // set it in RETRY_MODE.
            if (mPhoneNumEditText.getText().toString().trim().length() == PHONE_NUM_LENGTH) {
                if (mode == Mode.VERITY_MODE) {
                    mGetVerifiedCodeText.setEnabled(true);
                    mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.theme_color));
                } else {
                    mGetVerifiedCodeText.setEnabled(false);
                    mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.text_annotation));
                }
            } else {
                if (mode == Mode.VERITY_MODE) {
                    mGetVerifiedCodeText.setEnabled(false);
                    mGetVerifiedCodeText.setTextColor(AppCompatResources.getColorStateList(requireContext(), R.color.text_annotation));
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * 将弹窗置于屏幕底部并设置宽高
     */
    private void updateDialogWindow() {
        // Called from onStart, so each start puts the window at the bottom with full screen width
        // and 290 dp height.
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                windowParams.gravity = Gravity.BOTTOM;
                windowParams.width = ScreenUtils.getScreenWidth(requireContext());
                windowParams.height = DensityUtils.dp2px(requireContext(), DIALOG_HEIGHT_DP);
                window.setAttributes(windowParams);
            }
        }
    }

    private void restoreUserPhone() {
        // Prefills the phone from the stored user; nothing is set when there is no user or no
        // number.
        User user = presenter.getUser();
        if (user == null || TextUtils.isEmpty(user.getPhoneNum())) {
            return;
        }
        mPhoneNumEditText.setText(user.getPhoneNum());
        switchMode(Mode.VERITY_MODE);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Injection, binding and attachView only happen when an activity component exists; setUp
        // and later calls use the presenter and the bound views.
        View view = inflater.inflate(R.layout.login_dialog, container, false);
        if (getActivityComponent() != null) {
            getActivityComponent().inject(this);
            setUnBinder(ButterKnife.bind(this, view));
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cancelling the countdown stops onTick touching unbound views, and removing the SDK
        // listeners stops callbacks reaching this fragment.
        super.onDestroyView();
        presenter.detachView();
        countDownTimer.cancel();
        hideLoading();
        OneKeyLoginManager.getInstance().removeAllListener();
        OneKeyLoginManager.getInstance().finishAuthActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // An extra event is reported only when the user leaves without being logged in; the base
        // Login event is reported either way.
        if (!presenter.isLoggedIn()) {
            presenter.reportEvent(new ReportEventRequest("Login", 1, 12));
        }
        presenter.reportEvent(new ReportEventRequest("Login", 0));
    }

    @Override
    public void onStart() {
        super.onStart();
        updateDialogWindow();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @OnClick({R.id.btn_dialog_icon_close, R.id.get_verified_code, R.id.tv_flash_login})
    public void onViewClicked(View view) {
        // The get-code click enters RETRY_MODE before sending, so the button is disabled at once;
        // the one-key text reopens the auth page.
        switch (view.getId()) {
            case R.id.btn_dialog_icon_close:
                dismiss();
                break;
            case R.id.get_verified_code:
                switchMode(Mode.RETRY_MODE);
                presenter.sendVerificationCode(mPhoneNumEditText.getText().toString().trim());
                break;
            case R.id.tv_flash_login:
                startOneKeyLogin();
                break;
            default:
                break;
        }
    }

    /**
     * Base for the agreement links: keeps the ClickableSpan link colour but drops the underline.
     */
    public static abstract class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

}
