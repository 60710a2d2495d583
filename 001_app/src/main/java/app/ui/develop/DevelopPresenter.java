package app.ui.develop;

import android.content.Context;
import android.os.Build;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.AppUtils;
import app.util.FileUtils;
import app.util.device.DeviceUtils;
import app.util.log.Logger;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;

import javax.inject.Inject;

/**
 * Gathers what the developer screen shows: version, user, phone, analytics device and signature.
 */
public class DevelopPresenter<V extends DevelopContract.View2> extends BasePresenter<V>
        implements DevelopContract.Presenter<V> {

    @Inject
    public DevelopPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                            CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void bindView(V view) {
        Context context = ADockerApp.getApp();
        view.showVersionInfo(AppUtils.getVersionName(context) + " (" + AppUtils.getVersionCode(context)
                + ") " + AppUtils.getChannel(context));
        if (getUser() != null) {
            view.showUserInfo(getUser());
        }
        view.showPhoneInfo(Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\nandroid id: " + DeviceUtils.getAndroidId());
        view.showUmengDeviceInfo("{\"device_id\":\"" + DeviceUtils.getDeviceId() + "\",\"mac\":\""
                + DeviceConfig.getMac(context) + "\"}");
        // The signature is read off the main thread.
        UiUtils.getDeferredManager().when(() -> {
            if (isViewAttached()) {
                getMvpView().showSafetyInfoOnUi(AppUtils.getSignature(context));
            }
        });
    }

    @Override
    public void copyData(String packageName) {
        Context context = ADockerApp.getApp();
        File dst = new File(context.getExternalFilesDir(null), "data_" + packageName);
        UiUtils.getDeferredManager()
                .when(() -> {
                    try {
                        FileUtils.copyDirectory(context.getApplicationInfo().dataDir, dst.getPath());
                    } catch (IOException e) {
                        throw new IllegalStateException(e);
                    }
                })
                .done(r -> {
                    if (isViewAttached()) {
                        getMvpView().showMessage(context.getString(R.string.develop_data_copied, dst.getPath()));
                    }
                })
                .fail(e -> {
                    Logger.error("ADocker", e);
                    if (isViewAttached()) {
                        getMvpView().showMessage(R.string.some_error);
                    }
                });
    }
}
