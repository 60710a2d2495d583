/*
 * Builds the developer screen's text from app, user, device and analytics sources, all read
 * through the application context rather than the view. bindView pushes each piece synchronously
 * except the signature, which is computed in a deferred task and delivered only if a view is still
 * attached. copyData rebuilds the same strings, adds the token and VIP fields from the user, and
 * puts the result on the system clipboard.
 */
package app.ui.develop;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import com.ixvirex.adocker.ADockerApp;
import com.ixvirex.adocker.R;
import com.ixvirex.adocker.data.model.user.User;
import com.umeng.commonsdk.statistics.common.DeviceConfig;

import app.data.UserDataManager;
import app.presenter.base.BasePresenter;
import app.ui.util.UiUtils;
import app.util.AppUtils;
import app.util.device.DeviceUtils;
import app.util.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Gathers what the developer screen shows: version, user, phone, analytics device and signature.
 */
public class DevelopPresenter<V extends DevelopContract.View> extends BasePresenter<V>
        implements DevelopContract.Presenter<V> {

    @Inject
    public DevelopPresenter(UserDataManager dataManager, SchedulerProvider schedulerProvider,
                            CompositeDisposable disposables) {
        super(dataManager, schedulerProvider, disposables);
    }

    @Override
    public void bindView(V view) {
        Context context = ADockerApp.getApp();
        view.showVersionInfo(versionInfo(context));
        // With no user the user section is skipped rather than shown empty.
        if (getUser() != null) {
            view.showUserInfo(getUser());
        }
        view.showPhoneInfo(phoneInfo());
        view.showUmengDeviceInfo(umengDeviceInfo(context));
        // The signature is read off the main thread.
        UiUtils.getDeferredManager().when(() -> {
            // The task can finish after the screen is gone, so the attachment is re-checked inside
            // it, and showSafetyInfoOnUi must cope with being called off the main thread.
            if (isViewAttached()) {
                getMvpView().showSafetyInfoOnUi(AppUtils.getSignature(context));
            }
        });
    }

    /**
     * Puts what the screen shows on the clipboard, under the package name as its label.
     */
    @Override
    public void copyData(String packageName) {
        Context context = ADockerApp.getApp();
        // The text starts with the version line, then the optional user lines, then the phone
        // lines and the JSON device line, each separated by a newline.
        StringBuilder data = new StringBuilder(versionInfo(context));
        User user = getUser();
        // User fields are appended only when someone is signed in; a null field shows as the text
        // null, since StringBuilder appends it that way.
        if (user != null) {
            data.append("\nphone: ").append(user.getPhoneNum())
                    .append("\ntoken: ").append(user.getToken())
                    .append("\nvip: ").append(user.getVipMode())
                    .append(" ").append(user.getVipStartTime()).append(" - ").append(user.getVipEndTime());
        }
        data.append("\n").append(phoneInfo()).append("\n").append(umengDeviceInfo(context));
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(packageName, data));
        // The clipboard is written whether or not a view is attached; only the confirmation
        // message needs one.
        if (isViewAttached()) {
            getMvpView().showMessage(R.string.develop_data_copied);
        }
    }

    /**
     * Formats as name, code in parentheses, then channel, e.g. 1.2 (12) store.
     */
    private static String versionInfo(Context context) {
        return AppUtils.getVersionName(context) + " (" + AppUtils.getVersionCode(context) + ") "
                + AppUtils.getChannel(context);
    }

    private static String phoneInfo() {
        return Build.MANUFACTURER + " " + Build.MODEL + ", Android " + Build.VERSION.RELEASE
                + " (API " + Build.VERSION.SDK_INT + ")\nandroid id: " + DeviceUtils.getAndroidId();
    }

    /**
     * Builds a one-object JSON string by hand with the analytics SDK's device id and MAC, e.g.
     * {"device_id":"X","mac":"Y"}.
     */
    private static String umengDeviceInfo(Context context) {
        return "{\"device_id\":\"" + DeviceUtils.getDeviceId() + "\",\"mac\":\""
                + DeviceConfig.getMac(context) + "\"}";
    }
}
