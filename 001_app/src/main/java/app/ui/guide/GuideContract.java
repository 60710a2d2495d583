/*
 * Pairs the guide screen's view, which is handed image views together with the resource ids they
 * show, with a presenter whose loadGuides produces both.
 */
package app.ui.guide;

import android.widget.ImageView;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface GuideContract {
    interface GuideViewContract extends MvpView {
        void showGuides(List<ImageView> views, int[] resIds);
    }

    interface GuidePresenterContract<V extends GuideViewContract> extends MvpPresenter<V> {
        void loadGuides();
    }
}
