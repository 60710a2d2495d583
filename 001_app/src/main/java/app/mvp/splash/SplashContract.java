/*
 * The presenter exposes only the stored UI mode; the view adds nothing to MvpView.
 */
package app.mvp.splash;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface SplashContract {
    interface Presenter<V extends SplashContract.View> extends MvpPresenter<V> {
        int getUiMode();
    }

    interface View extends MvpView {
    }
}
