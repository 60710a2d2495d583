/*
 * Pairs a cleanup view, which plays scan and clean animations and shows a cleaned amount, with a
 * presenter that starts cleanup and reports a result.
 */
package app.ui.cleanup;

import com.airbnb.lottie.LottieAnimationView;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface CleanupContract {
    interface View extends MvpView{
        void showCleanAnimation(LottieAnimationView lottieAnimationView);
        void showScanAnimation(LottieAnimationView lottieAnimationView);
        void showCleanedCount(int memory);
    }

    interface Presenter<V extends View> extends  MvpPresenter<V> {
        void startCleanup();
        int getResult();
    }
}
