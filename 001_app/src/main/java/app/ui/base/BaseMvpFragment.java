package app.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import butterknife.Unbinder;

import app.di.component.ActivityComponent;
import app.ui.splash.BaseSplashActivity;

/**
 * Base of the MVP fragments: inflates getLayoutId(), keeps the ButterKnife unbinder until the view
 * is destroyed, and hands the MvpView calls on to the hosting BaseSplashActivity.
 */
public abstract class BaseMvpFragment extends Fragment implements HostedMvpView {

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
     * The host activity's component, or null before the host has built it.
     */
    public ActivityComponent getAppComponent() {
        BaseSplashActivity activity = getHostActivity();
        return activity != null ? activity.getAppComponent() : null;
    }

    public ActivityComponent getComponent() {
        return getAppComponent();
    }

    /**
     * Shown through the host, so a dialog asked for after the state is saved is dropped.
     */
    public void showDialogFragmentWithTag(DialogFragment dialogFragment, String tag) {
        BaseSplashActivity activity = getHostActivity();
        if (activity != null) {
            activity.showDialogFragmentWithTag(dialogFragment, tag);
        }
    }

    public void showLoginPage() {
        BaseSplashActivity activity = getHostActivity();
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
}
