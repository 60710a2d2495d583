/*
 * Every default method forwards to one abstract method, so an implementer only has to write the
 * abstract set and gets the other names free. For example, showLoading and showProgress both end
 * in showProgressDialog.
 */
package app.presenter.view;

import androidx.annotation.StringRes;

/**
 * What every presenter may ask of its view. Activities get it from BaseSplashActivity, fragments
 * and dialog fragments from their base classes, which hand the calls on to the host activity.
 * The default methods are the other names presenters use for the same actions.
 */
public interface MvpView {

    void showMessage(String message);

    void showMessageRes(@StringRes int resId);

    void onError(String message);

    void showErrorRes(@StringRes int resId);

    /**
     * Shows the blocking progress dialog; dismissProgress closes it.
     */
    void showProgressDialog();

    void dismissProgress();

    /**
     * Presenters can ask this before starting network work.
     */
    boolean hasNetwork();

    void hideKeyboard();

    /**
     * The session is gone and there is no known page to go to: ask the user to log in.
     */
    void onUnknownDestination();

    /**
     * Opens the VIP purchase page; source names what asked for it.
     */
    void openBuyVip(String source);

    /**
     * This overload is chosen by the int argument and runs the same path as showMessageRes; the
     * String overload is separate.
     */
    default void showMessage(@StringRes int resId) {
        showMessageRes(resId);
    }

    default void onError(@StringRes int resId) {
        showErrorRes(resId);
    }

    default void showLoading() {
        showProgressDialog();
    }

    default void hideLoading() {
        dismissProgress();
    }

    default void showProgress() {
        showProgressDialog();
    }

    default void onLoginRequired() {
        onUnknownDestination();
    }

    /**
     * No destination is known at this level, so every one ends in the login prompt.
     */
    default void navigateTo(String destination) {
        // destination is ignored.
        onUnknownDestination();
    }

    /**
     * A VIP-only action was refused: the VIP tips, whose "go to buy" offers the purchase page.
     */
    void showVipDialog(String source);
}
