/*
 * Downloads an APK from a URL into external storage and hands it to the installer once complete.
 * download builds the file name from the app name string and starts an AndroidNetworking download
 * under a fixed tag. On completion it rebuilds the same path, passes it to
 * PermissionChecker.installApk and shows a toast. On error it only shows a toast. No view method
 * is called, so the user learns the outcome only from toasts.
 */
package app.ui.web;

import android.os.Environment;

import com.ixvirex.adocker.ADockerApp;
import com.qq.e.R;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import base.app.core.util.app.PermissionChecker;
import app.util.ToastUtils;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WebPresenter<V extends WebContact.View>
        extends BasePresenter<V>
        implements WebContact.Presenter<V> {

    @Inject
    public WebPresenter(UserDataManager dataManager,
                        SchedulerProvider schedulerProvider,
                        CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void download(final String url) {
        // If app_name resolves to "Foo", the file is "FooPro.apk". Both the download and the
        // install step use this one name.
        final String fileName = ADockerApp.getApp().getResources().getString(
                R.string.app_name) + "Pro.apk";
        com.androidnetworking.AndroidNetworking.download(url, Environment.getExternalStorageDirectory().toString(), fileName)
                .setTag("downloadProPlugin")
                .setPriority(com.androidnetworking.common.Priority.MEDIUM)
                .build()
                .setDownloadProgressListener((downloadedLength, totalLength) -> {

                })
                .startDownload(new com.androidnetworking.interfaces.DownloadListener() {
                    @Override
                    public void onError(com.androidnetworking.error.ANError error) {
                        ToastUtils.showToast(ADockerApp.getApp(), com.ixvirex.adocker.R.string.download_anerror_tips);
                    }

                    @Override
                    public void onDownloadComplete() {
                        // The directory and name were passed to download separately, so they are
                        // joined with "/" here. This path must match what download was given, or
                        // the installer gets a missing file.
                        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + fileName;
                        PermissionChecker.installApk(ADockerApp.getApp(), filePath);
                        ToastUtils.showToast(ADockerApp.getApp(), com.ixvirex.adocker.R.string.download_done);
                    }
                });
    }
}
