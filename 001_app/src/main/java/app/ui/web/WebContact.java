/*
 * Contract for the web screen: the view adds nothing to MvpView, and the presenter only downloads
 * a URL.
 */
package app.ui.web;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface WebContact {
    interface View extends MvpView {

    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
        void download(String url);
    }
}
