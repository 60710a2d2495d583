/*
 * Empty marker contract pairing the piracy notice with its presenter; both sides take all their
 * behaviour from the base MVP view and presenter.
 */
package app.ui.develop;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The piracy notice and its presenter. The notice sends its report itself, so neither side adds
 * anything.
 */
public interface PiracyContract {

    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {
    }
}
