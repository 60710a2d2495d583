/*
 * Declares the two sides of the VIP purchase screen. The view draws plans, benefits, dialogs and
 * payment outcomes, and the presenter loads plans, starts payments and keeps the tips flag. The
 * presenter is typed on its view, so a concrete presenter can call every view method through
 * getMvpView without a cast.
 */
package app.ui.main.vip.buy;

import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;

import app.core.shared.ui.main.vip.buy.VipInfoItem;
import app.presenter.base.MvpPresenter;
import app.presenter.view.MvpView;

import java.util.List;

/**
 * The VIP purchase screen and its presenter.
 */
public interface BuyVipContract {

    /**
     * Callbacks arrive on the UI thread from the presenter, and only while the view is attached.
     */
    interface View extends MvpView {

        /**
         * The timed plans, then the lifetime ones (null when the server sent none).
         */
        void showPrices(List<VipInfoResponse.VipPrice> prices,
                        List<VipInfoResponse.ForeverDataBean> foreverPrices);

        /**
         * The benefits a VIP gets.
         */
        void showVipInfo(List<VipInfoItem> items);

        /**
         * The purchase instructions changed since the user last read them.
         */
        void showDeclareUpdateDialog();

        void showVipTips(boolean isSupreme);

        /**
         * The Alipay result of order traderNo.
         */
        void onPayResult(PayResult payResult, String traderNo);

        void onLoginExpired();

        void closeVipPage();
    }

    /**
     * V is bounded by View, so every screen callback declared above is reachable from the
     * presenter.
     */
    interface Presenter<V extends View> extends MvpPresenter<V> {

        /**
         * payType 1 is Alipay, 2 WeChat Pay.
         */
        void pay(int payType, int vipId);

        /**
         * Signs in again to pick up the paid membership, then reloads the plans.
         */
        void refreshVipInfo();

        /**
         * Checks whether the purchase instructions need to be shown again.
         */
        void refreshUserState();

        /**
         * Reads the flag held by the data manager, which setSupremeTipsShown writes, so the answer
         * outlives this presenter.
         */
        boolean isSupremeTipsShown();

        void setSupremeTipsShown(boolean shown);
    }
}
