/*
 * Drives a screen where a user sees their invite statistics, copies their invite code and shares
 * an invite link through a dialog of platform buttons. On create it binds views, injects and
 * attaches the presenter, and asks it for invite data only when logged in; the presenter answers
 * through showInviteInfo. A platform button builds a UMWeb link in shareToPlatform, checks that
 * the target app is installed, and hands the link to ShareAction; outcomes come back through the
 * lazily built shareListener. While started, the activity listens on the event bus and reloads
 * invite data when a refresh event arrives.
 */
package com.ixvirex.adocker.ui.main.welfare.share;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.InviteUserInfoResponse;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import app.ui.splash.BaseSplashActivity;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import app.welfare.share.ShareContract;
import app.statistics.AnalyticsLogger;
import app.client.core.util.install.AppInstallChecker;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

import app.util.ToastUtils;
import app.core.shared.util.helper.EventBusHelper;

public class ShareActivity extends BaseSplashActivity implements ShareContract.View{

    @Inject
    public ShareContract.Presenter<ShareContract.View> presenter;

    @BindView(R.id.share_titlebar)
    public TitleBar mTitleBar;

    @BindView(R.id.ll_invite_code)
    public LinearLayout llInviteCode;

    @BindView(R.id.tv_invite_num)
    public TextView mTvInviteNum;
    @BindView(R.id.tv_day_time)
    public TextView mTvDayTime;
    @BindView(R.id.tv_invite_code)
    public TextView mTvInviteCode;
    @BindView(R.id.tv_copy_invite)
    public TextView mBtnCopyInviteCode;

    @BindView(R.id.root)
    public View rootView;
    private LoadingDialog shareDialog;
    private String inviteCode;
    private String shareUrl;
    private String tag = "ADockerShareActivity";
    private UMShareListener shareListener;

    /**
     * Single handler for the three clickable views bound in ShareActivity_ViewBinding; the invite
     * code text acts only for logged-out users and otherwise does nothing.
     */
    @OnClick({R.id.btn_share, R.id.tv_copy_invite, R.id.tv_invite_code})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.btn_share: // 分享
                showShareDialog();
                break;
            case R.id.tv_copy_invite: // 复制邀请码
                copyInviteCode();
                break;
            case R.id.tv_invite_code: // 未登录时点击邀请码
                if (!presenter.isLoggedIn()) {
                    onUnknownDestination();
                }
                break;
        }
    }

    /**
     * Copies the code from the presenter's user rather than the inviteCode field, so it works even
     * before showInviteInfo has run; logged-out users are passed to onUnknownDestination instead.
     */
    private void copyInviteCode() {
        if (presenter.isLoggedIn()) {
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", presenter.getUser().getInviteCode()));
            ToastUtils.show(ShareActivity.this, R.string.invite_code_copy_success);
        } else {
            onUnknownDestination();
        }
    }

    private String getUserInviteCode() {
        return presenter.getUser().getInviteCode();
    }

    private void initTitleBar() {
        mTitleBar.setRightImageOnClickListener(this::onTitleBarRightClick);
    }

    /**
     * Built on the first share rather than in onCreate; each callback reports to analytics where
     * relevant and shows a toast, and the error toast appends the throwable's message to the
     * failure text.
     */
    private  void  initShareListener(){
        shareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }
            @Override
            public void onResult(SHARE_MEDIA share_media) {
                AnalyticsLogger.reportShareSuccess();
                ToastUtils.show(ShareActivity.this, R.string.share_success);
            }
            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                AnalyticsLogger.reportShareError();
                ToastUtils.showText(ShareActivity.this, getString(R.string.share_failed) + throwable.getMessage());
            }
            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                ToastUtils.show(ShareActivity.this, R.string.share_to_cancel);
            }
        };
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Views must be bound before initAds, which installs an insets listener on rootView. When
        // logged out no invite data is requested here, so the texts keep their layout defaults
        // until a refresh event triggers a load.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welfare_share);
        setUnbinder(ButterKnife.bind(this));
        getAppComponent().inject(this);
        presenter.attachView(this);
        presenter.onAttach(this);
        if (presenter.isLoggedIn()) {
            presenter.loadInviteInfo(this);
        }
        initAds();
        initTitleBar();
    }

    private void onTitleBarRightClick(View view) {
        finish();
    }

    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDetach();
    }

    /**
     * Lays the window out behind the navigation bar and pads rootView back by the bottom inset so
     * the content stays clear of it.
     */
    @Override
    public void initAds() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        ViewCompat.setOnApplyWindowInsetsListener(rootView, ShareActivity::applyBottomInset);
    }

    /**
     * A null response leaves the current texts untouched. Logged-in users see the total invite
     * count and the VIP days earned as the per-invite days times that count, so 3 invites at 7
     * days each shows 21; logged-out users see zeros and a login prompt, and the copy button is
     * hidden.
     */
    @Override
    public void showInviteInfo(InviteUserInfoResponse response) {
        if (response == null) {
            return;
        }

        if (presenter.isLoggedIn()) {
            inviteCode = response.getInviteCode();
            mTvInviteNum.setText(String.format(getString(R.string.invite_total_count), response.getTotalCount()));
            mTvDayTime.setText(String.format(getString(R.string.invite_get_vip_time), response.getVipTimeday() * response.getTotalCount()));
            mTvInviteCode.setText(String.format(getString(R.string.click_on_the_copy_invitation_code), inviteCode));
        } else {
            mTvInviteNum.setText(String.format(getString(R.string.invite_total_count), 0));
            mTvDayTime.setText(String.format(getString(R.string.invite_get_vip_time), 0));
            mTvInviteCode.setText(R.string.click_to_login_get_invitation_code);
        }
        mBtnCopyInviteCode.setVisibility(presenter.isLoggedIn() ? View.VISIBLE : View.GONE);
    }

    /**
     * Only the bottom padding follows the system window inset, for example a 48 pixel bottom inset
     * gives 48 pixels of bottom padding, while left, top and right are set to zero; the insets are
     * returned as they came in, not consumed.
     */
    public static WindowInsetsCompat applyBottomInset(View v, WindowInsetsCompat insets) {
        v.setPadding(0, 0, 0, insets.getSystemWindowInsets().bottom);
        return insets;
    }

    /**
     * Shares first and then dismisses the dialog; the null check covers a dialog that was never
     * shown.
     */
    private void onQqShareClick(View view) {
        AnalyticsLogger.reportQqButtonClick();
        shareToPlatform("http://img.example/upload/2021-03-02/2103020624276346.png","share_qq_platform");
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    private void onPyqShareClick(View view) {
        AnalyticsLogger.reportMomentsButtonClick();
        shareToPlatform("http://img.example/upload/2021-03-02/2103020624276346.png","share_pyq_platform");
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    private void onWeixinShareClick(View view) {
        AnalyticsLogger.reportWechatButtonClick();
        shareToPlatform("http://img.example/upload/2021-03-02/2103020624276346.png","share_weixin_platform");
        if (shareDialog != null) {
            shareDialog.dismiss();
        }
    }

    /**
     * The app name becomes the share text, and shareListener must already exist because it is the
     * callback that receives the outcome.
     */
    private void doShare(UMWeb web, SHARE_MEDIA platform){
        new ShareAction(this)
                .withText(getResources().getString(R.string.app_name))
                .withMedia(web)
                .setPlatform(platform.toSnsPlatform().mPlatform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * The platform value must be one of the three keys handled by the switch; any other value
     * builds the link but shares nothing. An empty or null thumbUrl falls back to the launcher
     * icon.
     */
    public void shareToPlatform(String thumbUrl, String platform) {
        if (shareListener == null) {
            initShareListener();
        }

        // logged-in users share a link carrying their invite code
        if (presenter.isLoggedIn()) {
            shareUrl = "http://share.example" + String.format("?invite_code=%s", getUserInviteCode());
        } else {
            shareUrl = "http://share.example";
        }

        UMWeb web = new UMWeb(shareUrl);
        web.setTitle(getString(R.string.share_title));
        if (TextUtils.isEmpty(thumbUrl)) {
            web.setThumb(new UMImage(this, R.mipmap.launch_icon));
        } else {
            web.setThumb(new UMImage(this, thumbUrl));
        }
        web.setDescription(getString(R.string.share_content));

        // Each branch records the share attempt before checking that the target app is installed,
        // so a missing app is still counted and only produces a toast.
        switch (platform) {
            case "share_weixin_platform":
                AnalyticsLogger.reportWechatShare();
                if (AppInstallChecker.isWechatInstalled(this)) {
                    doShare(web,SHARE_MEDIA.WEIXIN);
                }else {
                    ToastUtils.showText( this, getResources().getString(R.string.no_wechat_installed));
                }
                break;
            case "share_pyq_platform":
                AnalyticsLogger.reportMomentsShare();
                if (AppInstallChecker.isWechatInstalled(this)) {
                    doShare(web,SHARE_MEDIA.WEIXIN_CIRCLE);
                }else {
                    ToastUtils.showText(this, getResources().getString(R.string.no_wechat_installed));
                }
                break;
            case "share_qq_platform":
                AnalyticsLogger.reportQqShare();
                if (AppInstallChecker.isQqInstalled(this)) {
                    doShare(web,SHARE_MEDIA.QQ);
                }else {
                    ToastUtils.showText(this, getResources().getString(R.string.no_qq_installed));
                }

                break;
            default:
                break;
        }
    }

    /**
     * Replaces any earlier dialog reference, which the platform click handlers dismiss after
     * sharing.
     */
    private void showShareDialog() {
        shareDialog = new LoadingDialog.Builder(this)
                .setLayout(R.layout.dialog_share)
                .setFullWidth()
                .setCancelable(true)
                .setOnClickListener(R.id.social_share_qq, this::onQqShareClick)
                .setOnClickListener(R.id.social_share_pyq, this::onPyqShareClick)
                .setOnClickListener(R.id.social_share_weixin, this::onWeixinShareClick)
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes each activity result on to UMShareAPI so the share library sees results from the
        // screens it started.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is paired with unregistering in onStop, so refresh events reach this screen
        // only while it is started.
        EventBusHelper.register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBusHelper.unregister(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(Event event) {
        // Only the refresh code reloads invite data, and it does so whether or not the user is
        // logged in.
        if (event.getCode() == Event.CODE_REFRESH_UPDATA_UI) {
            presenter.loadInviteInfo(this);
        }
    }

}
