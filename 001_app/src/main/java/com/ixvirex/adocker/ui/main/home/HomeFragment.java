/*
 * Shows the user's cloned apps in a list or a three-column grid, and lets the user open, repair,
 * uninstall, configure or make a launcher shortcut for each app, plus VIP, report and
 * data-recovery dialogs. onCreateView wires everything: it binds views, injects and attaches the
 * presenter, builds the recycler, and registers a VirtualAppListener with VirtualAppManager and
 * this fragment with the event bus; onDestroyView undoes these. The presenter drives the list
 * through the view callbacks (showApps, addAppView, updateApp, removeAppAt, deleteApp). The
 * long-press menu stores the chosen row in selectedPosition, which the menu, shortcut and
 * uninstall handlers later read.
 */
package com.ixvirex.adocker.ui.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.AppInfoLite;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.model.user.User;
import com.ixvirex.adocker.data.network.model.ReportEventRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityRequest;
import com.ixvirex.adocker.data.network.model.ReportSecurityResponse;
import com.ixvirex.adocker.entity.BaseAppInfo;
import com.ixvirex.adocker.ui.base.widgets.custom.TwoGearsView;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.main.home.batchuninst.BatchUninstallActivity;
import com.ixvirex.adocker.ui.main.home.clean.CleanupActivity;
import com.ixvirex.adocker.ui.main.home.open.SeparationOpeningActivity;
import com.ixvirex.adocker.ui.main.home.selectapp.ListAppActivity;
import com.ixvirex.adocker.ui.main.home.separationset.SeparationSettingActivity;
import com.ixvirex.adocker.ui.main.setting.about.AboutActivity;
import com.ixvirex.adocker.ui.main.setting.permission.PermissionCheckActivity;
import com.ixvirex.adocker.ui.main.setting.web.WebActivity;
import com.ixvirex.adocker.ui.main.welfare.share.ShareActivity;

import app.core.lib.data.cache.AppInfoCache;
import app.data.UserDataManager;
import app.ui.base.BaseMvpFragment;
import app.ui.base.dialog.ConfirmDialog;
import app.core.lib.ui.base.mvp.dialog.OptionDialog;
import app.shared.core.ui.base.dialog.loading.LoadingDialog;
import app.core.lib.ui.base.widget.menu.AppEditMenu;
import app.lib.core.ui.base.widget.recycler.decoration.DividerItemDecoration;
import app.home.HomeContract;
import app.home.HomePresenter;
import app.client.core.ui.main.settings.backup.util.BackupUtils;
import app.util.AppUtils;
import app.util.device.DeviceUtils;
import app.core.shared.util.helper.EventBusHelper;
import app.core.lib.util.common.NetworkChecker;
import app.core.shared.util.helper.PhoneMaskUtils;
import app.core.lib.util.common.VipChecker;
import app.util.common.ActivityNavigator;
import app.util.ToastUtils;
import app.statistics.AnalyticsLogger;
import app.core.lib.virtual.client.launch.info.LaunchInfo;
import app.virtual.VirtualAppManager;
import app.core.lib.virtual.remote.events.AppEvents;
import app.paths.AppPaths;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;
import app.util.BitmapUtils;
import app.util.FileUtils;
import app.util.log.Logger;
import app.network.error.ApiException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

import logging.errors.ErrorLogger;

/**
 * 主界面，显示已分身应用列表
 */

public class HomeFragment extends BaseMvpFragment implements HomeContract.View, AppEditMenu.OnMenuItemClickListener {
    /**
     * Passed as the source name to AnalyticsLogger.logPiracyCheck when the server check reports
     * status 202 or 203.
     */
    public static final String TAG = "HomeFragment";

    /**
     * These two values are what setAppsShowStyle stores and what toggleLayout and setLayoutMode
     * match: 0 is the grid, 1 is the list. Because they are final and set from constants, they can
     * be used as case labels.
     */
    private final int gridMode = 0;
    private final int listMode = 1;
    /**
     * Request code for ListAppActivity. openAppList starts it through the host activity, so the
     * host activity gets the result first.
     */
    private static final int REQUEST_CODE = 1;
    /**
     * 应用图标列表
     */
    @BindView(R.id.home_launcher)
    public RecyclerView mLauncherView;
    @BindView(R.id.iv_change_layout)
    public ImageView mChangeLayout;
    @BindView(R.id.iv_home_share)
    public ImageView mHomeShare;
    @BindView(R.id.pb_loading_app)
    public TwoGearsView pbLoadingApp;
    /**
     * Non-null only while a recovery is in progress. showRecoveryProgress creates it once, and
     * onRecoveryFinished dismisses it and sets it back to null.
     */
    private ConfirmDialog recoveryDialog;
    /**
     * 应用显示风格
     */
    private UserDataManager.ViewStyle styleType;

    /**
     * Injected in onCreateView before any other use. Almost every method here dereferences it
     * without a null check.
     */
    @Inject
    public HomePresenter<HomeContract.View> presenter;

    /**
     * Created in setupRecycler. setLayoutMode, bindAdapterListeners and the list callbacks all
     * require it to exist.
     */
    private HomeAdapter adapter;
    /**
     * Built on the first long-press and reused after that.
     */
    private AppEditMenu popupMenu;

    /**
     * The decoration and both layout managers are created lazily by their getters, so switching
     * layouts back and forth reuses the same instances.
     */
    private RecyclerView.ItemDecoration itemDecoration;
    private RecyclerView.LayoutManager gridLayoutManager;
    private RecyclerView.LayoutManager linearLayoutManager;

    /**
     * Created at the end of onCreateView. addAppView reads it to decide whether to show the
     * permission dialog.
     */
    private VipChecker vipChecker;
    private LoadingDialog vipDialog;  //弹出领取VIP窗口
    private LoadingDialog reportDialog;  //举报窗口
    /**
     * Zero means no source type has been picked. onSubmitReport refuses to submit while it is
     * zero.
     */
    private int selectedTypeRes = 0;
    /**
     * Set to -1 when no row is chosen. showAppEditMenu sets it, and uninstallSelectedApp sets it
     * back to -1 afterwards.
     */
    private int selectedPosition = -1;

    /**
     * 权限检查提示窗口
     */
    private LoadingDialog permissionDialog;

    /**
     * Added to VirtualAppManager in onCreateView and removed in onDestroyView.
     */
    private VirtualAppListener listener;

    public HomeFragment() {
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    /**
     * Opens the permission check screen, then dismisses the dialog. The null check covers a click
     * when showPermissionDialog never ran.
     */
    private void onOpenPermissionClicked(View view) {
        startActivity(PermissionCheckActivity.createIntent(getContext()));
        AnalyticsLogger.logPermissionAction("open");
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    private void onClosePermissionClicked(View view) {
        AnalyticsLogger.logPermissionAction("close");
        if (permissionDialog != null) {
            permissionDialog.dismiss();
        }
    }

    /**
     * Progress is dismissed for every error. An `ApiException` is passed on to the presenter; any
     * other error, such as a network failure, shows that the submission failed.
     */
    private void onSecurityReportError(Throwable throwable) throws Exception {
        dismissProgress();
        if (throwable instanceof ApiException) {
            presenter.handleApiError((ApiException) throwable);
        } else {
            showMessageRes(R.string.praise_verity_fail);
        }
    }

    /**
     * Only status 200 counts as success. Any other status closes the progress and shows that the
     * submission failed, leaving the dialogs as they are.
     */
    private void onSecurityReportResult(ReportSecurityResponse response) throws Exception {
//      NOTE 举报成功 直接进入下载框
        if (response.getStatus() == 200) {
            // On success the toast shows first, then the progress closes, then the report form is
            // swapped back to the VIP dialog.
            showMessageRes(R.string.security_resource_upload_success);
            dismissProgress();
            showReportSuccess();
        } else {
            dismissProgress();
            showMessageRes(R.string.praise_verity_fail);
        }
    }

    /**
     * 不再提醒复选框状态变化回调
     */
    private void onNotifyToggled(CompoundButton buttonView, boolean isChecked) {
        // Saves the checkbox state. createShortcutOrShowPermission reads it back through
        // isShortcutNoRemind.
        presenter.setShortcutNoRemind(isChecked);
    }

    /**
     * Opens the system settings page for this app, then closes the dialog.
     */
    private void onGoSettingsClicked(ConfirmDialog dialog, int which) {
        ActivityNavigator.openAppSettings(getContext());
        dialog.dismiss();
    }

    private void restoreSelectedApps(ArrayList<BaseAppInfo> baseApps, ConfirmDialog dialog, int which) {
        // The dialog and the button index are ignored. The whole filtered backup list from
        // onActivityResult goes to the presenter.
        presenter.restoreBackups(baseApps);
    }

    private void onAlreadyOpenClicked(ConfirmDialog dialog, int which) {
        // Uses the field selectedPosition, not the position passed to showPermissionTips.
        createShortcut(selectedPosition);
        dialog.dismiss();
    }

    private void showReportSuccess() {
        // Needs showEditDialog to have run first, because it creates both dialogs. The report
        // button in the VIP dialog is relabelled and disabled, so the report form cannot be
        // reopened from there.
        reportDialog.dismiss();
        vipDialog.show();
        TextView tv = (TextView) vipDialog.findViewById(R.id.button_report);
        tv.setText(R.string.security_resource_report_success);
        tv.setEnabled(false);
    }

    private void onReportClicked(View v) {
        // Swaps the VIP dialog for the report form. Both dialogs are non-cancelable, so their
        // buttons are the only way between them.
        vipDialog.dismiss();
        reportDialog.show();
    }

    private void onDownloadClicked(View v) {
        // Opens the download page and leaves the VIP dialog in place.
        ActivityNavigator.startActivityForResult(getContext(), WebActivity.class, WebActivity.CODE_DOWNLOAD);
    }

    private void onSourceTypeChanged(RadioGroup group, int checkedId) {
        // An id outside these three cases keeps the previous value of selectedTypeRes.
        switch (checkedId) {
            case R.id.rb_website:
                selectedTypeRes = R.string.security_resource_type_website;
                break;
            case R.id.rb_person:
                selectedTypeRes = R.string.security_resource_type_person;
                break;
            case R.id.rb_marker:
                selectedTypeRes = R.string.security_resource_type_marker;
                break;
        }
    }

    private void onSubmitReport(View v) {
        // Both fields are trimmed, so input that is only whitespace counts as empty and is
        // rejected below.
        String info = ((EditText) reportDialog.findViewById(R.id.et_sourer_info)).getText().toString().trim();
        String phone = ((EditText) reportDialog.findViewById(R.id.et_phone_num)).getText().toString().trim();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(info) || selectedTypeRes == 0) {
            showMessageRes(R.string.security_resource_error);
            return;
        }
        // The type is sent as the localized text of the chosen resource, not as the resource id.
        reportSecurityResource(getString(selectedTypeRes), info, phone);
    }


    private void showPermissionDialog() {
        // Not cancelable, so only the open and close buttons dismiss it. Both handlers null-check
        // this field.
        permissionDialog = new LoadingDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setLayout(R.layout.layout_dialog_check_permission).setWidthMatchParent().setCancelable(false)
                .setOnClick(R.id.button3,
                        this::onOpenPermissionClicked)
                .setOnClick(R.id.btn_dialog_close,
                        this::onClosePermissionClicked)
                .create();
        // Each row shows ic_permission when the permission is already granted and
        // ic_permission_tips when it is not.
        SuperTextView tv = (SuperTextView) permissionDialog.findViewById(R.id.notification_settings);
        boolean isNotificationEnabled = NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
        if (isNotificationEnabled) {
            tv.setLeftIcon(R.drawable.ic_permission);
        } else {
            tv.setLeftIcon(R.drawable.ic_permission_tips);
        }
        tv = (SuperTextView) permissionDialog.findViewById(R.id.floating_window_permissions_settings);
        // On devices that need no overlay permission, the row is shown as granted without checking
        // anything.
        if (DeviceStateChecker.needsOverlayPermission()) {
            boolean isOverlayEnabled = Settings.canDrawOverlays(getContext());
            if (isOverlayEnabled) {
                tv.setLeftIcon(R.drawable.ic_permission);
            } else {
                tv.setLeftIcon(R.drawable.ic_permission_tips);
            }
        } else {
            tv.setLeftIcon(R.drawable.ic_permission);
        }
    }

    private void showPermissionTips(int position) {
        // The already-open button creates the shortcut for `selectedPosition`. The no-remind
        // checkbox state goes to `presenter.setShortcutNoRemind`.
        final OptionDialog.OptionDialogBuilder builder = OptionDialog.newBuilder(getContext(),
                R.string.permission_settings_title,
                R.string.permission_settings_message,
                R.string.no_remind_again,
                this::onNotifyToggled,
                R.string.go_settings,
                this::onGoSettingsClicked,
                R.string.already_open,
                this::onAlreadyOpenClicked);
        builder.setButtonColor(R.color.theme_color);
        builder.setCancelable(true);
        // The "shortcut_permission" tag identifies this dialog fragment.
        showDialogFragmentWithTag(builder.build(), "shortcut_permission");
    }

    private void showAppEditMenu(View anchor, int position, int x, int y) {
        // The fragment itself handles the menu clicks through onMenuItemClick.
        if (popupMenu == null) {
            popupMenu = new AppEditMenu(requireContext());
            popupMenu.inflate(R.menu.home_aap_edit_menu);
            popupMenu.setOnMenuItemClickListener(HomeFragment.this);
        }
        // Stored before the menu appears, so onMenuItemClick and the later dialogs act on this
        // row.
        selectedPosition = position;
        popupMenu.showAt(anchor, x, y);
    }

    private void showUninstallDialog() {
        // The uninstall button calls uninstallListener, which acts on selectedPosition. The cancel
        // button has a null listener.
        ConfirmDialog.ConfirmDialogBuilder dialogBuilder = ConfirmDialog.newBuilder(getContext(),
                0,
                R.string.uninstall_app_tips,
                R.string.uninstall,
                uninstallListener,
                android.R.string.cancel,
                null);
        dialogBuilder.setButtonColor(R.color.warning);
        dialogBuilder.setCancelable(true);
        showDialogFragmentWithTag(dialogBuilder.build(), "uninstall_app");
    }

    public static HomeAdapter getAdapter(HomeFragment fragment) {
        return fragment.adapter;
    }

    /**
     * 设置图标显示风格
     */
    private void toggleLayout() {
        // Flips the stored mode and saves the new one. For example, a stored 1 (list) applies mode
        // 0 (grid) and saves 0. A stored value other than 0 or 1 changes nothing.
        final int style = presenter.getDataManager().getAppsShowStyle();
        switch (style) {
            case listMode:
                setLayoutMode(gridMode);
                presenter.getDataManager().setAppsShowStyle(gridMode);
                break;
            case gridMode:
                setLayoutMode(listMode);
                presenter.getDataManager().setAppsShowStyle(listMode);
                break;
        }
    }

    private void requestVipStatus() {
        String phone = presenter.getUser().getPhoneNum();
        String androidId = DeviceUtils.getDeviceId();
        String token = presenter.getUser().getToken();

        // The body carries the user's phone, the device id and the session token.
        String content = "{\n" +
                "    \"phone\":\"" + phone + "\",\n" +
                "    \"device_id\":\"" + androidId + "\",\n" +
                "    \"token\":\"" + token + "\"\n" +
                "}";
        // Builds a new client for each call and posts the body to the server URL plus the
        // CHECK_VIP path.
        OkHttpClient httpClient = new OkHttpClient();
        RequestBody jsonBody = RequestBody.create(MediaType.parse(
                "application/json; charset=utf-8"), content);
        Request request = new Request.Builder()
                .url(presenter.getDataManager().getServerUrl() + network.api.ApiEndpoint.CHECK_VIP)
                .post(jsonBody)
                .build();
        // enqueue runs the call off the main thread. onResponse moves the result handling to the
        // UI thread, because it starts activities and changes user data.
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only printed, and no state changes.
                e.printStackTrace();
            }

            private void handleVipResponse(Response response, String phone, String androidId, String token) {
                try {
                    // A missing body gives null, which makes the JSONObject constructor throw. The
                    // catch below swallows that and any parse error.
                    String body = response.body() != null ? response.body().string() : null;
                    JSONObject json = new JSONObject(body);
                    Logger.debug("checkVip", phone + " " + androidId + " " + json.getInt("status"));
                    // Status 202 or 203 logs the user out and opens the piracy page. Status 201
                    // clears the stored user. Any other status leaves everything unchanged.
                    if (json.getInt("status") == 202 || json.getInt("status") == 203) {
                        // 疑似盗版：退出登录并跳转提示页
                        AnalyticsLogger.logPiracyCheck(phone, androidId, token, AppUtils.getVersionName(requireContext()), HomeFragment.TAG);
                        presenter.logout();
                        startActivity(PiracyActivity.createIntent(getContext(), phone));
                    } else if (json.getInt("status") == 201) {
                        // 校验失败，清除用户信息
                        presenter.getDataManager().resetUser();
                        onSessionInvalid();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                // If the fragment is no longer attached to an activity, the response is dropped.
                Activity hostActivity = getActivity();
                if (hostActivity == null) {
                    return;
                }
                hostActivity.runOnUiThread(() -> handleVipResponse(response, phone, androidId, token));
            }
        });
    }

    /**
     * Removes index 0 until the count reaches zero, which deletes every decoration. A null
     * recycler is ignored.
     */
    private void clearItemDecorations(RecyclerView rv) {
        if (rv == null) {
            return;
        }
        while (rv.getItemDecorationCount() > 0) {
            rv.removeItemDecorationAt(0);
        }
    }

    private void createShortcut(int position) {
        // getItem may return null for a position that is out of range. The check below stops
        // there, as it does for apps that cannot have a shortcut.
        VirtualAppInfo appInfo = adapter.getItem(position);
        if (appInfo == null || !appInfo.canCreateShortcut()) {
            // Invalid shortcut access.
            return;
        }
        AnalyticsLogger.logShortcutCreated(appInfo.getPackageName(), appInfo.getUserId());
        // The shortcut opens SeparationOpeningActivity instead of launching the app directly.
        Intent targetIntent = SeparationOpeningActivity.getStartIntent(getContext());
        final VirtualAppManager.ShortcutCallback shortcutCallback = new VirtualAppManager.ShortcutCallback() {
            @Override
            public Bitmap getIcon(Bitmap icon) {
                // Uses the disguise icon when one is set, otherwise the icon supplied by
                // VirtualAppManager.
                return appInfo.getDisguiseIcon() != null ? BitmapUtils.load(appInfo.getDisguiseIcon()) : icon;
            }

            @Override
            public String getLabel(String label) {
                // A non-empty disguise name wins. Otherwise AppUtils builds the label from the
                // default label and the app's user id.
                return TextUtils.isEmpty(appInfo.getDisguiseName()) ? AppUtils.getAppLabel(ADockerApp.getApp(), label, appInfo.getUserId()) : appInfo.getDisguiseName();
            }
        };
        VirtualAppManager.getInstance().requestShortcut(appInfo.getUserId(), appInfo.getPackageName(), targetIntent, shortcutCallback);
    }

    private void createShortcutOrShowPermission(int position) {
        // With "do not remind again" checked the shortcut is created immediately. Otherwise the
        // permission tips dialog is shown first.
        if (presenter.isShortcutNoRemind()) {
            createShortcut(position);
        } else {
            showPermissionTips(position);
        }
    }

    private RecyclerView.LayoutManager getGridLayoutManager() {
        if (gridLayoutManager == null) {
            // Three columns that scroll vertically.
            gridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
        }
        return gridLayoutManager;
    }

    private RecyclerView.ItemDecoration getItemDecoration() {
        if (itemDecoration == null) {
            // A vertical divider whose size is the dp_75 dimension.
            DividerItemDecoration dd = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
            dd.setDividerSize(getResources().getDimensionPixelSize(R.dimen.dp_75));
            itemDecoration = dd;
        }
        return itemDecoration;
    }

    private RecyclerView.LayoutManager getLinearLayoutManager() {
        if (linearLayoutManager == null) {
            linearLayoutManager = new LinearLayoutManager(getContext());
        }
        return linearLayoutManager;
    }

    private void bindAdapterListeners() {
        // The menu callback gives float coordinates, which showAppMenuAt converts to int.
        adapter.setMenuListener((pos, view, x, y) -> showAppMenuAt(pos, view, x, y));
        adapter.setItemClickListener(pos -> onAppClicked(pos));
    }


    /**
     * 初始化应用列表
     */
    private void setupRecycler() {
        // The order matters: the adapter must exist before setLayoutMode calls setLayoutType on
        // it, and presenter.onAttach runs only after the adapter is bound to the recycler.
        mLauncherView.setHasFixedSize(false);
        mLauncherView.setFocusable(false);
        adapter = new HomeAdapter();
        setLayoutMode(presenter.getDataManager().getAppsShowStyle());
        adapter.bindToRecyclerView(mLauncherView);
        presenter.onAttach(getContext());
    }

    private void restoreAppsOnConfirm(
            ArrayList<BaseAppInfo> backBaseAppInfos, ConfirmDialog dialog, int which) {
        presenter.restoreBackups(backBaseAppInfos);
    }

    private void showAppMenuAt(int position, View anchor, float x, float y) {
        // The cast truncates toward zero, so 12.8 becomes 12.
        showAppEditMenu(anchor, position, (int) x, (int) y);
    }

    private void onAppClicked(int position) {
        // Redraws the row before the launch attempt.
        adapter.notifyItemChanged(position);
        VirtualAppInfo appInfo = adapter.getItem(position);
        AnalyticsLogger.logEvent(presenter.getUser(), "OpenApp", appInfo);
        // A user id above 0 needs the "launch_open_app" VIP permission. If that is granted, the
        // server VIP check starts in the background while the launch continues. User id 0 skips
        // both.
        if (appInfo.getUserId() > 0 && !presenter.checkVipPermission("launch_open_app")) {
            return;
        }
        if (appInfo.getUserId() > 0) {
            requestVipStatus();
        }
        // Any throwable during the launch is printed and swallowed, so a failed launch leaves the
        // list usable.
        try {
            // When canLaunch is false, nothing is launched and no behavior event is reported.
            if (appInfo.canLaunch()) {
                appInfo.setFirstOpen(false);
                ActivityNavigator.launchApp(getContext(), appInfo.getPackageName(), appInfo.getUserId(), LaunchInfo.Source.ADocker);
                presenter.reportEvent(new ReportEventRequest("Behavior", 2, 102));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.iv_change_layout, R.id.iv_home_clean, R.id.iv_home_share, R.id.iv_main_commom_problems, R.id.tv_qualifications})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.iv_change_layout:
                toggleLayout();
                break;
            case R.id.iv_home_clean:
                AnalyticsLogger.logCleanClick();
                CleanupActivity.launch(getContext());
                break;
            case R.id.iv_home_share:
                AnalyticsLogger.logShareClick();
                ActivityNavigator.startActivity(getContext(), ShareActivity.class);
                break;
            case R.id.iv_main_commom_problems:
                // Opens the FAQ page through WebActivity.
                ActivityNavigator.startActivityForResult(getContext(), WebActivity.class, WebActivity.CODE_FAQ);
                break;
            case R.id.tv_qualifications:
                AnalyticsLogger.logAboutClick(getFragmentName());
                ActivityNavigator.startActivity(getActivity(), AboutActivity.class);
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_layout;
    }

    @Override
    public void onViewInflated(View view) {
    }

    /**
     * 显示应用列表
     */
    @Override
    public void showApps(List<VirtualAppInfo> appInfos) {
        // Replaces all rows, then closes any progress indicator.
        adapter.replaceData(appInfos);
        if (!NetworkChecker.isConnected()) {
            AnalyticsLogger.logAppListShown(appInfos.size());
        }
        dismissProgress();
    }

    /**
     * 添加图标
     */
    public void openAppList() {
        getActivity().startActivityForResult(ListAppActivity.createIntent(getContext()), REQUEST_CODE);
    }

    /**
     * 提交举报信息
     */
    public void reportSecurityResource(String type, String sourceInfo, String phoneNumber) {
        showProgress();
        // The subscription is added to the presenter's disposables. The request runs on the io
        // scheduler and both callbacks run on the ui scheduler.
        presenter.getDisposables().add(presenter.getDataManager().reportSecurity(new ReportSecurityRequest(phoneNumber, DeviceUtils.getDeviceId(), type, sourceInfo))
                .subscribeOn(presenter.getSchedulerProvider().io())
                .observeOn(presenter.getSchedulerProvider().ui())
                .subscribe(this::onSecurityReportResult, this::onSecurityReportError));
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void checkServerVip(User user) {
        // Sticky, so it also fires at registration with the last posted User. A VIP with a phone
        // number loads the apps. A VIP without one gets the report dialogs built. A non-VIP gets
        // nothing.
        if (presenter.isVip()) {
            if (!TextUtils.isEmpty(presenter.getUser().getPhoneNum())) {
                presenter.loadApps();
            } else {
                showEditDialog();
            }
        }
    }

    @Override
    public void removeAppAt(VirtualAppInfo app, int position) {
        // Removes the row by position only. The app argument is ignored.
        adapter.remove(position);
    }

    /**
     * 设置 recycler 样式
     */
    public void setLayoutMode(int mode) {
        // Decorations are cleared first so they never pile up across switches. An unknown mode
        // leaves the layout manager and the icon unchanged.
        clearItemDecorations(mLauncherView);
        switch (mode) {
            case gridMode:
                mLauncherView.setLayoutManager(getGridLayoutManager());
                adapter.setLayoutType(HomeAdapter.ITEM_TYPE_GRID);
                mChangeLayout.setImageResource(R.mipmap.nav_home_grid_icon);
                break;
            case listMode:
                mLauncherView.setLayoutManager(getLinearLayoutManager());
                adapter.setLayoutType(HomeAdapter.ITEM_TYPE_LIST);
                mChangeLayout.setImageResource(R.mipmap.nav_home_list_icon);
                break;
        }
    }

    @Override
    public void addAppView(VirtualAppInfo appInfo) {
        // The flag is cleared before the dialog is shown, so the dialog appears at most once for
        // each time the flag is set.
        if (vipChecker.shouldShowPermissionDialog()) {
            vipChecker.setShowPermissionDialog(false);
            showPermissionDialog();
        }

        // Appends after the real rows. For example, 5 apps with no empty view gives 5, and an
        // empty list showing its empty view gives 1 - 1 = 0.
        int position = adapter.getItemCount() - adapter.getEmptyViewCount();
        adapter.addData(position, appInfo);
        // The saved index is the same position the row was inserted at.
        presenter.saveAppIndex(appInfo, position);
        mLauncherView.smoothScrollToPosition(position);
        Logger.debug("ADocker_Install", "launch %s at pos#%d", appInfo, position);
        // A backup time above 0 means a backup exists. The dialog then offers to restore this one
        // app, keyed by package and user id.
        if (appInfo.getBackupTime() > 0L) {
            String tips = String.format(getString(R.string.is_need_backup_for_separation), appInfo.getName(), PhoneMaskUtils.formatDate(appInfo.getBackupTime(), getString(R.string.date_format)));
            ArrayList<BaseAppInfo> infos = new ArrayList<>();
            infos.add(new BaseAppInfo(appInfo.getPackageName(), appInfo.getUserId()));
            BackupUtils.showBackupDialog(getActivity(), tips, (dialog, which) -> restoreAppsOnConfirm(infos, dialog, which));
        }
    }

    @Override
    public void updateApp(VirtualAppInfo appInfo) {
        adapter.refreshItem(appInfo);
        Logger.debug("ADocker_Install", "refresh item %s", appInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<BaseAppInfo> backupAppList;
        // A null result Intent ends the handling.
        if (data == null) {
            return;
        }
        Bundle extras = data.getExtras();
        // An app list from the picker means installs. Without one, the extras are read as a list
        // of apps to restore from backup.
        ArrayList<AppInfoLite> appInfos = extras.getParcelableArrayList("va.extra.APP_LITE_INFO_LIST");
        if (appInfos != null && appInfos.size() > 0) {
            for (AppInfoLite infoLite : appInfos) {
                // One install request and one toast for each picked app.
                presenter.installApp(infoLite);
                ToastUtils.show(getContext(), R.string.adding_separation);
            }
        } else {
            backupAppList = extras.getParcelableArrayList("va.extra.BASE_APP_INFO_LIST");
            // Filter backupAppList
            for (Iterator<BaseAppInfo> it = backupAppList.iterator(); it.hasNext(); ) {
                BaseAppInfo info = it.next();
                if (FileUtils.getFileSize(AppPaths.getBackupPath(info.getUserId(), info.getPackageName())) <= 0) {
                    it.remove();
                }
            }
            if (backupAppList.size() > 0) {
                // The message shows how many apps survived the filter. Confirming restores all of
                // them.
                BackupUtils.showBackupDialog(getActivity(), String.format(getString(R.string.is_need_backup_for_separations), backupAppList.size()), (dialog, which) -> restoreSelectedApps(backupAppList, dialog, which));
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound and the presenter injected and attached before setupRecycler, which
        // needs both mLauncherView and the presenter.
        View root = super.onCreateView(inflater, container, savedInstanceState);
        setUnbinder(ButterKnife.bind(this, root));
        getAppComponent().inject(this);
        presenter.attachView(this);

        styleType = UserDataManager.ViewStyle.intToStyle(presenter.getDataManager().getSeparationShowStyle());

        setupRecycler();
        bindAdapterListeners();
        // Init virtual listener
        listener = new VirtualAppListener();
        VirtualAppManager.getInstance().addListener(listener);
        // Registering here delivers the sticky User to checkServerVip immediately, which is why
        // the adapter is set up before this point.
        EventBusHelper.register(this);
        vipChecker = VipChecker.create();
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Exceptions from removeListener are ignored so that unregistering from the event bus
        // still runs.
        presenter.detachView();
        try {
            VirtualAppManager.getInstance().removeListener(listener);
        } catch (Exception e) {
        }
        EventBusHelper.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventRefresh(Event event) {
        // Both refresh codes reload the list. The notification code redraws one row.
        switch (event.getCode()) {
            case Event.CODE_REFRESH_HOME:
            case Event.CODE_CANCEL_BATCH_UNINSTALL_HOME:
                presenter.refreshApps();
                break;
            case Event.CODE_REFRESH_NOTIFICATION_FLAG:
                VirtualAppInfo appInfo = (VirtualAppInfo) event.getData();
                // indexOf depends on how VirtualAppInfo defines equality. An app not in the list
                // is skipped.
                int position = adapter.getData().indexOf(appInfo);
                if (position != -1) {
                    appInfo.setHaveNotification(appInfo.isHaveNotification());
                    // Putting the item back at its position makes the adapter redraw that row.
                    adapter.setData(position, appInfo);
                }
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onMenuItemClick(MenuItem item) {
        // Reached only when a menu item is clicked without a selected row. The click is logged and
        // ignored.
        if (selectedPosition == -1) {
            ErrorLogger.e("click position wrong!");
            return;
        }
        switch (item.getItemId()) {
            case R.id.menu_app_repaire:
                VirtualAppInfo info = adapter.getItem(selectedPosition);
                if (info != null) {
                    presenter.repairApp(getActivity(), info);
                }
                break;
            case R.id.menu_batch_uninstall:
                AnalyticsLogger.logBatchUninstallClick();
                ActivityNavigator.startActivity(getActivity(), BatchUninstallActivity.class);
                break;
            case R.id.menu_unloding_separation:
                showUninstallDialog();
                break;
            case R.id.menu_separation_setting:
                BaseAppInfo appInfo = adapter.getItem(selectedPosition);
                // Keeps -1 and null when no item exists at the position, so the settings screen is
                // not opened.
                int userId = -1;
                String packageName = null;
                if (appInfo != null) {
                    userId = appInfo.getUserId();
                    packageName = appInfo.getPackageName();
                    AnalyticsLogger.logSeparationSettingClick(packageName, userId);
                }
                if (userId != -1 && packageName != null) {
                    SeparationSettingActivity.start(getContext(), userId, packageName);
                }
                break;
            case R.id.menu_add_launch:
                createShortcutOrShowPermission(selectedPosition);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports a "Home" event every time the fragment stops.
        presenter.reportEvent(new ReportEventRequest("Home", 0));
    }

    /**
     * NOTE 恢复数据已结束
     */
    @Override
    public void onRecoveryFinished() {
        // The completion toast appears only if a recovery dialog was showing.
        if (recoveryDialog != null) {
            recoveryDialog.dismiss();
            recoveryDialog = null;
            ToastUtils.show(getActivity(), R.string.data_recovery_completed);
        }
    }

    /**
     * 举报界面
     */
    @Override
    public void showEditDialog() {
        vipDialog = new LoadingDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setLayout(R.layout.dialog_vip_security).setWidthMatchParent().setCancelable(false)
                .setOnClick(R.id.button_report,
                        (view) -> onReportClicked(view))
                .setOnClick(R.id.button_download,
                        (view) -> onDownloadClicked(view))
                .create();
        reportDialog = new LoadingDialog.Builder(getContext(), R.style.AppDialogTheme)
                .setLayout(R.layout.dialog_security_report).setWidthMatchParent().setCancelable(false)
                .build();
        RadioGroup rg = (RadioGroup) reportDialog.findViewById(R.id.rg_sourer);
        rg.setOnCheckedChangeListener((group, checkedId) -> onSourceTypeChanged(group, checkedId));
        reportDialog.findViewById(R.id.button_report).setOnClickListener(v -> onSubmitReport(v));
    }

    /**
     * Receives app events and mirrors them in the home list through `addAppView` and event bus
     * posts.
     */
    public class VirtualAppListener extends AppEvents.Listener {
        private VirtualAppListener() {
        }

        @Override
        public void onAppInstallRequest(int userId, String pkg) {
            // Looks up the package in the app info cache, then searches the list for that object.
            VirtualAppInfo appInfo = AppInfoCache.getInstance().find(pkg);
            int index = getAdapter(HomeFragment.this).getData().indexOf(appInfo);
            if (index != -1) {
                // If the app is already listed under the requested user id, nothing is added,
                // which avoids a duplicate row. Otherwise a copy under that user id is added as a
                // new row; the cached object keeps its own user id.
                if (getAdapter(HomeFragment.this).findAppInfo(userId, pkg) == null) {
                    // The copy takes the requested user id and keeps the cached first-open flag.
                    VirtualAppInfo newAppInfo = new VirtualAppInfo(appInfo, userId, appInfo.isFirstOpen());
                    addAppView(newAppInfo);
                }
            } else {
                // A package not yet listed is added as the cached object.
                addAppView(appInfo);
            }
        }

        @Override
        public void setNotification(int userId, String pkg, boolean notification) {
            // Finds the row by user id and package. The change reaches the list through the event
            // bus and onEventRefresh on the main thread.
            VirtualAppInfo appInfo = getAdapter(HomeFragment.this).findAppInfo(userId, pkg);
            if (appInfo != null) {
                appInfo.setHaveNotification(notification);
                EventBusHelper.post(new Event<>(Event.CODE_REFRESH_NOTIFICATION_FLAG, appInfo));
            }
        }

        @Override
        public void refreshPresenter(int userId, String pkg) {
            // The check skips the reload if no presenter has been injected.
            if (presenter != null) {
                presenter.refreshApps();
            }
        }

        @Override
        public void onAppCrashed(String pkg) {

        }

        @Override
        public void onAppClosed(String pkg) {
        }
    }

    /**
     * NOTE 数据恢复进度框
     *
     * @param position 获取应用进度
     * @param total    应用总数
     */
    @Override
    public void showRecoveryProgress(int position, int total) {
        // Built once. Later calls only update the message.
        if (recoveryDialog == null) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
            builder.setHeader(0, null);
            // NOTE 数据恢复中，请勿退出
            builder.setTitle(String.format(getString(R.string.data_recovery_in_progress), position + 1, total));
            builder.setTip(R.string.data_backup_or_recovery_in_progress_tips);
            builder.setCancelable(false);
            showDialogFragmentWithTag(recoveryDialog = builder.build(), "data_recovery");
        }
        // Runs on every call, including the first, so the message always shows the latest count.
        recoveryDialog.setMessage(String.format(getString(R.string.data_recovery_in_progress), position + 1, total));
    }


    /**
     * Drops every row of the package, whatever its user id.
     */
    @Override
    public void deleteApp(String packageName) {
        // Walks backwards so that a removal does not shift rows not yet checked. For rows [A, B,
        // A] and package A, index 2 is removed, index 1 is kept and index 0 is removed.
        for (int i = adapter.getData().size() - 1; i >= 0; i--) {
            if (TextUtils.equals(adapter.getData().get(i).getPackageName(), packageName)) {
                adapter.remove(i);
            }
        }
    }

    // Server check 201: the stored VIP info was cleared, as after the same answer in requestVipStatus
    @Override
    public void onVipExpired() {
        onSessionInvalid();
    }

    // Server check 202/203: the user was logged out, as after the same answer in requestVipStatus
    @Override
    public void onLogout() {
        // Opens the piracy page with the phone number of the current user.
        startActivity(PiracyActivity.createIntent(getContext(), presenter.getUser().getPhoneNum()));
    }

    @Override
    public String getFragmentName() {
        // Also passed to AnalyticsLogger.logAboutClick from the click handler.
        return getClass().getSimpleName();
    }

    /**
     * Used as the uninstall button listener by showUninstallDialog.
     */
    public ConfirmDialog.OnConfirmListener uninstallListener = (dialog, which) -> {
        uninstallSelectedApp(dialog, which);
    };

    private void uninstallSelectedApp(ConfirmDialog dialog, int which) {
        // Acts on selectedPosition and then resets it to -1, so the next menu action needs a new
        // long-press.
        VirtualAppInfo info = adapter.getItem(selectedPosition);
        Logger.debug("ADocker_Uninstall", "uninstall %s at pos#%d", info, selectedPosition);
        presenter.uninstallApp(info, selectedPosition);
        selectedPosition = -1;
    }
}
