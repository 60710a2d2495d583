/*
 * Shows the signed-in user's membership state, a promotional banner, a grid of premium functions
 * and a list of settings entries, and sends taps to other screens. onCreateView binds the views,
 * injects and attaches the presenter, builds the grid and banner, and loads the feedback unread
 * count. onStart refreshes the account display and registers for bus events, and onStop undoes
 * both. The account display comes from the presenter's User, mapped to a VipState whose resource
 * ids set the avatar, button text and description. Premium entries go through startActivityIfVip,
 * which also starts a background server check whose reply can log the user out.
 */
package com.ixvirex.adocker.ui.main.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextPaint;
import android.text.format.DateFormat;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.alibaba.sdk.android.feedback.util.IUnreadCountCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.model.my.GlideImageLoader;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.ui.base.widgets.recycler.BaseAdapter;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.main.my.moresetting.MoreSettingActivity;
import com.ixvirex.adocker.ui.main.setting.backup.BackupAndRecoveryActivity;
import com.ixvirex.adocker.ui.main.setting.bindcode.BindInviteCodeDialogFragment;
import com.ixvirex.adocker.ui.main.setting.brandexperience.BrandExperienceActivity;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.CameraDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.darkmode.DarkModeActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.SeparationDisguiseActivity;
import com.ixvirex.adocker.ui.main.setting.location.LocationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.lock.LockActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.notification.NotificationManagerActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.redpacket.RedPacketAcitivity;
import com.ixvirex.adocker.ui.main.setting.storage.StorageManagementActivity;
import com.ixvirex.adocker.ui.main.setting.tracelessinstall.TracelessListAppActivity;
import com.ixvirex.adocker.ui.main.setting.voice.VoiceActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.setting.whitelist.CleanWhiteListActivity;
import com.ixvirex.adocker.ui.main.welfare.praise.PraiseActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;

import app.data.UserDataManager;
import app.util.log.Logger;
import app.ui.util.UiUtils;
import app.ui.base.BaseMvpFragment;
import app.ui.base.dialog.ConfirmDialog;
import app.ui.lock.LockPatternChecker;
import app.mvp.personalcenter.PersonalCenterContract;
import app.mvp.personalcenter.PersonalCenterPresenter;
import app.util.AppUtils;
import app.config.FeatureSwitches;
import app.util.device.DeviceUtils;
import app.core.shared.util.helper.EventBusHelper;
import app.core.shared.util.helper.PhoneMaskUtils;
import app.statistics.AnalyticsLogger;
import app.util.common.ActivityNavigator;
import app.util.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PersonalCenterFragment extends BaseMvpFragment implements PersonalCenterContract.View {
    public static final String TAG = "PersonalCenterFragment";
    /**
     * Request code for the lock-pattern chooser; onActivityResult only acts when this code returns
     * with RESULT_OK.
     */
    private static final int REQUEST_CODE_LOCK = 1;

    /**
     * Filled by getComponent().inject in onCreateView, so it must not be used before that call;
     * the view fields below are bound by ButterKnife in the same method.
     */
    @Inject
    public PersonalCenterPresenter<PersonalCenterContract.View> presenter;
    @BindView(R.id.im_more_icon_setting)
    public ImageView mMoreIconSetting;
    @BindView(R.id.im_arrow_next)
    public ImageView mArrowNext;
    @BindView(R.id.tv_user_name_login)
    public TextView mUserName;
    @BindView(R.id.tv_vip_center_isvip)
    public TextView mVpiDescText;
    @BindView(R.id.tv_has_binded)
    public TextView mTvBinded;
    @BindView(R.id.im_bind_device_flag)
    public ImageView mBindDeviceFlag;
    @BindView(R.id.tv_vip_center_buyvip)
    public Button mBuyVip;
    @BindView(R.id.im_start_login_cover)
    public ImageView mLoginCover;
    @BindView(R.id.im_red_dot)
    public ImageView mImRedDot;
    @BindView(R.id.im_feedback_red_dot)
    public ImageView mImFeedbackRedDot;
    @BindView(R.id.preferential_info_banner)
    public Banner mBanner;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.iv_backup_and_recovery_icon_new)
    public ImageView mNewIcon;
    @BindView(R.id.ll_backup_and_recovery)
    public LinearLayout mTvBackupAndRecovery;
    @BindView(R.id.ll_more_setting)
    public LinearLayout mllMoreSetting;
    @BindView(R.id.ll_dark_mode)
    public LinearLayout darkModeSet;
    @BindView(R.id.ll_bind_invite)
    public LinearLayout mTvBindInviteCode;
    @BindView(R.id.ll_app_lock)
    public LinearLayout mTvPersonalCenterLock;
    @BindView(R.id.ll_praise_setting)
    public LinearLayout mTvPraisePolite;
    @BindView(R.id.iv_dark_mode_icon_new)
    public ImageView mDarkModeNewIcon;
    /**
     * Raw list of drawable resource ids handed to the banner, rebuilt on every initBanner call.
     */
    public List bannerImages;
    /**
     * Holds the body of the last check reply. postVipRequest writes it from the background task,
     * and handleVipCheckResult reads it and then empties it, so each check starts with an empty
     * buffer.
     */
    private StringBuilder vipCheckResponse = new StringBuilder();
    /**
     * Starts at 0, so the feedback dot stays hidden until the unread-count callback reports a
     * positive number.
     */
    private int unreadFeedbackCount = 0;//意见反馈系统未读消息数
    private BaseAdapter functionAdapter;//功能列表Adapter
    /**
     * Built on the first showSecurityAlert call and reused after that.
     */
    private ConfirmDialog securityDialog;//安全账户弹窗
    private VipState vipState;//会员状态
    /**
     * Set only in the timed-membership branch of refreshAccountState, before updateVipState runs;
     * the days, hours and minutes texts divide this value, so those states need it fresh.
     */
    private long remainingVipMillis;//剩余会员毫秒


    /**
     * Premium entry: opens only if the presenter grants the permission for this analytics tag.
     */
    private void openVoiceChange() {
        startActivityIfVip(requireContext(), VoiceActivity.class, "personalCenterVoiceChange");

    }

    /**
     * 更新会员状态
     *
     * @param vipState 会员状态
     */
    private void updateVipState(VipState vipState) {
        this.vipState = vipState;

        String vipStateText = null;
        switch (vipState) {
            case LOGIN_OUT:
            case NO_VIP:
            case EXPIRE_VIP:
                // The three non-member states show fixed text with no placeholders.
                vipStateText = getString(vipState.descId);
                break;
            case PERMANENT_VIP:
                vipStateText = getString(vipState.descId);
                break;
            case SUPREME_VIP:
                vipStateText = getString(vipState.descId);
                break;
            case REMAIN_ENOUGH_VIP:
                User user = presenter.getUser();
                long vipEndTime = user.getVipEndTime();
                // Fills the description's placeholder with the end date, formatted by the pattern
                // in R.string.vip_time_date_format, instead of a countdown.
                vipStateText = String.format(getResources().getString(vipState.descId),
                        DateFormat.format(getString(R.string.vip_time_date_format), vipEndTime).toString());
                break;
            case REMAIN_FEW_DAYS_VIP:
                // Integer division truncates. For example, 302,400,000 ms (3.5 days) / 86,400,000
                // gives 3.
                long remainDay = remainingVipMillis / (1000 * 60 * 60 * 24);
                vipStateText = String.format(getResources().getString(vipState.descId), remainDay);
                break;
            case REMAIN_FEW_HOURS_VIP:
                // For example, 5,400,000 ms (1.5 hours) / 3,600,000 gives 1.
                long remainHour = remainingVipMillis / (1000 * 60 * 60);
                vipStateText = String.format(getResources().getString(vipState.descId), remainHour);
                break;
            case REMAIN_FEW_MINUTES_VIP:
                // For example, 150,000 ms / 60,000 gives 2.
                long remainMinute = remainingVipMillis / (1000 * 60);
                vipStateText = String.format(getResources().getString(vipState.descId), remainMinute);
                break;
            default:
                break;
        }

        // The avatar, button text, description text and colour all come from the state's resource
        // ids, so a new state needs only a new enum constant plus a case above if its text has
        // placeholders.
        mLoginCover.setImageResource(vipState.headPicId);

        mBuyVip.setText(vipState.buyTextId);
        // A supreme member cannot buy further, so the button is disabled and tinted with the
        // disabled colour list.
        if (vipState == VipState.SUPREME_VIP) {
            mBuyVip.setEnabled(false);
            mBuyVip.setTextColor(getResources().getColor(R.color.white));
            ViewCompat.setBackgroundTintList(mBuyVip, AppCompatResources.getColorStateList(requireContext(), R.color.buy_vip_btn_disable));
        }
        //更新会员文案
        mVpiDescText.setTextColor(ContextCompat.getColor(requireContext(), vipState.descColorId));
        mVpiDescText.setText(vipStateText);

        //绑定设备显示
        mBindDeviceFlag.setImageResource(presenter.getUser().isVipDevicesId() ? R.mipmap.ic_success_banding : R.mipmap.ic_unbound);
        mBindDeviceFlag.setVisibility(presenter.isLoggedIn() && presenter.getUser().isShowBindingDeviceId() ? View.VISIBLE : View.GONE);
    }

    /**
     * 刷新绑定手机状态和新功能标识
     */
    private void refreshBadges() {
        // The phone-bound label collapses with GONE, while the two "new" icons use INVISIBLE and
        // keep their space in the row layout.
        if (presenter.getUser().isPhoneBound()) {
            mTvBinded.setVisibility(View.VISIBLE);
        } else {
            mTvBinded.setVisibility(View.GONE);
        }
        if (presenter.shouldShowBackupNewIcon()) {
            mNewIcon.setVisibility(View.VISIBLE);
        } else {
            mNewIcon.setVisibility(View.INVISIBLE);
        }
        if (presenter.shouldShowDarkModeNewIcon()) {
            mDarkModeNewIcon.setVisibility(View.VISIBLE);
        } else {
            mDarkModeNewIcon.setVisibility(View.INVISIBLE);
        }
    }


    private void requestVipCheck() {
        // Phone, device id and token are read here on the calling thread, and the lambdas capture
        // them, so the background task does not touch the presenter.
        String phoneNum=presenter.getUser().getPhoneNum();
        String deviceId=DeviceUtils.getDeviceId();
        String token=presenter.getUser().getToken();
        // The POST runs in the deferred manager's task; the then-callback runs after it finishes
        // and acts on whatever the request left in vipCheckResponse.
        UiUtils.getDeferredManager().when(() -> {
            postVipRequest(phoneNum, deviceId, token);
        }).then((Void result) -> {
            handleVipCheckResult(phoneNum,deviceId,token,result);
        });
    }

    /**
     * 加载意见反馈系统未读消息数
     */
    private void loadFeedbackUnreadCount() {
        // On success the count is stored and the dots are redrawn; errors are ignored, so the dot
        // keeps its previous state.
        FeedbackAPI.getFeedbackUnreadCount(new IUnreadCountCallback() {
            @Override
            public void onSuccess(final int count) {
                unreadFeedbackCount = count;
                refreshRedDots();
            }

            @Override
            public void onError(final int code, final String message) {

            }
        });
    }

    private void initBanner() {
        // A single local image, so position 0 is the only position the click listener can receive.
        bannerImages = new ArrayList();
        bannerImages.add(R.mipmap.img_banner);
        mBanner.setImageLoader(new GlideImageLoader());

        mBanner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        mBanner.setImages(bannerImages);
        mBanner.setBannerAnimation(Transformer.Default);
        // Rotates every 3000 ms; onStart and onStop start and stop the rotation again so it does
        // not run while the fragment is stopped.
        mBanner.isAutoPlay(true);
        mBanner.setDelayTime(3000);
        mBanner.setIndicatorGravity(BannerConfig.CENTER);
        mBanner.start();
        mBanner.setOnBannerListener(this::onBannerClick);
    }

    private void initFunctionGrid() {
        // The praise row appears only when the feature switch allows it.
        mTvPraisePolite.setVisibility(FeatureSwitches.isNonHuaweiEnabled() ? View.VISIBLE : View.GONE);
        //功能列表
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Built before presenter.onAttach in onCreateView, so the adapter exists if the presenter
        // pushes menu items during attach.
        functionAdapter = new VipCenterAdapter(R.layout.vip_center_item);
        mRecyclerView.setAdapter(functionAdapter);
        functionAdapter.setOnItemClickListener(this::onFunctionItemClick);
    }

    /**
     * 转义 JSON 字符串值中的反斜杠和引号
     */
    private static String escapeJson(String value) {
        // String.valueOf turns null into the text "null". Backslashes are escaped first so the
        // backslashes added for quotes are not doubled again. For example, a"b\ becomes a\"b\\.
        return String.valueOf(value).replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * 发送会员校验请求
     */
    private void postVipRequest(String phoneNum, String deviceId, String token) {

        try {
            // Endpoint is the data manager's server base URL plus the check path; connect and read
            // each time out after 5000 ms.
            URL url = new URL(presenter.getDataManager().getServerUrl() + network.api.ApiEndpoint.CHECK_VIP);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setReadTimeout(5000);
            conn.setConnectTimeout(5000);
            conn.setDoOutput(true);//允许输出流
            conn.setDoInput(true);//允许输入流
            conn.setUseCaches(false);//不允许使用缓存
            conn.setRequestProperty("Content-type", "application/json");
            conn.setRequestProperty("Connection", "keep-alive");

            // Hand-built JSON body with the three fields escaped so quotes or backslashes in them
            // keep the document well formed.
            String Json = "{\n" +
                    "    \"phone\":\"" + escapeJson(phoneNum) + "\",\n" +
                    "    \"device_id\":\"" + escapeJson(deviceId) + "\",\n" +
                    "    \"token\":\"" + escapeJson(token) + "\"\n" +
                    "}";

            // 把我们要发送的数据写给服务器
            OutputStream os = conn.getOutputStream();
            // getBytes uses the platform default charset, which is UTF-8 on Android.
            os.write(Json.getBytes());
            os.flush();

            int code = conn.getResponseCode();
            // Only an HTTP 200 reply is read; any other code, or any exception, leaves the buffer
            // empty, and the handler then does nothing but clear it.
            if (code == 200) {
                //读取返回内容
                InputStream is = conn.getInputStream();
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // Copies the stream in 1024-byte chunks until read returns -1, then decodes the
                // whole body at once so multi-byte characters are not split across chunks.
                byte[] buffer = new byte[1024];
                int len;
                while ((len = is.read(buffer)) != -1) {
                    baos.write(buffer, 0, len);
                }
                is.close();
                baos.close();
                vipCheckResponse.append(new String(baos.toByteArray()));
            }

        } catch (Exception e) {
            // Failures are printed and swallowed; the caller still runs its then-callback.
            e.printStackTrace();
        }
    }

    /**
     * 后台 checkvip 处理逻辑
     */
    private void handleVipCheckResult(String phoneNum, String deviceId, String token, Void result) {
        Logger.log("checkVip", phoneNum + " " + deviceId + " " + vipCheckResponse.toString());
        // Matches on substrings anywhere in the body text. A body containing "202" or "203" logs
        // the check, logs out and opens the piracy screen; otherwise a body containing "201" logs
        // out and shows login. For example, a body holding both "201" and "203" takes the first
        // branch only.
        if (vipCheckResponse.toString().contains("202") || vipCheckResponse.toString().contains("203")) {
            AnalyticsLogger.logVipCheck(phoneNum, deviceId, token, AppUtils.getChannel(ADockerApp.getApp()), "PersonalCenterFragment");
            presenter.logout();
            startActivity(PiracyActivity.createIntent(requireContext(), phoneNum));
        } else if (vipCheckResponse.toString().contains("201")) {
            //退出登录并跳转到登录页面
            presenter.logout();
            showLoginPage();
        }
        // Cleared on every path so the next check does not see this reply.
        vipCheckResponse.delete(0, vipCheckResponse.length());
    }

    /**
     * banner 点击回调 (第一张图为分享红包)
     */
    private void onBannerClick(int position) {
        // Position 0 is the share promotion; any other position does nothing.
        if (position == 0) {
            AnalyticsLogger.logShareBanner();
            ActivityNavigator.startActivity(requireContext(), ShareActivity.class);
        }

    }

    private void onFunctionItemClick(BaseQuickAdapter adapter, View view, int position) {

        // Items are the presenter's MenuItem objects, and the switch keys on their title string
        // resource id, so a title id not listed here leaves the tap with no effect.
        PersonalCenterPresenter.MenuItem item = (PersonalCenterPresenter.MenuItem) adapter.getItem(position);
        switch (item.getTitle()) {
            case R.string.real_time_voice_change:
                openVoiceChange();
                break;
            case R.string.red_envelope_assistant:
                openRedPacket();
                break;
            case R.string.busy_in_disguise:
                openSeparationDisguise();
                break;
            case R.string.time_travel:
                openTimeTravel();
                break;
            case R.string.traceless_install:
                openTracelessInstall();
                break;
            case R.string.brand_experience:
                openBrandExperience();
                break;
            case R.string.camera_disguise:
                openCameraDisguise();
                break;
            default:
                break;

        }
    }


    public static PersonalCenterFragment newInstance() {
        return new PersonalCenterFragment();
    }

    /**
     * 邀请码/绑定手机号入口
     */
    private void onBindInviteClick() {
        // The invite or phone-binding dialog needs an account; a logged-out user is sent to the
        // login page instead.
        if (presenter.isLoggedIn()) {
            BindInviteCodeDialogFragment.show(getFragmentManager());
        } else {
            showLoginPage();
        }
    }


    private void openBackupAndRecovery() {
        AnalyticsLogger.logEntry("BackupAndRecovery");
        ActivityNavigator.startActivity(requireContext(), BackupAndRecoveryActivity.class);
    }

    public void openBrandExperience() {
        startActivityIfVip(requireContext(), BrandExperienceActivity.class, "PersonalCenterBrandexperience");
    }

    public void openCameraDisguise() {
        startActivityIfVip(requireContext(), CameraDisguiseActivity.class, "PersonalCameraDisguise");
    }

    /**
     * Shared gate for every premium entry, each calling it with its own analytics tag.
     */
    public void startActivityIfVip(Context context, Class activityClass, String analyticsTag) {
        // If the presenter refuses the permission, nothing starts here.
        if (!presenter.checkVipPermission(analyticsTag)) {
            return;
        }
        //检查是否为盗版使用
        requestVipCheck();
        ActivityNavigator.startActivity(context, activityClass);
    }

    public void openCleanWhiteList() {
        ActivityNavigator.startActivity(getActivity(), CleanWhiteListActivity.class);
    }

    public void openCommonProblems() {
        // Started for a result with WebActivity.CODE_FAQ as the request code.
        ActivityNavigator.startActivityForResult(requireContext(), WebActivity.class, WebActivity.CODE_FAQ);
    }

    public void openDarkMode() {
        ActivityNavigator.startActivity(requireContext(), DarkModeActivity.class);
    }

    public void openFeedback() {
        // The nickname is set to the phone number only for logged-in users, so anonymous feedback
        // carries no nickname from here.
        FeedbackAPI.setBackIcon(R.mipmap.ic_back);
        if (presenter.isLoggedIn()) {
            FeedbackAPI.setUserNick(presenter.getUser().getPhoneNum());
        }
        FeedbackAPI.openFeedbackActivity();
    }

    /**
     * With a pattern set, forceVerify true opens the confirm screen with the "dst_verify_pwd"
     * extra, and false opens the lock settings directly. With no pattern, the chooser is started
     * for a result. When it returns RESULT_OK, onActivityResult calls this again with false, now
     * finds the pattern, and opens LockActivity without asking for it again.
     */
    public void openLockSetting(boolean forceVerify) {
        if (LockPatternChecker.isPatternSet()) {
            if (forceVerify) {
                getActivity().startActivity(ConfirmLockPatternActivity.newIntent(requireContext(), "dst_verify_pwd"));
            } else {
                getActivity().startActivity(LockActivity.newIntent(requireContext()));
            }
        } else {
            startActivityForResult(
                    ChooseLockPatternActivity.newIntent(requireContext()),
                    REQUEST_CODE_LOCK);
        }
    }

    public void openMoreSetting() {
        ActivityNavigator.startActivity(requireContext(), MoreSettingActivity.class);
    }

    public void openNotificationManager() {
        NotificationManagerActivity.start(getActivity());
    }

    public void openPermissionCheck() {
        ActivityNavigator.startActivity(getActivity(), PermissionCheckActivity.class);
    }

    public void openRedPacket() {
        startActivityIfVip(requireContext(), RedPacketAcitivity.class, "PersonalCenterRedpacket");

    }

    public void openSeparationDisguise() {
        startActivityIfVip(requireContext(), SeparationDisguiseActivity.class, "personalCenterDisguise");
    }

    public void openStorageManagement() {
        ActivityNavigator.startActivity(getActivity(), StorageManagementActivity.class);
    }

    public void openTimeTravel() {
        startActivityIfVip(requireContext(), LocationSettingActivity.class, "personalCenterTimetravel");
    }

    @OnClick({R.id.tv_vip_center_buyvip, R.id.ll_praise_setting, R.id.ll_app_lock, R.id.ll_dark_mode, R.id.ll_notification_manager,
            R.id.ll_bind_invite, R.id.ll_storage_manager, R.id.ll_permission_check, R.id.ll_backup_and_recovery, R.id.ll_more_setting,
            R.id.ll_clean, R.id.im_arrow_next, R.id.ll_feedback, R.id.ll_common_problems, R.id.tv_user_name_login,
            R.id.im_start_login_cover, R.id.im_bind_device_flag, R.id.tv_vip_center_isvip})
    public void OnClick(View view) {
        // More-setting row and arrow share one action. Name, avatar and description open login
        // only when logged out. The device flag alerts only when the device is unbound, and the
        // buy button does nothing for supreme members.
        switch (view.getId()) {
            case R.id.ll_praise_setting:
                AnalyticsLogger.logPraise();
                ActivityNavigator.startActivity(requireContext(), PraiseActivity.class);
                break;
            case R.id.ll_bind_invite:
                onBindInviteClick();
                break;
            case R.id.ll_app_lock:
                AnalyticsLogger.logAppLock();
                openLockSetting(true);
                break;
            case R.id.ll_dark_mode:
                openDarkMode();
                break;
            case R.id.ll_notification_manager:
                openNotificationManager();
                break;
            case R.id.ll_storage_manager:
                openStorageManagement();
                break;
            case R.id.ll_more_setting:
            case R.id.im_arrow_next:
                AnalyticsLogger.logMoreSetting();
                openMoreSetting();
                break;
            case R.id.ll_permission_check:
                openPermissionCheck();
                break;
            case R.id.ll_backup_and_recovery:
                openBackupAndRecovery();
                break;
            case R.id.ll_clean:
                openCleanWhiteList();
                break;
            case R.id.ll_feedback:
                openFeedback();
                break;
            case R.id.ll_common_problems:
                openCommonProblems();
                break;
            case R.id.tv_user_name_login:
            case R.id.im_start_login_cover:
            case R.id.tv_vip_center_isvip:
                if (!presenter.isLoggedIn()) {
                    showLoginPage();
                }
                break;
            case R.id.im_bind_device_flag:
                if (!presenter.getUser().isVipDevicesId()) {
                    showSecurityAlert();
                }
                break;
            case R.id.tv_vip_center_buyvip:
                if (!presenter.getUser().isSupremeVip()) {
                    openBuyVip("PersonalCenterBuyvip");
                }
                break;
        }
    }

    public void openTracelessInstall() {
        startActivityIfVip(requireContext(), TracelessListAppActivity.class, "PersonalTracelessInstall");
    }

    /**
     * 刷新各种红点
     */
    public void refreshRedDots() {
        //版本更新红点展示
        if (ADockerApp.isUpgradeAvailable()) {
            // Version dot follows the app-wide upgrade flag; this is re-run from onCreateView, the
            // feedback callback and the "new_version" bus event.
            mImRedDot.setVisibility(View.VISIBLE);
        } else {
            mImRedDot.setVisibility(View.GONE);
        }
        //意见反馈红点展示
        if (unreadFeedbackCount > 0) {
            //有未读消息数，展示
            mImFeedbackRedDot.setVisibility(View.VISIBLE);
        } else {
            mImFeedbackRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public String getFragmentTag() {
        return getClass().getSimpleName();
    }

    @Override
    public void refreshAccountState() {
        // Refreshes the login name and the membership state from the presenter's user.
        if (!presenter.isLoggedIn()) {
            // Logged out: default avatar and prompt, with "please login" in place of a name.
            updateVipState(VipState.LOGIN_OUT);
            mUserName.setText(getResources().getString(R.string.please_login));
        } else {
            User user = presenter.getUser();
            // The free-membership notice is shown once and then cleared through the presenter, so
            // later refreshes do not repeat it.
            if (presenter.hasWelfareVip()) {
                ToastUtils.showToast(ADockerApp.getApp(), R.string.got_free_vip);
                presenter.clearWelfareVip();
            }

            //检测 VIP 信息
            UserDataManager.VipLevel vipMode = presenter.getUser().getVipMode();
            // A user with no membership level is NO_VIP if never a member, else EXPIRE_VIP;
            // supreme and permanent map directly; any other level is treated as time-limited and
            // judged by its dates.
            if (vipMode == UserDataManager.VipLevel.NO_VIP) {
                if (user.noVipForever()) {
                    updateVipState(VipState.NO_VIP);
                } else {
                    updateVipState(VipState.EXPIRE_VIP);
                }
            } else if (vipMode == UserDataManager.VipLevel.SUPREME_VIP) {
                updateVipState(VipState.SUPREME_VIP);
            } else if (vipMode == UserDataManager.VipLevel.PERMANENT_VIP) {
                updateVipState(VipState.PERMANENT_VIP);
            } else {
                long now = System.currentTimeMillis();
                // An end time not after the start time is treated as never having had membership.
                if (user.getVipEndTime() <= user.getVipStartTime()) {
                    updateVipState(VipState.NO_VIP);

                } else if ((remainingVipMillis = user.getVipEndTime() - now) > 0) {
                    //判断剩余时间是否大于24小时
                    if (remainingVipMillis > 1000 * 60 * 60 * 24) {
                        // The cut-offs use strict greater-than. For example, 10 days gives
                        // REMAIN_ENOUGH_VIP, 7.5 days truncates to 7 and gives
                        // REMAIN_FEW_DAYS_VIP, exactly 24 hours falls to the hours branch and
                        // shows 24, and 30 seconds gives EXPIRE_VIP.
                        int remainDay = (int) (remainingVipMillis / (1000 * 60 * 60 * 24));
                        //大于 7 天
                        if (remainDay > 7) {
                            updateVipState(VipState.REMAIN_ENOUGH_VIP);
                        } else {
                            updateVipState(VipState.REMAIN_FEW_DAYS_VIP);
                        }
                        //大于1小时可显示剩余时间
                    } else if (remainingVipMillis > 1000 * 60 * 60) {
                        updateVipState(VipState.REMAIN_FEW_HOURS_VIP);
                        //大于1分钟可显示剩余时间
                    } else if (remainingVipMillis > 1000 * 60) {
                        updateVipState(VipState.REMAIN_FEW_MINUTES_VIP);
                    } else {
                        updateVipState(VipState.EXPIRE_VIP);
                    }

                } else {
                    updateVipState(VipState.EXPIRE_VIP);
                }
            }

            //更新手机号
            String phoneNumber = presenter.getUser().getPhoneNum();
            // Shown masked by PhoneMaskUtils rather than in full.
            mUserName.setText(PhoneMaskUtils.mask(phoneNumber));
        }
    }

    @Override
    public void showSecurityAlert() {
        // The dialog and its message are built on the first call and reused on later calls, shown
        // under the "security_account" tag.
        if (securityDialog == null) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(requireContext());
            builder.setTitle(R.string.security_alert_title);
            builder.setMessage(AppUtils.getFormattedString(R.string.security_alert_message, presenter.getUser()));
            // Only the acknowledge button is shown; it dismisses the dialog, and
            // setCancelable(false) stops back-press or outside taps from closing it.
            builder.setPositiveButton(R.string.permanent_vip_known, (dialog, which) -> dialog.dismiss());
            builder.setNegativeButton(0, null);
            builder.setCancelable(false);
            securityDialog = builder.create();
        }
        showDialogFragmentWithTag(securityDialog, "security_account");
    }

    @Override
    public void showMenuItems(List<PersonalCenterPresenter.MenuItem> items) {
        // Replaces the whole grid with the given list.
        functionAdapter.setNewData(items);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the pattern chooser continues to the lock settings; a
        // cancel leaves the user here.
        if (requestCode == REQUEST_CODE_LOCK && resultCode == Activity.RESULT_OK) {
            // Lock pattern has been set; open the lock settings.
            openLockSetting(false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound before anything below touches them, and the unbinder is handed to the
        // base class.
        setUnbinder(ButterKnife.bind(this, view));
        // Injection must precede every presenter call, and the view is attached before
        // presenter.onAttach so the presenter can call back into this fragment.
        getComponent().inject(this);
        presenter.attachView(this);
        initFunctionGrid();
        presenter.onAttach(getContext());
        initBanner();
        loadFeedbackUnreadCount();
        refreshRedDots();
        return view;
    }

    @Override
    public void onViewReady(View view) {

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Detaches in onDestroyView, matching the attach in onCreateView.
        presenter.detachView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Bind success shows the bound label, toasts the event's text and marks the cached user as
        // phone-bound; failure only toasts. Both cast the event data to String.
        switch (event.getCode()) {
            case Event.CODE_REFRESH_BIND_INVITE_CODE_SUCCESS:
                mTvBinded.setVisibility(View.VISIBLE);
                ToastUtils.showTextToast(requireContext(), (String) event.getData());
                presenter.getUser().setPhoneBound(true);
                break;
            case Event.CODE_REFRESH_BIND_INVITE_CODE_FAIL:
                ToastUtils.showTextToast(requireContext(), (String) event.getData());
                break;
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNewVersionEvent(String event) {
        // Only the exact "new_version" string refreshes the dots; other String events are ignored.
        if (event != null && event.equals("new_version")) {
            refreshRedDots();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume so the labels catch changes made on other screens.
        refreshBadges();
    }


    @Override
    public void onStart() {
        super.onStart();
        mBanner.startAutoPlay();
        // Refreshes before registering; registration then delivers the latest sticky User, if one
        // was posted, which refreshes again.
        refreshAccountState();
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        mBanner.stopAutoPlay();
        // Unregistered on stop, so main-thread events are handled only while the fragment is
        // started.
        EventBusHelper.unregister(this);
        // Reports the "Mine" event with 0 on every stop.
        presenter.reportEvent(new ReportEventRequest("Mine", 0));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onUserChangedEvent(User user) {
        // Sticky with POSTING mode, so it runs on whatever thread posts the User, and right at
        // registration for the latest sticky one.
        refreshAccountState();
        refreshBadges();
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_center_layout;
    }


    /**
     * 会员状态
     */
    public enum VipState {
        /**
         * 未登录
         */
        LOGIN_OUT(R.mipmap.img_default_user, R.mipmap.img_user_xunzhang_hui, R.string.buy_vip, R.string.no_login_suer, R.color.no_login_user),
        /**
         * 未开通会员
         */
        NO_VIP(R.mipmap.img_default_user, R.mipmap.img_user_xunzhang_hui, R.string.buy_vip, R.string.no_vip_service, R.color.text_annotation),
        /**
         * 已到期会员
         */
        EXPIRE_VIP(R.mipmap.img_default_user, R.mipmap.img_user_xunzhang_hui, R.string.renew_vip, R.string.already_expire_time, R.color.warning),
        /**
         * 永久会员
         */
        PERMANENT_VIP(R.mipmap.img_yongjiu_user, R.mipmap.img_user_xunzhang_yongjiu, R.string.upgrade_vip, R.string.permanent_vip, R.color.text_annotation),
        /**
         * 尊贵会员
         */
        SUPREME_VIP(R.mipmap.img_yongjiu_user, R.mipmap.img_user_xunzhang_yongjiu, R.string.renew_vip, R.string.supreme_vip, R.color.text_annotation),
        /**
         * 充足时间（时间＞7天）
         */
        REMAIN_ENOUGH_VIP(R.mipmap.img_huiyuan_user, R.mipmap.img_user_xunzhang_zungui, R.string.renew_vip, R.string.expire_time, R.color.text_annotation),
        /**
         * 余留时间小于7天
         */
        REMAIN_FEW_DAYS_VIP(R.mipmap.img_huiyuan_user, R.mipmap.img_user_xunzhang_zungui, R.string.renew_vip, R.string.expire_day, R.color.warning),
        /**
         * 余留时间小于1天>1小时
         */
        REMAIN_FEW_HOURS_VIP(R.mipmap.img_huiyuan_user, R.mipmap.img_user_xunzhang_zungui, R.string.renew_vip, R.string.expire_hour, R.color.warning),
        /**
         * 余留时间＜1小时＞1分钟
         */
        REMAIN_FEW_MINUTES_VIP(R.mipmap.img_huiyuan_user, R.mipmap.img_user_xunzhang_zungui, R.string.renew_vip, R.string.expire_minutes, R.color.warning);

        /**
         * 头像
         */
        public final int headPicId;

        /**
         * 会员勋章
         */
        public final int medalPicId;

        /**
         * 购买按钮文案
         */
        public final int buyTextId;

        /**
         * 会员描述文案
         */
        public final int descId;

        /**
         * 会员描述文案颜色
         */
        public final int descColorId;

        /**
         * Arguments are positional: avatar, medal, buy-button text, description text, description
         * colour.
         */
        VipState(int headPicId, int medalPicId, int buyTextId, int descId, int descColorId) {
            this.headPicId = headPicId;
            this.medalPicId = medalPicId;
            this.buyTextId = buyTextId;
            this.descId = descId;
            this.descColorId = descColorId;
        }

    }

    /**
     * Keeps the default link colour set by the superclass but turns off the underline; subclasses
     * supply onClick.
     */
    public abstract static class NoUnderlineSpan extends ClickableSpan {

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Grid cell binder: icon and title come from the MenuItem's resource ids.
     */
    public class VipCenterAdapter extends BaseAdapter<PersonalCenterPresenter.MenuItem, BaseViewHolder> {
        public VipCenterAdapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, PersonalCenterPresenter.MenuItem menuItem) {
            helper.setImageResource(R.id.im_function_icon, menuItem.getIcon());
            helper.setText(R.id.tv_function_name, menuItem.getTitle());
            //提示状态
            helper.getView(R.id.tv_tips).setVisibility(menuItem.getType() == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
