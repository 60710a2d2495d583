package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.di.component.ActivityComponent;
import app.presenter.view.MvpView;
import app.ui.splash.BaseSplashActivity;

/**
 * Base of the MVP fragments: inflates getLayoutId(), keeps the ButterKnife unbinder until the view
 * is destroyed, and hands the MvpView calls on to the hosting BaseSplashActivity.
 */
public abstract class BaseMvpFragment extends Fragment implements MvpView {

    /**
     * What a fragment asks of the activity that hosts it.
     */
    public interface BaseView {

        void showLoginDialog(String title, String message);

        void showLoginPrompt(String dstTag);

        void dismissVipDialog();

        void showVipTips(BaseSplashActivity.VipState state, String source);

        void onNoopA();

        void onNoopB(String message);

        /**
         * Hook for views that set themselves up in one place; nothing is done by default.
         */
        default void initView() {
        }
    }

    private Unbinder unbinder;

    @LayoutRes
    public abstract int getLayoutId();

    /**
     * Called with the freshly inflated root, before onCreateView returns.
     */
    public void onViewInflated(View view) {
    }

    /**
     * Called from onViewCreated, once the view is in place.
     */
    public void onViewReady(View view) {
    }

    public String getFragmentName() {
        return getFragmentTag();
    }

    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        onViewInflated(view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewReady(view);
    }

    @Override
    public void onDestroyView() {
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    public void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    /**
     * The host activity, or null when the fragment is not attached to a BaseSplashActivity.
     */
    public BaseSplashActivity getBaseActivity() {
        return getActivity() instanceof BaseSplashActivity ? (BaseSplashActivity) getActivity() : null;
    }

    /**
     * The host activity's component, or null before the host has built it.
     */
    public ActivityComponent getAppComponent() {
        BaseSplashActivity activity = getBaseActivity();
        return activity != null ? activity.getAppComponent() : null;
    }

    public ActivityComponent getComponent() {
        return getAppComponent();
    }

    /**
     * Shown through the host, so a dialog asked for after the state is saved is dropped.
     */
    public void showDialogFragmentWithTag(DialogFragment dialogFragment, String tag) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showDialogFragmentWithTag(dialogFragment, tag);
        }
    }

    public void showLoginPage() {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showLoginPrompt(getFragmentName());
        }
    }

    /**
     * The stored session was refused: ask the user to log in again.
     */
    public void onSessionInvalid() {
        onUnknownDestination();
    }

    @Override
    public void showMessage(String message) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showMessage(message);
        }
    }

    @Override
    public void showMessageRes(@StringRes int resId) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showMessageRes(resId);
        }
    }

    @Override
    public void onError(String message) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.onError(message);
        }
    }

    @Override
    public void showErrorRes(@StringRes int resId) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showErrorRes(resId);
        }
    }

    @Override
    public void showProgress2() {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.showProgress2();
        }
    }

    @Override
    public void dismissProgress() {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.dismissProgress();
        }
    }

    @Override
    public boolean hasNetwork() {
        BaseSplashActivity activity = getBaseActivity();
        return activity != null && activity.hasNetwork();
    }

    @Override
    public void hideKeyboard() {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.hideKeyboard();
        }
    }

    @Override
    public void onUnknownDestination() {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.onUnknownDestination();
        }
    }

    @Override
    public void openBuyVip(String source) {
        BaseSplashActivity activity = getBaseActivity();
        if (activity != null) {
            activity.openBuyVip(source);
        }
    }
}
