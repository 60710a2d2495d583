/*
 * Drives phone-number login with one pattern for each action: validate input on the caller's
 * thread, send a request through the data manager on the io scheduler, then handle the reply on
 * the ui scheduler. The view can request a code with sendVerificationCode and then submit it with
 * loginWithCode, or log in from a JSON payload with loginWithToken. Every reply and error handler
 * returns early when no view is attached. A successful login stores the returned user and reports
 * a login event before telling the view.
 */
package app.login.presenter;

import android.text.TextUtils;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ApiError;
import com.ixvirex.adocker.data.network.model.FlashLoginRequest;
import com.ixvirex.adocker.data.network.model.LoginRequest;
import com.ixvirex.adocker.data.network.model.LoginResponse;
import com.ixvirex.adocker.data.network.model.PhoneSendRequest;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import app.data.UserDataManager;
import app.util.device.DeviceUtils;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.statistics.AnalyticsLogger;
import app.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.json.JSONObject;

public class LoginPresenter<V extends LoginContract.LoginView>
        extends BasePresenter<V> implements LoginContract.LoginPresenterContract<V> {

    private static final String TAG = "LoginMvpPresenter";

    @Inject
    public LoginPresenter(UserDataManager dataManager,
                          SchedulerProvider schedulerProvider,
                          CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void loginWithCode(String phoneNumber, String code) {
        // Validation failures show a message and return before showProgress, so no spinner is left
        // to dismiss; the phone is checked before the code.
        if (TextUtils.isEmpty(phoneNumber)) {
            getMvpView().showErrorRes(R.string.empty_phone_number);
            return;
        }
        if (TextUtils.isEmpty(code)) {
            getMvpView().showErrorRes(R.string.empty_verified_code);
            return;
        }

        // This spinner is dismissed by onVerifyCodeResponse after every status, or by
        // onVerifyCodeError.
        getMvpView().showProgress();
        // The device id travels with the phone and code; the lambda carries the phone number
        // through to the handler for analytics.
        getDisposables().add(getDataManager()
                .login(new LoginRequest(phoneNumber, code, DeviceUtils.getDeviceId()))
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(
                        (loginResponse) -> onVerifyCodeResponse(phoneNumber, loginResponse),
                        this::onVerifyCodeError
                ));
    }

    @Override
    public void sendVerificationCode(String phoneNumber) {
        // Unlike loginWithCode this path shows no progress, and the emptiness check runs before
        // the format check in AppUtils.
        if (phoneNumber == null || phoneNumber.isEmpty()) {
            getMvpView().showErrorRes(R.string.empty_phone_number);
            return;
        }
        if (!AppUtils.isValidPhoneNumber(phoneNumber)) {
            getMvpView().showErrorRes(R.string.invalid_phone_number);
            return;
        }
        getDisposables().add(getDataManager()
                .sendPhoneCode(new PhoneSendRequest(phoneNumber))
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(
                        (resp) -> onSendCodeResponse(resp),
                        this::onSendCodeError
                ));
    }

    @Override
    public void loginWithToken(String data) {
        String token = null;
        try {
            // optString yields an empty string when the key is missing, and a parse failure leaves
            // token null, so the empty test below covers malformed data, a missing key and an
            // empty value alike.
            token = new JSONObject(data).optString("token");
        } catch (Exception e) {

        }
        // Stops before any request when no token was found; the error shows only if a view is
        // attached.
        if (TextUtils.isEmpty(token)) {
            if (isViewAttached()) {
                getMvpView().showLoginError();
            }
            return;
        }

        getDisposables().add(getDataManager()
                .flashLogin(new FlashLoginRequest(token, DeviceUtils.getDeviceId()))
                .subscribeOn(getSchedulerProvider().ioScheduler())
                .observeOn(getSchedulerProvider().uiScheduler())
                .subscribe(
                        this::onLoginResponse,
                        this::onLoginError
                ));
    }

    private void onLoginError(Throwable e) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showLoginError();
        // The generic login error is shown first whenever a view is attached; a network-library
        // error is then also passed to handleApiError.
        if (e instanceof com.androidnetworking.error.ANError) {
            handleApiError((com.androidnetworking.error.ANError) e);
        }
    }

    private void onLoginResponse(LoginResponse loginResponse) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Any status other than 200 counts as failure; the reported event differs from the code
        // path's only in its last argument, 10 instead of 11.
        if (loginResponse.getStatus() == 200) {
            getDataManager().updateUser(new User(loginResponse.getUser()));
            reportEvent(new ReportEventRequest("Login", 1, 10));
            getMvpView().onLoginSuccess();
        } else {
            getMvpView().showLoginError();
        }
    }

    private void onSendCodeError(Throwable throwable) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().showErrorRes(R.string.verified_code_send_failed);
    }

    private void onSendCodeResponse(ApiError resp) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // 200 shows the toast in retry mode and moves focus to the code field; 201 shows the
        // verification-mode toast without moving focus; any other status shows nothing.
        switch (resp.getStatus()) {
            case 200:
                getMvpView().showCodeSentToast(LoginDialogFragment.Mode.RETRY_MODE);
                getMvpView().focusCodeInput();
                break;
            case 201:
                getMvpView().showCodeSentToast(LoginDialogFragment.Mode.VERITY_MODE);
                break;
            default:
                break;
        }
    }

    private void onVerifyCodeError(Throwable err) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Only dismisses the spinner; unlike onLoginError no generic message is shown, so errors
        // that are not network-library errors show no message.
        getMvpView().dismissProgress();
        if (err instanceof com.androidnetworking.error.ANError) {
            handleApiError((com.androidnetworking.error.ANError) err);
        }
    }

    private void onVerifyCodeResponse(String phoneNumber, LoginResponse loginRsp) throws Exception {
        if (!isViewAttached()) {
            return;
        }
        // Maps each status to one message, logging analytics for 200 and 410 to 412; for example
        // 411 logs an expired code, shows verification_code_expired, then reaches the
        // dismissProgress below.
        switch (loginRsp.getStatus()) {
            case 200:
                AnalyticsLogger.logLoginSuccess(phoneNumber);
                getDataManager().updateUser(new User(loginRsp.getUser()));
                reportEvent(new ReportEventRequest("Login", 1, 11));
                getMvpView().onLoginSuccess();
                break;
            case 410:
                AnalyticsLogger.logInvalidCode(phoneNumber);
                getMvpView().showErrorRes(R.string.response_code_error);
                break;
            case 411:
                AnalyticsLogger.logCodeExpired(phoneNumber);
                getMvpView().showErrorRes(R.string.verification_code_expired);
                break;
            case 412:
                AnalyticsLogger.logCodeInUse(phoneNumber);
                getMvpView().showErrorRes(R.string.verification_code_is_in_use);
                break;
            case 413:
                getMvpView().showErrorRes(R.string.phone_number_error);
                break;
            default:
                getMvpView().showErrorRes(R.string.unknown_error);
                break;
        }
        // Runs after every branch, including success, so the spinner from loginWithCode ends
        // whenever a view is attached.
        getMvpView().dismissProgress();
    }
}
