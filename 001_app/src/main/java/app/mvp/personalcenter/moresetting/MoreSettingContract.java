package app.mvp.personalcenter.moresetting;

import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

/**
 * Contract for the more-settings screen. On success, both logoutOnServer and deleteAccount end with the
 * view calling finish.
 */
public interface MoreSettingContract {
    interface Presenter<V extends MoreSettingContract.View> extends MvpPresenter<V> {

        /**
         * 退出登录
         */
        void logoutOnServer();

        /**
         * 注销
         */
        void deleteAccount();
    }

    interface View extends MvpView {

        /**
         * 关闭Activity
         */
        void finish();

        /**
         * 刷新账号按钮
         */
        void refreshAccountControls();
    }
}
