package app.ui.web;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface WebContact {
    interface View2 extends MvpView {

    }

    interface Presenter<V extends View2> extends MvpPresenter<V> {
        void download(String url);
    }
}
