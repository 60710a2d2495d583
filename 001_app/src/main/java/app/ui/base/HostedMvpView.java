package app.ui.base;

import androidx.annotation.StringRes;
import androidx.fragment.app.FragmentActivity;

import app.presenter.view.MvpView;
import app.ui.splash.BaseSplashActivity;

/**
 * The MvpView of the fragments and dialog fragments: each call is handed on to the host activity,
 * and dropped while there is none.
 */
public interface HostedMvpView extends MvpView {

    /** The fragment's own activity (Fragment.getActivity). */
    FragmentActivity getActivity();

    /**
     * The host activity, or null when not attached to a BaseSplashActivity.
     */
    default BaseSplashActivity getHostActivity() {
        return getActivity() instanceof BaseSplashActivity ? (BaseSplashActivity) getActivity() : null;
    }

    @Override
    default void showMessage(String message) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    default void showMessageRes(@StringRes int resId) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showMessageRes(resId);
        }
    }

    @Override
    default void onError(String message) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.onError(message);
        }
    }

    @Override
    default void showErrorRes(@StringRes int resId) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showErrorRes(resId);
        }
    }

    @Override
    default void showProgressDialog() {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showProgressDialog();
        }
    }

    @Override
    default void dismissProgress() {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    @Override
    default boolean hasNetwork() {
        BaseSplashActivity activity = getHostActivity();
        return activity != null && activity.hasNetwork();
    }

    @Override
    default void hideKeyboard() {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    default void onUnknownDestination() {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.onUnknownDestination();
        }
    }

    @Override
    default void openBuyVip(String source) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.openBuyVip(source);
        }
    }

    @Override
    default void showVipDialog(String source) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showVipDialog(source);
        }
    }
}
