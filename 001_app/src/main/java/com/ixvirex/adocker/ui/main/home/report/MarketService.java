/*
 * Runs ad app downloads in the background: it reports ad events, downloads the advertised APK,
 * starts the install and tracks the result until the package appears. onStartCommand receives the
 * ad description, reports an exposure (which chains a click report), then startDownload queues the
 * APK with DownloadManager. downloadReceiver turns the completion broadcast into a
 * "reportDownload" event and an install prompt. PackageAddedReceiver reports the install, deletes
 * the APK, posts an update event and stops the service once nothing is pending. The four maps,
 * created in onCreate, hold this state: per package from start to install, per download id from
 * enqueue to completion, and per package path after a successful download.
 */
package com.ixvirex.adocker.ui.main.home.report;

import android.app.Application;
import android.app.DownloadManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.event.Event;
import com.ixvirex.adocker.data.network.model.AdReportResponse;
import com.ixvirex.adocker.data.network.model.MarketAdReportRequest;
import com.ixvirex.adocker.data.network.model.MarketPackageInfoResponse;

import network.api.ApiService;
import base.app.core.di.component.AppComponentBuilder;
import base.app.core.di.module.ServiceModule;
import base.app.core.util.app.PermissionChecker;
import app.util.ToastUtils;
import app.core.shared.util.helper.EventBusHelper;
import app.util.rx.SchedulerProvider;
import lib.common.app.virtual.utils.compat.DeviceStateChecker;
import app.util.log.Logger;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.util.Map;

import javax.inject.Inject;

public class MarketService extends Service {

    private PackageAddedReceiver packageReceiver;
    private DownloadManager downloadManager;
    private CompositeDisposable disposables;
    /**
     * Ad info keyed by package name, added before enqueueing and removed only after install or a
     * failed download; used to reject duplicate download requests.
     */
    private Map<String,MarketPackageInfoResponse.DataBean> pendingByPackage;
    /**
     * Ad info keyed by DownloadManager id, so the completion broadcast can be matched to an ad.
     */
    private Map<Long,MarketPackageInfoResponse.DataBean> pendingById;
    private Map<Long,String> downloadPathById;
    /**
     * Local APK path per package, set after a successful download; startDownload uses it to
     * reinstall without downloading again.
     */
    private Map<String,String> downloadPathByPackage;

    @Inject
    public ApiService apiService;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Started only, never bound.
        return null;
    }

    /**
     * Fire-and-forget report: the result is only logged, and the subscription is added to
     * disposables so onDestroy can cancel it.
     */
    public void reportAdEvent(String type, MarketPackageInfoResponse.DataBean packageInfo) {
        disposables.add(apiService.reportMarketAd(MarketAdReportRequest.getAdReportRequest(packageInfo, type))
                .subscribeOn(new SchedulerProvider().io())
                .observeOn(new SchedulerProvider().mainThread())
                .subscribe(data -> {
                    Logger.info("ADocker", "%s report successful", type);
                }, error -> {
                    Logger.info("ADocker","%s report error" + error, type);
                }));
    }

    /**
     * Like reportAdEvent, except that a successful exposure report triggers a "reportClick" report
     * for the same ad.
     */
    public void reportAdExposure(String type, MarketPackageInfoResponse.DataBean packageInfo) {
        disposables.add(apiService.reportMarketAd(MarketAdReportRequest.getAdReportRequest(packageInfo, type))
                .subscribeOn(new SchedulerProvider().io())
                .observeOn(new SchedulerProvider().mainThread())
                .subscribe(data -> {
                    onExposureReported(packageInfo, data);
                }, error -> {
                    Logger.info("ADocker","%s report error" + error, type);
                }));
    }

    private void onExposureReported(MarketPackageInfoResponse.DataBean packageInfo, AdReportResponse response) throws Exception{
        Logger.info("ADocker","ad exposure report successful");
        reportAdEvent("reportClick",packageInfo);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if(intent != null){
            Bundle bundle = intent.getBundleExtra("key");
            if (bundle != null) {
                // The ad description travels as a Serializable inside the "key" bundle; intents
                // without that bundle are ignored.
                MarketPackageInfoResponse.DataBean adInfo = (MarketPackageInfoResponse.DataBean) bundle.getSerializable("key_ad_app_info");
                reportAdExposure("reportExposure", adInfo);
                startDownload(adInfo);
            }
        }

        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Checks in order: an existing downloaded file is installed straight away, a pending download
     * of the same package only shows a repeat toast, and anything else is marked pending and
     * enqueued.
     */
    public void startDownload(MarketPackageInfoResponse.DataBean packageInfo){
        Application application = ADockerApp.getApp();
        String downloadUrl = packageInfo.getDownUrl();
        String fileName = packageInfo.getName() + ".apk";
        if (downloadPathByPackage.get(packageInfo.getPName()) != null) {
            PermissionChecker.installApk(ADockerApp.getApp(), downloadPathByPackage.get(packageInfo.getPName()));
            return;
        } else if (pendingByPackage.containsKey(packageInfo.getPName())) {
            ToastUtils.show(application, ADockerApp.getApp().getString(R.string.repeat_download_tips));
            return;
        } else {
            // Marked pending before enqueue, so a second request arriving while this one downloads
            // takes the repeat branch.
            pendingByPackage.put(packageInfo.getPName(), packageInfo);
            ToastUtils.show(application, ADockerApp.getApp().getString(R.string.start_download));
        }
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // The download waits rather than running while roaming, and stays visible in the
        // notification area and the Downloads UI.
        request.setAllowedOverRoaming(false);

        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        request.setTitle(fileName);
        request.setDescription(getString(R.string.downloading));
        request.setVisibleInDownloadsUi(true);

        // Saved as the ad name plus ".apk" in the app's external Downloads folder.
        request.setDestinationUri(Uri.fromFile(new File(application.getExternalFilesDir(
                Environment.DIRECTORY_DOWNLOADS), fileName)));
        long downloadId = downloadManager.enqueue(request);
        pendingById.put(downloadId,packageInfo);
    }

    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the id of the finished download, -1 if the extra is missing, and queries
            // DownloadManager for that row.
            long downloadId = intent.getLongExtra(
                    DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                String path;
                // On Android Q and newer the path comes from the local URI column; a null URI
                // gives an empty path.
                if (DeviceStateChecker.isAndroidQ()) {
                    String urlStr = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI));
                    path = urlStr != null ? Uri.parse(urlStr).getPath() : "";
                } else {
                    path = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                }
                downloadPathById.put(downloadId,path);
                int status = cursor.getInt(cursor
                        .getColumnIndex(DownloadManager.COLUMN_STATUS));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:
                        break;
                    case DownloadManager.STATUS_PENDING:
                        break;
                    case DownloadManager.STATUS_RUNNING:
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        String filePath = downloadPathById.get(downloadId);
                        MarketPackageInfoResponse.DataBean packageInfo = pendingById.get(downloadId);
                        // Downloads not enqueued by this service instance have no entry and are
                        // ignored.
                        if (packageInfo == null) {
                            break;
                        }
                        Logger.info("ADocker","%s download successful", packageInfo.getPName());
                        reportAdEvent("reportDownload", packageInfo);
                        PermissionChecker.installApk(ADockerApp.getApp(),filePath);
                        // The per-package path is kept so later requests install directly; the
                        // per-id entries are cleared because the id is finished. pendingByPackage
                        // stays set until the package is added.
                        downloadPathByPackage.put(packageInfo.getPName(),filePath);
                        downloadPathById.remove(downloadId);
                        pendingById.remove(downloadId);
                        break;
                    case DownloadManager.STATUS_FAILED:
                        Logger.info("ADocker","ad download report failed");
                        // A failure clears both pending entries, so a later request for the same
                        // package can start a new download.
                        MarketPackageInfoResponse.DataBean failedInfo = pendingById.remove(downloadId);
                        if (failedInfo != null) {
                            pendingByPackage.remove(failedInfo.getPName());
                        }
                        downloadPathById.remove(downloadId);
                        break;
                }
            }
            if (cursor != null) cursor.close();
        }
    };

    public class PackageAddedReceiver extends BroadcastReceiver {

        private PackageAddedReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only package-added broadcasts are handled; the "package" data scheme makes the
            // scheme-specific part the package name.
            if (intent == null || !TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
                return;
            }
            String packageName = intent.getData().getSchemeSpecificPart();
            reportAdEvent("reportInstall", pendingByPackage.get(packageName));
            deleteDownloadedApk(packageName);
            Logger.info("ADocker","%s installation successful report", packageName);
            EventBusHelper.post(new Event<>(Event.UPDATE_AD_APP_ITEM, packageName));
            // The service stops itself once no download or install is pending.
            if(pendingByPackage.isEmpty()){
                stopSelf();
            }
        }
    }

    /**
     * Deletion errors are caught and printed, and both package entries are removed anyway, so the
     * next request for this package starts a fresh download.
     */
    private void deleteDownloadedApk(String packageName){
        try {
            String apkPath = downloadPathByPackage.get(packageName);
            File apkFile = new File(apkPath);
            apkFile.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        pendingByPackage.remove(packageName);
        downloadPathByPackage.remove(packageName);
    }


    private void registerPackageReceiver() {
        packageReceiver = new PackageAddedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addDataScheme("package");
        registerReceiver(packageReceiver, filter);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The injector is built before anything else so that apiService is set before any start
        // command is handled.
        AppComponentBuilder.builder()
                .module(new ServiceModule(this))
                .appComponent(ADockerApp.getApp().getAppComponent())
                .build().inject(this);

        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        disposables = new CompositeDisposable();
        pendingByPackage = new ArrayMap<>();
        pendingById = new ArrayMap<>();
        downloadPathById = new ArrayMap<>();
        downloadPathByPackage = new ArrayMap<>();

        // Both receivers are registered here and unregistered in onDestroy, so completion and
        // install events are only tracked while the service is alive.
        registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
        registerPackageReceiver();
    }

    @Override
    public void onDestroy() {
        if (disposables != null) {
            // Disposing cancels any report still in flight.
            disposables.dispose();
        }
        if(packageReceiver!=null){
            unregisterReceiver(packageReceiver);
        }

        if(downloadReceiver != null){
            unregisterReceiver(downloadReceiver);
        }

        super.onDestroy();
    }
}
