/*
 * On attach the presenter shows a benefit list built from string resources and feature switches.
 * It then fetches the plans off the main thread and shows them sorted. pay creates a server order
 * for the chosen plan: a WeChat order is handed to the WeChat SDK on the main thread, while an
 * Alipay order is paid inside the same io chain and its result travels back paired with the order.
 * Every async callback checks that the view is still attached before touching it, and all
 * subscriptions join the shared CompositeDisposable. The activity reference lives from onAttach
 * until detachView clears it.
 */
package app.ui.main.vip.buy;

import android.app.Activity;
import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.network.model.OrderRequest;
import com.ixvirex.adocker.data.network.model.OrderResponse;
import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoRequest;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.data.network.model.WXOrderResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.config.AppConstants;
import app.config.FeatureSwitches;
import app.config.PrivacyVersions;
import app.core.shared.ui.main.vip.buy.VipInfoItem;
import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.util.AppUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Loads the VIP plans and pays for the chosen one through Alipay or WeChat Pay.
 */
public class BuyVipPresenter<V extends BuyVipContract.View> extends BasePresenter<V>
        implements BuyVipContract.Presenter<V> {

    private static final String TAG = "BuyVip";

    /**
     * Set only when onAttach receives an Activity, because Alipay's PayTask needs one; while it is
     * null, pay skips the Alipay step and only shows the order's message.
     */
    private Activity activity;

    @Inject
    public BuyVipPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                           CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    /**
     * Loads the plans and shows the benefits; the activity is kept for the Alipay call.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof Activity) {
            activity = (Activity) context;
        }
        // The benefits are local and show at once; the plans follow when the network call returns.
        getMvpView().showVipInfo(buildVipInfo(context));
        loadPrices();
    }

    private List<VipInfoItem> buildVipInfo(Context context) {
        List<VipInfoItem> list = new ArrayList<>();
        list.add(new VipInfoItem(R.mipmap.pinpai_icon_goumai, context.getString(R.string.brand_experience),
                context.getString(R.string.vip_benefit_brand_experience)));
        // Rows whose feature is switched off are left out, so the list holds 5 entries with both
        // switches off and 7 with both on.
        if (FeatureSwitches.isVirtualLocationAllowed()) {
            list.add(new VipInfoItem(R.mipmap.shikong_icon_goumai, context.getString(R.string.time_travel),
                    context.getString(R.string.vip_benefit_time_travel)));
        }
        list.add(new VipInfoItem(R.mipmap.icon_camera_disguise_vip, context.getString(R.string.camera_disguise),
                context.getString(R.string.vip_benefit_camera_disguise)));
        list.add(new VipInfoItem(R.mipmap.icon_weizhuang_vip, context.getString(R.string.busy_in_disguise),
                context.getString(R.string.vip_benefit_icon_disguise)));
        list.add(new VipInfoItem(R.mipmap.voice_icon_goumai, context.getString(R.string.real_time_voice_change),
                context.getString(R.string.vip_benefit_voice_change)));
        list.add(new VipInfoItem(R.mipmap.traceless_icon_goumai, context.getString(R.string.traceless_install),
                context.getString(R.string.vip_benefit_traceless_install)));
        if (FeatureSwitches.isRedPacketEnabled()) {
            list.add(new VipInfoItem(R.mipmap.hongbao_icon_goumai, context.getString(R.string.red_envelope_assistant),
                    context.getString(R.string.vip_benefit_red_packet)));
        }
        return list;
    }

    private void loadPrices() {
        // Fetches on io and delivers on the UI thread; the subscription is added to the shared
        // disposables so it can be disposed together with the others.
        getDisposables().add(getDataManager().getVipInfo(new VipInfoRequest(AppConstants.PRO_FLAVOR))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::onPricesLoaded, e -> {
                    // Failures are always logged but shown only if a view is still attached.
                    Logger.error(TAG, e);
                    if (isViewAttached()) {
                        getMvpView().showMessage(R.string.api_default_error);
                    }
                }));
    }

    private void onPricesLoaded(VipInfoResponse response) {
        if (!isViewAttached()) {
            return;
        }
        List<VipInfoResponse.VipPrice> prices = response.getData();
        // A missing list becomes empty so the view always gets a list of timed plans; the lifetime
        // list is passed as it came and may be null.
        if (prices == null) {
            prices = new ArrayList<>();
        }
        // Sorts in place by ascending sort value, e.g. sorts 3, 1, 2 show as 1, 2, 3;
        // Integer.compare avoids the overflow that subtracting the values could give.
        Collections.sort(prices, (p1, p2) -> Integer.compare(p1.getSort(), p2.getSort()));
        getMvpView().showPrices(prices, response.getForeverData());
    }

    @Override
    public void pay(int payType, int vipId) {
        // The order carries the plan id, the channel from the manifest meta-data and the flavor
        // constant.
        OrderRequest request = new OrderRequest(vipId, AppUtils.getChannel(ADockerApp.getApp()),
                AppConstants.PRO_FLAVOR);
        // Whichever callback ends the chain dismisses this dialog: payWithWechat, onAlipayDone or
        // onOrderError.
        getMvpView().showProgressDialog();
        // Any payType other than 2 takes the Alipay path.
        if (payType == 2) {
            getDisposables().add(getDataManager().createWxOrder(request)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::payWithWechat, this::onOrderError));
        } else {
            // The order string goes to Alipay on the io thread, as its call blocks until the
            // user is done.
            getDisposables().add(getDataManager().createOrder(request)
                    .flatMap(order -> {
                        // A refused order, or no activity to pay from, skips Alipay; the null
                        // second element later tells onAlipayDone to show the order's message
                        // instead.
                        if (!order.isSuccess() || activity == null) {
                            return Single.just(new Object[]{order, null});
                        }
                        // The raw result of payV2 is wrapped in PayResult, and the pair travels as
                        // an Object array because a Single carries one value: index 0 holds the
                        // order, index 1 holds the result or null.
                        PayResult result = new PayResult(new PayTask(activity).payV2(order.getOrderInfo(), true));
                        return Single.just(new Object[]{order, result});
                    })
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::onAlipayDone, this::onOrderError));
        }
    }

    /**
     * Unpacks the pair built in pay: element 0 is always the OrderResponse, element 1 is the
     * PayResult or null.
     */
    private void onAlipayDone(Object[] orderAndResult) {
        // When the view has gone, the outcome is dropped without any message.
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        OrderResponse order = (OrderResponse) orderAndResult[0];
        PayResult result = (PayResult) orderAndResult[1];
        if (result == null) {
            getMvpView().showMessage(order.getMessage());
            return;
        }
        // The view judges the result itself and gets the trader number to name the order.
        getMvpView().onPayResult(result, order.getTraderNo());
    }

    /**
     * WeChat answers through its own entry screen (event 8), not here.
     */
    private void payWithWechat(WXOrderResponse order) {
        if (!isViewAttached()) {
            return;
        }
        getMvpView().dismissProgress();
        // A refused order shows the server's message and never reaches WeChat.
        if (!order.isSuccess()) {
            getMvpView().showMessage(order.getMessage());
            return;
        }
        // The SDK object is created on the application context with the app id the server
        // returned, and every PayReq field is copied unchanged from the server's order.
        IWXAPI api = WXAPIFactory.createWXAPI(ADockerApp.getApp(), order.getAppId());
        PayReq req = new PayReq();
        req.appId = order.getAppId();
        req.partnerId = order.getPartnerId();
        req.prepayId = order.getPrepayId();
        req.nonceStr = order.getNonceStr();
        req.timeStamp = order.getTimeStamp();
        req.packageValue = order.getPackageValue();
        req.sign = order.getSign();
        // A false from sendReq is shown as WeChat being unavailable; a true only means the request
        // was sent, and the payment outcome arrives elsewhere.
        if (!api.sendReq(req)) {
            getMvpView().showMessage(R.string.wechat_pay_but_no_wechat);
        }
    }

    /**
     * Both payment paths end here on error, so network failures and exceptions thrown inside the
     * Alipay flatMap get the same message.
     */
    private void onOrderError(Throwable throwable) {
        Logger.error(TAG, throwable);
        if (isViewAttached()) {
            getMvpView().dismissProgress();
            getMvpView().showMessage(R.string.pay_error_network);
        }
    }

    @Override
    public void refreshVipInfo() {
        autoLogin(true);
        loadPrices();
    }

    @Override
    public void refreshUserState() {
        int buyVersion = PrivacyVersions.getBuyVersion();
        // Shows the dialog only when the bundled version is newer than the stored one: with stored
        // 2 and bundled 3 it shows once, then 3 is stored and later checks pass quietly.
        if (buyVersion > getDataManager().getPurchaseInstructionsVersion()) {
            // The version is stored before the view check, so with a detached view it is still
            // marked as read and the dialog is never shown for it.
            getDataManager().setPurchaseInstructionsVersion(buyVersion);
            if (isViewAttached()) {
                getMvpView().showDeclareUpdateDialog();
            }
        }
    }

    @Override
    public boolean isSupremeTipsShown() {
        return getDataManager().isShowBuyVipHelper();
    }

    @Override
    public void setSupremeTipsShown(boolean shown) {
        getDataManager().setShowBuyVipHelper(shown);
    }

    @Override
    public void detachView() {
        // Cleared so the presenter stops holding the screen; an Alipay step that runs after this
        // sees null and skips payment.
        activity = null;
        super.detachView();
    }
}
