/*
 * Ties the upgrade screen to its presenter. loadUpgradeInfo answers through exactly one of
 * showUpgradeInfo or showNoUpgrade, and startUpgrade reports nothing back to the view.
 */
package app.ui.main.setting.upgrade;

import com.tencent.bugly.beta.UpgradeInfo;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * The upgrade screen and its presenter.
 */
public interface UpgradeContract {

    interface View extends MvpView {

        /**
         * A new version is there; upgradeType 2 means the upgrade is forced.
         */
        void showUpgradeInfo(UpgradeInfo info);

        void showNoUpgrade();
    }

    interface Presenter<V extends View> extends MvpPresenter<V> {

        void loadUpgradeInfo();

        void startUpgrade();
    }
}
