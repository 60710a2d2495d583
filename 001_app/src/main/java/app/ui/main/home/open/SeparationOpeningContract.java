/*
 * Contract between the clone launch screen and its presenter: the view adds nothing, and the
 * presenter supplies the report id, the VIP gate and the launch record.
 */
package app.ui.main.home.open;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The clone launch screen and its presenter.
 */
public interface SeparationOpeningContract {

    /**
     * The launch screen needs nothing beyond the base view.
     */
    interface View extends MvpView {
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * Identifies this launch in the separation report.
         */
        String getUniqueId();

        /**
         * The VIP check a second or later clone must pass before it starts.
         */
        boolean isLaunchAllowed(String event);

        /**
         * Logs the launch of packageName in the given virtual user and counts it in analytics.
         */
        void recordLaunch(String packageName, int userId);
    }
}
