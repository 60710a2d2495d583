/*
 * Declares an empty view and presenter pair for the about screen.
 */
package g.i.a.h.d.a0.about;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface AboutContract {
    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter<V>{  }
}
