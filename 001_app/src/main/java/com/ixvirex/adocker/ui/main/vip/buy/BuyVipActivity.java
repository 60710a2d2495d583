/*
 * Runs the VIP purchase screen. The presenter pushes plan prices and feature items in, the user
 * picks a plan and a payment method, and pay hands the method and the chosen plan id to the
 * presenter. Picking a plan goes through bindPrice, which sets the amount, saving and term text
 * and the selectedVipId that pay sends, so a plan has to be bound before paying means anything.
 * Payment outcomes arrive two ways: Alipay results through onPayResult, and WeChat results as a
 * bus event passed to handleWechatPayResult. The tips dialog leads to a phone-state permission
 * request, and granting it logs the user out.
 */
package com.ixvirex.adocker.ui.main.vip.buy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.PayResult;
import com.ixvirex.adocker.data.network.model.VipInfoResponse;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.main.MainActivity;
import com.ixvirex.adocker.ui.main.login.LoginDialogFragment;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import app.ui.splash.BaseSplashActivity;
import app.core.shared.ui.base.widget.recycler.decoration.SpacingDecoration;
import app.ui.base.dialog.ConfirmDialog;
import app.ui.main.vip.buy.BuyVipContract;
import app.core.shared.ui.main.vip.buy.PriceAdapter;
import app.core.shared.ui.main.vip.buy.VipInfoItem;
import app.statistics.AnalyticsLogger;
import app.client.core.util.install.AppInstallChecker;
import app.config.PermissionConstants;
import app.core.shared.util.helper.PhoneMaskUtils;
import app.core.shared.util.helper.EventBusHelper;
import app.util.common.ActivityNavigator;
import app.util.ToastUtils;
import app.config.FeatureSwitches;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * BuyVipActivity
 */
public class BuyVipActivity extends BaseSplashActivity implements BuyVipContract.View {

    private final String TAG = "ADocker" + BuyVipActivity.class.getSimpleName();
    /**
     * BuyVipPresenter
     */
    @Inject
    public BuyVipContract.Presenter<BuyVipContract.View> presenter;
    @BindView(R.id.buyvip_titlebar)
    public TitleBar mTitleBar;
    @BindView(R.id.buyvip_recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_pay_discount)
    public TextView mTvPayDiscount;
    @BindView(R.id.im_medal_num)
    public TextView mMedalNum;
    @BindView(R.id.tv_set_meal_term)
    public TextView mTvSetMealTerm;
    @BindView(R.id.vip_info_recy)
    public RecyclerView mVipInfoRecy;
    @BindView(R.id.im_alpay_select)
    public ImageView mAlipaySelect;
    @BindView(R.id.iv_wechar_select)
    public ImageView mWechatSelect;

    @BindView(R.id.ll_al_pay)
    public ConstraintLayout mllAlPay;

    @BindView(R.id.ll_wechar_pay)
    public LinearLayout mllWecharPay;

    @BindView(R.id.tv_ok_pay)
    public TextView mOkPay;
    /**
     * PriceAdapter
     */
    private PriceAdapter priceAdapter;

    /**
     * selectedPrice
     */
    private VipInfoResponse.VipPrice selectedPrice;

    /**
     * Set only in bindPrice from the selected plan.
     */
    private String termText;
    private float payMoney;

    private String source;
    private BaseAdapter vipInfoAdapter;
    /**
     * Stays 0 until bindPrice runs, and pay sends whatever it holds.
     */
    private int selectedVipId;

    //1是支付宝支付 2是微信支付
    private int payType = 1;
    /**
     * Lifetime plans as received; showPrices also converts them and appends them to the price
     * list.
     */
    private List<VipInfoResponse.ForeverDataBean> foreverVipList;


    /**
     * The source goes under the same extra key that onCreate reads back; the entry is logged when
     * the intent is built, not when the screen opens.
     */
    public static Intent createIntent(Context context, String source) {
        Intent intent = new Intent(context, BuyVipActivity.class);
        intent.putExtra("um_login_form_source", source);
        AnalyticsLogger.logVipEntry(source);
        return intent;
    }

    /**
     * 初始化界面
     */
    private void initViews() {
        mTitleBar.setTitleTextSize(18);
        mTitleBar.setRightTextSize(16);
        mTitleBar.setLeftImageOnClickListener(this::onBackClick);
        mTitleBar.setRightTextOnClickListener(this::onRightTextClick);
        priceAdapter = new PriceAdapter(this);
        // Prices scroll horizontally, with spacing between cards.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.addItemDecoration(new SpacingDecoration(this, R.dimen.dp_3));
        mRecyclerView.setAdapter(priceAdapter);
        priceAdapter.setOnPriceSelectListener(this::onPriceSelected);
        priceAdapter.setOnPriceInfoListener(this::onPriceInfoClick);
        // The WeChat row is hidden unless its feature switch is on; payType still starts at 1, so
        // Alipay is preselected either way.
        mllWecharPay.setVisibility(FeatureSwitches.isWechatPayEnabled() ? View.VISIBLE : View.GONE);
    }

    /**
     * initVipInfoList
     */
    private void initVipInfoList() {
        // Feature items show in two columns.
        mVipInfoRecy.setLayoutManager(new GridLayoutManager(this, 2));
        vipInfoAdapter = new VipItemAdapter(R.layout.buy_vip_info_item);
        mVipInfoRecy.setAdapter(vipInfoAdapter);
    }

    private void onBackClick(View v) {
        onBackPressed();
    }

    private void onRightTextClick(View v) {
        openWebPage();
    }

    private void onPriceSelected(int pos, VipInfoResponse.VipPrice price) {
        selectedPrice = price;
        // VIP types 1 to 5 each log their own selection event; any other type logs nothing but is
        // still bound.
        switch (price.getVipType()) {
            case 1:
                AnalyticsLogger.logSelectVipType1();
                break;
            case 2:
                AnalyticsLogger.logSelectVipType2();
                break;
            case 3:
                AnalyticsLogger.logSelectVipType3();
                break;
            case 4:
                AnalyticsLogger.logSelectVipType4();
                break;
            case 5:
                AnalyticsLogger.logSelectVipType5();
                break;
            default:
        }
        bindPrice(price);
        // Redraws every price card so the selection mark follows the new plan.
        priceAdapter.notifyDataSetChanged();
    }

    private void onPriceInfoClick(VipInfoResponse.VipPrice price) {
        // Type 5 gets the supreme tips, every other type the permanent-plan tips.
        showVipTips(price.getVipType() == 5);
    }

    /**
     * 申请权限返回
     */
    private final Rationale rationale = (context, permissions, executor) ->
            showPermissionRationale(context, permissions, executor);

    /**
     * 提示信息
     */
    private void showPermissionRationale(Context context,
                                         Object permissions, RequestExecutor executor) {
        // Allow resumes the paused permission request and Denied cancels it.
        showDialogFragmentWithTag(ConfirmDialog.create(context, 0, R.string.permission_phone_tips,
                R.string.permission_allow, (dialog, which) -> executor.execute(),
                R.string.permission_denied, (dialog, which) -> executor.cancel())
                .build(), "permission_phone");
    }

    /**
     * 退出登录
     */
    private void forceLogout(List<String> permissions) {
        // Runs only as the grant callback: it logs out, tells the user to log in again, leaves
        // through onUnknownDestination and closes this screen.
        presenter.logout();
        ToastUtils.showToast(this, R.string.permanent_vip_login_again);
        onUnknownDestination();
        finish();
    }

    private void onVipTipsConfirmed(ConfirmDialog dialog, int which) {
        // Confirming either tips dialog leads to the phone-state permission request.
        requestPhonePermissions();
    }

    private void requestPhonePermissions() {
        String[] permissions = PermissionConstants.PHONE_STATE_PERMISSION;
        // Nothing happens when the permissions are already held, so forceLogout runs only after a
        // fresh grant.
        if (!AndPermission.hasPermissions(this, permissions)) {
            AndPermission.with(this).runtime().permission(permissions)
                    .rationale(rationale)
                    .onGranted(this::forceLogout).start();
        }
    }

    /**
     * 展示所选套餐的价格、优惠和期限
     *
     * @param price VipPrice
     */
    private void bindPrice(VipInfoResponse.VipPrice price) {
        // A first purchase pays firstMoney. Example: original 30, money 20, first 15 with isFrist
        // true gives payMoney 15 and save 15, so the discount line shows 15.
        payMoney = price.isFrist() ? price.getFirstMoney() : price.getMoney();
        float save = price.getOriginalMoney() - payMoney;
        // Picking the supreme plan also shows its tips, at most once per showSupremeTips.
        if (price.getVipType() == PriceAdapter.VipType.SUPREME_PAYMENT.getType()) {
            termText = getString(R.string.pay_supreme_vip);
            showSupremeTips();
        } else if (price.getVipType() == PriceAdapter.VipType.PERMANENT_PAYMENT.getType()) {
            termText = getString(R.string.permanent_term_vip);
        } else {
            // Plans that are neither supreme nor permanent show their vipTime in the term text.
            termText = String.format(getString(R.string.setmeal_term), price.getVipTime());
        }
        if (save > 0) {
            mTvPayDiscount.setVisibility(View.VISIBLE);
            mTvPayDiscount.setText(String.format(getString(
                    R.string.pay_economize), PhoneMaskUtils.formatMoney(save)));
        } else {
            // INVISIBLE rather than GONE, so the layout keeps its space when there is no saving.
            mTvPayDiscount.setVisibility(View.INVISIBLE);
        }
        selectedVipId = price.getVipId();
        mMedalNum.setText(String.format("%s", PhoneMaskUtils.formatMoney(payMoney)));
        mTvSetMealTerm.setText(termText);
    }

    /**
     * 处理微信的回调
     *
     * @param resp BaseResp
     */
    private void handleWechatPayResult(BaseResp resp) {
        if (resp == null) {
            return;
        }
        // Only success refreshes VIP info and clears the order-ack flag; cancel and failure just
        // show a toast, and other codes are ignored.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                presenter.refreshVipInfo();
                ToastUtils.showToast(this, R.string.pay_order_success);
                presenter.getUser().setOrderAck(false);
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtils.showToast(this, R.string.pay_order_canceled);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtils.showToast(this, R.string.pay_order_failed);
                break;
            default:
                break;
        }
    }

    @Override
    public void closeVipPage() {
        // The progress indicator is dismissed before the screen closes.
        dismissProgress();
        finish();
    }

    /**
     * 会员提示弹窗
     *
     * @param isSupreme boolean
     */
    @Override
    public void showVipTips(boolean isSupreme) {
        int title;
        int content;
        if (isSupreme) {
            title = R.string.supreme_vip;
            content = R.string.supreme_vip_tips_message;
        } else {
            title = R.string.permanent_vip_tips_title;
            content = R.string.permanent_vip_tips_message;
        }
        // With 0 and null for the second button the dialog has one button, and it starts the
        // permission request in both variants.
        showDialogFragmentWithTag(ConfirmDialog.create(this, title, content, R.string.permanent_vip_known,
                this::onVipTipsConfirmed, 0, null)
                .build(), "vip_tips");
    }


    /**
     * 点击事件的响应，多重注解
     */
    @OnClick({R.id.tv_ok_pay, R.id.ll_al_pay, R.id.iv_wechar_select, R.id.ll_wechar_pay, R.id.im_alpay_select})
    public void OnClick(View view) {

        switch (view.getId()) {
            case R.id.tv_ok_pay:
                AnalyticsLogger.logPayClick();
                //点击确认支付
                if (payType == 2 && !AppInstallChecker.isAppInstalled(this)) {
                    ToastUtils.showToast(this, getResources().getString(R.string.wechat_pay_but_no_wechat));
                    return;
                }
                pay(payType);
                break;
            case R.id.im_alpay_select:
            case R.id.ll_al_pay:
                //点击支付宝
                payType = 1;
                mAlipaySelect.setImageResource(R.drawable.ic_checkbox_checked);
                mWechatSelect.setImageResource(R.drawable.ic_checkbox_unchecked);
                break;
            case R.id.iv_wechar_select:
            case R.id.ll_wechar_pay:
                //点击微信
                payType = 2;
                mAlipaySelect.setImageResource(R.drawable.ic_checkbox_unchecked);
                mWechatSelect.setImageResource(R.drawable.ic_checkbox_checked);
                break;
            default:
                break;
        }
    }

    /**
     * showPrices 展示价格的列表
     *
     * @param prices 所有的价格
     * @param foreverPrices the lifetime plans, listed after the others; null when there are none
     */
    @Override
    public void showPrices(List<VipInfoResponse.VipPrice> prices,
                           List<VipInfoResponse.ForeverDataBean> foreverPrices) {
        // The field keeps the list as given, and the loop below appends to the caller's prices
        // list.
        foreverVipList = foreverPrices;
        if (foreverVipList != null) {
            // a lifetime plan has the same keys as a price, so it reads as one
            Gson gson = new Gson();
            for (VipInfoResponse.ForeverDataBean forever : foreverVipList) {
                // A round trip through Gson turns each lifetime bean into a VipPrice by matching
                // field names; fields with no counterpart come out at their defaults.
                prices.add(gson.fromJson(gson.toJson(forever), VipInfoResponse.VipPrice.class));
            }
        }
        priceAdapter.setPrices(prices);
        // With no prices, no plan is bound and selectedVipId keeps its old value.
        if (prices.size() > 0) {
            // The adapter decides which plan starts selected, and bindPrice fills in the summary
            // for it.
            selectedPrice = priceAdapter.getSelectedPrice();
            bindPrice(selectedPrice);
        }
        priceAdapter.notifyDataSetChanged();
        // User state is refreshed only after the prices are in place.
        presenter.refreshUserState();
    }

    /**
     * 展示声明更新弹窗
     */
    @Override
    public void showDeclareUpdateDialog() {
        ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(this);
        builder.setTitle(R.string.declare_update_title);
        builder.setMessage(R.string.declare_update_message);
        builder.setNegativeButton(0, null);
        builder.setPositiveButton(android.R.string.ok, new ConfirmDialog.ButtonClickListener() {
            @Override
            public void onClick(ConfirmDialog dialog, int which) {
                // The single OK button opens the purchase-instructions page.
                openWebPage();
            }
        });
        builder.setCancelable(false);
        builder.setCanceledOnTouchOutside(true);
        showDialogFragmentWithTag(builder.build(), "declare_update");
    }


    /**
     * showVipInfo 显示vip的信息
     *
     * @param item List
     */
    @Override
    public void showVipInfo(List<VipInfoItem> item) {
        // Replaces the whole feature list.
        vipInfoAdapter.setNewData(item);
    }

    /**
     * 发起支付
     */
    public void pay(int payType) {
        // A user who isn't logged in goes to onUnknownDestination in place of paying; payTypes
        // other than 1 and 2 are ignored.
        if (presenter.isLoggedIn()) {
            if (payType == 1 || payType == 2) {
                presenter.pay(payType, selectedVipId);
            }
        } else {
            onUnknownDestination();
        }
    }

    /**
     * 从开屏广告进入时返回主界面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed closes this screen first; when it was opened from the splash ad, the
        // main screen is then started so the user doesn't simply leave.
        if ("SplashAds".equals(source)) {
            startActivity(MainActivity.createIntent(getApplicationContext()));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsLogger.logPageOpen();
        // Injection comes before attachView so that presenter isn't null.
        getAppComponent().inject(this);
        setContentView(R.layout.activity_buyvip);
        setUnbinder(ButterKnife.bind(this));
        presenter.attachView(this);
        // vipInfoAdapter is created before presenter.onAttach, so showVipInfo has an adapter if it
        // is called from there.
        initVipInfoList();
        presenter.onAttach(this);
        initViews();
        EventBusHelper.register(this);
        Intent intent = getIntent();
        if (intent != null) {
            // source stays null when no intent or extra is present, and then only the back
            // handling's splash check uses it.
            source = intent.getStringExtra("um_login_form_source");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        EventBusHelper.unregister(this);
    }

    /**
     * 接收event过来的消息
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Code 7 closes the screen for a supreme VIP; otherwise, once the price adapter exists, it
        // runs presenter.onAttach again.
        switch (event.getCode()) {
            case 7:
                if (presenter.getUser().isSupremeVip()) {
                    finish();
                } else {
                    if (priceAdapter != null) {
                        presenter.onAttach(this);
                    }
                }
                break;
            case 8:
                // Code 8 must carry a WeChat BaseResp as its data.
                BaseResp baseResp = (BaseResp) event.getData();
                handleWechatPayResult(baseResp);
                break;
            default:
                break;
        }
    }

    /**
     * showSupremeTips
     */
    public void showSupremeTips() {
        // The shown flag lives in the presenter, so the supreme tips pop up only once.
        if (!presenter.isSupremeTipsShown()) {
            showVipTips(true);
            presenter.setSupremeTipsShown(true);
        }
    }

    /**
     * 打开网页界面
     */
    public void openWebPage() {
        // Opens the web screen on the purchase-instructions page, for a result.
        ActivityNavigator.navigateForResult(this, WebActivity.class, WebActivity.CODE_PURCHASE_INSTRUCTIONS);
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * 支付回调
     *
     * @param payResult 支付结果
     * @param traderNo  订单号
     */
    @Override
    public void onPayResult(PayResult payResult, String traderNo) {
        Timber.d("AliPay's result is %s.traderNo is %s.", payResult.toString(), traderNo);
        // An empty or null status is ignored. Each known code logs its outcome with the order
        // number and source and shows a toast, and any other code does nothing.
        if (!TextUtils.isEmpty(payResult.getResultStatus())) {
            switch (payResult.getResultStatus()) {
                case "9000":
                    AnalyticsLogger.logPaySuccess(traderNo, source);
                    // Success takes the same steps as WeChat success, plus the analytics event.
                    presenter.refreshVipInfo();
                    ToastUtils.showToast(this, R.string.pay_order_success);
                    presenter.getUser().setOrderAck(false);
                    break;
                case "4000":
                    //支付失败
                    AnalyticsLogger.logPayFailed(traderNo, source);
                    ToastUtils.showToast(this, R.string.pay_order_failed);
                    break;
                case "6001":
                    //支付取消
                    AnalyticsLogger.logPayCanceled(traderNo, source);
                    ToastUtils.showToast(this, R.string.pay_order_canceled);
                    break;
                case "6002":
                    AnalyticsLogger.logPayNetworkError(traderNo, source);
                    ToastUtils.showToast(this, R.string.pay_error_network);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLoginExpired() {
        ToastUtils.showToast(this, R.string.login_out_of_date);
        // An expired login shows a toast, then the login dialog over this screen.
        LoginDialogFragment.showLoginDialog(this);
    }

    @Override
    public void initAds() {

    }

    /**
     * 类描述：会员信息列表
     */
    public class VipItemAdapter extends BaseAdapter<VipInfoItem, BaseViewHolder> {

        /**
         * @param layoutResId The layout resource id of each item.
         */
        public VipItemAdapter(int layoutResId) {
            // Each item inflates the given layout and shows the item's icon, name and description.
            super(layoutResId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder holder, VipInfoItem item) {
            holder.setImageResource(R.id.im_vip_info_icon, item.getIconRes());
            holder.setText(R.id.tv_vip_info_name, item.getName());
            holder.setText(R.id.tv_vip_infos, item.getDescription());
        }
    }
}
