/*
 * Shows and edits the per-app settings of one cloned app, identified by a user id and a package
 * name passed in the launch intent. The presenter loads the app info, device build info, location
 * and lock state and pushes them back through the view callbacks, which fill in the setting rows.
 * Rows open sub-screens or dialogs, and onActivityResult asks the presenter to reload whatever a
 * sub-screen may have changed. Paid rows first pass a presenter permission check, then start a
 * background license check whose response text builds up in a shared buffer that onVerifyResult
 * scans and then clears. The user id, package name, notification flag, brand and location survive
 * recreation through onSaveInstanceState and readArguments.
 */
package com.ixvirex.adocker.ui.main.home.separationset;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.app.VirtualAppInfo;
import com.ixvirex.adocker.data.model.brand.BrandItem;
import com.ixvirex.adocker.data.model.location.LocationData;
import com.ixvirex.adocker.ui.base.widgets.TitleBar;
import com.ixvirex.adocker.ui.base.widgets.text.SuperTextView;
import com.ixvirex.adocker.ui.develop.PiracyActivity;
import com.ixvirex.adocker.ui.main.setting.backup.settings.BackupDialogFragment;
import com.ixvirex.adocker.ui.main.setting.brandexperience.brand.BrandActivity;
import com.ixvirex.adocker.ui.main.setting.cameradisguise.camera.CameraActivity;
import com.ixvirex.adocker.ui.main.setting.disguise.settings.DisguiseDialogFragment;
import com.ixvirex.adocker.ui.main.setting.location.marker.LocationMarkerActivity;
import com.ixvirex.adocker.ui.main.setting.lock.confirmlock.ConfirmLockPatternActivity;
import com.ixvirex.adocker.ui.main.setting.lock.settinglock.ChooseLockPatternActivity;
import com.ixvirex.adocker.virtual.remote.VBuildInfo;

import app.entity.AppInfoEntity;
import app.ui.util.UiUtils;
import app.ui.splash.BaseSplashActivity;
import app.separation.presenter.SeparationContract;
import app.separation.presenter.SeparationPresenter;
import app.client.core.ui.main.settings.backup.util.BackupUtils;
import app.shared.core.ui.main.setting.brand.BrandExperienceUtils;
import app.util.AppUtils;
import app.shared.core.util.BrandRepository;
import app.config.FeatureSwitches;
import app.util.device.DeviceUtils;
import app.statistics.AnalyticsLogger;
import app.virtual.settings.AppSettingsManager;
import app.common.core.engine.virtual.disguise.DisguiseManager;
import app.util.BitmapUtils;
import app.util.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.inject.Inject;

public class SeparationSettingActivity extends BaseSplashActivity implements SeparationContract.SeparationView, DisguiseDialogFragment.FragmentListener {

    @BindView(R.id.separate_setting_titlebar)
    public TitleBar mTitlebar;
    @BindView(R.id.iv_separation_setting_icon)
    public ImageView mSettingAppIcon;
    @BindView(R.id.tv_separation_setting_name)
    public TextView mAppName;
    @BindView(R.id.stv_double_lock)
    public SuperTextView mTvDoubleLock;
    @BindView(R.id.stv_notification_manager)
    public SuperTextView mTvNotificationManager;
    @BindView(R.id.stv_brand_experience)
    public SuperTextView mTvBrandExperience;
    @BindView(R.id.stv_time_travel)
    public SuperTextView mTvTimeTravel;
    @BindView(R.id.stv_busy_in_disguise)
    public SuperTextView mTvBusyInDisguise;
    @BindView(R.id.stv_camera_disguise)
    public SuperTextView mTvCameraDisguise;
    @BindView(R.id.stv_data_backup_and_recovery)
    public SuperTextView mTvDataBackupAndRecovery;
    @Inject
    public SeparationPresenter<SeparationContract.SeparationView> presenter;
    /**
     * Request codes for the pattern screens; onActivityResult applies the lock change only when
     * the matching screen returns RESULT_OK.
     */
    public static final int REQUEST_CODE_DISABLE_LOCK = 3;
    public static final int REQUEST_CODE_UNUSED = 4;
    public static final int REQUEST_CODE_ENABLE_LOCK = 5;
    public static final String KEY_SEPARATION_SET = "key_separationset";
    /**
     * Stays -1 when neither the intent nor the saved state supplies a user id.
     */
    private int userId = -1;
    private String packageName;
    private boolean notificationEnabled = true;
    private VBuildInfo brandInfo;
    private LocationData locationData;
    private VirtualAppInfo info;
    private static final int REQUEST_CODE_TIME_TRAVEL = 1;
    private static final int REQUEST_CODE_BRAND = 2;
    private static final int REQUEST_CODE_LOCK_RESULT = 6;
    /**
     * These keys serve both as intent extras and as saved-state keys, so start, readArguments and
     * onSaveInstanceState must keep using the same names.
     */
    private static final String EXTRA_USER_ID = "extra_user_id";
    private static final String EXTRA_PACKAGE_NAME = "extra_package_name";
    private static final String EXTRA_NOTIFICATION = "extra_notification";
    private static final String EXTRA_BRAND = "extra_brand";
    private static final String EXTRA_LOCATION = "extra_location";
    private static final String EXTRA_LOCK = "extra_lock";


    @Override
    public String getPageName() {
        return getClass().getSimpleName();
    }

    /**
     * Builds the only intent shape readArguments expects: an int user id and a package name string
     * under the private extra keys.
     */
    public static void start(Context context, int userId, String packageName) {
        Intent intent = new Intent(context, SeparationSettingActivity.class);
        intent.putExtra(EXTRA_USER_ID, userId);
        intent.putExtra(EXTRA_PACKAGE_NAME, packageName);
        context.startActivity(intent);
    }

    @Override
    public void initAds() {

    }

    /**
     * Updates the switch and also stores the new double-lock value for this package and user, so
     * the two stay in step.
     */
    private void applyDoubleLock(boolean enabled) {
        setDoubleLockChecked(enabled);
        AppSettingsManager.getInstance().setDoubleLock(packageName, userId, enabled);
    }

    /**
     * Called from onResume, so the row also refreshes after CameraActivity closes; that screen is
     * started without a result, so nothing else triggers a redraw. The "new" badge is shown only
     * while the data manager still flags camera disguise as new.
     */
    private void refreshCameraDisguise() {
        boolean isDisguised = DisguiseManager.getInstance().isCameraDisguised(packageName, userId);
        mTvCameraDisguise.setRightString(isDisguised ? getString(R.string.open_done) : getString(R.string.not_set));
        mTvCameraDisguise.setRightBadge(presenter.getDataManager().isCameraDisguiseNew() ? getResources().getDrawable(R.mipmap.icon_new) : null);
    }

    @Override
    public void showBuildInfo(VBuildInfo info) {
        brandInfo = info;
        showBrand(info);
    }

    /**
     * A customized build is shown as brand name, a space, then model name; for example, brand "A"
     * with model "M1" shows "A M1". Otherwise the row shows the not-set text.
     */
    private void showBrand(VBuildInfo info) {
        if (!info.isCustomized()) {
            mTvBrandExperience.setRightString(getString(R.string.not_set));
        } else {
            BrandItem item = BrandRepository.getInstance().findBrandItem(info);
            mTvBrandExperience.setRightString(String.format("%s %s", item.getBrandName(), item.getModelName()));
        }
    }

    @Override
    public void setDoubleLockChecked(boolean checked) {
        mTvDoubleLock.setSwitchIsChecked(checked);
    }

    @Override
    public void showLocation(LocationData data) {
        locationData = data;
        showLocationAddress(data);
    }

    /**
     * The result comes back to onActivityResult under REQUEST_CODE_DISABLE_LOCK, which turns the
     * lock off only on RESULT_OK.
     */
    @Override
    public void confirmPatternToDisableLock() {
        startActivityForResult(ConfirmLockPatternActivity.createIntent(this, "dst_separation_verify_pwd"), REQUEST_CODE_DISABLE_LOCK);
    }

    @Override
    public void showAppInfo(VirtualAppInfo info) {
        // Keeps the reference so saveDisguise, getVirtualAppInfo and the backup dialog can use it
        // later; those paths need this callback to have run first.
        this.info = info;
        showNameAndIcon(info);
    }

    /**
     * Prefers the disguise values and falls back to the real ones: an empty disguise name gives
     * the label, and a null disguise icon gives the real icon. The same name and icon are shown in
     * the header and in the disguise row.
     */
    private void showNameAndIcon(VirtualAppInfo info) {
        String nickName = TextUtils.isEmpty(info.getDisguiseName()) ? info.getLabel() : info.getDisguiseName();
        Drawable disguiseIcon = info.getDisguiseIcon() == null ? info.getIcon() : info.getDisguiseIcon();
        mAppName.setText(nickName);
        mSettingAppIcon.setImageBitmap(BitmapUtils.drawableToBitmap(disguiseIcon));
        mTvBusyInDisguise.setRightTextIcon(disguiseIcon);
        mTvBusyInDisguise.setRightString(nickName);
    }

    /**
     * Reads the phone number and token from the presenter's user before the background work
     * starts. postVerify runs first and fills responseBuffer, then onVerifyResult reads it.
     * Callers don't wait for the result, so the screen they open is shown before the check
     * finishes.
     */
    private void verifyLicense() {
        final String phone = presenter.getUser().getPhoneNum();
        final String deviceId = DeviceUtils.getDeviceId();
        final String token = presenter.getUser().getToken();
        UiUtils.getDeferredManager().when(() -> {
            postVerify(phone, deviceId, token);
        }).then((Void result) -> {
            onVerifyResult(phone, deviceId, token, result);
        });
    }

    @Override
    public VirtualAppInfo getVirtualAppInfo() {
        return info;
    }

    @Override
    public void saveDisguise(AppInfoEntity entity) {
        info.setDisguiseName(entity.getLabel());
        info.setDisguiseIcon(entity.getIcon());
        info.setDisguiseIndex(entity.getPosition());
        showNameAndIcon(info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // The location screen may have changed the stored location, so it is reloaded whatever
            // the result code.
            case REQUEST_CODE_TIME_TRAVEL:
                presenter.loadLocation();
                break;
            case REQUEST_CODE_BRAND:
                // When a BrandItem comes back, the build info is reloaded only if applying it
                // succeeds, and the method returns. When there is no data or bundle, the build
                // info is reloaded anyway.
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Bundle bundle = data.getExtras();
                        if (null != bundle) {
                            BrandItem item = bundle.getParcelable("branditem");
                            if (BrandExperienceUtils.applyBrand(this, userId, packageName, item)) {
                                presenter.loadBuildInfo();
                            }
                            return;
                        }
                    }
                    presenter.loadBuildInfo();
                }
                break;
            case REQUEST_CODE_DISABLE_LOCK:
                if (resultCode == RESULT_OK) {
                    applyDoubleLock(false);
                }
                break;
            case REQUEST_CODE_ENABLE_LOCK:
                if (resultCode == RESULT_OK) {
                    applyDoubleLock(true);
                }
                break;
            case REQUEST_CODE_LOCK_RESULT:
                if (resultCode == RESULT_OK) {
                    presenter.loadAppInfo();
                }
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_separation_setting);
        // The view binding and presenter attachment must happen before initViews and bindClicks,
        // which use the bound views and the presenter.
        setUnbinder(ButterKnife.bind(this));
        getAppComponent().inject(this);
        presenter.attachView(this);
        ButterKnife.bind(this);

        // Reads the user id and package name, which must be set before presenter.initialize
        // receives them and before the backup row's visibility is chosen.
        initViews(savedInstanceState);

        bindClicks();

        presenter.initialize(userId, packageName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches after the superclass teardown, so presenter callbacks stop reaching this
        // finished screen.
        presenter.detachView();
    }

    private void bindClicks() {
        mTvDoubleLock.setOnSuperTextViewClickListener(this::onDoubleLockClick);
        mTvNotificationManager.setOnSuperTextViewClickListener(this::onNotificationClick);
        mTvBrandExperience.setOnSuperTextViewClickListener(this::onBrandClick);
        // The location row is hidden unless the feature switch allows virtual location; its click
        // listener is attached either way.
        mTvTimeTravel.setVisibility(FeatureSwitches.isVirtualLocationAllowed() ? View.VISIBLE : View.GONE);
        mTvTimeTravel.setOnSuperTextViewClickListener(this::onTimeTravelClick);
        mTvBusyInDisguise.setOnSuperTextViewClickListener(this::onBusyClick);
        mTvDataBackupAndRecovery.setOnSuperTextViewClickListener(this::onBackupClick);
        mTvCameraDisguise.setOnSuperTextViewClickListener(this::onCameraClick);
    }

    private void initViews(@Nullable Bundle savedInstanceState) {
        mTitlebar.setTitleTextSize(16);
        mTitlebar.setLeftImageOnClickListener(this::onBackClick);
        readArguments(getIntent(), savedInstanceState);
        mTvDataBackupAndRecovery.setVisibility(BackupUtils.isBackupSupported(packageName) ? View.VISIBLE : View.GONE);
    }

    /**
     * The intent is read first, and saved state then overrides it. After recreation, the user id
     * and package name therefore come from the bundle. The notification flag, brand and location
     * are restored only from the bundle.
     */
    private void readArguments(@Nullable Intent intent, @Nullable Bundle savedInstanceState) {
        if (intent != null) {
            userId = intent.getIntExtra(EXTRA_USER_ID, -1);
            packageName = intent.getStringExtra(EXTRA_PACKAGE_NAME);
        }
        if (savedInstanceState != null) {
            userId = savedInstanceState.getInt(EXTRA_USER_ID, -1);
            packageName = savedInstanceState.getString(EXTRA_PACKAGE_NAME);
            notificationEnabled = savedInstanceState.getBoolean(EXTRA_NOTIFICATION, true);
            brandInfo = savedInstanceState.getParcelable(EXTRA_BRAND);
            locationData = savedInstanceState.getParcelable(EXTRA_LOCATION);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The backup row shows the "new" badge only while the presenter reports a logged-in user;
        // this is re-checked on every resume.
        mTvDataBackupAndRecovery.setRightBadge(presenter.isLoggedIn() ? getResources().getDrawable(R.mipmap.icon_new) : null);
        refreshCameraDisguise();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(EXTRA_USER_ID, userId);
        outState.putString(EXTRA_PACKAGE_NAME, packageName);
        outState.putBoolean(EXTRA_NOTIFICATION, notificationEnabled);
        outState.putParcelable(EXTRA_BRAND, brandInfo);
        outState.putParcelable(EXTRA_LOCATION, locationData);
    }

    @Override
    public void choosePatternToEnableLock() {
        // The result comes back under REQUEST_CODE_ENABLE_LOCK, which turns the lock on only on
        // RESULT_OK.
        startActivityForResult(ChooseLockPatternActivity.createIntent(this, "dst_separation_set_patter"), REQUEST_CODE_ENABLE_LOCK);
    }

    @Override
    public void setNotificationChecked(boolean checked) {
        notificationEnabled = checked;
        mTvNotificationManager.setSwitchIsChecked(notificationEnabled);
    }

    /**
     * Sends the requested state to the presenter but leaves the switch unchanged; the switch moves
     * only when the presenter or a pattern result calls setDoubleLockChecked.
     */
    private void onDoubleLockClick(SuperTextView view) {
        presenter.setDoubleLock(!view.getSwitchIsChecked());
    }

    /**
     * Unlike the double lock, this switch flips at once before the presenter is told; the
     * notificationEnabled field changes only through setNotificationChecked.
     */
    private void onNotificationClick(SuperTextView view) {
        boolean enable = !view.getSwitchIsChecked();
        view.setSwitchIsChecked(enable);
        presenter.setNotificationEnabled(enable);
    }

    private void onBrandClick(SuperTextView view) {
        AnalyticsLogger.onBrandExperienceClick();
        openBrandExperience();
    }

    private void onTimeTravelClick(SuperTextView view) {
        AnalyticsLogger.onTimeTravelClick();
        openTimeTravel();
    }

    private void onBusyClick(SuperTextView view) {
        AnalyticsLogger.onDisguiseClick();
        openDisguise();
    }

    private void onBackupClick(SuperTextView view) {
        BackupDialogFragment.show(getSupportFragmentManager(), info);
    }

    private void onCameraClick(SuperTextView view) {
        AnalyticsLogger.onCameraDisguiseClick();
        openCameraDisguise();
    }

    private void onBackClick(View v) {
        finish();
    }

    /**
     * Each open method follows the same order: the permission check can stop it, then the license
     * check starts without blocking, then the target opens. FLAG_ACTIVITY_NO_HISTORY keeps the
     * target out of the back stack once the user leaves it.
     */
    private void openBrandExperience() {
        if (!presenter.checkVipPermission("SeparationSettingBrandexperience")) {
            return;
        }
        verifyLicense();
        Intent intent = new Intent(SeparationSettingActivity.this, BrandActivity.class);
        intent.putExtra("package_name", packageName);
        intent.putExtra("user_id", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivityForResult(intent, REQUEST_CODE_BRAND);
    }

    private void openCameraDisguise() {
        if (!presenter.checkVipPermission("SeparationSettingCameraDisguise")) {
            return;
        }
        verifyLicense();
        Intent intent = new Intent(this, CameraActivity.class);
        intent.putExtra("package_name", packageName);
        intent.putExtra("user_id", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

    private void openDisguise() {
        if (!presenter.checkVipPermission("SeparationSettingDisguise")) {
            return;
        }
        verifyLicense();
        DisguiseDialogFragment.showDisguiseDialog(getSupportFragmentManager());
    }

    private void openTimeTravel() {
        // The key string is passed to checkVipPermission exactly as written.
        if (!presenter.checkVipPermission("SeparationSettingSimeTravel")) {
            return;
        }
        verifyLicense();
        LocationMarkerActivity.startForResult(this, locationData, REQUEST_CODE_TIME_TRAVEL);
    }


    /**
     * A null location or mode 0 counts as not set and clears the row icon. Any other mode shows
     * the stored address, or the unknown-address text when it is empty.
     */
    private void showLocationAddress(LocationData data) {
        if (data == null || data.mode == 0) {
            mTvTimeTravel.setRightString(getString(R.string.not_set));
            mTvTimeTravel.setRightTextIcon(null);
            return;
        }
        String address = TextUtils.isEmpty(data.location.address)
                ? getString(R.string.location_address_unknown)
                : data.location.address;
        mTvTimeTravel.setRightString(address);
    }

    // Acts on the status codes found in the verification response, then clears it
    private void onVerifyResult(String phone, String deviceId, String token, Void result) {
        Logger.d("tmp___", responseBuffer.toString());
        if (responseBuffer.toString().contains("202") || responseBuffer.toString().contains("203")
        ) {
            AnalyticsLogger.onPiracyDetected(phone, deviceId, token, AppUtils.getAppTag(ADockerApp.getApp()), TAG);
            presenter.logout();
            startActivity(PiracyActivity.createIntent(this, phone));
        } else if (responseBuffer.toString().contains("201")) {
            presenter.getDataManager().clearUser();
            onUnknownDestination();
        }

        // Clearing here matters because postVerify only appends; without it, the next check would
        // also see the text of earlier responses.
        responseBuffer.delete(0, responseBuffer.length());
    }


    /**
     * Passed as the page tag to the analytics call in onVerifyResult.
     */
    private final String TAG = "SeparationSettingActivity";

    /**
     * Shared by postVerify, which writes it, and onVerifyResult, which reads and empties it; only
     * a 200 response adds text.
     */
    private final StringBuilder responseBuffer = new StringBuilder();

    private void postVerify(String phone, String deviceId, String token) {
        try {
            // The endpoint is the data manager's server URL with the CHECK_VIP path appended.
            URL url = new URL(presenter.getDataManager().getServerUrl() + network.api.ApiEndpoint.CHECK_VIP);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            /*设置连接超时时间*/
            connection.setReadTimeout(5 * 1000);
            connection.setConnectTimeout(5 * 1000);
            /*设置是否向HttpURLConnection输出*/
            connection.setDoOutput(true);
            /*设置是否从HttpURLConnection读入*/
            connection.setDoInput(true);
            /*Post 请求不能使用缓存*/
            connection.setUseCaches(false);
            connection.setRequestProperty("Content-type", "application/json");
            connection.setRequestProperty("Connection", "keep-alive");
            // The JSON body is built by string concatenation with the phone, device_id and token
            // fields, and the values are inserted as given.
            final String builder = "{\n" +
                    "    \"phone\":\"" + phone + "\",\n" +
                    "    \"device_id\":\"" + deviceId + "\",\n" +
                    "    \"token\":\"" + token + "\"\n" +
                    "}";

            OutputStream out = connection.getOutputStream();

            out.write(builder.getBytes());
            out.flush();
            // Only a 200 response is read; any other status code leaves responseBuffer empty, so
            // onVerifyResult does nothing.
            if (connection.getResponseCode() == 200) {
                InputStream inputStream = connection.getInputStream();
                ByteArrayOutputStream message = new ByteArrayOutputStream();
                int len;
                byte[] buffer = new byte[1024];
                // Reads the body in 1024-byte chunks until the end of the stream, then decodes it
                // with the platform default charset.
                while ((len = inputStream.read(buffer)) != -1) {
                    message.write(buffer, 0, len);
                }
                inputStream.close();
                message.close();
                responseBuffer.append(new String(message.toByteArray()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
