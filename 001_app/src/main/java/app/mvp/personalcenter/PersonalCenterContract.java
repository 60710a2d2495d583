/*
 * Pairs the personal center presenter with its view. The presenter answers flag questions, such as
 * whether to show new icons or the welfare VIP. The view receives the menu rows, alerts and
 * account refreshes.
 */
package app.mvp.personalcenter;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

public interface PersonalCenterContract {
    interface Presenter<V extends PersonalCenterContract.View> extends MvpPresenter<V> {
        boolean shouldShowBackupNewIcon();

        /**
         * 展示提示信息
         */
        void showMessage(String msg);

        void clearWelfareVip();

        /**
         * 是否有新手福利Vip
         */
        boolean hasWelfareVip();

        boolean shouldShowDarkModeNewIcon();
    }

    interface View extends MvpView {

        /**
         * 展示安全提示
         */
        void showSecurityAlert();

        /**
         * 刷新账号状态
         */
        void refreshAccountState();

        /**
         * 展示菜单项
         */
        void showMenuItems(List<PersonalCenterPresenter.MenuItem> list);
    }
}
