/*
 * Pairs the login presenter with its view: the presenter takes phone, code or token input, and the
 * view receives toasts, focus changes, errors and the success signal.
 */
package app.login.presenter;

import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface LoginContract {
    interface LoginPresenterContract<V extends LoginView> extends MvpPresenter<V> {
        void loginWithCode(String phoneNumber, String code);

        void sendVerificationCode(String phoneNumber);

        void loginWithToken(String data);
    }

    interface LoginView extends MvpView {

        void showCodeSentToast(LoginDialogFragment.Mode mode);

        void focusCodeInput();

        void showLoginError();
        void onLoginSuccess();
    }
}
