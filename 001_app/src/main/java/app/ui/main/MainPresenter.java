/*
 * Drives the main screen's start-up decisions and background requests. Boolean queries such as
 * shouldShowVipDialog and isFirstLaunch read stored state from the data manager. loadConfig,
 * reportHwChannel, reportDeviceInfo and checkPrivacyVersion each run a request on the io
 * scheduler, handle the result on the ui scheduler and add the subscription to the shared
 * disposable container. Results go back to the data manager: the config text, the already-reported
 * flag and, through saveCurrentVersion, the accepted privacy version.
 */
package app.ui.main;

import android.text.TextUtils;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.data.model.report.HwChannel;
import com.ixvirex.adocker.data.network.model.ConfigRequest;
import com.ixvirex.adocker.data.network.model.ConfigResponse;
import com.ixvirex.adocker.data.network.model.HwChannelReportRequest;
import com.ixvirex.adocker.data.network.model.ReportRequest;
import com.ixvirex.adocker.data.network.model.common.PrivacyVersionResponse;
import com.ixvirex.adocker.data.network.model.common.Response;

import app.config.AppConfigManager;
import app.config.FeatureSwitches;
import app.config.PrivacyVersions;
import app.util.channel.HwChannelManager;
import app.data.UserDataManager;
import app.util.device.DeviceUtils;
import app.util.log.Logger;
import app.presenter.base.BasePresenter;
import app.util.rx.SchedulerProvider;
import app.util.AppUtils;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class MainPresenter<V extends MainContract.MainViewContract>
    extends BasePresenter<V> implements MainContract.MainPresenterContract<V>{
    private static final String TAG = "MainPresenter";

    @Inject
    public MainPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean shouldShowVipDialog() {
        // The conditions are checked left to right and stop at the first false one. So
        // isShownToday, which may write the current time, only runs for a logged-in, non-permanent
        // member whose remaining days hit a reminder day.
        return isLoggedIn()
            && isVipExpiringSoon()
            && !getUser().isPermanentVip()
            && !isShownToday();
    }

    @Override
    public boolean isFirstLaunch() {
        // Returns true only while the stored mode is -1; saveUiMode overwrites it with a UI
        // mode.
        return getDataManager().getUiMode() == -1;
    }

    @Override
    public void clearShowWelfareDialog() {
        getDataManager().clearShowWelfareDialog();
    }

    @Override
    public boolean isShowWelfareDialog() {
        return getDataManager().isShowWelfareDialog();
    }

    /**
     * Limits the VIP reminder to once per 24 elapsed hours using the stored login time. If the
     * stored time is 10 hours ago, day is 0, so it returns true and leaves the time alone. If it
     * is 30 hours ago, day is 1, so the time is overwritten with now and false is returned. A
     * stored 0 counts as not shown.
     */
    private boolean isShownToday(){
        long preTime = getDataManager().getSaveLoginTime();
        long curTime = System.currentTimeMillis();
        long millisBetween = curTime - preTime;
        int day = (int) (millisBetween / (24 * 60 * 60 * 1000));
        if (preTime != 0 && day < 1)
            return true;
        getDataManager().setSaveLoginTime(curTime);
        return false;
    }

    /**
     *判断是否需要提示会员到期
     * @return true 需要提示, false 不需要提示
     */
    private boolean isVipExpiringSoon(){
        int remainDays = getUser().getVipSurplusDays();
        // Only these exact counts trigger the reminder: 7, 4 or 1 remaining days. A count of 6 or
        // 0 does not.
        return remainDays == 7 || remainDays == 4 || remainDays == 1;
    }

    @Override
    public void loadConfig() {

        ConfigRequest params = new ConfigRequest();
        ADockerApp app = ADockerApp.getApp();
        params.setChannel(FeatureSwitches.getAppName());
        params.setProduct("Pro");
        params.setVersionCode(AppUtils.getVersionCode(app));

        // Errors go to the logging consumer, and so do exceptions thrown by handleConfigResponse.
        getDisposables().add(getDataManager().getConfig(params)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handleConfigResponse,
                        throwable -> Logger.error(TAG, throwable)));
    }

    /**
     * A null response changes nothing. On success the response's toString text is applied before
     * it is stored, so if applying throws, the stored config is left as it was. On failure the
     * stored text is emptied and the configs are reset.
     */
    private void handleConfigResponse(ConfigResponse response) throws Exception {
        if (response != null) {
            // 保存配置
            if(response.isSuccess()) {
                String config = response.toString();
                if (!TextUtils.isEmpty(config)) {
                    AppConfigManager.applyConfigJson(config);
                    getDataManager().setAppConfig(config);
                }
            } else {
                // config response error
                getDataManager().setAppConfig("");
                AppConfigManager.resetConfigs();
            }
        }
    }

    @Override
    public void reportHwChannel() {
        Logger.debug("HwChannel", "try report hw channel");
        // Both guards return before any request is built: only the Huawei channel reports, and
        // nothing is sent once the already-reported flag is set. That flag is shared with
        // reportDeviceInfo.
        if (!FeatureSwitches.isHuawei()) {
            Logger.debug("HwChannel", "is not hw channel");
            return;
        }
        if(getDataManager().isAlreadyReport()) {
            Logger.debug("HwChannel", "already report hw channel");
            return;
        }
        HwChannel channel = HwChannelManager.getHwChannel();

        if (channel != null) {
            HwChannelReportRequest request = new HwChannelReportRequest();
            request.setDeviceId(DeviceUtils.getDeviceId());
            request.setPhoneNum(getDataManager().getUser().getPhoneNum());
            request.setHwChannel(channel.getChannel());
            // If a time string is not a number, the exception is swallowed and the request is
            // still sent. When the click time fails, the install time is also left unset, because
            // its parse is skipped.
            try {
                request.setDownloadClickTime(Long.parseLong(channel.getClickTime()));
                request.setInstallTime(Long.parseLong(channel.getInstallTime()));
            } catch (Exception e) {

            }
            getDisposables().add(getDataManager().reportHuawei(request)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::handleHwReportResponse, throwable -> {
                        Logger.info("HwChannel", "report fail!");
                        Logger.error("HwChannel", throwable);
                    }));
        }
    }

    @Override
    public void checkPrivacyVersion() {
        getDisposables().add(getDataManager().getPrivacyVersion()
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(this::handlePrivacyResponse,
                        this::handlePrivacyError));
    }

    @Override
    public void reportDeviceInfo() {
        // This uses the same flag as reportHwChannel, so a successful Huawei report also stops
        // this report.
        if (getDataManager().isAlreadyReport()) {
            return;
        }
        String imei = DeviceUtils.getImei();
        String oaid = DeviceUtils.getOaid();
        // At least one identifier must be non-empty; with both empty no request is made.
        if (!TextUtils.isEmpty(imei)
                || !TextUtils.isEmpty(oaid)) {
            ReportRequest request = new ReportRequest();
            request.setImei(imei);
            request.setOaid(oaid);
            getDisposables().add(getDataManager().reportActive(request)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(this::handleReportResponse, throwable -> {
                        Logger.info("Network", "report fail!");
                        Logger.error("Network", throwable);
                    }));
        }
    }

    private void handlePrivacyResponse(PrivacyVersionResponse response) throws Exception {
        if (response.isSuccess()) {
            // 更新本地隐私协议版本
            PrivacyVersions.updateVersions(response.getData() );
            // The server version just stored by updateVersions is compared with the locally
            // accepted version. For example, server 3 against stored 2 shows the prompt, while 2
            // against 2 does not.
            if (PrivacyVersions.getPrivacyVersion() > getDataManager().getPrivacyPolicyVersion() ) {
                if (isViewAttached()) {
                    getMvpView().showPrivacyUpdate();
                }
            }
        }
    }

    private void handlePrivacyError(Throwable throwable) throws Exception {
        if (!isViewAttached()) return;



    }

    @Override
    public void saveUiMode(int mode) {
        getDataManager().setUiMode(mode);
    }

    @Override
    public void setNeedShowDarkModeDialog(boolean needShow) {
        getDataManager().setNeedShowDarkModeDialog(needShow);

    }

    @Override
    public boolean isNeedShowDarkModeDialog() {
        // Reads the same flag that setNeedShowDarkModeDialog writes.
        return getDataManager().isNeedShowDarkModeDialog();
    }

    @Override
    public void saveCurrentVersion() {
        // Records the current server version as accepted, so handlePrivacyResponse stops prompting
        // until a higher version arrives.
        getDataManager().setPrivacyPolicyVersion(PrivacyVersions.getPrivacyVersion());
    }

    private void handleHwReportResponse(Response response) throws Exception {
        if (response.isSuccess()) {
            Logger.info("HwChannel", "report success!");
            // The flag is set only on success. A failure logs the status code and leaves the flag
            // unchanged, so a later call sends again.
            getDataManager().setAlreadyReport(true);
        } else {
            Logger.info("Network", "report fail code = %s!", response.getStatusCode());
        }
    }

    private void handleReportResponse(Response response) throws Exception {
        if (response.isSuccess()) {
            Logger.info("Network", "report success!");
            // A non-success response is ignored without logging and leaves the flag as it was,
            // allowing another attempt.
            getDataManager().setAlreadyReport(true);
        }
    }
}
