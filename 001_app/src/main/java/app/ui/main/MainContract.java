/*
 * Defines the main screen's view, whose only callback is showPrivacyUpdate, and its presenter. The
 * presenter answers dialog questions (VIP, welfare, dark mode, first launch), loads remote config,
 * sends device and channel reports, checks the privacy version and stores the UI mode and privacy
 * version preferences.
 */
package app.ui.main;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

public interface MainContract {
    interface MainViewContract extends MvpView {
        void showPrivacyUpdate();
    }

    interface MainPresenterContract<V extends MainViewContract> extends MvpPresenter<V> {
        boolean shouldShowVipDialog();

        boolean isShowWelfareDialog();

        void loadConfig();

        void reportHwChannel();

        void checkPrivacyVersion();

        void reportDeviceInfo();

        void saveUiMode(int mode);

        void setNeedShowDarkModeDialog(boolean needShow);

        boolean isFirstLaunch();

        void clearShowWelfareDialog();

        boolean isNeedShowDarkModeDialog();

        void saveCurrentVersion();
    }
}
